// Stands in for the host SDK (com.dorvivia.game): the proxy Activity that hosts a plug-in screen (Dctivity.Dynamic).
package com.dorvivia.game.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * A real Activity (declared in the manifest) that creates the {@link Dynamic} named by the intent's
 * "dynamic" extra, sets its {@code that} to itself before {@code onCreate}, and forwards the
 * lifecycle, back presses and activity results to it.
 */
public class Dctivity extends Activity {

    public static final String EXTRA_DYNAMIC = "dynamic";

    private Dynamic mDynamic;

    public static Intent dynamicIntent(Context context, Class<?> dynamicClass) {
        Intent intent = new Intent(context, Dctivity.class).putExtra(EXTRA_DYNAMIC, dynamicClass.getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** The hosted delegate, or null when the named class could not be created. */
    public Dynamic getDynamic() {
        return mDynamic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_DYNAMIC);
        try {
            Class<?> cls = Class.forName(name, true, Dctivity.class.getClassLoader());
            mDynamic = (Dynamic) cls.getConstructor().newInstance();
        } catch (Throwable e) {
            Log.e("Dctivity", "cannot create dynamic " + name, e);
            finish();
            return;
        }
        mDynamic.that = this;
        mDynamic.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDynamic != null) {
            mDynamic.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDynamic != null) {
            mDynamic.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mDynamic != null) {
            mDynamic.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mDynamic != null) {
            mDynamic.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mDynamic != null) {
            mDynamic.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mDynamic != null) {
            mDynamic.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDynamic != null) {
            mDynamic.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A plug-in screen. It is not a Context: {@link #that} is the hosting Activity. The proxy creates
     * it through its public no-arg constructor.
     */
    public static class Dynamic {

        public static final int RESULT_OK = Activity.RESULT_OK;

        /** The hosting Activity, set before {@link #onCreate(Bundle)}. */
        public Activity that;

        public void onCreate(Bundle savedInstanceState) {
        }

        public void onStart() {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onStop() {
        }

        public void onDestroy() {
        }

        /** Back closes the screen through the (overridable) {@link #finish()}. */
        public void onBackPressed() {
            finish();
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        /** Closes the hosting Activity. */
        public void finish() {
            if (that != null) {
                that.finish();
            }
        }

        public Intent getIntent() {
            return that.getIntent();
        }

        public void setResult(int resultCode) {
            that.setResult(resultCode);
        }

        public void setResult(int resultCode, Intent data) {
            that.setResult(resultCode, data);
        }

        public void startActivity(Intent intent) {
            that.startActivity(intent);
        }

        public void startActivityForResult(Intent intent, int requestCode) {
            that.startActivityForResult(intent, requestCode);
        }

        public void setContentView(View view) {
            that.setContentView(view);
        }

        public Activity getActivity() {
            return that;
        }
    }
}
