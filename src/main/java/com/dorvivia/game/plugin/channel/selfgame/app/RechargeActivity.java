package com.dorvivia.game.plugin.channel.selfgame.app;

/**
 * 平台币充值页面: the recharge URL, shown the way UserAgentActivity shows its "userAgentUrl".
 */
public class RechargeActivity extends UserAgentActivity {
}
