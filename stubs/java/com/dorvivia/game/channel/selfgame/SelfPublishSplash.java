// Stand-in for the host SDK (com.dorvivia.game): the host's privacy splash, which resumes start-up once the user agrees.
package com.dorvivia.game.channel.selfgame;

import com.dorvivia.game.function.Consumer;

public class SelfPublishSplash {

    /** Set by the host's splash before it opens the plug-in's privacy screen; called on agree. */
    public static Consumer<Object> onAgree;
}
