// Stand-in for the host SDK (com.dorvivia.game): the game's role data, checked before it is reported.
package com.dorvivia.game.core.param;

public class RoleParam extends SDKParam {
    private static final long serialVersionUID = 1L;

    private static final String[] REQUIRED = {"roleId", "roleName", "serverId", "serverName", "roleLevel"};

    private String mError;

    public RoleParam() {
    }

    @Override
    public RoleParam putAll(SDKParam other) {
        super.putAll(other);
        return this;
    }

    /** True when every required role field is present and not empty; otherwise getError() names the first missing one. */
    public boolean check() {
        for (String key : REQUIRED) {
            Object value = get(key);
            if (value == null || value.toString().trim().isEmpty()) {
                mError = "角色信息缺少参数: " + key;
                return false;
            }
        }
        mError = null;
        return true;
    }

    public String getError() {
        return mError;
    }

    public String getRoleName() {
        Object value = get("roleName");
        return value == null ? null : value.toString();
    }

    public String getServerName() {
        Object value = get("serverName");
        return value == null ? null : value.toString();
    }
}
