// Stand-in for the host SDK (com.dorvivia.game): the host's start-up (receiver registration and the channel init config).
package com.dorvivia.game.core;

import android.app.Application;
import android.util.Log;

import com.dorvivia.game.Constants;
import com.dorvivia.game.bus.BaseReceiver;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.jackson.JacksonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class Host {
    private static final String TAG = "Host";

    /** The host's own receiver of bus events (kept in BaseReceiver's container). */
    private static final BaseReceiver RECEIVER = new BaseReceiver();

    private Host() {
    }

    /**
     * Attaches the application (see Constants), registers the host's receiver and loads the
     * channel init config from {Channel.getHost()}v2/channel/init on a worker thread, joined,
     * caching the CJInit in JacksonManager. A failure is logged and leaves no CJInit cached.
     */
    public static void start(Application app) {
        Constants.attach(app);
        BaseReceiver.register(RECEIVER);

        final CJInit[] result = new CJInit[1];
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = JacksonParser.parser(fetch(Constants.Channel.getHost() + "v2/channel/init"), CJInit.class);
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        }, "host-init");
        worker.start();
        try {
            worker.join(30000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (result[0] == null) {
            Log.e(TAG, "channel init config not loaded", failure[0]);
            return;
        }
        JacksonManager.manager().put(result[0]);
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("GET " + url + " -> HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
