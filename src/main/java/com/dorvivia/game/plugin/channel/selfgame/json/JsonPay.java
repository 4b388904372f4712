/*
 * Reads a payment response: order id, host, sign, amount, an on/off switch and order state from
 * data, plus a payment URL.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import com.dorvivia.game.channel.http.ChannelRequest;
import com.dorvivia.game.jackson.Jackson;
import com.dorvivia.game.jackson.JacksonParser;

public class JsonPay extends JsonCode {

    public boolean switchPay() {
        // True only for exactly 1; 0 or 2 both give false.
        return get(0, "data", "switchPay") == 1;
    }

    public String getOrderId() {
        return get("", "data", "oid");
    }

    public String getHost() {
        return get("", "data", "host");
    }

    public String getSign() {
        return get("", "data", "sign");
    }

    public double getTotalAmount() {
        return get(0d, "data", "totalAmount");
    }

    public String getPaymentUrl() {
        // The URL is first taken from __url in the decrypted data.__security text. Any failure
        // there, including a null parse result, falls back to the plain data.url field.
        try {
            PayUrl payUrl = JacksonParser.parser(getSecurity(), PayUrl.class);
            return payUrl.getPaymentUrl();
        } catch (Throwable e) {
            e.printStackTrace();
            return get("", "data", "url");
        }
    }

    /**
     * 订单状态
     */
    public int getOrderState() {
        return get(0, "data", "info", "state");
    }

    public String getSecurity() {
        return ChannelRequest.decrypt(get("", "data", "__security"));
    }

    public static class PayUrl extends Jackson {
        String getPaymentUrl() {
            return get("", "__url");
        }
    }
}
