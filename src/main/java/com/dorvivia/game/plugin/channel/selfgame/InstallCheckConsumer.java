/*
 * Success callback for the update download. It holds the game, the APK file, the user id and the
 * activity, and starts an MD5 check of the file against the configured hash. The check's result
 * goes to an InstallCheckResultConsumer that reaches these values through this object.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import android.app.Activity;

import com.dorvivia.game.function.Consumer;

import java.io.File;

class InstallCheckConsumer implements Consumer<Boolean> {

    final DelegateGame game;

    final File file;

    final String uid;

    final Activity activity;

    InstallCheckConsumer(DelegateGame game, File file, String uid, Activity activity) {
        this.game = game;
        this.file = file;
        this.uid = uid;
        this.activity = activity;
    }

    @Override
    public void accept(Boolean aBoolean) {
        // The downloader's Boolean is not used; only the hash check decides whether the file is
        // installed or downloaded again.
        game.checkMd5(file, game.getMd5(), new InstallCheckResultConsumer(this));
    }
}
