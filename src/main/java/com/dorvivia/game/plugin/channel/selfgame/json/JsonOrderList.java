/*
 * Parses a paged order history: getOrderInfos maps each object in data.data into an OrderInfo, and
 * currentPage, lastPage and nextPageUrl describe where the page sits. OrderInfo also turns the
 * numeric status into display text and a display colour, and keeps the raw map so fields it does
 * not copy stay reachable.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonOrderList extends JsonCode {

    public List<OrderInfo> getOrderInfos() {
        List<OrderInfo> orderInfos = new ArrayList<>();
        try {
            List<Map<String, Object>> result = get(new ArrayList<Map<String, Object>>(), "data", "data");
            // A missing array yields an empty list; only an exception thrown while reading entries
            // produces the null return.
            if (result != null) {
                for (Map<String, Object> map : result) {
                    // status is unboxed with an (int) cast, so a missing or non-Integer value
                    // throws, while fee and feePaied go through Number.floatValue and accept any
                    // numeric type, e.g. 6 becomes 6.0f and 6.5 stays 6.5f. A null fee still
                    // throws, and any throw discards the list and returns null.
                    OrderInfo orderInfo = new OrderInfo()
                            .setOid((String) map.get("oid"))
                            .setStatus((int) map.get("status"))
                            .setFee(((Number) map.get("fee")).floatValue())
                            .setFeePaied(((Number) map.get("feePaied")).floatValue())
                            .setCreatedAt((String) map.get("createdAt"))
                            .setGameName((String) map.get("gameName"))
                            .setProduct((String) map.get("product"))
                            .setMap(map);

                    orderInfos.add(orderInfo);
                }
            }
            return orderInfos;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCurrentPage() {
        return get(1, "data", "currentPage");
    }

    public int getLastPage() {
        return get(1, "data", "lastPage");
    }

    public String getNextPageUrl() {
        return get("", "data", "nextPageUrl");
    }

    /**
     * One order row built by chained setters, each returning this.
     */
    public static class OrderInfo {
        private String oid; // 订单id
        private int status; // 支付状态 4：成功
        private float fee;
        private float feePaied;
        private String createdAt; // 下单时间
        private String paiedAt; // 支付时间
        private String gameName; // 游戏名字
        private String product; // 商品名

        /**
         * The entry's own map object from the parsed array, stored as passed so callers can read
         * keys OrderInfo has no field for.
         */
        private Map<String, Object> map;

        public OrderInfo setOid(String oid) {
            this.oid = oid;
            return this;
        }

        public OrderInfo setStatus(int status) {
            this.status = status;
            return this;
        }

        public OrderInfo setFee(float fee) {
            this.fee = fee;
            return this;
        }

        public OrderInfo setFeePaied(float feePaied) {
            this.feePaied = feePaied;
            return this;
        }

        public OrderInfo setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public OrderInfo setGameName(String gameName) {
            this.gameName = gameName;
            return this;
        }

        public OrderInfo setPaiedAt(String paiedAt) {
            this.paiedAt = paiedAt;
            return this;
        }

        public OrderInfo setProduct(String product) {
            this.product = product;
            return this;
        }

        public String getOid() {
            return oid;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Statuses 2, 5 and 6 share the paid text, 4 has its own text, 3 gets the failure text,
         * and 0, 1 and any other value fall to the unpaid text through the default label.
         */
        public String getStatusText() {
            String statusText;
            switch (status) {
                case 0:
                case 1:
                default:
                    statusText = "未支付";
                    break;
                case 2:
                case 5:
                case 6:
                    statusText = "付款成功";
                    break;
                case 4:
                    statusText = "交易成功";
                    break;
                case 3:
                    statusText = "付款失败";
                    break;
            }
            return statusText;
        }

        /**
         * Follows the same grouping as getStatusText, except that 3 shares the red of the unpaid
         * cases; 4 and the 2, 5, 6 group each get a fixed opaque ARGB value.
         */
        public int getStatusColor() {
            int color;
            switch (status) {
                case 0:
                case 1:
                case 3:
                default:
                    color = Color.RED;
                    break;
                case 4:
                    color = 0xff11B420;
                    break;
                case 2:
                case 5:
                case 6:
                    color = 0xffDF760E;
                    break;
            }
            return color;
        }

        public float getFee() {
            return fee;
        }

        public float getFeePaied() {
            return feePaied;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getGameName() {
            return gameName;
        }

        public String getPaiedAt() {
            return paiedAt;
        }

        public String getProduct() {
            return product;
        }

        public OrderInfo setMap(Map<String, Object> map) {
            this.map = map;
            return this;
        }

        public Map<String, Object> getMap() {
            return map;
        }
    }
}
