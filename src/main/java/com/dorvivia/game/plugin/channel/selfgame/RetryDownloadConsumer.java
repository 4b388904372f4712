/*
 * Failure callback for the update download. It ignores the Boolean and schedules
 * RetryDownloadRunnable one minute later, so a download that keeps failing is retried once a
 * minute.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.compat.UiThreadCompat;
import com.dorvivia.game.function.Consumer;

class RetryDownloadConsumer implements Consumer<Boolean> {

    final DelegateGame game;

    RetryDownloadConsumer(DelegateGame game){
        this.game = game;
    }

    @Override
    public void accept(Boolean aBoolean) {
        try {
            // 1000 * 60 * 1 = 60,000 ms; a scheduling error is printed and no retry is made.
            UiThreadCompat.runDelay(new RetryDownloadRunnable(this), 1000 * 60 * 1);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
