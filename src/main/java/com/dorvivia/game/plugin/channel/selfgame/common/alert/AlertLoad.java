/*
 * Builds a full-screen loading alert with a rounded card that holds a twelve-spoke spinner and an
 * optional caption below it. The constructor only registers a content creator, and the base Alert
 * calls it later to build the views. The card colour, caption and caption colour are read once in
 * createContentView. The spinner reads mLoadingColor on every draw and reads mDuration when its
 * animator is first created on attach. Tapping the area outside the card cancels the alert only
 * while mBackPressedOnTouchOutsize is set.
 */
package com.dorvivia.game.plugin.channel.selfgame.common.alert;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.game.plugin.channel.selfgame.common.drawable.LambdaGradientDrawable;

public class AlertLoad extends Alert {
    /**
     * The window layout is MATCH_PARENT in both directions, so the root LinearLayout covers the
     * whole window and receives taps that land outside the card.
     */
    public AlertLoad(Context context) {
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
     * Milliseconds for one full 360° pass of the spinner animator. Changing it after the spinner
     * has first been attached has no effect, because the animator is built only once.
     */
    private long mDuration = 500;
    /**
     * ARGB colour used for both the caption text and the spinner spokes. Its alpha channel is
     * scaled down spoke by spoke in onDraw.
     */
    private int mLoadingColor = 0xff333333;
    private int mBackgroundColor = 0xffffffff;
    /**
     * A null or empty value hides the caption entirely (see doInitial).
     */
    private String mTitleText;
    /**
     * Assigned during createContentView. doInitial dereferences it, so doInitial must not run
     * before the view tree is built.
     */
    private TextView mTitleView;

    public AlertLoad setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public AlertLoad setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public AlertLoad setColor(int color) {
        mLoadingColor = color;
        return this;
    }

    public AlertLoad setTitle(String title) {
        mTitleText = title;
        return this;
    }

    /**
     * Builds the tree root → card → (spinner, caption), and then applies the caption state through
     * doInitial as its last step before returning the root.
     */
    private View createContentView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mBackPressedOnTouchOutsize) {
                    // The root stops being clickable before the alert is cancelled, so a repeated
                    // tap while the alert is closing does not reach cancel() again.
                    view.setClickable(false);
                    cancel();
                }
            }
        });

        LinearLayout lv = new LinearLayout(context);
        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(
                Utils.dp(136),Utils.dp(116));
        lv.setGravity(Gravity.CENTER);

        lv.setOrientation(LinearLayout.VERTICAL);
        // The card consumes its own clicks, so taps inside it do not fall through to the root's
        // cancelling listener.
        lv.setClickable(true);

        LambdaGradientDrawable.create()
                .setColor(mBackgroundColor)
                .setCornerRadius(Utils.dp(12))
                .into(lv);

        lv.setLayoutParams(lay);
        linearLayout.addView(lv);

        ImageRotate iv = new ImageRotate(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dp(40),Utils.dp(40));
        iv.setLayoutParams(lp);
        lv.addView(iv);

        TextView tv = new TextView(context);
        LinearLayout.LayoutParams tLp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tLp.topMargin = Utils.dp(4);
        tv.setTextColor(mLoadingColor);
        tv.setGravity(Gravity.CENTER);
        // doInitial always either hides this view or replaces this text, so this placeholder is
        // never displayed.
        tv.setText("加载中");
        tv.setLayoutParams(tLp);
        lv.addView(tv);
        tv.setPadding(Utils.dp(8), 0, Utils.dp(8), 0);
        mTitleView = tv;

        // This must come after mTitleView is assigned above.
        doInitial();
        return linearLayout;
    }

    private void doInitial() {
        if(TextUtils.isEmpty(mTitleText)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitleText);
        }
    }

    /**
     * The class is a non-static inner class so it can read the enclosing alert's mLoadingColor and
     * mDuration directly.
     */
    @SuppressLint("AppCompatCustomView")
    private class ImageRotate extends ImageView {
        private Paint mPaint;

        private ValueAnimator valueAnimator;

        public ImageRotate(Context context) {
            super(context);

        }

        public ImageRotate(Context context, AttributeSet attrs) {
            super(context, attrs);

        }

        public ImageRotate(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The Paint is created lazily on the first draw and then reused. The stroke width and
            // round cap shape each drawLine even though the style is FILL.
            if(mPaint == null) {
                mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setStyle(Paint.Style.FILL);

                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(Utils.dp(2));
            }

            // Spoke i gets alpha × (1 − 0.065·i). For an opaque colour (alpha 255), spoke 0 is 255
            // and spoke 11 is (int)(255 × 0.285) = 72, which gives a fading tail.
            int color = mLoadingColor;
            final float alphaStep = 0.065F;
            for(int i = 0; i < 12; i++) {
                mPaint.setColor(Color.argb((int) (Color.alpha(color) * (1F - i * alphaStep)), Color.red(color), Color.green(color), Color.blue(color)));
                // Each spoke is a short vertical line at the horizontal centre, from 3dp to 8dp
                // below the top edge.
                canvas.drawLine(
                        canvas.getWidth() / 2,
                        Utils.dp(3),
                        canvas.getWidth() / 2,
                        Utils.dp(8),
                        mPaint
                );
                // Twelve rotations of 30° around the centre add up to 360°. This spaces the spokes
                // evenly and leaves the canvas back at its starting orientation.
                canvas.rotate(30F, canvas.getWidth() / 2, canvas.getHeight() / 2);

            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();

            try {
                // The animator is created once per view and restarted on each attach. It runs
                // linearly from 0 to 360 and repeats indefinitely.
                if(valueAnimator == null) {
                    valueAnimator = ValueAnimator.ofFloat(0, 360);
                    valueAnimator.setDuration(mDuration);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            try {
                                float v = (float) valueAnimator.getAnimatedValue();
                                // The rotation is quantised to 30° steps to match the spoke
                                // spacing, so the spinner ticks instead of gliding. For example,
                                // 95.4 / 30 = 3.18, which truncates to 3 and gives a rotation of
                                // 90°.
                                v = v / 30;
                                setRotation((int)v * 30);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                valueAnimator.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();

            try {
                if(valueAnimator != null) {
                    // Cancelling on detach stops the update callbacks once the view has left the
                    // window. The next attach calls start() again.
                    valueAnimator.cancel();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
