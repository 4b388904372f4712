/*
 * Starts the game's current downloader again once the delay after a hash mismatch has passed.
 */
package com.dorvivia.game.plugin.channel.selfgame;

class InstallRetryRunnable implements Runnable {
    final InstallCheckResultConsumer owner;

    InstallRetryRunnable(InstallCheckResultConsumer owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.check.game.mUpdate.download();
    }
}
