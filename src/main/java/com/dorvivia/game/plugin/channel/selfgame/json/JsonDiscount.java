/*
 * Builds lists of coupon entries from two response shapes: getdata reads the array at data.data,
 * and getcoupondata reads the array at data.coupons, which also carries id, couponFee and
 * isCouponActived. Both map each JSON object into a chained Message and share one failure rule: a
 * missing or empty array, or any entry whose int field is absent or not an Integer, yields null
 * instead of a list. It extends Jackson directly, so unlike the JsonCode subclasses it has no code
 * or success accessors.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import com.dorvivia.game.jackson.Jackson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonDiscount extends Jackson {

    public List<Message> getdata() {
        List<Message> messages = new ArrayList<>();
        try {
            List<Map> result = get(new ArrayList<Map>(), "data", "data");
            // A null result makes size() throw a NullPointerException, which the catch below turns
            // into the same null return that an empty array gets.
            if (result.size() > 0) {
                for (Map map : result) {
                    // Each (int) cast unboxes an Integer, so a missing key throws
                    // NullPointerException and a Long or Double value throws ClassCastException;
                    // either one discards every entry read so far.
                    messages.add(new Message()
                            .setCouponName((String) map.get("couponName"))
                            .setDiscountValue((int) map.get("discountValue"))
                            .setFeeLimit((int) map.get("feeLimit"))
                            .setEndTime((String) map.get("endTime"))
                            .setGameName((String) map.get("gameName"))
                            .setFeeLimit((int) map.get("feeLimit"))
                            .setStatus((int) map.get("status"))
                            .setOffValue((int) map.get("offValue"))
                            .setCouponType((int) map.get("couponType")));
                }
                // Reached only when at least one entry was read; an empty array falls through to
                // return null.
                return messages;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Message> getcoupondata() {
        List<Message> messages = new ArrayList<>();
        try {
            List<Map> result = get(new ArrayList<Map>(), "data", "coupons");
            // Same null and empty handling as getdata: both end in the null return below.
            if (result.size() > 0) {
                for (Map map : result) {
                    // Reads three keys that getdata does not, so an entry lacking id, couponFee or
                    // isCouponActived fails here even when getdata would accept it.
                    messages.add(new Message()
                            .setCouponName((String) map.get("couponName"))
                            .setDiscountValue((int) map.get("discountValue"))
                            .setFeeLimit((int) map.get("feeLimit"))
                            .setIsCouponActived((int) map.get("isCouponActived"))
                            .setId((int) map.get("id"))
                            .setEndTime((String) map.get("endTime"))
                            .setGameName((String) map.get("gameName"))
                            .setFeeLimit((int) map.get("feeLimit"))
                            .setStatus((int) map.get("status"))
                            .setCouponFee((int) map.get("couponFee"))
                            .setCouponType((int) map.get("couponType"))
                            .setOffValue((int) map.get("offValue")));
                }
                return messages;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One coupon row; every setter returns this so the parsers can build an entry in a single
     * chained expression.
     */
    public static class Message {
        /**
         * Filled only by getcoupondata, like couponFee and isCouponActived.
         */
        private int id;
        private String couponName;
        private int couponType;
        private int feeLimit;
        /**
         * discountValue, feeLimit and offValue hold the ints as sent, with no conversion applied
         * by the parsers.
         */
        private int discountValue;
        private int offValue;
        private String startTime;
        private String endTime;
        private String gameName;
        private int status;
        private int couponFee;
        private int isCouponActived;

        public int getId() {
            return id;
        }

        public Message setId(int id) {
            this.id = id;
            return this;
        }

        public String getCouponName() {
            return couponName;
        }

        public Message setCouponName(String couponName) {
            this.couponName = couponName;
            return this;
        }

        public int getCouponType() {
            return couponType;
        }

        public Message setCouponType(int couponType) {
            this.couponType = couponType;
            return this;
        }

        public int getFeeLimit() {
            return feeLimit;
        }

        public Message setFeeLimit(int feeLimit) {
            this.feeLimit = feeLimit;
            return this;
        }

        public int getDiscountValue() {
            return discountValue;
        }

        public Message setDiscountValue(int discountValue) {
            this.discountValue = discountValue;
            return this;
        }

        public int getOffValue() {
            return offValue;
        }

        public Message setOffValue(int offValue) {
            this.offValue = offValue;
            return this;
        }

        public String getStartTime() {
            return startTime;
        }

        public Message setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public String getEndTime() {
            return endTime;
        }

        public Message setEndTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public String getGameName() {
            return gameName;
        }

        public Message setGameName(String gameName) {
            this.gameName = gameName;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public Message setStatus(int status) {
            this.status = status;
            return this;
        }

        public int getCouponFee() {
            return couponFee;
        }

        public Message setCouponFee(int couponFee) {
            this.couponFee = couponFee;
            return this;
        }

        public int getIsCouponActived() {
            return isCouponActived;
        }

        public Message setIsCouponActived(int isCouponActived) {
            this.isCouponActived = isCouponActived;
            return this;
        }
    }
}
