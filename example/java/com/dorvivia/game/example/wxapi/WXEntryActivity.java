// Example host: the game's WeChat entry activity. WeChat starts it with its reply; it hands the
// intent, and then the reply, to the plug-in through DelegateGame.execute.
package com.dorvivia.game.example.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.plugin.channel.selfgame.DelegateGame;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Implements WeChat's IWXAPIEventHandler and passes itself as the activity in both calls, so a
 * reply can be delivered to onResp.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "function" picks this entry in the plug-in and "wx.msg" picks the step; both outcomes
        // are recorded under "wechat".
        DelegateGame.defaultSdk().execute(this, new SDKParam().put("function", "WXEntryActivity").put("wx.msg", "handIntent"),
                GameActivity.succ("wechat"), GameActivity.failed("wechat"));
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The reply object itself travels in the param under "wx.resp".
        DelegateGame.defaultSdk().execute(this, new SDKParam().put("function", "WXEntryActivity").put("wx.msg", "onResp").put("wx.resp", resp),
                GameActivity.succ("wechat"), GameActivity.failed("wechat"));
    }
}
