// Stand-in for the host SDK (com.dorvivia.game): shows toasts through the Application from any thread.
package com.dorvivia.game.compat;

import android.widget.Toast;

import com.dorvivia.game.Constants;

public class ToastCompat {

    public static void shortShow(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void longShow(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        UiThreadCompat.runNow(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Constants.getApplication(), text, duration).show();
            }
        });
    }
}
