/*
 * Success handler for the state-2 report sent after the MD5 check passes. It ignores the server
 * reply and keeps the result consumer only as owner.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;

class DownloadStateAckConsumer implements Consumer<JsonCode> {
    final InstallCheckResultConsumer owner;

    DownloadStateAckConsumer(InstallCheckResultConsumer owner){
        this.owner = owner;
    }

    @Override
    public void accept(JsonCode jsonCode) {
    }
}
