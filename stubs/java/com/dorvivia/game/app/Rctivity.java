// Stands in for the host SDK (com.dorvivia.game): the relay Activity that starts an intent for a result and hands it to callbacks.
package com.dorvivia.game.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.game.function.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * A real Activity (declared in the manifest). {@link Builder#startActivityForResult} starts it with
 * the target intent; it starts the target for a result, hands the {@link ActivityResult} to the
 * {@code ok} callback (or a launch failure to {@code err}) and finishes.
 */
public class Rctivity extends Activity {

    static final String EXTRA_TARGET = "rctivity.target";
    static final String EXTRA_KEY = "rctivity.key";
    static final String EXTRA_REQUEST_CODE = "rctivity.requestCode";

    /** Callbacks waiting for a result, by request key (carried in the relay intent). */
    private static final Map<Integer, Builder> PENDING = new HashMap<>();
    private static int sNextKey = 1;

    private int mKey;

    public static class Builder {
        private final Consumer<ActivityResult> mOk;
        private final Consumer<Throwable> mErr;

        private Builder(Consumer<ActivityResult> ok, Consumer<Throwable> err) {
            mOk = ok;
            mErr = err;
        }

        public static Builder waitForResult(Consumer<ActivityResult> ok, Consumer<Throwable> err) {
            return new Builder(ok, err);
        }

        public void startActivityForResult(Context context, Intent intent, int requestCode) {
            int key;
            synchronized (PENDING) {
                key = sNextKey++;
                PENDING.put(key, this);
            }
            Intent relay = new Intent(context, Rctivity.class)
                    .putExtra(EXTRA_TARGET, intent)
                    .putExtra(EXTRA_KEY, key)
                    .putExtra(EXTRA_REQUEST_CODE, requestCode);
            if (!(context instanceof Activity)) {
                relay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(relay);
            } catch (Throwable e) {
                take(key);
                fail(e);
            }
        }

        void deliver(ActivityResult result) {
            if (mOk != null) {
                mOk.accept(result);
            }
        }

        void fail(Throwable e) {
            if (mErr != null) {
                mErr.accept(e);
            }
        }
    }

    public static class ActivityResult {
        private final int mResultCode;
        private final Intent mData;

        ActivityResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mData = data;
        }

        public boolean isOk() {
            return mResultCode == Activity.RESULT_OK;
        }

        public Intent getData() {
            return mData;
        }
    }

    static Builder take(int key) {
        synchronized (PENDING) {
            return PENDING.remove(key);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKey = getIntent().getIntExtra(EXTRA_KEY, 0);
        if (savedInstanceState != null) {
            return; // recreated: the target was already started
        }
        Intent target = getIntent().getParcelableExtra(EXTRA_TARGET);
        int requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        try {
            if (target == null) {
                throw new IllegalArgumentException("Rctivity started without a target intent");
            }
            // A result only comes back within one task.
            target.setFlags(target.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(target, requestCode);
        } catch (Throwable e) {
            Builder builder = take(mKey);
            finish();
            if (builder != null) {
                builder.fail(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Builder builder = take(mKey);
        finish();
        if (builder != null) {
            builder.deliver(new ActivityResult(resultCode, data));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            Builder builder = take(mKey);
            if (builder != null) {
                builder.fail(new IllegalStateException("Rctivity closed before a result arrived"));
            }
        }
    }
}
