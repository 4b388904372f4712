/*
 * Shows a centered message card with an optional title, scrollable content and a row of up to two
 * buttons, all built in code. The chained setters only store text, colors, flags and listeners in
 * fields. Nothing reaches the views until createContentView runs through the creator registered in
 * the constructor. It builds the view tree, keeps the title, content and button views in fields,
 * then calls doInitial, which copies the stored values onto them, so setter calls made after the
 * views exist change nothing shown. A tap around the card cancels the alert when the inherited
 * outside-tap flag is set, while taps on the card itself are consumed.
 */
package com.dorvivia.game.plugin.channel.selfgame.common.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvivia.game.plugin.channel.selfgame.common.drawable.LambdaGradientDrawable;

public class AlertApple extends Alert {
    /**
     * Null until setTitle is called; doInitial hides the title view while this is null or empty,
     * so the placeholder title set in createContentView never shows.
     */
    private String mTitleText;
    private TextView mTitleView;
    private int mTitleColor = Color.parseColor("#000000");

    /**
     * Null by default, so the content view, placeholder included, stays hidden unless setContent
     * supplies text.
     */
    private String mContentText;
    private TextView mContentView;
    private int mContentColor = Color.parseColor("#333333");
    private boolean mContentHtml = false;
    /**
     * Applied to the content view even when the content is hidden; defaults to selectable.
     */
    private boolean mContentIsSelectable = true;

    /**
     * These defaults make both buttons show without any setter call; passing null or an empty
     * string through a setter hides that button instead.
     */
    private String mPositiveText = "确定";
    private TextView mPositiveView;
    private int mPositiveColor = Color.parseColor("#3478f6");
    /**
     * May be null; a tap on the button then does nothing beyond the pressed highlight.
     */
    private DialogInterface.OnClickListener mPositiveListener;

    private String mNegativeText = "取消";
    private TextView mNegativeView;
    private int mNegativeColor = Color.parseColor("#3478f6");
    private DialogInterface.OnClickListener mNegativeListener;

    /**
     * Holds the vertical separator between the two buttons, assigned in createContentView;
     * doInitial hides it whenever at most one button is visible.
     */
    private View mLine;

    // 是否启用positive和negative的粗体功能
    private boolean mNegativeTextBold = false;
    private boolean mPositiveTextBold = true;

    /**
     * Registers createContentView as the builder of the view tree instead of building views here,
     * so the setters can still change the fields before the views exist.
     */
    public AlertApple(Context context) {
        super(context);
        setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentViewCreator(new Alert.ContentViewCreator() {
            @Override
            public View createView(Context context) {
                return createContentView(context);
            }
        });
    }

    private View createContentView(Context context) {
        LinearLayout mFullScreenWrapper = new LinearLayout(context);
        int dp28 = Utils.dp(28);
        mFullScreenWrapper.setPadding(0, dp28, 0, dp28);
        mFullScreenWrapper.setOrientation(LinearLayout.VERTICAL);
        mFullScreenWrapper.setGravity(Gravity.CENTER);
        mFullScreenWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability is dropped before cancel so a second quick tap on the backdrop
                // cannot call cancel again.
                if (mBackPressedOnTouchOutsize) {
                    v.setClickable(false);
                    cancel();
                }
            }
        });

        Container mDialogWrapper = new Container(context);
        // The card width comes from getAdjustWidth and is computed once, when the view tree is
        // built.
        mDialogWrapper.setAdjustWidth(getAdjustWidth());
        LinearLayout.LayoutParams lvDialogWrapper = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialogWrapper.setOrientation(LinearLayout.VERTICAL);
        // A clickable card consumes its own taps, so touching inside it never reaches the backdrop
        // listener that cancels.
        mDialogWrapper.setClickable(true);
        LambdaGradientDrawable.create().setColor(Color.parseColor("#f5ffffff")).setStroke(1, Color.parseColor("#f1f2f3")).setCornerRadius(Utils.dp(12)).into(mDialogWrapper);
        mDialogWrapper.setLayoutParams(lvDialogWrapper);
        mFullScreenWrapper.addView(mDialogWrapper);
        mDialogWrapper.setPadding(0, Utils.dp(18), 0, 0);

        TextView mDialogTitle = new TextView(context);
        LinearLayout.LayoutParams lvDialogTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialogTitle.setTextColor(Color.parseColor("#000000"));
        mDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mDialogTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mDialogTitle.setGravity(Gravity.CENTER);
        // Placeholder text: doInitial either replaces it with the stored title or hides the view.
        mDialogTitle.setText("更新提醒");
        mDialogTitle.setLayoutParams(lvDialogTitle);
        mDialogWrapper.addView(mDialogTitle);
        mDialogTitle.setPadding(Utils.dp(16), Utils.dp(6), Utils.dp(16), 0);

        //滚动区域
        ScrollView mDialogTextScroll = new ScrollView(context);
        mDialogTextScroll.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        mDialogTextScroll.setVerticalScrollBarEnabled(false);
        // Zero height with weight 1 gives the scroll area the height left after the title, rule
        // and buttons, so long content scrolls while the buttons stay in place.
        LinearLayout.LayoutParams lvDialogTextScroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lvDialogTextScroll.weight = 1;
        mDialogTextScroll.setLayoutParams(lvDialogTextScroll);
        mDialogWrapper.addView(mDialogTextScroll);

        LinearLayout mDialogTextWrapper = new LinearLayout(context);
        // ScrollView is a FrameLayout, so its single child takes FrameLayout params.
        FrameLayout.LayoutParams lvDialogTextWrapper = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialogTextWrapper.setOrientation(LinearLayout.VERTICAL);
        mDialogTextWrapper.setLayoutParams(lvDialogTextWrapper);
        mDialogTextScroll.addView(mDialogTextWrapper);

        TextView mDialogContent = new TextView(context);
        LinearLayout.LayoutParams lvDialogContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialogContent.setGravity(Gravity.CENTER);
        // Placeholder text, replaced or hidden by doInitial like the title.
        mDialogContent.setText("hello world");
        mDialogContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDialogContent.setTextColor(Color.parseColor("#333333"));
        mDialogContent.setLayoutParams(lvDialogContent);
        mDialogTextWrapper.addView(mDialogContent);
        mDialogContent.setPadding(Utils.dp(16), Utils.dp(6), Utils.dp(16), 0);

        // This local shadows the field. It is the horizontal rule above the button row, which
        // always shows; the field holds the separator between the buttons.
        View mLine = new View(context);
        LinearLayout.LayoutParams lvLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp(0.5f));
        lvLine.topMargin = Utils.dp(24);
        mLine.setBackgroundColor(Color.parseColor("#dddddd"));
        mLine.setLayoutParams(lvLine);
        mDialogWrapper.addView(mLine);


        LinearLayout mButtonsWrapper = new LinearLayout(context);
        mButtonsWrapper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp(40)));
        mDialogWrapper.addView(mButtonsWrapper);

        TextView mPositiveButton = new TextView(context);
        // Width 0 with weight 1 on both buttons splits the row equally; the positive button is
        // added first, so it sits on the left in a left-to-right layout.
        LinearLayout.LayoutParams lvPositiveButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        mPositiveButton.setTypeface(Typeface.DEFAULT);
        mPositiveButton.setTextColor(Color.parseColor("#3478f6"));
        mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Placeholder: doInitial replaces it with mPositiveText, which defaults to 确定.
        mPositiveButton.setText("立即升级");
        mPositiveButton.setGravity(Gravity.CENTER);
        lvPositiveButton.weight = 1;
        mPositiveButton.setLayoutParams(lvPositiveButton);
        mButtonsWrapper.addView(mPositiveButton);

        View mButtonLine = new View(context);
        LinearLayout.LayoutParams lvButtonLine = new LinearLayout.LayoutParams(Utils.dp(0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
        mButtonLine.setBackgroundColor(Color.parseColor("#dddddd"));
        mButtonLine.setLayoutParams(lvButtonLine);
        mButtonsWrapper.addView(mButtonLine);

        TextView mNegativeButton = new TextView(context);
        LinearLayout.LayoutParams lvNegativeButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        mNegativeButton.setTextColor(Color.parseColor("#3478f6"));
        mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Placeholder: doInitial replaces it with mNegativeText, which defaults to 取消.
        mNegativeButton.setText("稍后提醒");
        mNegativeButton.setGravity(Gravity.CENTER);
        lvNegativeButton.weight = 1;
        mNegativeButton.setLayoutParams(lvNegativeButton);
        mButtonsWrapper.addView(mNegativeButton);

        // These fields link the built views to doInitial; until they are assigned, doInitial would
        // throw a NullPointerException on the null views.
        this.mTitleView = mDialogTitle;
        this.mContentView = mDialogContent;
        this.mPositiveView = mPositiveButton;
        this.mNegativeView = mNegativeButton;

        mNegativeView.setClickable(true);
        mPositiveView.setClickable(true);

        // The listener receives this alert and BUTTON_NEGATIVE; nothing here dismisses the alert,
        // so a listener that should close it must do that itself.
        mNegativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(AlertApple.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });

        mPositiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same contract as the negative button, with BUTTON_POSITIVE.
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(AlertApple.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        // doInitial reads this field to show or hide the separator between the buttons, so it must
        // be assigned before that call.
        this.mLine = mButtonLine;

        // Runs only after every view field is set, applying the values the setters stored.
        doInitial();

        return mFullScreenWrapper;
    }

    /**
     * Resets the color to black; like every setter here it only stores values, which doInitial
     * applies when the view tree is built.
     */
    public AlertApple setTitle(String title) {
        return setTitle(title, Color.parseColor("#000000"));
    }

    public AlertApple setTitle(String title, int color) {
        this.mTitleText = title;
        this.mTitleColor = color;
        return this;
    }

    public AlertApple setContent(String content) {
        return setContent(content, Color.parseColor("#333333"));
    }

    public AlertApple setContent(String content, int color) {
        return setContent(content, color, false);
    }

    /**
     * With isHtml true the text goes through Utils.fromHtml and gets LinkMovementMethod in
     * doInitial; otherwise it is shown as plain text.
     */
    public AlertApple setContent(String content, int color, boolean isHtml) {
        this.mContentText = content;
        this.mContentColor = color;
        this.mContentHtml = isHtml;
        return this;
    }

    public AlertApple setContentIsSelectable(boolean selectable) {
        this.mContentIsSelectable = selectable;
        return this;
    }

    /**
     * Null or empty text hides this button; the listener is still stored but no visible view can
     * trigger it.
     */
    public AlertApple setPositiveButton(String textN, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textN, Color.parseColor("#3478f6"), listener);
    }

    public AlertApple setPositiveButton(String textN, int color, DialogInterface.OnClickListener listener) {
        this.mPositiveText = textN;
        this.mPositiveColor = color;
        this.mPositiveListener = listener;
        return this;
    }

    public AlertApple setNegativeButton(String textN, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textN, Color.parseColor("#3478f6"), listener);
    }

    public AlertApple setNegativeButton(String textN, int color, DialogInterface.OnClickListener listener) {
        this.mNegativeText = textN;
        this.mNegativeColor = color;
        this.mNegativeListener = listener;
        return this;
    }

    // 设置负按钮 是否加粗；默认为false
    public AlertApple setNegativeTextBold(boolean mNegativeTextBold) {
        this.mNegativeTextBold = mNegativeTextBold;
        return this;
    }

    //设置正按钮 是否加粗
    public AlertApple setPositiveTextBold(boolean mPositiveTextBold) {
        this.mPositiveTextBold = mPositiveTextBold;
        return this;
    }



    /**
     * Portrait uses 72% of the window width, landscape 78% of the window height, truncated to int:
     * a portrait width of 1080 gives 777 (777.6), a landscape height of 1080 gives 842 (842.4).
     */
    private int getAdjustWidth() {
        if (Utils.isPortrait()) {
            return (int) (Utils.getWindowWidth() * 0.72f);
        } else {
            return (int) (Utils.getWindowHeight() * 0.78f);
        }
    }

    /**
     * Requires the view fields set by createContentView. It shows or hides each part by whether
     * its text is null or empty, then applies the stored colors, selectability, button backgrounds
     * and bold flags.
     */
    void doInitial() {
        if (TextUtils.isEmpty(mTitleText)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitleText);
            mTitleView.setTextColor(mTitleColor);
        }
        if (TextUtils.isEmpty(mContentText)) {
            mContentView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setTextColor(mContentColor);
            // LinkMovementMethod is needed for links in HTML content to respond to taps; it is set
            // again below because setTextIsSelectable replaces it. Plain text clears it.
            mContentView.setMovementMethod(mContentHtml ? LinkMovementMethod.getInstance() : null);
            mContentView.setText(mContentHtml ? Utils.fromHtml(mContentText) : mContentText);
        }
        // Selectability is applied even when the content is hidden or plain text.
        mContentView.setTextIsSelectable(mContentIsSelectable);
        if (mContentHtml) {
            mContentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        boolean positiveEmpty = TextUtils.isEmpty(mPositiveText);
        boolean negativeEmpty = TextUtils.isEmpty(mNegativeText);
        if (positiveEmpty) {
            mPositiveView.setVisibility(View.GONE);
        } else {
            mPositiveView.setVisibility(View.VISIBLE);
            mPositiveView.setText(mPositiveText);
            mPositiveView.setTextColor(mPositiveColor);
        }
        if (negativeEmpty) {
            mNegativeView.setVisibility(View.GONE);
        } else {
            mNegativeView.setVisibility(View.VISIBLE);
            mNegativeView.setText(mNegativeText);
            mNegativeView.setTextColor(mNegativeColor);
        }
        // Corner radii come in x,y pairs clockwise from top-left. A lone button spans the row, so
        // both bottom corners round to 12, matching the card's corner radius; with two buttons the
        // right-hand negative one rounds only bottom-right and the left-hand positive one only
        // bottom-left. If both texts are empty, both buttons and the separator are hidden but the
        // 40-high row remains.
        if (positiveEmpty || negativeEmpty) {
            mLine.setVisibility(View.GONE);
            // 0x15000000 is black with a low alpha, a faint darkening drawn only in the pressed
            // state.
            setBackground(mNegativeView, createDrawable(0x15000000, new float[]{
                    0, 0,
                    0, 0,
                    Utils.dp(12), Utils.dp(12),
                    Utils.dp(12), Utils.dp(12)
            }));
            setBackground(mPositiveView, createDrawable(0x15000000, new float[]{
                    0, 0,
                    0, 0,
                    Utils.dp(12), Utils.dp(12),
                    Utils.dp(12), Utils.dp(12)
            }));
        } else {
            mLine.setVisibility(View.VISIBLE);
            setBackground(mNegativeView, createDrawable(0x15000000, new float[]{
                    0, 0,
                    0, 0,
                    Utils.dp(12), Utils.dp(12),
                    0, 0
            }));
            setBackground(mPositiveView, createDrawable(0x15000000, new float[]{
                    0, 0,
                    0, 0,
                    0, 0,
                    Utils.dp(12), Utils.dp(12)
            }));
        }
        // 添加粗体功能
        mPositiveView.getPaint().setFakeBoldText(mPositiveTextBold);
        // Fake bold thickens the glyph strokes through the paint without changing the typeface; by
        // default only the positive text is bold.
        mNegativeView.getPaint().setFakeBoldText(mNegativeTextBold);
    }

    /**
     * Only the pressed state has an entry, so in every other state the StateListDrawable draws
     * nothing and the buttons stay transparent over the card until pressed.
     */
    private Drawable createDrawable(int color, float[] radii) {
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(color);
        colorDrawable.setCornerRadii(radii);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawable);
        return drawable;
    }

    /**
     * setBackground exists from API 16 (JELLY_BEAN); older versions use the deprecated
     * setBackgroundDrawable instead.
     */
    private void setBackground(View v, Drawable bg) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(bg);
        } else {
            v.setBackgroundDrawable(bg);
        }
    }

}
