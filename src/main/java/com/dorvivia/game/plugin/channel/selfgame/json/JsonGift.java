/*
 * Reads a gift code string from data.code and turns the data.data array into Message entries. An
 * absent or empty array, or any entry with a missing or non-Integer id or status, makes getdata
 * return null.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import com.dorvivia.game.jackson.Jackson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonGift extends Jackson {

    public String getGiftCode() {
        return get(" ", "data", "code");
    }

    public List<Message> getdata() {
        List<Message> messages = new ArrayList<>();
        try {
            List<Map> result = get(new ArrayList<Map>(), "data", "data");
            if (result.size() > 0) {
                for (Map map : result) {
                    // The JSON key name feeds giftName and content feeds giftContent. id and
                    // status are unboxed with (int) casts, so any problem there abandons the whole
                    // list through the catch.
                    messages.add(new Message()
                            .setGiftName((String) map.get("name"))
                            .setGiftId((int) map.get("id"))
                            .setGiftContent((String) map.get("content"))
                            .setUserCode(map.get("userCode"))
                            .setStatus((int) map.get("status")));
                }
                return messages;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Holder for one gift; setters return this for chaining.
     */
    public static class Message {
        private int giftId;
        private String giftContent;
        private String giftName;
        private int status;
        /**
         * Kept as Object because getdata stores the raw map value without a cast, so any JSON type
         * or null passes through.
         */
        private Object userCode;

        public int getGiftId() {
            return giftId;
        }

        public Message setGiftId(int giftId) {
            this.giftId = giftId;
            return this;
        }

        public String getGiftName() {
            return giftName;
        }

        public Message setGiftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public String getGiftContent() {
            return giftContent;
        }

        public Message setGiftContent(String giftContent) {
            this.giftContent = giftContent;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public Message setStatus(int status) {
            this.status = status;
            return this;
        }

        public Object getUserCode() {
            return userCode;
        }

        public Message setUserCode(Object userCode) {
            this.userCode = userCode;
            return this;
        }
    }
}
