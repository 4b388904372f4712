// Stand-in for the WeChat open SDK's WXAPIFactory (a sign-in service: plain stand-in, no network): the api records requests and reads replies from intents.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    private static volatile BaseReq sLastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(appId);
    }

    /** The last request any api of this factory sent (what the WeChat app would have been asked), or null. */
    public static BaseReq lastRequest() {
        return sLastRequest;
    }

    /** Forgets the last request. */
    public static void reset() {
        sLastRequest = null;
    }

    private static final class Api implements IWXAPI {
        private String mAppId;
        private boolean mRegistered;

        Api(String appId) {
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId != null) {
                mAppId = appId;
            }
            mRegistered = mAppId != null && mAppId.length() > 0;
            return mRegistered;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here, whereas the SDK reports whether the WeChat app is installed on the
            // device.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Accepts any non-null request once registered, while the SDK also runs the request's
            // own argument check, rejecting a SendAuth.Req with an empty scope.
            if (!mRegistered || req == null) {
                return false;
            }
            sLastRequest = req;
            return true;
        }

        /** Hands the SendAuth.Resp carried by the intent's extras to handler.onResp; false if it carries none. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) {
                return false;
            }
            Bundle extras = intent.getExtras();
            if (extras == null || !extras.containsKey(SendAuth.Resp.KEY_ERR_CODE)) {
                return false;
            }
            handler.onResp(new SendAuth.Resp(extras));
            return true;
        }
    }
}
