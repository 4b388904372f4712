/*
 * Builds a full-screen dialog whose white card shows an optional title, scrollable text or HTML
 * content, up to three text buttons and an optional round close button. The chained setters only
 * store text, colours, bold flags and listeners in fields. The content view creator registered in
 * the constructor later calls createContentView, which builds the view tree and then calls
 * doInitial to copy those fields into the views, so later setter calls are not reflected by this
 * class. Button and close taps are passed to the stored DialogInterface listeners. A scroll
 * listener shows or hides the two dividers around the content according to the scroll position.
 */
package com.dorvivia.game.plugin.channel.selfgame.common.alert;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.game.plugin.channel.selfgame.common.drawable.LambdaGradientDrawable;
import com.dorvivia.game.plugin.channel.selfgame.common.drawable.LambdaStateListDrawable;
import com.dorvivia.game.plugin.channel.selfgame.common.drawable.LambdaDrawable;

/**
 * Dialog variant that builds its content view in code instead of inflating a layout; the base
 * Alert supplies the content-view creator hook, layout sizing, cancel() and the outside-touch flag
 * used here.
 */
public class AlertAnd extends Alert {

    private TextView mTitleView;
    private TextView mContentView;
    private TextView mPositiveView;
    private TextView mNegativeView;
    private TextView mIgnoreView;
    /**
     * Divider above the scroll area; shown only while content is scrolled away from the top, see
     * the scroll listener in createContentView.
     */
    private View mTopLine;
    private ImageView mCloseView;
    /**
     * Spacers around the card: left and top are empty views, right and bottom are rows that hold a
     * close button. doInitial shows either the left/right pair or the top/bottom pair, so the card
     * stays centred between spacers of equal size.
     */
    private View mLeft;
    private View mRight;
    private View mTop;
    private View mBottom;
    /**
     * Close button in the bottom row, used in portrait; mCloseView is the one in the right column,
     * used in landscape.
     */
    private ImageView mCloseView1;
    /**
     * Divider below the scroll area; hidden once the content is scrolled to its end.
     */
    private View mBottomLine;

    private int mTitleColor = Color.parseColor("#000000");
    private String mTitleText;
    private String mContentText;
    private int mContentColor = Color.parseColor("#333333");
    /**
     * When true, doInitial parses mContentText with Utils.fromHtml and enables link clicks.
     */
    private boolean mContentHtml = false;
    private boolean mContentIsSelectable = true;
    private String mPositiveText = "确定";
    private int mPositiveColor = Color.parseColor("#3478f6");
    private String mNegativeText = "取消";
    private int mNegativeColor = Color.parseColor("#3478f6");
    /**
     * Empty by default, so the ignore button stays hidden until setIgnoreButton gives it text.
     */
    private String mIgnoreText = "";
    private int mIgnoreColor = Color.parseColor("#3478f6");
    private boolean mNegativeTextBold = false;
    /**
     * Only the positive button is bold by default; doInitial applies these flags with
     * setFakeBoldText.
     */
    private boolean mPositiveTextBold = true;
    private boolean mIgnoreTextBold = false;

    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnClickListener mIgnoreListener;
    /**
     * When non-null, doInitial shows the close buttons; a null value leaves every spacer and close
     * button hidden.
     */
    private DialogInterface.OnClickListener mCloseListener;

    public AlertAnd(Context context) {
        super(context);
        // The dialog window fills the screen; the visible card size comes from the spacers and the
        // adjusted width passed to the Container.
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentViewCreator(new ContentViewCreator() {
            @Override
            public View createView(Context context) {
                return createContentView(context);
            }
        });
    }

    /**
     * Resets the colour to black, so calling this after the two-argument form discards a custom
     * colour.
     */
    public AlertAnd setTitle(String title) {
        return setTitle(title, Color.parseColor("#000000"));
    }

    public AlertAnd setTitle(String title, int color) {
        mTitleText = title;
        mTitleColor = color;
        return this;
    }

    /**
     * Resets the colour and turns HTML off, so a later plain call undoes an earlier
     * setContent(text, color, true).
     */
    public AlertAnd setContent(String content) {
        return setContent(content, Color.parseColor("#333333"));
    }

    public AlertAnd setContent(String content, int color) {
        return setContent(content, color, false);
    }

    /**
     * An empty or null content hides the content view; with html true the text is parsed and its
     * links become clickable in doInitial.
     */
    public AlertAnd setContent(String content, int color, boolean html) {
        mContentText = content;
        mContentColor = color;
        mContentHtml = html;
        return this;
    }

    public AlertAnd setContentIsSelectable(boolean is) {
        this.mContentIsSelectable = is;
        return this;
    }

    /**
     * A null or empty text hides the button, because doInitial shows a button only when its text
     * is non-empty.
     */
    public AlertAnd setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, Color.parseColor("#3478f6"), listener);
    }

    public AlertAnd setPositiveButton(String text, int color, DialogInterface.OnClickListener listener) {
        mPositiveText = text;
        mPositiveColor = color;
        mPositiveListener = listener;
        return this;
    }

    public AlertAnd setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, Color.parseColor("#3478f6"), listener);
    }

    public AlertAnd setNegativeButton(String text, int color, DialogInterface.OnClickListener listener) {
        mNegativeText = text;
        mNegativeColor = color;
        mNegativeListener = listener;
        return this;
    }

    /**
     * The ignore button sits alone at the left of the button row; its click reports
     * DialogInterface.BUTTON_NEUTRAL.
     */
    public AlertAnd setIgnoreButton(String text, DialogInterface.OnClickListener listener) {
        return setIgnoreButton(text, Color.parseColor("#3478f6"), listener);
    }

    public AlertAnd setIgnoreButton(String text, int color, DialogInterface.OnClickListener listener) {
        mIgnoreText = text;
        mIgnoreColor = color;
        mIgnoreListener = listener;
        return this;
    }

    public AlertAnd setNegativeTextBold(boolean b) {
        mNegativeTextBold = b;
        return this;
    }

    public AlertAnd setPositiveTextBold(boolean b) {
        mPositiveTextBold = b;
        return this;
    }

    /**
     * Setting any listener here makes the close buttons appear; their click reports which = 0,
     * unlike the button constants, which are negative.
     */
    public AlertAnd setCloseButton(DialogInterface.OnClickListener listener) {
        mCloseListener = listener;
        return this;
    }

    public AlertAnd setIgnoreTextBold(boolean ignoreTextBold) {
        mIgnoreTextBold = ignoreTextBold;
        return this;
    }

    /**
     * Builds the view tree in a fixed order (top spacer, middle row with left spacer, card and
     * right column, bottom row), stores the views that doInitial and the listeners need, wires
     * clicks and pressed backgrounds, then applies the stored settings. It must call doInitial
     * last because doInitial reads every stored view field.
     */
    private View createContentView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(Utils.dp(16), Utils.dp(16), Utils.dp(16), Utils.dp(16));
        // Taps on the padded area outside the card land here; the card itself is clickable, so
        // taps on it never reach this listener.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickable is turned off before cancel() so that a second quick tap cannot cancel
                // the dialog again.
                if (mBackPressedOnTouchOutsize) {
                    v.setClickable(false);
                    cancel();
                }
            }
        });
        // Top
        View top = new View(context);
        // Fixed 80 dp top spacer; it balances the 80 dp bottom row that holds the close button in
        // portrait.
        top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp(80)));
        linearLayout.addView(top);
        mTop = top;

        // Middle row takes all remaining height (0 height, weight 1) and centres its children
        // vertically.
        LinearLayout linearLayout1 = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        linearLayout1.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout1.setLayoutParams(params);
        linearLayout.addView(linearLayout1);
        // Left
        View left = new View(context);
        // 80 dp left spacer balancing the right column with the landscape close button.
        left.setLayoutParams(new LinearLayout.LayoutParams(Utils.dp(80), ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout1.addView(left);
        mLeft = left;

        // Weighted column that centres the card horizontally between the left spacer and the right
        // column.
        LinearLayout linearLayout2 = new LinearLayout(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.weight = 1;
        linearLayout2.setGravity(Gravity.CENTER);
        linearLayout2.setLayoutParams(params2);
        linearLayout1.addView(linearLayout2);

        // The card. It is clickable so that touches on it are consumed instead of reaching the
        // outer cancel listener. The width computed by getAdjustWidth is passed to it.
        Container container = new Container(context);
        container.setAdjustWidth(getAdjustWidth());
        container.setClickable(true);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // White background with 2.5 dp corners, matching the corner radius of the button ripples.
        LambdaGradientDrawable.create().setCornerRadius(Utils.dp(2.5f)).setColor(Color.WHITE).into(container);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(params3);
        linearLayout2.addView(container);
        container.setPadding(0, Utils.dp(24), 0, Utils.dp(10));

        // The placeholder text and colour below are replaced by doInitial, or the view is hidden
        // when no title is set.
        TextView title = new TextView(context);
        LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.parseColor("#000000"));
        title.setText("温馨提示");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setLayoutParams(params10);
        container.addView(title);
        title.setPadding(Utils.dp(16), 0, Utils.dp(16), 0);
        mTitleView = title;

        // 1 dp divider under the title, starting invisible and toggled by the scroll listener.
        View topLine = new View(context);
        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp(1)); // 这是我们的分割线
        topLine.setBackgroundColor(Color.parseColor("#cccccc"));
        params13.topMargin = Utils.dp(6);
        topLine.setLayoutParams(params13);
        container.addView(topLine);
        mTopLine = topLine;

        // The scroll area has height 0 and weight 1, so it takes whatever height the card leaves
        // after the title, dividers and button row.
        final ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params12.weight = 1;
        scrollView.setLayoutParams(params12);
        container.addView(scrollView);

        LinearLayout linearLayout4 = new LinearLayout(context);
        // FrameLayout params because the scroll view is a FrameLayout subclass and this is its
        // single child, the one measured in onScrollChanged.
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout4.setOrientation(LinearLayout.VERTICAL);
        linearLayout4.setLayoutParams(params5);
        scrollView.addView(linearLayout4);
        scrollView.setVerticalScrollBarEnabled(false);

        // Content
        TextView content = new TextView(context);
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        content.setTextColor(Color.parseColor("#666666"));
        params11.topMargin = Utils.dp(6);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Placeholder only; doInitial sets the real text or hides the view.
        content.setText("123456");
        content.setLayoutParams(params11);
        linearLayout4.addView(content);
        content.setPadding(Utils.dp(16), 0, Utils.dp(16), Utils.dp(6));
        mContentView = content;

        // Divider between the content and the buttons; the initial scroll in the posted runnable
        // makes it visible when the content overflows.
        View bottomLine = new View(context);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp(1)); // 这是我们的分割线
        bottomLine.setBackgroundColor(Color.parseColor("#cccccc"));
        params6.bottomMargin = Utils.dp(6);
        bottomLine.setLayoutParams(params6);
        container.addView(bottomLine);
        mBottomLine = bottomLine;

        // Fixed 40 dp button row: ignore on the left, then a weighted right-aligned group holding
        // negative before positive.
        LinearLayout buttons = new LinearLayout(context);
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp(40));
        buttons.setLayoutParams(params7);
        container.addView(buttons);
        buttons.setPadding(Utils.dp(16), 0, Utils.dp(16), 0);
        {
            TextView ignore = new TextView(context);
            LinearLayout.LayoutParams params14 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The placeholder text and green colour on the three buttons are replaced by doInitial
            // whenever a button is shown.
            ignore.setText("忽略");
            ignore.setTextColor(Color.parseColor("#008000"));
            ignore.setGravity(Gravity.CENTER_VERTICAL);
            ignore.setLayoutParams(params14);
            buttons.addView(ignore);
            ignore.setPadding(Utils.dp(8), 0, Utils.dp(8), 0);
            mIgnoreView = ignore;

            // Weighted filler that pushes the negative and positive buttons to the right edge.
            LinearLayout linearLayout5 = new LinearLayout(context);
            LinearLayout.LayoutParams params15 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params15.weight = 1;
            linearLayout5.setGravity(Gravity.RIGHT);
            linearLayout5.setLayoutParams(params15);
            buttons.addView(linearLayout5);
            // Negative
            TextView negative = new TextView(context);
            LinearLayout.LayoutParams params16 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            negative.setText("忽略");
            negative.setTextColor(Color.parseColor("#008000"));
            negative.setGravity(Gravity.CENTER_VERTICAL);
            negative.setLayoutParams(params16);
            linearLayout5.addView(negative);
            negative.setPadding(Utils.dp(8), 0, Utils.dp(8), 0);
            mNegativeView = negative;
            // Positive
            TextView positive = new TextView(context);
            LinearLayout.LayoutParams params18 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            positive.setText("忽略");
            positive.setTextColor(Color.parseColor("#008000"));
            positive.setGravity(Gravity.CENTER_VERTICAL);
            positive.setLayoutParams(params18);
            linearLayout5.addView(positive);
            positive.setPadding(Utils.dp(8), 0, Utils.dp(8), 0);
            mPositiveView = positive;
        }
        // Right
        LinearLayout linearLayout3 = new LinearLayout(context);
        // 80 dp right column holding the landscape close button centred vertically.
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(Utils.dp(80), ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout3.setGravity(Gravity.CENTER);
        linearLayout3.setLayoutParams(params4);
        linearLayout1.addView(linearLayout3);
        mRight = linearLayout3;

        CloseView imageView1 = new CloseView(context);
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(Utils.dp(48), Utils.dp(48));
        // White oval behind the drawn cross; 48 dp matches the coordinates hard-coded in
        // CloseView.onDraw.
        LambdaGradientDrawable.create().setShape(GradientDrawable.OVAL).setColor(Color.WHITE).into(imageView1);
        imageView1.setLayoutParams(params8);
        linearLayout3.addView(imageView1);

        // Bottom
        LinearLayout linearLayout6 = new LinearLayout(context);
        // 80 dp bottom row holding the portrait close button, added after the middle row so it
        // sits below the card.
        LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp(80));
        linearLayout6.setGravity(Gravity.CENTER);
        linearLayout6.setLayoutParams(params9);
        linearLayout.addView(linearLayout6);
        mBottom = linearLayout6;
        {
            CloseView imageView5 = new CloseView(context);
            LinearLayout.LayoutParams params17 = new LinearLayout.LayoutParams(Utils.dp(48), Utils.dp(48));
            LambdaGradientDrawable.create().setShape(GradientDrawable.OVAL).setColor(Color.WHITE).into(imageView5);
            imageView5.setLayoutParams(params17);

            // Both close buttons are kept because doInitial decides by orientation which one's
            // container is visible.
            mCloseView1 = imageView5;
            mCloseView = imageView1;
            linearLayout6.addView(imageView5);
        }

        // None of the three button handlers dismisses the dialog; with a null listener a tap does
        // nothing.
        mNegativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(AlertAnd.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        mPositiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(AlertAnd.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        mIgnoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIgnoreListener != null) {
                    mIgnoreListener.onClick(AlertAnd.this, DialogInterface.BUTTON_NEUTRAL);
                }
            }
        });
        // Both close buttons report the same listener with which = 0, so the listener cannot tell
        // which one was tapped.
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCloseListener != null) {
                    mCloseListener.onClick(AlertAnd.this, 0);
                }
            }
        });
        mCloseView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCloseListener != null) {
                    mCloseListener.onClick(AlertAnd.this, 0);
                }
            }
        });
        // Divider rule: at the top only the bottom divider shows (more content below), at the
        // bottom only the top divider, and in between both.
        scrollView.addOnOverScrollListener(new OverScrollListener() {
            @Override
            public void onScrolledToTop() {
                mBottomLine.setVisibility(View.VISIBLE);
                mTopLine.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrolledToBottom() {
                mBottomLine.setVisibility(View.INVISIBLE);
                mTopLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrollInCenter() {
                mBottomLine.setVisibility(View.VISIBLE);
                mTopLine.setVisibility(View.VISIBLE);
            }
        });
        // Runs after layout. ScrollView.scrollTo clamps to the scroll range, so if the content
        // fits, scrollTo(0, 1) stays at 0, no scroll change fires and both dividers stay
        // invisible. If it overflows, the move to 1 and then back to 0 fires onScrolledToTop,
        // which shows only the bottom divider.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 1);
                scrollView.scrollTo(0, 0);
            }
        });

        // Each button gets a background whose pressed state is built by the creator: a ripple on
        // Lollipop and later, otherwise a translucent black fill with 1.5 dp corners.
        LambdaStateListDrawable.create().addState(new int[]{android.R.attr.state_pressed}, new LambdaDrawable.DrawableCreator() {
            @Override
            public Drawable createDrawable() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return createRippleDrawable();
                } else {
                    return LambdaGradientDrawable.create().setColor(0x15000000).setCornerRadius(Utils.dp(1.5f)).get();
                }
            }
        }).into(mIgnoreView);
        LambdaStateListDrawable.create().addState(new int[]{android.R.attr.state_pressed}, new LambdaDrawable.DrawableCreator() {
            @Override
            public Drawable createDrawable() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return createRippleDrawable();
                } else {
                    return LambdaGradientDrawable.create().setColor(0x15000000).setCornerRadius(Utils.dp(1.5f)).get();
                }
            }
        }).into(mNegativeView);
        LambdaStateListDrawable.create().addState(new int[]{android.R.attr.state_pressed}, new LambdaDrawable.DrawableCreator() {
            @Override
            public Drawable createDrawable() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return createRippleDrawable();
                } else {
                    return LambdaGradientDrawable.create().setColor(0x15000000).setCornerRadius(Utils.dp(1.5f)).get();
                }
            }
        }).into(mPositiveView);

        doInitial();

        return linearLayout;
    }

    /**
     * Ripple whose every state uses the same translucent black, so the ColorStateList acts as a
     * single colour. The rounded ShapeDrawable is passed as the mask, not the content, so only its
     * shape matters and the ripple is clipped to 2.5 dp corners.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    Drawable createRippleDrawable() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_activated},
                new int[]{},
        };
        int pressedColor = Color.parseColor("#25000000");
        int focusedColor = Color.parseColor("#25000000");
        int activatedColor = Color.parseColor("#25000000");
        int defaultColor = Color.parseColor("#25000000");
        int[] colors = new int[]{pressedColor, focusedColor, activatedColor, defaultColor};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        Drawable colorDrawable = null;
        // Eight values give x and y radii for each of the four corners; null inset and inner radii
        // make a solid rounded rectangle.
        float[] radius = new float[]{Utils.dp(2.5f), Utils.dp(2.5f), Utils.dp(2.5f), Utils.dp(2.5f), Utils.dp(2.5f), Utils.dp(2.5f), Utils.dp(2.5f), Utils.dp(2.5f)};
        RoundRectShape shape = new RoundRectShape(radius, null, null);

        ShapeDrawable dr = new ShapeDrawable();
        dr.setShape(shape);
        dr.getPaint().setColor(Color.parseColor("#000000"));
        dr.getPaint().setStyle(Paint.Style.FILL);
        colorDrawable = dr;
        return new RippleDrawable(colorStateList, null, colorDrawable);
    }

    /**
     * Copies the stored settings into the views built by createContentView and must run after all
     * view fields are assigned. Empty title, content or button text hides the matching view, for
     * example the default empty mIgnoreText hides the ignore button.
     */
    private void doInitial() {
        if (Utils.isPortrait()) {
            mLeft.setVisibility(View.GONE);
            mRight.setVisibility(View.GONE);
        }
        // Both dividers start invisible; only scroll events from the posted initial scroll or from
        // the user make them visible.
        mTopLine.setVisibility(View.INVISIBLE);
        mBottomLine.setVisibility(View.INVISIBLE);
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
            // Plain text gets a null movement method so that stale link handling from an earlier
            // HTML state does not remain.
            mContentView.setMovementMethod(mContentHtml ? LinkMovementMethod.getInstance() : null);
            mContentView.setText(mContentHtml ? Utils.fromHtml(mContentText) : mContentText);
        }
        // Applied even when the content is hidden. This runs before the HTML movement method is
        // restored below, so the order of these two steps matters.
        mContentView.setTextIsSelectable(mContentIsSelectable);
        // setTextIsSelectable replaces the movement method, so HTML links get theirs back.
        if (mContentHtml) {
            mContentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        boolean hasPositive = !TextUtils.isEmpty(mPositiveText);
        boolean hasNegative = !TextUtils.isEmpty(mNegativeText);
        boolean hasIgnore = !TextUtils.isEmpty(mIgnoreText);
        if (hasPositive) {
            mPositiveView.setVisibility(View.VISIBLE);
            mPositiveView.setText(mPositiveText);
            mPositiveView.setTextColor(mPositiveColor);
        } else {
            mPositiveView.setVisibility(View.GONE);
        }
        if (hasNegative) {
            mNegativeView.setVisibility(View.VISIBLE);
            mNegativeView.setText(mNegativeText);
            mNegativeView.setTextColor(mNegativeColor);
        } else {
            mNegativeView.setVisibility(View.GONE);
        }
        if (hasIgnore) {
            mIgnoreView.setVisibility(View.VISIBLE);
            mIgnoreView.setText(mIgnoreText);
            mIgnoreView.setTextColor(mIgnoreColor);
        } else {
            mIgnoreView.setVisibility(View.GONE);
        }
        // Fake bold thickens the strokes through the paint, so the typeface never changes.
        mPositiveView.getPaint().setFakeBoldText(mPositiveTextBold);
        mNegativeView.getPaint().setFakeBoldText(mNegativeTextBold);
        mIgnoreView.getPaint().setFakeBoldText(mIgnoreTextBold);

        // All four spacers are hidden first, so without a close listener the card is centred with
        // only the 16 dp outer padding; this also overrides the earlier portrait-only hiding.
        mLeft.setVisibility(View.GONE);
        mRight.setVisibility(View.GONE);
        mTop.setVisibility(View.GONE);
        mBottom.setVisibility(View.GONE);
        // Portrait example: top spacer and bottom row (close button below the card) become
        // visible; landscape uses left spacer and right column (close button beside the card).
        if (mCloseListener != null) {
            if (Utils.isPortrait()) {
                mTop.setVisibility(View.VISIBLE);
                mBottom.setVisibility(View.VISIBLE);
            } else {
                mLeft.setVisibility(View.VISIBLE);
                mRight.setVisibility(View.VISIBLE);
            }
        }

        // CloseView draws a plus sign; rotating the view by 45 degrees turns it into an X.
        mCloseView.setRotation(45);
        mCloseView1.setRotation(45);
    }

    /**
     * Fraction of the window width for the card, depending on orientation. Example: a 1080 px wide
     * portrait window gives (int)(1080 × 0.88) = 950.
     */
    private int getAdjustWidth() {
        return (int) (Utils.getWindowWidth() * (Utils.isPortrait() ? 0.88f : 0.62f));
    }

    /**
     * ScrollView that classifies each scroll change as top, bottom or middle and reports it to a
     * single listener.
     */
    private class ScrollView extends android.widget.ScrollView {

        public ScrollView(Context context) {
            super(context);
        }

        public ScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * These two flags are never read or updated in the shown code; the position is recomputed
         * on every scroll change.
         */
        private boolean isScrolledToTop = true;
        private boolean isScrolledToBottom = false;
        private OverScrollListener listener;

        /**
         * Replaces any earlier listener rather than adding one, despite the method name.
         */
        public void addOnOverScrollListener(OverScrollListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (listener != null) {
                // Bottom test: scroll offset plus visible height inside the padding equals the
                // child's height. Example: a 500 px child in a 200 px view with no padding reaches
                // the bottom at scrollY 300. Equality is exact, so an offset that never lands on
                // that value is reported as middle.
                if (getScrollY() == 0) {
                    listener.onScrolledToTop();
                } else if ((getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()) == getChildAt(0).getHeight()) {
                    listener.onScrolledToBottom();
                } else {
                    listener.onScrollInCenter();
                }
            }
        }
    }

    /**
     * Callbacks for the three scroll positions; exactly one fires per scroll change while a
     * listener is set.
     */
    private interface OverScrollListener {

        void onScrolledToTop();

        void onScrolledToBottom();

        void onScrollInCenter();
    }

    /**
     * ImageView that draws a plus sign over its background; the view's 45-degree rotation in
     * doInitial makes it a cross.
     */
    @SuppressLint("AppCompatCustomView")
    private class CloseView extends ImageView {

        private Paint mPaint;

        public CloseView(Context context) {
            super(context);
        }

        public CloseView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CloseView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The paint is created lazily on the first draw and reused, with a 2 dp round-capped
            // dark grey stroke.
            if (mPaint == null) {
                mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setColor(0xff333333);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(Utils.dp(2));
            }
            // Vertical 12 dp line centred at (24, 24) dp, the centre of the 48 dp view.
            canvas.drawLine(Utils.dp(24), Utils.dp(18), Utils.dp(24), Utils.dp(30), mPaint);
            // Rotating the canvas 90 degrees about the centre and redrawing the same line gives
            // the horizontal bar of the plus.
            canvas.rotate(90, canvas.getWidth() / 2, canvas.getHeight() / 2);
            canvas.drawLine(Utils.dp(24), Utils.dp(18), Utils.dp(24), Utils.dp(30), mPaint);
        }
    }
}
