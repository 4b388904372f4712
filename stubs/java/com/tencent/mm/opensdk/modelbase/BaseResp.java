// Stand-in for the WeChat open SDK's BaseResp (a sign-in service: plain stand-in, no network).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    /**
     * Only ERR_OK is defined here; the SDK also names codes such as ERR_USER_CANCEL (-2) and
     * ERR_AUTH_DENIED (-4).
     */
    public interface ErrCode {
        int ERR_OK = 0;
    }
}
