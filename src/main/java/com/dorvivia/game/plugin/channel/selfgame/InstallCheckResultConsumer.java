/*
 * Acts on the MD5 result. A match reports download state 2 for the captured user and starts
 * installation with isAuto false. A mismatch deletes the file and schedules InstallRetryRunnable
 * one minute later through UiThreadCompat.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import com.dorvivia.game.compat.UiThreadCompat;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

class InstallCheckResultConsumer implements Consumer<Boolean> {

    final InstallCheckConsumer check;

    InstallCheckResultConsumer(InstallCheckConsumer check){
        this.check = check;
    }

    @Override
    public void accept(Boolean aBoolean) {
        if (aBoolean) {
            //下载成功之后上报
            HttpClient.manager().downloadState(check.uid, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DownloadStateAckConsumer(this),
                            new DownloadStateErrorConsumer(this));
            // Installation starts right after the report is subscribed; it does not wait for the
            // report's reply.
            check.game.install(check.activity, check.file, false);
        } else {
            try {
                check.file.delete();//如果MD5验证失败 删除本地文件
                // The delay is 60 * 1000 = 60,000 ms. The retry reuses the same Update object, so
                // a new download goes through this check again.
                UiThreadCompat.runDelay(new InstallRetryRunnable(this), 60 * 1000);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
