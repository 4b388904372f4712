/*
 * Builds a full-screen update-progress alert. A white card holds a bold title, a content line, a
 * thin horizontal progress bar, and a row with a percentage on the left and free-form information
 * on the right. The constructor registers a creator, and createContentView later builds the views,
 * stores them in fields and calls doInitial to copy the configured state into them. The title and
 * content setters only store values, so they take effect when the views are built. setProgress and
 * setInformation also store their values, and they try to push them to the views immediately. If
 * the views do not exist yet, the failure is caught and doInitial applies the stored values later.
 */
package com.dorvivia.game.plugin.channel.selfgame.common.alert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvivia.game.plugin.channel.selfgame.common.drawable.LambdaGradientDrawable;

public class AlertProgress extends Alert {
    /**
     * A null or empty value hides the title view.
     */
    private String mTitleText;
    private int mTitleColor = Color.parseColor("#000000");

    private String mContentText;
    private int mContentColor = Color.parseColor("#333333");
    /**
     * When true, the content goes through Utils.fromHtml and its links are made clickable. When
     * false, it is shown as plain text with no movement method.
     */
    private boolean mContentHtml = false;
    private boolean mContentIsSelectable = false;

    /**
     * Treated as a percentage. The bar's default maximum of 100 is never changed here, and the
     * left label prints the value followed by a percent sign.
     */
    private float mProgress = 0;
    /**
     * Text for the right-hand label. If it is null when doInitial runs, the label is left empty.
     */
    private String mInformation;

    /**
     * These view references stay null until createContentView runs. The setters that touch them
     * wrap each access in try/catch for that reason.
     */
    private TextView mLeftText;
    private TextView mRightText;
    private ProgressBar mProgressBar;
    private TextView mTitleView;
    private TextView mContentView;

    public AlertProgress(Context context) {
        super(context);

        setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        );

        setContentViewCreator(new ContentViewCreator() {
            @Override
            public View createView(Context context) {
                return createContentView(context);
            }
        });
    }

    /**
     * Builds root → card → (title, content, bar, label row), keeps references to the views that
     * change, and finishes with doInitial.
     */
    private View createContentView(Context context) {
        Resources resources = context.getResources();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mBackPressedOnTouchOutsize) {
                    // Disabling clicks on the root before cancel() keeps a second outside tap from
                    // cancelling the alert again while it closes.
                    view.setClickable(false);
                    cancel();
                }
            }
        });

        Container lv = new Container(context);
        // The card consumes its own taps, so only taps outside it reach the root's listener.
        lv.setClickable(true);
        // The width value is computed once, when the views are built, from getAdjustWidth.
        lv.setAdjustWidth(getAdjustWidth());
        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);

        lv.setOrientation(LinearLayout.VERTICAL);

        LambdaGradientDrawable.create()
                .setCornerRadius(Utils.dp(2.5F))
                .setColor(0xffffffff)
                .into(lv);

        lv.setLayoutParams(lay);
        linearLayout.addView(lv);
        // The card gets 24dp of top padding and 26dp of bottom padding. The children add their own
        // 16dp horizontal padding or margins.
        lv.setPadding( 0,
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24,
                        resources.getDisplayMetrics()),
                0,
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        26,
                        resources.getDisplayMetrics())
        );

        TextView ti = new TextView(context);
        LinearLayout.LayoutParams tiLp = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        ti.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        ti.setTextColor(Color.parseColor("#000000"));
        // doInitial replaces this placeholder text and its colour with mTitleText and mTitleColor,
        // or hides the view.
        ti.setText("温馨提示");
        ti.setTypeface(Typeface.DEFAULT_BOLD);
        ti.setLayoutParams(tiLp);
        lv.addView(ti);
        ti.setPadding(
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        resources.getDisplayMetrics()),
                0,
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        resources.getDisplayMetrics()),
            0);

        TextView te = new TextView(context);
        LinearLayout.LayoutParams conLp = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        te.setTextColor(Color.parseColor("#666666"));
        conLp.topMargin = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6,
                resources.getDisplayMetrics());

        te.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        // doInitial either hides this view or replaces this placeholder with mContentText.
        te.setText("游戏正在更新");
        te.setLayoutParams(conLp);
        lv.addView(te);
        te.setPadding(
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        resources.getDisplayMetrics()),
                0,
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        resources.getDisplayMetrics()),
                0);

        ProgressBar jd = new ProgressBar(context, null, android.R.style.Widget_DeviceDefault_Light_ProgressBar_Horizontal);
        LinearLayout.LayoutParams jdLp = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3,
                        resources.getDisplayMetrics()));

        jdLp.leftMargin = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16,
                resources.getDisplayMetrics());
        jdLp.rightMargin = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16,
                resources.getDisplayMetrics());
        jdLp.topMargin = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8,
                resources.getDisplayMetrics());

        jd.setLayoutParams(jdLp);
        lv.addView(jd);

        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        llLp.topMargin = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6,
                resources.getDisplayMetrics());

        ll.setLayoutParams(llLp);
        lv.addView(ll);

        TextView tl = new TextView(context);
        LinearLayout.LayoutParams tlLp = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        tl.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tlLp.leftMargin = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16,
                resources.getDisplayMetrics());
        tl.setTextColor(Color.parseColor("#bbbbbb"));
        // doInitial overwrites this placeholder with the formatted mProgress.
        tl.setText("50.0%");
        tl.setLayoutParams(tlLp);
        ll.addView(tl);

        // This zero-width spacer has weight 1, so it takes all spare width in the row and pushes
        // the right label to the far edge.
        View lv1 = new View(context);
        LinearLayout.LayoutParams poLp = new LinearLayout.LayoutParams(
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0, resources.getDisplayMetrics()),
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1,
                        resources.getDisplayMetrics()));
        poLp.weight = 1;
        lv1.setLayoutParams(poLp);
        ll.addView(lv1);

        TextView tt = new TextView(context);
        LinearLayout.LayoutParams ttLp = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        tt.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        ttLp.rightMargin = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16,
                resources.getDisplayMetrics());
        tt.setTextColor(Color.parseColor("#bbbbbb"));
        // doInitial overwrites this placeholder with mInformation.
        tt.setText("100M/200M");
        tt.setLayoutParams(ttLp);
        ll.addView(tt);

        // A pale track colour and a stronger fill colour replace the bar's default progress
        // drawable.
        setColors(jd, 0xFFEBC9D5, 0xFFFF4081);
        mProgressBar = jd;
        mLeftText = tl;
        mRightText = tt;
        mTitleView = ti;
        mContentView = te;
        doInitial();
        return linearLayout;
    }

    /**
     * Uses the default black colour. It only stores values, which are applied when the views are
     * built.
     */
    public AlertProgress setTitle(String message) {
        return setTitle(message, Color.parseColor("#000000"));
    }

    public AlertProgress setTitle(String message, int color) {
        mTitleText = message;
        mTitleColor = color;
        return this;
    }

    public AlertProgress setContent(String message) {
        return setContent(message, Color.parseColor("#333333"));
    }

    public AlertProgress setContent(String message, int color) {
        return setContent(message, color, false);
    }

    /**
     * It only stores values, and doInitial applies them when the views are built. With html set to
     * true, the text is parsed through Utils.fromHtml and links become clickable.
     */
    public AlertProgress setContent(String message, int color, boolean html) {
        mContentText = message;
        mContentColor = color;
        mContentHtml = html;
        return this;
    }

    public AlertProgress setContentIsSelectable(boolean selectable) {
        mContentIsSelectable = selectable;
        return this;
    }

    /**
     * For example, 42.567f makes the left label "42.57%" and sets the bar to (int) 42. Before the
     * views exist, both view calls throw and are caught, and doInitial applies the stored value
     * later.
     */
    public AlertProgress setProgress(float progress) {
        mProgress = progress;

        try {
            mLeftText.setText(String.format("%.2f%c", mProgress, '%'));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            mProgressBar.setProgress((int)progress);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return this;
    }

    public AlertProgress setProgress(float progress, long current, long total) {
        setProgress(progress);
        return this;
    }

    /**
     * Stores the text and, once the views exist, shows it in the right label. Before that, the
     * failure is caught and doInitial applies the value later.
     */
    public AlertProgress setInformation(String information) {
        mInformation = information;

        try {
            mRightText.setText(mInformation);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Copies every stored setting into the views. It must run after all the view fields are
     * assigned in createContentView.
     */
    private void doInitial() {
        if(TextUtils.isEmpty(mTitleText)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitleText);
            mTitleView.setTextColor(mTitleColor);
        }

        if(TextUtils.isEmpty(mContentText)) {
            mContentView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setTextColor(mContentColor);
            // Links are clickable only in HTML mode (set again below, as setTextIsSelectable
            // replaces it); plain text gets no movement method.
            mContentView.setMovementMethod(
                    mContentHtml ?
                    LinkMovementMethod.getInstance() : null
            );
            mContentView.setText(mContentHtml ?
                    Utils.fromHtml(mContentText) :
                    mContentText
            );


        }

        // This runs whether or not the content is visible, so the selectable flag is always
        // applied.
        mContentView.setTextIsSelectable(mContentIsSelectable);
        if (mContentHtml) {
            mContentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // This uses the same "%.2f%%" formatting as setProgress. For example, 0 becomes "0.00%".
        mLeftText.setText(String.format("%.2f%c", mProgress, '%'));
        mProgressBar.setProgress((int)mProgress);
        mRightText.setText(mInformation);
    }

    /**
     * Builds a three-layer drawable. Layer 0 is tagged as the background and is clipped at the
     * maximum level of 10000, so the whole track always shows. The layers tagged as secondary
     * progress and progress are left-gravity horizontal clips whose level ProgressBar sets. For
     * example, progress 42 of 100 sets the progress layer's level to 4200, which shows the left
     * 42% of the fill colour.
     */
    public void setColors(ProgressBar pb, int startColor, int endColor) {
        ClipDrawable c1 = new ClipDrawable(createDrawable(startColor),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        c1.setLevel(10000);
        ClipDrawable c2 = new ClipDrawable(createDrawable(endColor),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);

        // secondary progress and progress share the same drawable
        Drawable[] px = new Drawable[3];
        px[0] = c1;
        px[1] = c2;
        px[2] = c2;
        LayerDrawable layerDrawable = new LayerDrawable(px);
        layerDrawable.setId(0, android.R.id.background);

        layerDrawable.setId(1, android.R.id.secondaryProgress);

        layerDrawable.setId(2, android.R.id.progress);
        pb.setProgressDrawable(layerDrawable);
    }

    /**
     * Solid rounded rectangle with a 1dp corner radius, used for both the track and the fill.
     */
    private Drawable createDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(Utils.dp(1));
        return drawable;
    }

    /**
     * Returns 88% of the value from Utils.getWindowWidth in portrait and 62% otherwise, truncated
     * to an int. For example, a width of 1080 in portrait gives (int) 950.4 = 950.
     */
    int getAdjustWidth() {
        return (int)(  Utils.getWindowWidth() * (Utils.isPortrait() ? 0.88F : 0.62F));
    }
}
