/*
 * Shows a full-screen loading dialog: a centred rounded box with a spinning twelve-spoke indicator
 * and an optional title. The content view is built lazily through the ContentViewCreator given to
 * Alert, so the title, background colour and box colour must be set before it is created. The
 * spinner reads the loading colour on every draw and the duration when its animator is first
 * attached. A tap outside the box cancels the dialog when mBackPressedOnTouchOutside is set.
 */
package com.dorvivia.game.plugin.channel.selfgame.dialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.plugin.channel.selfgame.common.drawable.LambdaGradientDrawable;

public class AlertLoad extends Alert {
  /**
   * Time in milliseconds for one full 360° turn; it is read only when the animator is first built.
   */
  private long mDuration = 500;
  /**
   * Used both for the spokes and for the title text colour.
   */
  private int mLoadingColor = 0xFF333333;
  private int mBackgroundColor = 0xFFFFFFFF;
  private TextView mTitleView;
  private String mTitleText;

  public AlertLoad(Context context) {
    super(context);

    // Filling the window lets the transparent root receive taps outside the box.
    setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
    setContentViewCreator(new ContentViewCreator() {
      @Override
      public View createView(Context context, DialogInterface anchor) {
        return createContentView(context);
      }
    });
  }

  /**
   * Each setter returns this for chaining.
   */
  public AlertLoad setDuration(long duration){
    mDuration = duration;
    return this;
  }

  public AlertLoad setBackgroundColor(int color){
    mBackgroundColor = color;
    return this;
  }

  public AlertLoad setColor(int color){
    mLoadingColor = color;
    return this;
  }

  public AlertLoad setTitle(String title){
    mTitleText = title;
    return this;
  }

  private View createContentView(Context context) {
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setGravity(Gravity.CENTER);
    // Only taps outside the box reach this listener, because the box itself is clickable. Clearing
    // clickable stops a second tap from calling cancel again.
    root.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(mBackPressedOnTouchOutside){
          v.setClickable(false);
          cancel();
        }
      }
    });

    LinearLayout contentLayout;
    {
      contentLayout = new LinearLayout(context);

      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          ResourcesCompat.dp(136),
          ResourcesCompat.dp(116)
      );

      contentLayout.setGravity(Gravity.CENTER);
      contentLayout.setOrientation(LinearLayout.VERTICAL);
      // Consumes taps inside the box so they don't fall through to the root's cancel listener.
      contentLayout.setClickable(true);

      LambdaGradientDrawable.create()
          .setColor(mBackgroundColor)
          .setCornerRadius(ResourcesCompat.dp(12))
          .into(contentLayout);

      contentLayout.setLayoutParams(layoutParams);
      root.addView(contentLayout);
    }


    {
      ImageRotate img = new ImageRotate(context);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          ResourcesCompat.dp(40),
          ResourcesCompat.dp(40)
      );

      img.setLayoutParams(layoutParams);
      contentLayout.addView(img);
    }

    TextView title;
    {
      title = new TextView(context);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );

      title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      layoutParams.topMargin = ResourcesCompat.dp(4);

      title.setTextColor(mLoadingColor);
      title.setGravity(Gravity.CENTER);
      title.setText("加载中");
      title.setLayoutParams(layoutParams);
      contentLayout.addView(title);

      title.setPadding(
          ResourcesCompat.dp(8), 0, ResourcesCompat.dp(8), 0
      );
    }

    mTitleView = title;
    // Runs after mTitleView is assigned. It hides the title when none was set and otherwise
    // replaces the placeholder text.
    doInitial();

    return root;
  }

  private void doInitial() {
    if(TextUtils.isEmpty(mTitleText)){
      mTitleView.setVisibility(View.GONE);
    }else{
      mTitleView.setVisibility(View.VISIBLE);
      mTitleView.setText(mTitleText);
    }
  }

  @SuppressLint("AppCompatCustomView")
  private class ImageRotate extends ImageView{
    private ValueAnimator valueAnimator;
    private Paint mPaint;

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

      // Created once on the first draw and reused on later draws.
      if(mPaint == null){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(ResourcesCompat.dp(2));
      }

      final int color = mLoadingColor;

      // twelve spokes, each one fainter than the previous
      for (int i = 0; i < 12; i++) {
        // Alpha falls by 6.5% of the colour's alpha per spoke. With alpha 255, spoke 0 gets 255
        // and spoke 11 gets (int)(255 × 0.285) = 72.
        mPaint.setColor(
            Color.argb((int) (Color.alpha(color) * (1f - i * 0.065f)), Color.red(color), Color.green(color), Color.blue(color))
        );

        // Each spoke is a short line near the top edge at the horizontal centre, from 3dp to 8dp
        // down.
        canvas.drawLine(
            canvas.getWidth()/2,
            ResourcesCompat.dp(3),
            canvas.getWidth()/2,
            ResourcesCompat.dp(8),
            mPaint
        );

        // Twelve 30° turns about the centre add up to 360°, so the canvas ends where it started.
        canvas.rotate(30, canvas.getWidth()/2, canvas.getHeight()/2);
      }
    }

    @Override
    protected void onAttachedToWindow() {
      super.onAttachedToWindow();

      try {
        // The animator is built once and restarted on every attach, so a later duration change has
        // no effect after the first attach.
        if(valueAnimator == null){
          valueAnimator = ValueAnimator.ofFloat(0,360);
          valueAnimator.setDuration(mDuration);
          valueAnimator.setInterpolator(new LinearInterpolator());
          valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
          valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
              try {
                // rotate in 30 degree steps
                Float angle = (Float)animation.getAnimatedValue();
                // The angle is truncated to a multiple of 30. For example, 75 gives 2.5 steps,
                // then 2, then 60°, so the spokes move one position at a time. With the default
                // 500 ms, each position is held about 42 ms.
                float steps = angle / 30f;
                int steppedAngle = ((int) steps) * 30;

                ImageRotate.this.setRotation(steppedAngle);
              }catch (Throwable e){
              }
            }
          });
        }
        valueAnimator.start();
      }catch (Throwable e){
      }
    }

    @Override
    protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      try {
        if(valueAnimator != null){
          // Stops the infinite animation once the view leaves the window; onAttachedToWindow
          // starts it again.
          valueAnimator.cancel();
        }
      }catch (Throwable e){
      }
    }
  }
}
