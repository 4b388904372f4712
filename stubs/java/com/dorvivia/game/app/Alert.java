// Stands in for the host SDK (com.dorvivia.game): the base of its DialogFragment alerts.
package com.dorvivia.game.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a title, a content text and up to two buttons (an empty or unset label hides a
 * button). A button click dismisses the alert and then calls its listener. The content view can be
 * supplied instead through {@link #setOnAlertCreateViewListener}. Shown with
 * {@link #show(Activity, String)} under a fragment tag.
 *
 * The default view's parts carry the view tags "alert_title", "alert_content", "alert_positive"
 * and "alert_negative"; the buttons' text is their label.
 */
public class Alert extends DialogFragment {

    static final int KIND_APPLE = 0;
    static final int KIND_ANDROID = 1;
    static final int KIND_LOADING = 2;

    /** Which default view to build; set by the subclasses of this package. */
    int mKind = KIND_APPLE;

    private String mTitleText;
    private String mContentText;
    private String mPositiveText;
    private String mNegativeText;
    private OnAlertClickListener mPositiveListener;
    private OnAlertClickListener mNegativeListener;
    private float mDimAmount = -1f;
    private boolean mCanceledOnTouchOutside = true;
    private boolean mBackPressable = true;
    private boolean mFullScreen;

    private OnAlertCancelListener mCancelListener;
    private OnAlertAnimatorExecutor mInExecutor;
    private OnAlertAnimatorExecutor mOutExecutor;
    private OnAlertCreateViewListener mCreateViewListener;
    private OnAlertCreateDialogListener mCreateDialogListener;
    private OnAlertCreateListener mCreateListener;
    private OnAlertStartListener mStartListener;
    private OnAlertViewCreatedListener mViewCreatedListener;

    private TextView mTitleTextView;
    private TextView mContentTextView;
    private Button mPositiveButton;
    private Button mNegativeButton;

    private boolean mAddPending;
    private boolean mDismissing;
    private boolean mEntered;

    public interface OnAlertClickListener {
        void onClick(View view, Alert alert);
    }

    public interface OnAlertCancelListener {
        void onCancel(DialogInterface dialog, Alert alert);
    }

    public interface OnAlertAnimatorExecutor {
        void executeAnimator(View alertView, Runnable nextRunnable);
    }

    public interface OnAlertCreateViewListener {
        View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, Alert alert);
    }

    public interface OnAlertCreateDialogListener {
        void onCreateDialog(Dialog dialog, Alert alert);
    }

    public interface OnAlertCreateListener {
        void onCreate(Bundle savedInstanceState, Alert alert);
    }

    public interface OnAlertStartListener {
        void onStart(Alert alert);
    }

    public interface OnAlertViewCreatedListener {
        void onViewCreated(View view, Bundle savedInstanceState, Alert alert);
    }

    // ---- setters ----

    public Alert setTitle(String title) {
        mTitleText = title;
        bindViews();
        return this;
    }

    public Alert setContent(String content) {
        mContentText = content;
        bindViews();
        return this;
    }

    public Alert setPositiveButton(String label, OnAlertClickListener listener) {
        mPositiveText = label;
        mPositiveListener = listener;
        bindViews();
        return this;
    }

    public Alert setNegativeButton(String label, OnAlertClickListener listener) {
        mNegativeText = label;
        mNegativeListener = listener;
        bindViews();
        return this;
    }

    /** Dim amount of the backdrop, 0 (none) to 1 (black). */
    public Alert setAlpha(float alpha) {
        mDimAmount = alpha;
        return this;
    }

    public Alert setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    /** false: the back key is swallowed. */
    public Alert setBackPressable(boolean pressable) {
        mBackPressable = pressable;
        return this;
    }

    public Alert setOnAlertCancelListener(OnAlertCancelListener listener) {
        mCancelListener = listener;
        return this;
    }

    /** Runs once the alert shows; {@code nextRunnable} marks the entrance done. */
    public Alert setAlertInAnimatorExecutor(OnAlertAnimatorExecutor executor) {
        mInExecutor = executor;
        return this;
    }

    /** Runs on dismiss; the alert is removed when it calls {@code nextRunnable}. */
    public Alert setAlertOutAnimatorExecutor(OnAlertAnimatorExecutor executor) {
        mOutExecutor = executor;
        return this;
    }

    public Alert setOnAlertCreateViewListener(OnAlertCreateViewListener listener) {
        mCreateViewListener = listener;
        return this;
    }

    public Alert setOnAlertCreateDialogListener(OnAlertCreateDialogListener listener) {
        mCreateDialogListener = listener;
        return this;
    }

    public Alert setOnAlertCreateListener(OnAlertCreateListener listener) {
        mCreateListener = listener;
        return this;
    }

    public Alert setOnAlertStartListener(OnAlertStartListener listener) {
        mStartListener = listener;
        return this;
    }

    public Alert setOnAlertViewCreatedListener(OnAlertViewCreatedListener listener) {
        mViewCreatedListener = listener;
        return this;
    }

    /** Full-screen, frameless, no-title style; call it in onCreate. */
    public void fullScreen() {
        mFullScreen = true;
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    // ---- show / dismiss ----

    /**
     * Adds this alert to the activity's fragment manager under {@code tag} (state loss allowed) and
     * runs the transaction at once when it can. Showing an alert already shown only refreshes it.
     */
    public void show(Activity activity, String tag) {
        if (isAdded() || mAddPending) {
            bindViews();
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        mAddPending = true;
        mDismissing = false;
        fm.beginTransaction().add(this, tag).commitAllowingStateLoss();
        executePending(fm);
    }

    /** Plays the out animation, if any, then removes the alert. Does nothing if it is not shown. */
    @Override
    public void dismiss() {
        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            mAddPending = false;
            return;
        }
        if (mAddPending) {
            executePending(fm);
        }
        if (mDismissing) {
            return;
        }
        View view = getView();
        if (mOutExecutor != null && view != null) {
            mDismissing = true;
            mOutExecutor.executeAnimator(view, new Runnable() {
                @Override
                public void run() {
                    dismissNow(fm);
                }
            });
        } else {
            dismissNow(fm);
        }
    }

    private void dismissNow(FragmentManager fm) {
        mDismissing = false;
        if (!isAdded() && !mAddPending) {
            return;
        }
        dismissAllowingStateLoss();
        executePending(fm);
    }

    private static void executePending(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (RuntimeException ignored) {
            // Called from inside a transaction: it runs on the next turn of the main looper.
        }
    }

    // ---- fragment lifecycle ----

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAddPending = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!mFullScreen) {
            setStyle(STYLE_NO_TITLE, 0);
        }
        if (mCreateListener != null) {
            mCreateListener.onCreate(savedInstanceState, this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (mBackPressable) {
                    super.onBackPressed();
                }
            }
        };
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && !mBackPressable;
            }
        });
        if (mCreateDialogListener != null) {
            mCreateDialogListener.onCreateDialog(dialog, this);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mCreateViewListener != null) {
            return mCreateViewListener.onCreateView(inflater, container, savedInstanceState, this);
        }
        return buildDefaultView(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        if (mViewCreatedListener != null) {
            mViewCreatedListener.onViewCreated(view, savedInstanceState, this);
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        }
        super.onStart();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mFullScreen) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (mDimAmount >= 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(mDimAmount);
            }
        }
        if (mStartListener != null) {
            mStartListener.onStart(this);
        }
        View view = getView();
        if (!mEntered && view != null) {
            if (mInExecutor != null) {
                mInExecutor.executeAnimator(view, new Runnable() {
                    @Override
                    public void run() {
                        mEntered = true;
                    }
                });
            } else {
                mEntered = true;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dialog posts its dismiss message: one from a dialog of an earlier showing must not
        // dismiss the alert shown again since.
        if (dialog != getDialog()) {
            return;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (dialog != getDialog()) {
            return;
        }
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog, this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTitleTextView = null;
        mContentTextView = null;
        mPositiveButton = null;
        mNegativeButton = null;
        mEntered = false;
        mDismissing = false;
    }

    // ---- default view ----

    private View buildDefaultView(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(mKind == KIND_LOADING ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(context, mKind == KIND_ANDROID ? 4 : 12));
        background.setColor(mKind == KIND_LOADING ? Color.parseColor("#cc000000") : Color.WHITE);
        card.setBackground(background);

        if (mKind == KIND_LOADING) {
            card.setGravity(Gravity.CENTER_VERTICAL);
            card.setPadding(dp(context, 20), dp(context, 16), dp(context, 20), dp(context, 16));
            ProgressBar spinner = new ProgressBar(context);
            spinner.setIndeterminate(true);
            card.addView(spinner, new LinearLayout.LayoutParams(dp(context, 32), dp(context, 32)));
            mTitleTextView = newText(context, "alert_title", 15, Color.WHITE);
            mTitleTextView.setPadding(dp(context, 12), 0, 0, 0);
            card.addView(mTitleTextView);
            return card;
        }

        int gravity = mKind == KIND_ANDROID ? Gravity.START : Gravity.CENTER_HORIZONTAL;
        card.setMinimumWidth(dp(context, 270));
        card.setPadding(0, dp(context, 18), 0, 0);

        mTitleTextView = newText(context, "alert_title", 17, Color.BLACK);
        mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTextView.setGravity(gravity);
        mTitleTextView.setPadding(dp(context, 20), 0, dp(context, 20), dp(context, 6));
        card.addView(mTitleTextView, matchWidth());

        mContentTextView = newText(context, "alert_content", 14, Color.parseColor("#333333"));
        mContentTextView.setGravity(gravity);
        mContentTextView.setPadding(dp(context, 20), 0, dp(context, 20), dp(context, 12));
        card.addView(mContentTextView, matchWidth());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(mKind == KIND_ANDROID ? Gravity.END : Gravity.CENTER);
        mNegativeButton = newButton(context, "alert_negative", false);
        mPositiveButton = newButton(context, "alert_positive", true);
        LinearLayout.LayoutParams lp = mKind == KIND_ANDROID
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, dp(context, 44), 1f);
        buttons.addView(mNegativeButton, lp);
        buttons.addView(mPositiveButton, new LinearLayout.LayoutParams(lp));
        card.addView(buttons, matchWidth());
        return card;
    }

    private static TextView newText(Context context, String tag, int sp, int color) {
        TextView text = new TextView(context);
        text.setTag(tag);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        return text;
    }

    private Button newButton(Context context, String tag, final boolean positive) {
        Button button = new Button(context);
        button.setTag(tag);
        button.setAllCaps(false);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.parseColor("#3478f6"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (positive) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v, positive ? mPositiveListener : mNegativeListener);
            }
        });
        return button;
    }

    private void onButtonClick(View view, OnAlertClickListener listener) {
        dismiss();
        if (listener != null) {
            listener.onClick(view, this);
        }
    }

    /** Copies the texts into the default view, if it exists; empty texts hide their view. */
    private void bindViews() {
        bindText(mTitleTextView, mTitleText);
        bindText(mContentTextView, mContentText);
        bindText(mPositiveButton, mPositiveText);
        bindText(mNegativeButton, mNegativeText);
    }

    private static void bindText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
