/*
 * Starts the game's current downloader again when run, reading mUpdate at run time.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.function.Action;

class DownloadRetryAction implements Action {

    final DelegateGame game;

    DownloadRetryAction(DelegateGame game){
        this.game = game;
    }

    @Override
    public void run() {
        game.mUpdate.download();
    }
}
