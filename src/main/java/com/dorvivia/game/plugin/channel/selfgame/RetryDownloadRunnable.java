/*
 * Starts the game's current downloader again when the one-minute retry delay has passed.
 */
package com.dorvivia.game.plugin.channel.selfgame;

class RetryDownloadRunnable implements Runnable {
    final RetryDownloadConsumer consumer;

    RetryDownloadRunnable(RetryDownloadConsumer consumer){
        this.consumer = consumer;
    }

    @Override
    public void run() {
        consumer.game.mUpdate.download();
    }
}
