/*
 * Success handler for the state-1 report; it ignores the server reply and keeps the reporting
 * consumer only as owner.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;

class ReportDownloadSuccessConsumer implements Consumer<JsonCode> {
    final ReportDownloadConsumer owner;

    ReportDownloadSuccessConsumer(ReportDownloadConsumer owner){
        this.owner = owner;
    }

    @Override
    public void accept(JsonCode jsonCode) {
    }
}
