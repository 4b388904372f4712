/*
 * Error handler for the state-1 report; it drops errors so a failed report does not affect the
 * download.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.function.Consumer;

class ReportDownloadErrorConsumer implements Consumer<Throwable> {

    final ReportDownloadConsumer owner;

    ReportDownloadErrorConsumer(ReportDownloadConsumer owner){
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {

    }
}
