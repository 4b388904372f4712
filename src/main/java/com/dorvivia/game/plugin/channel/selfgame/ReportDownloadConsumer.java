/*
 * Callback for download start. When the downloader passes true, it reports download state 1 for
 * the user id captured at update setup; false sends nothing. The request runs on the io scheduler
 * and its reply and errors go to handlers that ignore them.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

class ReportDownloadConsumer implements Consumer<Boolean> {

    final DelegateGame game;

    final String uid;

    ReportDownloadConsumer(DelegateGame game, String uid) {
        this.game = game;
        this.uid = uid;
    }

    @Override
    public void accept(Boolean aBoolean) {
        // The uid was read from UserConfig when startCheckUpdate built the downloader, so a later
        // change of user is not reflected here.
        if(aBoolean) {
            //下载成功之后上报
            HttpClient.manager().downloadState(uid,
                    1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReportDownloadSuccessConsumer(this),
                            new ReportDownloadErrorConsumer(this));
        }
    }
}
