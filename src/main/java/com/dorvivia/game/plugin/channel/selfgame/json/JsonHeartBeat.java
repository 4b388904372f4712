/*
 * Reads the heartbeat response: the polling interval, a notice banner under data.lamp (text,
 * placement fractions, colours, id, end time and flags) and the minor-login and forbidden-period
 * settings under data. Malformed colour text falls back to a fixed value instead of throwing.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import android.graphics.Color;
import android.text.TextUtils;

public class JsonHeartBeat extends JsonCode {

    public int getInterval() {
        try {
            // Any throwable from get is caught and the method still returns 60.
            return get(60, "data", "interval");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 60;
    }

    public boolean openNotify() {
        // TextUtils.isEmpty treats null and zero-length text alike, so both title and content must
        // hold text.
        return !TextUtils.isEmpty(getNotifyTitle()) && !TextUtils.isEmpty(getNotifyContent());
    }

    public String getNotifyTitle() {
        return get("", "data", "lamp", "title");
    }

    public String getNotifyContent() {
        return get("", "data", "lamp", "content");
    }

    public float getNotifyWidth() {
        // Non-numeric positionWidth text makes Float.parseFloat throw NumberFormatException to the
        // caller, and getNotifyTop behaves the same.
        return Float.parseFloat(get("0.8", "data", "lamp", "positionWidth"));
    }

    public float getNotifyTop() {
        return Float.parseFloat(get("0.15", "data", "lamp", "positionTop"));
    }

    public int getNotifyId() {
        return get(-1, "data", "lamp", "id");
    }

    public long getEndTime() {
        return get(-1, "data", "lamp", "endTime");
    }

    public boolean isWhiteUser() {
        return get(false, "data", "lamp", "whiteUserList");
    }

    public int getTextColor() {
        String color = get("#ffffff", "data", "lamp", "textColor");
        try {
            return Color.parseColor(color);
        } catch (Throwable ignored) {
        }
        return Color.WHITE;
    }

    public int getBackgroundColor() {
        String color = get("#75000000", "data", "lamp", "backgroundColor");
        try {
            return Color.parseColor(color);
        } catch (Throwable ignored) {
        }
        // The fallback equals the parsed default string "#75000000", since parseColor reads eight
        // hex digits as alpha then RGB.
        return 0x75000000;
    }

    public boolean isShow() {
        return get(false, "data", "lamp", "isShow");
    }

    public int showIdentify() {
        return get(0, "data", "showIdentify");
    }

    public boolean showMinorNotice() {
        // Any non-zero value counts as shown, e.g. 2 gives true.
        return get(0, "data", "showMinorLoginNotice", "showMinorNotice") != 0;
    }

    public int getLimitTime() {
        return get(0, "data", "showMinorLoginNotice", "limitTime");
    }

    public boolean showForbiddenNotice() {
        return get(0, "data", "showMinorForbiddenNotice", "showForbiddenNotice") != 0;
    }

    public int getForbiddenStart() {
        return get(0, "data", "showMinorForbiddenNotice", "forbiddenStart");
    }

    public int getForbiddenEnd() {
        return get(0, "data", "showMinorForbiddenNotice", "forbiddenEnd");
    }
}
