/*
 * Starts the game's current downloader; it is the action behind the update tip dialog in
 * startCheckUpdate.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.function.Action;

class DownloadAction implements Action {

    final DelegateGame game;

    DownloadAction(DelegateGame game){
        this.game = game;
    }

    @Override
    public void run() {
        // Reads mUpdate when run, not when constructed, so it starts the downloader from the
        // latest update check.
        game.mUpdate.download();
    }
}
