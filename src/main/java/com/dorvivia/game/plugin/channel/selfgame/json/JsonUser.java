/*
 * Reads a login response built on CJUser: the user object under data.user, the token under data,
 * and profile fields under data.wechatUserInfo. success() is narrowed so that a response counts
 * only if CJUser accepts it and both uid and token are non-empty. The minor-notice accessors
 * mirror JsonHeartBeat's but sit one level deeper, under data.user.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import android.text.TextUtils;

import com.dorvivia.game.channel.json.CJUser;

public class JsonUser extends CJUser {

    @Override
    public boolean success() {
        return super.success() && !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getToken());
    }

    public String getUserId() {
        return get("", "data", "user", "uid");
    }

    public String getToken() {
        return get("", "data", "token");
    }

    public String getUserName() {
        // 手机号登陆后，显示手机号作为账号
        if (!TextUtils.isEmpty(getMobile())) {
            return getMobile();
        }
        return get("", "data", "user", "name");
    }

    public double getUserZyCoin() {
        return get(0d, "data", "user", "coinBalance");
    }

    public String getPassword() {
        return get("", "data", "user", "password");
    }

    public String getMobile() {
        return get("", "data", "user", "mobile");
    }

    public boolean getRealName() {
        return get(false, "data", "user", "realname");
    }

    public String getRealNameCard() {
        return get("", "data", "user", "idNo");
    }

    public boolean openIndulgeCheck() {
        // Only a payment value of exactly 1 turns this on.
        return get(0, "data", "user", "payment") == 1;
    }

    public String getOpenId() {
        return get("", "data", "user", "open_id");
    }

    public boolean needUpdate() {
        return get(false, "data", "user", "showDownload");
    }

    public boolean isMigrate() {
        return get(false, "data", "user", "migrate");
    }

    public boolean showMinorNotice() {
        // Non-zero means shown, e.g. 1 or 2 give true, 0 gives false.
        return get(0, "data", "user", "showMinorLoginNotice", "showMinorNotice") != 0;
    }

    public int getLimitTime() {
        return get(0, "data", "user", "showMinorLoginNotice", "limitTime");
    }

    public boolean showForbiddenNotice() {
        return get(0, "data", "user", "showMinorForbiddenNotice", "showForbiddenNotice") != 0;
    }

    public int getForbiddenStart() {
        return get(0, "data", "user", "showMinorForbiddenNotice", "forbiddenStart");
    }

    public int getForbiddenEnd() {
        return get(0, "data", "user", "showMinorForbiddenNotice", "forbiddenEnd");
    }

    public String getWechatUnionId() {
        return get("", "data", "user", "unionId");
    }

    public boolean isWechatUser() {
        return get(false, "data", "user", "wechatUser");
    }

    public String getWxNickName() {
        // These read data.wechatUserInfo, not data.user and not the bare data path that JsonBind
        // uses.
        return get("", "data", "wechatUserInfo", "nickname");
    }

    public String getWxHeadImageUrl() {
        return get("", "data", "wechatUserInfo", "headimgurl");
    }
}
