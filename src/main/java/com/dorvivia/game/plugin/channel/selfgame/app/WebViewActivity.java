package com.dorvivia.game.plugin.channel.selfgame.app;

/**
 * 公告内容页面: the notice bar's content URL, shown the way UserAgentActivity shows its "userAgentUrl".
 */
public class WebViewActivity extends UserAgentActivity {
}
