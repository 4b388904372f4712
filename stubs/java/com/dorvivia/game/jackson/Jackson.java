// Stand-in for the host SDK (com.dorvivia.game): a parsed JSON reply, read by path with get(default, keys...).
package com.dorvivia.game.jackson;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Jackson {
    private Map<String, Object> mContainer = new LinkedHashMap<>();

    public Jackson() {
    }

    /** The live root map: writes into it are seen by later get() calls. */
    public Map<String, Object> getContainer() {
        return mContainer;
    }

    void setContainer(Map<String, Object> container) {
        mContainer = container == null ? new LinkedHashMap<String, Object>() : container;
    }

    /**
     * Walks keys through nested maps and returns the value found, converted to def's type:
     * same type (isInstance, or any Map/List for a Map/List def); Number to def's box type;
     * Number or Boolean to String; numeric String to def's number type; Number (non-zero) or
     * "true"/"false" to Boolean. A missing key, a non-map on the way, null or a failed
     * conversion gives def. A null def returns the value as found.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(T def, String... keys) {
        try {
            Object value = mContainer;
            for (String key : keys) {
                if (!(value instanceof Map)) {
                    return def;
                }
                value = ((Map<String, Object>) value).get(key);
            }
            if (value == null) {
                return def;
            }
            if (def == null || def.getClass().isInstance(value)) {
                return (T) value;
            }
            Object converted = convert(value, def);
            return converted == null ? def : (T) converted;
        } catch (Throwable e) {
            return def;
        }
    }

    private static Object convert(Object value, Object def) {
        if (def instanceof Map) {
            return value instanceof Map ? value : null;
        }
        if (def instanceof List) {
            return value instanceof List ? value : null;
        }
        if (def instanceof String) {
            if (value instanceof Number) {
                return numberText((Number) value);
            }
            return value instanceof Boolean ? value.toString() : null;
        }
        if (def instanceof Boolean) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue() != 0;
            }
            if (value instanceof String) {
                String text = ((String) value).trim();
                if ("true".equalsIgnoreCase(text)) {
                    return Boolean.TRUE;
                }
                if ("false".equalsIgnoreCase(text)) {
                    return Boolean.FALSE;
                }
            }
            return null;
        }
        if (def instanceof Number) {
            Number number;
            if (value instanceof Number) {
                number = (Number) value;
            } else if (value instanceof String) {
                try {
                    number = new BigDecimal(((String) value).trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                return null;
            }
            if (def instanceof Integer) {
                return number.intValue();
            } else if (def instanceof Long) {
                return number.longValue();
            } else if (def instanceof Double) {
                return number.doubleValue();
            } else if (def instanceof Float) {
                return number.floatValue();
            } else if (def instanceof Short) {
                return number.shortValue();
            } else if (def instanceof Byte) {
                return number.byteValue();
            }
        }
        return null;
    }

    /** 12 -> "12", 6.0 -> "6", 6.5 -> "6.5". */
    private static String numberText(Number number) {
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return number.toString();
            }
            return new BigDecimal(number.toString()).stripTrailingZeros().toPlainString();
        }
        return number.toString();
    }
}
