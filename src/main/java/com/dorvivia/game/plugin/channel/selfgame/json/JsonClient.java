/*
 * Turns the data.data array of a paged response into Message objects and exposes nextPageUrl for
 * fetching the following page, while the code and message checks come from JsonCode.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonClient extends JsonCode {

    public List<Message> getMessages() {
        List<Message> messages = new ArrayList<>();
        try {
            // A missing array leaves the list empty. An entry whose type or from is absent or not
            // an Integer makes the unboxing cast throw, which is caught, so the method returns
            // null rather than a partial list.
            List<Map> result = get(new ArrayList<Map>(), "data", "data");
            if (result != null) {
                for (Map map : result) {
                    messages.add(new Message()
                            .setType((int) map.get("type"))
                            .setContent((String) map.get("content"))
                            .setFrom((int) map.get("from")));
                }
            }
            return messages;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getNextPageUrl() {
        return get("", "data", "nextPageUrl");
    }

    /**
     * Plain holder whose setters return this so the parser can chain them.
     */
    public static class Message {
        private int type;
        private String content;
        private int from;

        public int getFrom() {
            return from;
        }

        public Message setFrom(int from) {
            this.from = from;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Message setContent(String content) {
            this.content = content;
            return this;
        }

        public int getType() {
            return type;
        }

        public Message setType(int type) {
            this.type = type;
            return this;
        }
    }
}
