/*
 * Downloads a URL into a file and resumes from the bytes the file already holds. download first
 * fetches the content length and compares it with the file's size. It then requests the rest with
 * a Range header on a background AsyncTask and writes it into the file. Results go out through
 * three callbacks, each run through UiThreadCompat.runNow: onStart(true) for a fresh start or
 * false for a resume, onSucc(true) after a download or false when the file was already complete,
 * and onFail(true) on any failure. All three must be set before download, since they are called
 * without null checks.
 */
package com.dorvivia.game.plugin.channel.selfgame.update;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import com.dorvivia.game.compat.UiThreadCompat;
import com.dorvivia.game.function.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class Update {
    private Consumer<Boolean> onStart;
    private Consumer<Boolean> onSucc;
    private Consumer<Boolean> onFail;
    private File file;
    private String url;
    public Update(File file, String url) {
        this.file = file;
        this.url = url;
    }

    /**
     * These setters return this, so the calls can be chained before download.
     */
    public Update onStart(Consumer<Boolean> onStart){
        this.onStart = onStart;
        return this;
    }

    public Update onSucc(Consumer<Boolean> onSucc){
        this.onSucc = onSucc;
        return this;
    }

    public Update onFail(Consumer<Boolean> onFail){
        this.onFail = onFail;
        return this;
    }

    /**
     * 在后台线程中断点续传下载文件。
     */
    @SuppressLint("StaticFieldLeak")
    public void download() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // A length of 0 or less means the size request failed, was unsuccessful or
                // declared no length (OkHttp reports -1), and the download stops with onFail.
                long length = getContentLength(url);
                if(length <= 0){
                    UiThreadCompat.runNow(new Runnable() {
                        @Override
                        public void run() {
                            onFail.accept(true);
                        }
                    });
                    return null;
                }

                long downloadTotalLength = 0;
                // A missing file, or a path that is a directory, counts as nothing downloaded yet.
                if (file != null && file.exists() && file.isFile()) {
                    // 如果已存在，记录已下载的字节
                    downloadTotalLength = file.length();
                }
                if(downloadTotalLength == 0){
                    UiThreadCompat.runNow(new Runnable() {
                        @Override
                        public void run() {
                            onStart.accept(true);
                        }
                    });
                } else {
                    UiThreadCompat.runNow(new Runnable() {
                        @Override
                        public void run() {
                            onStart.accept(false);
                        }
                    });
                }
                // If the file already holds at least the full length, no request is made; for
                // example, 10000 bytes on disk for a 10000-byte response gives onSucc(false).
                // onStart has already fired by this point.
                if(downloadTotalLength >= length && length > 0){
                    UiThreadCompat.runNow(new Runnable() {
                        @Override
                        public void run() {
                            onSucc.accept(false);
                        }
                    });
                    return null;
                }
                OkHttpClient client = new OkHttpClient();
                // Asks for the bytes from the current file size to the end; with 4000 bytes on
                // disk the header is bytes=4000-.
                Request request = new Request.Builder()
                        .addHeader("RANGE", "bytes=" + downloadTotalLength + "-")
                        .url(url)
                        .build();

                RandomAccessFile out = null;

                InputStream is = null;
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    if (response == null || !response.isSuccessful()) {
                        UiThreadCompat.runNow(new Runnable() {
                            @Override
                            public void run() {
                                onFail.accept(true);
                            }
                        });
                        return null;
                    }
                    is = response.body().byteStream();
                    // The rw mode keeps the existing bytes, so writing after the seek adds only
                    // the missing part.
                    out = new RandomAccessFile(file, "rw");
                    // 断点续传的核心在这里，指定好本次请求的与已下载的字节数
                    // Only a 206 answer holds the rest; any other success holds the whole file.
                    if (response.code() != 206) downloadTotalLength = 0;
                    // With 4000 bytes kept and a 206 answer, writing starts at offset 4000; with a
                    // 200 answer it starts at 0 and the whole body is written over the file.
                    out.seek(downloadTotalLength);
                    byte[] bs = new byte[1024];
                    int len;
                    int readLength = 0;
                    while ((len = is.read(bs)) != -1) {
                        readLength += len;
                        out.write(bs, 0, len);
                        // Logs the share of the full length now on disk; after 1024 more bytes on
                        // top of 4000 out of 10000, it logs 0.5024.
                        Log.e("TAG", "download" + ((float) readLength + downloadTotalLength) / length);
                    }
                    response.body().close();
                    UiThreadCompat.runNow(new Runnable() {
                        @Override
                        public void run() {
                            onSucc.accept(true);
                        }
                    });
                    // Returning here still runs the finally block below, which closes the
                    // response, the stream and the file.
                    return null;
                } catch (IOException e) {
                    // An I/O error falls through to the onFail call after the finally block.
                    e.printStackTrace();
                } finally {
                    try {
                        if (response != null) {
                            response.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UiThreadCompat.runNow(new Runnable() {
                    @Override
                    public void run() {
                        onFail.accept(true);
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    /**
     * Makes a plain GET without a Range header and reads only the declared body length, closing
     * the body unread. Any exception or unsuccessful status gives 0.
     */
    private long getContentLength(String downloadUrl) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
