/*
 * Draws a small red dot on a view turned 45 degrees. The overridden invalidate recomputes the
 * shared static count from the user config and preferences before every redraw, so any count a
 * caller passes is replaced and only triggers the redraw.
 */
package com.dorvivia.game.plugin.channel.selfgame.floater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.util.StringUtils;
import com.dorvivia.game.preference.Preferences;

class RedView extends View {
  private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Static, so every RedView instance shows the same state; any value above zero draws the dot.
   */
  private static int mMessageCount;

  public RedView(Context context) {
    this(context, null);
  }

  public RedView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RedView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mPaint.setColor(Color.RED);
    mPaint.setStyle(Paint.Style.FILL);
    setRotation(45);
  }

  /**
   * The count is stored only for the comparison, because invalidate overwrites it: passing 5 while
   * mobile and identity card are both set still ends with 0.
   */
  public void setMessageCount(int count) {
    if (mMessageCount != count){
      mMessageCount = count;
      invalidate();
    }
  }
  @SuppressLint("DrawAllocation")
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mMessageCount > 0){
      // The box is 8dp by 8dp, so the oval is a circle near the top edge before the rotation is
      // applied.
      RectF oval = new RectF(ResourcesCompat.dp(20), ResourcesCompat.dp(1.5f), ResourcesCompat.dp(28), ResourcesCompat.dp(9.5f));
      canvas.drawOval(oval, mPaint);
    }
    postDelayed(new Runnable() {
      @Override
      public void run() {

      }
    }, 10000);
  }
  @Override
  public void invalidate() {
    try {
      // The red dot shows until mobile and identity card are both set, and always on first start
      mMessageCount = 1;

      if(StringUtils.length(UserConfig.getMobile()) > 0 && StringUtils.length(UserConfig.getIdentityCard()) > 0){
        mMessageCount = 0;
      }

      // Read with a default of true, so a missing key counts as a first start.
      if(Preferences.system().getBoolean(true,"firstStartGame")){
        mMessageCount = 1;
      }

      super.invalidate();
    }catch (Throwable e){
      e.printStackTrace();
    }
  }

  public void setDegrees(float value) {
    setRotation(value);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Recomputes the dot each time the view is attached, so changes made while it was detached
    // show up.
    try {
      invalidate();
    }catch (Throwable e){
      e.printStackTrace();
    }

  }
}
