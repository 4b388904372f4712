/*
 * Defines the login contract: a mutable User record passed between screens and presenter, the View
 * callbacks for pages, loading, toasts and success events, and the Presener operations for login,
 * registration, mobile codes and password reset. Presener extends Contract.Presenter with this
 * View, so view() returns the login View. Every Presener operation that takes a User returns void;
 * the View's onLoginSuccess, onRegisterSuccess, showToast and page methods are the calls offered
 * for reporting outcomes.
 */
package com.dorvivia.game.plugin.channel.selfgame.component.login;

import android.content.Context;

import com.dorvivia.game.plugin.channel.selfgame.component.Contract;

import java.util.List;

public interface LoginContract {

    /**
     * Plain mutable holder with no validation; each setter returns this, so a User can be filled
     * in a single chain. Strings not set stay null, lastLoginTime stays 0 and toast stays false.
     */
    class User {

        private String name;
        private String password;

        private String code;
        private String mobile;

        private String uid;
        private String token;

        private String openId;
        private String channel;

        private String roleName;
        private String serverName;

        private long lastLoginTime;

        private String userType;
        private boolean toast;

        /**
         * Only getName and getPassword map null to an empty string; every other String getter
         * returns null as is, so callers must check those.
         */
        public String getName() {
            return name == null ? "" : name;
        }

        public User setName(String name) {
            this.name = name;
            return this;
        }

        public String getPassword() {
            return password == null ? "" : password;
        }

        public User setPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * Unlike the name and password getters, this returns null when no code was set.
         */
        public String getCode() {
            return code;
        }

        public User setCode(String code) {
            this.code = code;
            return this;
        }

        public String getMobile() {
            return mobile;
        }

        public User setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public String getUid() {
            return uid;
        }

        public User setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getToken() {
            return token;
        }

        public User setToken(String token) {
            this.token = token;
            return this;
        }

        public String getOpenId() {
            return openId;
        }

        public User setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public String getChannel() {
            return channel;
        }

        public User setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public String getRoleName() {
            return roleName;
        }

        public User setRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public String getServerName() {
            return serverName;
        }

        public User setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        /**
         * Returns 0 when never set; this class gives the value no unit.
         */
        public long getLastLoginTime() {
            return lastLoginTime;
        }

        public User setLastLoginTime(long lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
            return this;
        }

        public String getUserType() {
            return userType;
        }

        public User setUserType(String userType) {
            this.userType = userType;
            return this;
        }

        public boolean isToast() {
            return toast;
        }

        public User setToast(boolean toast) {
            this.toast = toast;
            return this;
        }
    }

    interface View extends Contract.View {

        void showLoading(String message);

        void hideLoading();

        void showToast(String message);

        void showUserAgentWindow(String userAgent);

        void showFirstLoginPage();

        void showAutoLoginPage();

        void onAutoLoginStart();

        void showNameLoginPage();

        void showMisspasswordPage();

        void showMobileRegisterPage();

        void showNameRegisterPage();

        void showRoleLoginPage();

        /**
         * Both fill methods take lists of User, the same type the presenter's getNameAccounts
         * returns.
         */
        void fillNameLoginPageUserInfo(List<User> nameAccounts);

        void fillAuthLoginPageUserInfo(List<User> authAccounts);

        /**
         * Overload for account and password logins. The six-argument form also carries the
         * openId and user type.
         */
        void onLoginSuccess(String name, String password, String uid, String token);

        void onLoginSuccess(String name, String password, String uid, String token, String openId, String userType);

        void onRegisterSuccess(String name, String password, String uid, String token);

        void disableGetMobileRegisterCodeButton();

        void disableGetResetPasswordCodeButton();
    }

    /**
     * The generic parameter View here is LoginContract.View, not Contract.View, so an attached
     * view must implement the login callbacks.
     */
    interface Presener extends Contract.Presenter<View> {

        /**
         * Takes a Context before any other call that needs one; the interface itself does not
         * enforce this order.
         */
        void init(Context context);

        void getUserAgentInfo();

        List<User> getNameAccounts();

        String makeAccount();

        String makePassword();

        void doAutoLogin(User user);

        /**
         * Unlike the other request methods this one returns a boolean.
         */
        boolean cancelAutoLogin();

        void doNameLogin(User user);

        void doAuthLogin(User user);

        void doAccountRegister(User user);

        void getMobileRegisterCode(User user);

        void doMobileRegister(User user);

        void doQuickRegister(User user);

        void getResetAccountPasswordCode(User user);

        void doResetAccountPassword(User user);

        boolean needShowBindMobileActivity();
    }
}
