// Stand-in for the host SDK (com.dorvivia.game): a receiver of the host's bus events; mContainer holds the registered ones.
package com.dorvivia.game.bus;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseReceiver {
    private static final List<BaseReceiver> mContainer = new ArrayList<>();

    private volatile int mLastWhat = -1;

    public BaseReceiver() {
    }

    /** Adds a receiver once. */
    public static void register(BaseReceiver receiver) {
        synchronized (mContainer) {
            if (receiver != null && !mContainer.contains(receiver)) {
                mContainer.add(receiver);
            }
        }
    }

    static List<BaseReceiver> receivers() {
        synchronized (mContainer) {
            return new ArrayList<>(mContainer);
        }
    }

    /** Called for each published event; this one logs it and keeps it as the last event. */
    public void onReceive(int what, Object... args) {
        mLastWhat = what;
        Log.i("BaseReceiver", "event " + what + " " + Arrays.toString(args));
    }

    /** The id of the last event received, -1 when none. */
    public int getLastWhat() {
        return mLastWhat;
    }
}
