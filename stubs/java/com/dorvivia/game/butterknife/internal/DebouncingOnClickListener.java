// Stand-in for butterknife.internal.DebouncingOnClickListener: one click per main-looper frame reaches doClick.
package com.dorvivia.game.butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final int ENABLE_AGAIN = 1;
    static boolean enabled = true;
    private static Handler main;

    private static Handler main() {
        Looper looper = Looper.getMainLooper();
        if (main == null || main.getLooper() != looper) {
            main = new Handler(looper, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    enabled = true;
                    return true;
                }
            });
        }
        return main;
    }

    @Override
    public final void onClick(View v) {
        Handler handler = main();
        // Re-enabled by the main looper's next turn; a dropped re-enable message does not lock clicks.
        if (!enabled && !handler.hasMessages(ENABLE_AGAIN)) {
            enabled = true;
        }
        if (enabled) {
            enabled = false;
            handler.sendEmptyMessage(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
