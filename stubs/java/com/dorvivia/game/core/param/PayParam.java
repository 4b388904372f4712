// Stand-in for the host SDK (com.dorvivia.game): the game's purchase (product, amount, count).
package com.dorvivia.game.core.param;

public class PayParam extends SDKParam {
    private static final long serialVersionUID = 1L;

    public PayParam() {
    }

    @Override
    public PayParam putAll(SDKParam other) {
        super.putAll(other);
        return this;
    }

    public String getProductName() {
        return text("productName");
    }

    /** The price as text, e.g. "6" or "6.5"; null when absent. */
    public String getProductAmount() {
        return text("productAmount");
    }

    public String getProductId() {
        return text("productId");
    }

    /** Quantity under "buyCount" (a number or numeric text); 1 when absent or not a number. */
    public int getBuyCount() {
        Object value = get("buyCount");
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException ignored) {
                // falls through to the default
            }
        }
        return 1;
    }

    private String text(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
