// Stand-in for the host SDK (com.dorvivia.game): the signed-in user handed back to the game.
package com.dorvivia.game.core.param;

public class UserParam extends SDKParam {
    private static final long serialVersionUID = 1L;

    public UserParam() {
    }

    public UserParam setUserId(String userId) {
        put("userId", userId);
        return this;
    }

    public UserParam setUserToken(String userToken) {
        put("userToken", userToken);
        return this;
    }

    public UserParam setUserType(String userType) {
        put("userType", userType);
        return this;
    }

    public UserParam setRegister(boolean register) {
        put("isRegister", register);
        return this;
    }

    public String getUserId() {
        return text("userId");
    }

    public String getUserToken() {
        return text("userToken");
    }

    public String getUserType() {
        return text("userType");
    }

    private String text(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
