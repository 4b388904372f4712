/*
 * Update-prompt dialog built entirely in code: a dimmed full-screen backdrop holding a rounded
 * card with a title, a scrollable message and up to two buttons. Callers configure it through
 * chained setters that only store fields. createView builds the view tree once and caches it in
 * mRootView. doInitial, run from onViewCreated, copies the stored texts, colors and flags onto
 * those cached widgets. A button's listener receives the tapped view and this dialog. Settings
 * changed after the view exists appear only the next time a view is created, and the backdrop
 * alpha only when the tree is first built.
 */
package com.dorvivia.game.plugin.channel.selfgame.alert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvivia.game.app.Alert;
import com.dorvivia.game.compat.HtmlCompat;
import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.drawable.LambdaGradientDrawable;

public class AlertUpdate extends Alert implements Internal.IViewCreator {
    /**
     * Cached view tree, reused across onCreateView calls so the widget fields below keep pointing
     * at the views on screen.
     */
    private View mRootView;
    /**
     * Dim level from 0 to 1, used both for the window dim amount in onStart and, scaled to 0–255,
     * for the backdrop color in createView.
     */
    private float mAlpha = 0.5F;

    private TextView mTitleView;
    private String mTitleText;
    private int mTitleColor = Color.parseColor("#000000");
    private TextView mContentView;
    private String mContentText;
    private int mContentColor = Color.parseColor("#333333");
    /**
     * When true, mContentText is parsed as HTML and its links become tappable.
     */
    private boolean mContentHtml = false;
    /**
     * Applied to the content view even when no content is set.
     */
    private boolean mContentIsSelectable = true;

    /**
     * The vertical divider between the two buttons; hidden whenever either button is absent.
     */
    private View mLine;

    private TextView mPositiveView;
    /**
     * Default label that doInitial shows unless a setter replaces it with a null or empty label,
     * which hides the button.
     */
    private String mPositiveText = "确定";
    private int mPositiveColor = Color.parseColor("#3478f6");
    /**
     * May be null, in which case a tap on the button does nothing.
     */
    private OnAlertClickListener mPositiveListener;
    private boolean mPositiveTextBold = true;

    private TextView mNegativeView;
    private String mNegativeText = "取消";
    private int mNegativeColor = Color.parseColor("#3478f6");
    private OnAlertClickListener mNegativeListener;
    private boolean mNegativeTextBold = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or its window there is nothing to style, so the method returns before
        // touching them.
        if (getDialog() == null || getDialog().getWindow() == null)
            return;
        // A translucent status bar lets the window draw underneath it.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().setDimAmount(mAlpha);
        // MATCH_PARENT for both sides. The transparent background drops the default dialog
        // frame, so the full-screen root layout draws its own backdrop.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root may still be attached to its parent from an earlier creation. Android
        // throws when a view that already has a parent is added again, so the root is detached
        // here instead of being rebuilt.
        if (mRootView != null){
            if (mRootView.getParent() != null){
                ((ViewGroup)mRootView.getParent()).removeView(mRootView);
            }
        }else {
            mRootView = createView(getActivity());
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // doInitial runs before the base call, so the stored fields are on the widgets before
        // Alert's own onViewCreated handling.
        doInitial();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View createView(Context context){
        // The backdrop fills the window. Its empty click listener makes it clickable, so taps
        // outside the card are consumed and do nothing.
        LinearLayout rootLayout = new LinearLayout(context);{
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            rootLayout.setGravity(Gravity.CENTER);//居中
            // With the default mAlpha of 0.5, the alpha is (int)(0.5 × 255) = 127.
            rootLayout.setBackgroundColor(Color.argb((int)(mAlpha * 255),0,0,0));//设置背景透明度
            rootLayout.setPadding(0,ResourcesCompat.dp(28),0,ResourcesCompat.dp(28));
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // The card; the width from getAdjustWidth is handed to this InternalView.
        Internal.InternalView contentLayout = new Internal.InternalView(context); {
            contentLayout.setAdjustWidth(getAdjustWidth());
            LinearLayout.LayoutParams contentLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setClickable(true);//拦截点击，不传递到背景
            // Card background: near-opaque white fill, thin light border and 12 dp corners, which
            // the button press drawables in doInitial match.
            LambdaGradientDrawable.<LambdaGradientDrawable>create()
                    .setColor(Color.parseColor("#f5ffffff"))
                    .setStroke(1,Color.parseColor("#f1f2f3"))
                    .setCornerRadius(ResourcesCompat.dp(12))
                    .into(contentLayout);
            contentLayout.setLayoutParams(contentLayoutLp);
            rootLayout.addView(contentLayout);
            contentLayout.setPadding(0,ResourcesCompat.dp(18),0,0);
        }

        TextView titleTextView = new TextView(context); {
            LinearLayout.LayoutParams titleTextViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            titleTextView.setTextColor(Color.parseColor("#000000"));
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            titleTextView.setGravity(Gravity.CENTER);//文字居中
            // Placeholder text: doInitial either replaces it with mTitleText or hides the view.
            // The same holds for the content and button texts set below.
            titleTextView.setText("更新提醒");
            titleTextView.setLayoutParams(titleTextViewLp);
            contentLayout.addView(titleTextView);
            titleTextView.setPadding(ResourcesCompat.dp(16),ResourcesCompat.dp(6),ResourcesCompat.dp(16),0);
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        scrollView.setVerticalScrollBarEnabled(false);
        // Height 0 with weight 1 lets the card's LinearLayout size the scroll area from the space
        // its other children leave.
        LinearLayout.LayoutParams scrollViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        scrollViewLp.weight = 1;
        scrollView.setLayoutParams(scrollViewLp);
        contentLayout.addView(scrollView);
        // A ScrollView takes a single direct child, so the message sits inside this vertical
        // container.
        LinearLayout internalScroll = new LinearLayout(context);
        FrameLayout.LayoutParams internalScrollLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        internalScroll.setOrientation(LinearLayout.VERTICAL);
        internalScroll.setLayoutParams(internalScrollLp);
        scrollView.addView(internalScroll);//滚动区域内的内容容器

        TextView contentTextView = new TextView(context);
        LinearLayout.LayoutParams contentTextViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        contentTextView.setGravity(Gravity.CENTER);//文字居中
        contentTextView.setText("hello world");
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        contentTextView.setTextColor(Color.parseColor("#333333"));
        contentTextView.setLayoutParams(contentTextViewLp);
        internalScroll.addView(contentTextView);
        contentTextView.setPadding(ResourcesCompat.dp(16),ResourcesCompat.dp(6),ResourcesCompat.dp(16),0);

        View horizontalLine = new View(context); {//横分割线
            // Hairline divider of 0.5 dp, with a 24 dp gap above it separating the message from
            // the button row.
            LinearLayout.LayoutParams horizontalLineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResourcesCompat.dp(0.5F));
            horizontalLineLp.topMargin = ResourcesCompat.dp(24);
            horizontalLine.setBackgroundColor(Color.parseColor("#dddddd"));
            horizontalLine.setLayoutParams(horizontalLineLp);
            contentLayout.addView(horizontalLine);
        }

        // Fixed 40 dp row. Both buttons use width 0 with weight 1, so they split the width left by
        // the divider equally.
        LinearLayout buttonLayout = new LinearLayout(context); {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResourcesCompat.dp(40));
            buttonLayout.setLayoutParams(lp);
            contentLayout.addView(buttonLayout);
        }

        //新建一个正button可添加点击事件
        TextView positiveTextView = new TextView(context); {
            LinearLayout.LayoutParams positiveTextViewLp = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
            positiveTextView.setTypeface(Typeface.DEFAULT);
            positiveTextView.setTextColor(Color.parseColor("#3478f6"));
            positiveTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            positiveTextView.setText("立即升级");
            positiveTextView.setGravity(Gravity.CENTER);//文字居中
            positiveTextViewLp.weight = 1;
            positiveTextView.setLayoutParams(positiveTextViewLp);
            // Added first, so the positive button is the left one, which is why doInitial gives it
            // the bottom-left rounded corner.
            buttonLayout.addView(positiveTextView);
        }

        View verticalLine = new View(context); {//按钮之间的竖分割线
            LinearLayout.LayoutParams verticalLineLp = new LinearLayout.LayoutParams(ResourcesCompat.dp(0.5F),LinearLayout.LayoutParams.MATCH_PARENT);
            verticalLine.setBackgroundColor(Color.parseColor("#dddddd"));
            verticalLine.setLayoutParams(verticalLineLp);
            buttonLayout.addView(verticalLine);
        }

        // Added last, so it sits on the right and gets the bottom-right corner.
        TextView negativeTextView = new TextView(context); {
            LinearLayout.LayoutParams negativeTextViewLp = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
            negativeTextView.setTextColor(Color.parseColor("#3478f6"));
            negativeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            negativeTextView.setText("稍后提醒");
            negativeTextView.setGravity(Gravity.CENTER);//文字居中
            negativeTextViewLp.weight = 1;
            negativeTextView.setLayoutParams(negativeTextViewLp);
            buttonLayout.addView(negativeTextView);
        }

        // References are kept so doInitial can fill the widgets without searching the tree.
        this.mTitleView = titleTextView;
        this.mContentView = contentTextView;
        this.mPositiveView = positiveTextView;
        this.mNegativeView = negativeTextView;
        this.mNegativeView.setClickable(true);
        this.mPositiveView.setClickable(true);
        // The listener field is read at tap time, so a listener set later through
        // setNegativeButton still works on the existing view.
        this.mNegativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeListener !=null){
                    mNegativeListener.onClick(v,AlertUpdate.this);
                }
            }
        });
        this.mPositiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveListener !=null){
                    mPositiveListener.onClick(v,AlertUpdate.this);
                }
            }
        });

        // Only the vertical divider is kept; the horizontal line above the buttons always stays
        // visible.
        this.mLine = verticalLine;
        return rootLayout;
    }


    /**
     * Reaches the window dim at the next onStart, but the backdrop color only when the view tree
     * is first created.
     */
    public AlertUpdate setAlpha(float alpha) {
        this.mAlpha = alpha;
        return this;
    }

    public AlertUpdate setTitle(String title) {
        return setTitle(title,Color.parseColor("#000000"));
    }

    public AlertUpdate setTitle(String title, int color) {
        this.mTitleText = title;
        this.mTitleColor = color;
        return this;
    }

    /**
     * A null or empty message hides the content view; this overload uses #333333 plain text.
     */
    public AlertUpdate setContent(String message) {
        return setContent(message, Color.parseColor("#333333"));
    }

    public AlertUpdate setContent(String message, int color) {
        return setContent(message,color,false);
    }

    /**
     * isHtml makes doInitial parse the message with HtmlCompat and make its links tappable.
     */
    public AlertUpdate setContent(String message, int color, boolean isHtml) {
        this.mContentText = message;
        this.mContentColor = color;
        this.mContentHtml = isHtml;
        return this;
    }

    public AlertUpdate setContentIsSelectable(boolean selectable){
        this.mContentIsSelectable = selectable;
        return this;
    }


    /**
     * A null or empty label hides this button. With one button hidden, the divider goes too and
     * the remaining button gets both bottom corners.
     */
    public AlertUpdate setPositiveButton(String label, OnAlertClickListener listener) {
        return setPositiveButton(label,Color.parseColor("#3478f6"),listener);
    }

    public AlertUpdate setPositiveButton(String label, int color, OnAlertClickListener listener) {
        this.mPositiveText = label;
        this.mPositiveColor = color;
        this.mPositiveListener = listener;
        return this;
    }

    public AlertUpdate setNegativeButton(String label, OnAlertClickListener listener) {
        return setNegativeButton(label,Color.parseColor("#3478f6"),listener);
    }

    public AlertUpdate setNegativeButton(String label, int color, OnAlertClickListener listener) {
        this.mNegativeText = label;
        this.mNegativeColor = color;
        this.mNegativeListener = listener;
        return this;
    }

    /**
     * Applied through fake-bold painting rather than a bold typeface; by default only the positive
     * button is bold.
     */
    public AlertUpdate setNegativeTextBold(boolean bold) {
        this.mNegativeTextBold = bold;
        return this;
    }
    public AlertUpdate setPositiveTextBold(boolean bold) {
        this.mPositiveTextBold = bold;
        return this;
    }

    /**
     * Portrait uses 72% of the window width and landscape 78% of the window height. For example,
     * 1080 px gives (int)(1080 × 0.72) = 777 in portrait and (int)(1080 × 0.78) = 842 in
     * landscape.
     */
    int getAdjustWidth() {
        if (ResourcesCompat.isPortrait(getActivity())) {
            return (int) (ResourcesCompat.getWindowWidth() * 0.72f);
        } else {
            return (int) (ResourcesCompat.getWindowHeight() * 0.78f);
        }
    }


    /**
     * Must run after createView, because it dereferences the cached widgets. The title and the
     * content are each hidden when their text is null or empty.
     */
    void doInitial(){
        if (TextUtils.isEmpty(this.mTitleText)) {
            this.mTitleView.setVisibility(View.GONE);
        }else {
            this.mTitleView.setVisibility(View.VISIBLE);
            this.mTitleView.setText(this.mTitleText);
            this.mTitleView.setTextColor(this.mTitleColor);
        }
        if (TextUtils.isEmpty(this.mContentText)) {
            this.mContentView.setVisibility(View.GONE);
        }else {
            this.mContentView.setVisibility(View.VISIBLE);
            this.mContentView.setTextColor(this.mContentColor);
            // Links in HTML content respond to taps only with LinkMovementMethod, set again below
            // because setTextIsSelectable replaces it; plain text clears it.
            this.mContentView.setMovementMethod(this.mContentHtml ? LinkMovementMethod.getInstance() : null);
            this.mContentView.setText(this.mContentHtml ? HtmlCompat.fromHtml(this.mContentText) : this.mContentText);
        }
        // Runs even when the content is hidden, so the selectable flag always follows
        // mContentIsSelectable.
        this.mContentView.setTextIsSelectable(this.mContentIsSelectable);
        if (this.mContentHtml) {
            this.mContentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // These two checks drive both button visibility and the corner layout below.
        boolean positiveEmpty = TextUtils.isEmpty(this.mPositiveText);
        boolean negativeEmpty = TextUtils.isEmpty(this.mNegativeText);

        if (positiveEmpty) {
            this.mPositiveView.setVisibility(View.GONE);
        }else {
            this.mPositiveView.setVisibility(View.VISIBLE);
            this.mPositiveView.setText(this.mPositiveText);
            this.mPositiveView.setTextColor(this.mPositiveColor);
        }
        if (negativeEmpty) {
            this.mNegativeView.setVisibility(View.GONE);
        }else {
            this.mNegativeView.setVisibility(View.VISIBLE);
            this.mNegativeView.setText(this.mNegativeText);
            this.mNegativeView.setTextColor(this.mNegativeColor);
        }
        // Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // With one button, both get the card's two bottom 12 dp corners, though only the visible
        // one shows. With two, the left positive button takes the bottom-left pair and the right
        // negative button the bottom-right pair.
        if (positiveEmpty || negativeEmpty) {
            this.mLine.setVisibility(View.GONE);
            setBackground(mNegativeView,createDrawable(0x15000000, new float[]{0,0,0,0,ResourcesCompat.dp(12),ResourcesCompat.dp(12),ResourcesCompat.dp(12),ResourcesCompat.dp(12)}));
            setBackground(mPositiveView,createDrawable(0x15000000, new float[]{0,0,0,0,ResourcesCompat.dp(12),ResourcesCompat.dp(12),ResourcesCompat.dp(12),ResourcesCompat.dp(12)}));
        }else {
            this.mLine.setVisibility(View.VISIBLE);
            setBackground(mNegativeView, createDrawable(0x15000000, new float[]{0, 0, 0, 0, ResourcesCompat.dp(12), ResourcesCompat.dp(12), 0, 0}));
            setBackground(this.mPositiveView, createDrawable(0x15000000, new float[]{0, 0, 0, 0, 0, 0, ResourcesCompat.dp(12), ResourcesCompat.dp(12)}));
        }
        this.mPositiveView.getPaint().setFakeBoldText(mPositiveTextBold);
        this.mNegativeView.getPaint().setFakeBoldText(mNegativeTextBold);
    }

    /**
     * Only the pressed state has a drawable, so a button is transparent at rest and shows a light
     * black tint (alpha 0x15, 21 of 255) while pressed.
     */
    private Drawable createDrawable(int color, float[] corners) {
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(color);
        pressed.setCornerRadii(corners);

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        return states;
    }

    private void setBackground(View view, Drawable drawable) {
        // View.setBackground exists from API 16; older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        }else {
            view.setBackgroundDrawable(drawable);
        }
    }

    //覆写为空操作，忽略传入的监听
    @Override
    public Alert setOnAlertCreateDialogListener(OnAlertCreateDialogListener listener) {
        // Returns this without storing the listener, so chained configuration calls keep working.
        return this;
    }

    /**
     * Like the method above, this and the remaining Alert callback setters drop their listener and
     * return this.
     */
    @Override
    public Alert setOnAlertCreateListener(OnAlertCreateListener listener) {
        return this;
    }

    @Override
    public Alert setOnAlertCreateViewListener(OnAlertCreateViewListener listener) {
        return this;
    }

    @Override
    public Alert setOnAlertStartListener(OnAlertStartListener listener) {
        return this;
    }

    @Override
    public Alert setOnAlertViewCreatedListener(OnAlertViewCreatedListener listener) {
        return this;
    }
}
