/*
 * Shows a full-screen, frameless, see-through dialog fragment that is built from a layout looked
 * up by name through ResourceCompat and has a confirm button and a cancel button. The caller
 * passes a click listener to show, which stores it and adds the fragment through a transaction.
 * The content view is inflated once and then reused, so each later onCreateView first detaches it
 * from any old parent. Both buttons dismiss the dialog, and only the confirm button then forwards
 * the click to the stored listener. The animation view runs from onResume until onPause.
 */
package com.dorvivia.game.plugin.channel.selfgame.floater;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorvivia.game.compat.ResourceCompat;
import com.dorvivia.game.plugin.channel.selfgame.App;
import com.dorvivia.game.plugin.channel.selfgame.widget.AnimationView;

public class AlertFloater extends DialogFragment {

    private View mContentView;
    private AnimationView mAnimationView;
    private View.OnClickListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen translucent theme with no frame means the inflated layout is all that
        // appears on screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onStart() {
        super.onStart();
        // When there is no dialog or no window, the window setup is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Zero dim with a match-parent layout covers the whole screen without
            // darkening what lies behind it.
            getDialog().getWindow().setDimAmount(0.0f);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Color 0 is fully transparent, so no window background shows behind the layout.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any Throwable from starting the animation is swallowed so the resume goes on.
        try {
            mAnimationView.start();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            mAnimationView.stop();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView(inflater);
        // The cached view is reused, and a view can have only one parent, so it is removed from
        // the old one before being returned again.
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    private void createView(LayoutInflater inflater) {
        if (mContentView == null) {
            // The inflater is cloned onto App.app(), the same context used to resolve the layout
            // id, and the null root leaves the view unattached here.
            mContentView = inflater.cloneInContext(App.app()).inflate(ResourceCompat.getLayout(App.app(), "R.layout.fragment_hidden_floater_message"), null);
            mAnimationView = findViewById("R.id.animationView");
            findViewById("R.id.btnSureHidden").setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, and then the caller's listener runs if one
                    // was given.
                    dismiss();
                    if (mListener != null) {
                        mListener.onClick(view);
                    }
                }
            });

            findViewById("R.id.btnCancelHidden").setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Looks up a child of the content view by resource name. The cast is unchecked, so a wrong
     * type only fails where the result is assigned. createView must have run first.
     */
    private <T extends View> T findViewById(String name) {
        return (T) (mContentView.findViewById(ResourceCompat.getId(App.app(), name)));
    }

    /**
     * The listener is stored before the transaction. commitAllowingStateLoss lets the add go
     * through even after the activity has saved its state.
     */
    public void show(Activity activity, String tag, View.OnClickListener listener) {
        mListener = listener;
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
