// Stand-in for the host SDK (com.dorvivia.game): the key -> value parameters passed between the game and the plug-in.
package com.dorvivia.game.core.param;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class SDKParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Key of the function name that execute/login dispatch on ("singlePlayGame", "advert", ...). */
    public static final String KEY_FUNCTION = "function";

    private final LinkedHashMap<String, Object> mValues = new LinkedHashMap<>();

    public SDKParam() {
    }

    public String getSdkFunction() {
        Object function = mValues.get(KEY_FUNCTION);
        return function == null ? null : function.toString();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mValues.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        Object value = mValues.get(key);
        return value == null ? def : (T) value;
    }

    public SDKParam put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }

    public SDKParam putAll(SDKParam other) {
        if (other != null) {
            mValues.putAll(other.mValues);
        }
        return this;
    }

    /** Every entry as text (null as ""), in insertion order. */
    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : mValues.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value == null ? "" : value.toString());
        }
        return map;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + mValues;
    }
}
