/*
 * Builds a message dialog in code: the setters only store the title, content, button labels and
 * listeners, and the content creator set in the constructor turns them into views when the dialog
 * is first shown. The window covers the whole screen, and a transparent root centres a white card
 * whose width depends on orientation. A tap on the root outside the card cancels the dialog when
 * the inherited touch-outside flag allows it. Each button passes the dialog and its
 * BUTTON_POSITIVE or BUTTON_NEGATIVE code to its listener.
 */
package com.dorvivia.game.plugin.channel.selfgame.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.plugin.channel.selfgame.common.drawable.LambdaGradientDrawable;

/**
 * 消息对话框：标题、内容和两个按钮。A button whose label is null or empty is hidden; a button
 * click only forwards to its listener (with BUTTON_POSITIVE/BUTTON_NEGATIVE), it does not dismiss.
 */
public class AlertMsg extends Alert {

    /**
     * The text fields are read once, when the content is built on first show, so changing them
     * later does not change the shown dialog.
     */
    private String mTitleText;
    private String mContentText;
    private String mPositiveText;
    private String mNegativeText;
    private DialogInterface.OnClickListener mPositiveListener;
    /**
     * A null listener makes its button do nothing when clicked.
     */
    private DialogInterface.OnClickListener mNegativeListener;

    public AlertMsg(Context context) {
        super(context);
        // 全屏窗口，外层布局负责点击外部关闭
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The anchor is not used; the view is built from the fields as they stand at first show.
        setContentViewCreator(new ContentViewCreator() {
            @Override
            public View createView(Context context, DialogInterface anchor) {
                return createContentView(context);
            }
        });
    }

    /**
     * This String overload stores the text for the card's title line; the window itself has no
     * title bar.
     */
    public AlertMsg setTitle(String title) {
        mTitleText = title;
        return this;
    }

    public AlertMsg setContent(String content) {
        mContentText = content;
        return this;
    }

    public AlertMsg setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public AlertMsg setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    private View createContentView(Context context) {
        // The root fills the full-screen window and centres the card, so every tap that reaches
        // the root lies outside the card.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 根布局铺满窗口，点到这里就是点在卡片外面
                if (mBackPressedOnTouchOutside) {
                    // After the first tap the root takes no more clicks, so repeated taps while
                    // the dialog closes do not cancel it again.
                    v.setClickable(false);
                    // cancel, unlike a plain dismiss, also runs any cancel listener before the
                    // dialog closes.
                    cancel();
                }
            }
        });

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setClickable(true);// 拦截点击，不传递到背景
        // Gives 24 dp above the title and 10 dp below the button row; the side padding comes from
        // the rows themselves.
        card.setPadding(0, ResourcesCompat.dp(24), 0, ResourcesCompat.dp(10));
        LambdaGradientDrawable.create().setColor(Color.WHITE).setCornerRadius(ResourcesCompat.dp(2.5f)).into(card);
        // 卡片宽度：竖屏88%，横屏62%的窗口宽度
        int width = (int) (ResourcesCompat.getWindowWidth() * (ResourcesCompat.isPortrait(context) ? 0.88f : 0.62f));
        // The int cast truncates: a 1080 px wide window in portrait gives a 950 px card, and a
        // 1920 px window in landscape gives 1190 px.
        root.addView(card, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(ResourcesCompat.dp(16), 0, ResourcesCompat.dp(16), 0);
        title.setText(mTitleText);
        // A null or empty title hides its line and removes its space.
        title.setVisibility(TextUtils.isEmpty(mTitleText) ? View.GONE : View.VISIBLE);
        card.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setTextColor(Color.parseColor("#666666"));
        content.setPadding(ResourcesCompat.dp(16), ResourcesCompat.dp(6), ResourcesCompat.dp(16), ResourcesCompat.dp(12));
        content.setText(mContentText);
        // The same rule applies to the content text.
        content.setVisibility(TextUtils.isEmpty(mContentText) ? View.GONE : View.VISIBLE);
        card.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 按钮靠右：取消在左，确定在右
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        buttons.setPadding(ResourcesCompat.dp(16), 0, ResourcesCompat.dp(16), 0);
        // The row keeps its 40 dp height even when both buttons are hidden.
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourcesCompat.dp(40)));
        // Added before the positive button, so with right gravity the negative button sits to its
        // left.
        buttons.addView(createButton(context, mNegativeText, false, mNegativeListener, DialogInterface.BUTTON_NEGATIVE));
        buttons.addView(createButton(context, mPositiveText, true, mPositiveListener, DialogInterface.BUTTON_POSITIVE));
        return root;
    }

    private TextView createButton(Context context, String text, boolean bold, final DialogInterface.OnClickListener listener, final int which) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor("#3478f6"));
        button.setGravity(Gravity.CENTER_VERTICAL);
        // The paint draws the bold, so the positive label looks bold without a change of typeface.
        button.getPaint().setFakeBoldText(bold);
        button.setPadding(ResourcesCompat.dp(8), 0, ResourcesCompat.dp(8), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 文字为空则隐藏按钮
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets this dialog as its DialogInterface, so closing the dialog
                    // is left to the listener.
                    listener.onClick(AlertMsg.this, which);
                }
            }
        });
        return button;
    }
}
