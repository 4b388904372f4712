/*
 * Error handler for the state-2 report; errors are dropped, and installation has already started
 * regardless.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.function.Consumer;

class DownloadStateErrorConsumer implements Consumer<Throwable> {

    final InstallCheckResultConsumer owner;

    DownloadStateErrorConsumer(InstallCheckResultConsumer owner){
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {

    }
}
