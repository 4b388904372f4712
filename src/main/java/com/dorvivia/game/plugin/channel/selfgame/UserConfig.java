/*
 * Static helpers for the current user's profile, read and written through the JsonUser object held
 * by the JacksonManager singleton. Each getter calls one JsonUser getter. Any Throwable, such as
 * no user being loaded yet, becomes an empty string or 0, so callers never see an exception. The
 * two setters do not go through JsonUser getters and instead write straight into its nested raw
 * map container.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonUser;

import java.util.Map;

/**用户信息*/
public class UserConfig {
    public static String getMobile(){
        try {
            return JacksonManager.<JsonUser>manager().get(JsonUser.class).getMobile();
        }catch (Throwable ignore){
            return "";
        }
    }

    /**
     * Walks container, then "data", then "user", and puts the key "mobile". A missing level or a
     * non-Map value throws; the error is printed and swallowed, so nothing is stored.
     */
    public static void setMobile(String mobile) {
        try {
            ((Map) ((Map) JacksonManager.<JsonUser>manager().get(JsonUser.class).getContainer()
                    .get("data"))
                    .get("user"))
                    .put("mobile",mobile);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static String getIdentityCard(){
        try {
            return JacksonManager.<JsonUser>manager().get(JsonUser.class).getRealNameCard();
        }catch (Throwable ignore){
            return "";
        }
    }

    /**
     * Same path as setMobile, but the value goes under the key "idNo".
     */
    public static void setIdentityCard(String identityCard) {
        try {
            ((Map) ((Map) JacksonManager.<JsonUser>manager().get(JsonUser.class).getContainer()
                    .get("data"))
                    .get("user"))
                    .put("idNo",identityCard);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static String getUserId(){
        try {
            return JacksonManager.<JsonUser>manager().get(JsonUser.class).getUserId();
        }catch (Throwable ignore){
            return "";
        }
    }

    public static String getUserName(){
        try {
            return JacksonManager.<JsonUser>manager().get(JsonUser.class).getUserName();
        }catch (Throwable ignore){
            return "";
        }
    }

    public static double getUserZyCoin(){
        try {
            return JacksonManager.<JsonUser>manager().get(JsonUser.class).getUserZyCoin();
        }catch (Throwable ignore){
            return 0;
        }
    }

    public static String getToken(){
        try {
            return JacksonManager.<JsonUser>manager().get(JsonUser.class).getToken();
        }catch (Throwable ignore){
            return "";
        }
    }
}
