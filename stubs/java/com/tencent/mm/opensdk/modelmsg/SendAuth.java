// Stand-in for the WeChat open SDK's SendAuth (a sign-in service: plain stand-in, no network): the sign-in request and reply.
package com.tencent.mm.opensdk.modelmsg;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        public Req() {
        }
    }

    /** The WeChat app's reply; toBundle and Resp(Bundle) use the extras that handleIntent reads. */
    public static class Resp extends BaseResp {
        public static final String KEY_ERR_CODE = "_wxapi_resp_errcode";
        public static final String KEY_ERR_STR = "_wxapi_resp_errstr";
        public static final String KEY_CODE = "_wxapi_sendauth_resp_token";
        public static final String KEY_STATE = "_wxapi_sendauth_resp_state";

        /**
         * Only code and state are kept here; the SDK's Resp also carries fields such as lang and
         * country, which this stub never fills.
         */
        public String code;
        public String state;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            errCode = bundle.getInt(KEY_ERR_CODE);
            errStr = bundle.getString(KEY_ERR_STR);
            code = bundle.getString(KEY_CODE);
            state = bundle.getString(KEY_STATE);
        }

        public void toBundle(Bundle bundle) {
            bundle.putInt(KEY_ERR_CODE, errCode);
            bundle.putString(KEY_ERR_STR, errStr);
            bundle.putString(KEY_CODE, code);
            bundle.putString(KEY_STATE, state);
        }

        /** Puts this reply into intent's extras, as the WeChat app's reply reaches the WXEntryActivity. */
        public Intent toIntent(Intent intent) {
            Bundle bundle = new Bundle();
            toBundle(bundle);
            intent.putExtras(bundle);
            return intent;
        }
    }
}
