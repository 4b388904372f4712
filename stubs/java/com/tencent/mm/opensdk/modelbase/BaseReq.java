// Stand-in for the WeChat open SDK's BaseReq (a sign-in service: plain stand-in, no network).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
