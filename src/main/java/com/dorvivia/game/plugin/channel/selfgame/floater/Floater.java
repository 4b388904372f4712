/*
 * A 48dp floating button added directly to the WindowManager as an application window and placed
 * by absolute x and y from the top-left. Dragging through move shifts the window, tilts the child
 * at index 1, and shows a separate bottom strip window that holds a close target and a label. When
 * the button's center comes within the target's radius, mShowDialog is set. reset runs on release:
 * it opens the AlertFloater confirm dialog if that flag is set, removes the strip, and animates
 * the button to the nearer side edge. Three seconds after the snap ends, the button fades to half
 * alpha and slides halfway off the edge. start cancels that pending fade and restores full
 * visibility.
 */
package com.dorvivia.game.plugin.channel.selfgame.floater;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.game.compat.ResourcesCompat;

import static com.dorvivia.game.compat.ResourcesCompat.dp;

class Floater extends FrameLayout {
	private WindowManager wm;
	private WindowManager.LayoutParams lp;
	private WindowManager.LayoutParams clp;
	private RedView mRedView;
	private LinearLayout mCloseLayout;
	private boolean mShowDialog = false;

	public Floater(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		lp = new WindowManager.LayoutParams();

		if (ResourcesCompat.isPortrait(context)) {
			lp.x = 0;
			// The portrait start is at the left edge, at 10/22 of the window height minus one
			// button height. For example, a height of 2200px with dp(48)=144px gives 1000 - 144 =
			// 856.
			lp.y = (int) (ResourcesCompat.getWindowHeight() / 22f * 10f - dp(48));
		} else {
			// The landscape start is at the right edge, centered vertically, since dp(24) is half
			// the 48dp height.
			lp.x = ResourcesCompat.getWindowWidth() - dp(48);
			lp.y = ResourcesCompat.getWindowHeight() / 2 - dp(24);
		}

		lp.width = dp(48);
		lp.height = dp(48);
		lp.format = PixelFormat.RGBA_8888;
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// FLAG_NOT_FOCUSABLE keeps key input with the activity beneath, and touches outside the
		// button pass through to it.
		lp.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN |
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		LayoutParams params = new LayoutParams(dp(42), dp(42));
		params.gravity = Gravity.CENTER;
		// Child 0 is the icon and child 1 is the RedView. move, start and the fade runnable refer
		// to them by these indexes, so the add order must stay the same.
		addView(new ImageView(context), params);

		mRedView = new RedView(context);
		addView(mRedView, dp(48), dp(48));

		mCloseLayout = new LinearLayout(context);
		mCloseLayout.setOrientation(LinearLayout.VERTICAL);
		mCloseLayout.setGravity(Gravity.CENTER);
		// Inside the strip, child 0 is the CloseView and child 1 is the label added below. move
		// and reset cast them by these indexes.
		mCloseLayout.addView(new CloseView(context), dp(40), dp(40));

		clp = new WindowManager.LayoutParams();
		clp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		clp.height = dp(120);
		clp.format = PixelFormat.RGBA_8888;
		clp.gravity = Gravity.BOTTOM;
		clp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		clp.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN |
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		// The gradient runs from transparent to mostly opaque black and darkens the strip toward
		// the bottom.
		mCloseLayout.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{0, 0xcf000000}));

		TextView view = new TextView(context);
		view.setPadding(0, dp(8), 0, dp(0));
		view.setTextColor(Color.WHITE);
		view.setTextSize(16);
		view.setText("拖到此处隐藏");
		mCloseLayout.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public Floater(Context context) {
		this(context, null);
	}

	public Floater(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * If the button is already attached, the method returns at once and skips start and reset. If
	 * addView throws, start and reset still run.
	 */
	public void show() {
		try {
			if (getParent() != null) {
				return;
			}
			wm.addView(this, lp);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		start();
		reset();
	}

	public void hide() {
		try {
			// removeViewImmediate throws when the view is not attached, and the catch lets hide be
			// called in that case.
			wm.removeViewImmediate(this);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	boolean mLeft = true;

	public void move(float dx, float dy, boolean animate) {
		try {
			// The strip is added only on drag moves, where animate is true. The snap animation
			// passes false, so it never brings the strip up.
			if (mCloseLayout.getParent() == null && animate) {
				wm.addView(mCloseLayout, clp);
			}
		} catch (Throwable ex) {
			
		}
		
		try {
			lp.x += (int) dx;
			lp.y += (int) dy;

			// Only the top is clamped, to the status bar height.
			if (lp.y < ResourcesCompat.statusBarHeight()) {
				lp.y = ResourcesCompat.statusBarHeight();
			}

			wm.updateViewLayout(this, lp);
			// Maps x over its travel range of 0 to width - 48dp onto -45 to 45 degrees, and the
			// result is passed negated. For example, width 1080px, dp(48)=144px and x=468 give
			// 468/936*90 - 45 = 0.
			float degrees = (lp.x / (float) (ResourcesCompat.getWindowWidth() - dp(48)) * 90f) - 45f;
			((RedView) getChildAt(1)).setDegrees(-degrees);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		
		try {
			invalidate();
		} catch (Throwable ex) {
			
		}

		if (animate) {
			try {
				// Highlight the close target when the floater's center is within its radius
				int[] location = new int[2];
				mCloseLayout.getChildAt(0).getLocationOnScreen(location);
				// dp(20) is half of the 40dp CloseView, so this is its on-screen center. Likewise,
				// dp(24) below is half of the 48dp floater.
				int closeCenterX = location[0] + dp(20);
				int closeCenterY = location[1] + dp(20);

				int closeRadius = dp(44);

				location = new int[2];
				getLocationOnScreen(location);
				int centerX = location[0] + dp(24);
				int centerY = location[1] + dp(24);

				int dxr = Math.abs(centerX - closeCenterX);
				int dyr = Math.abs(centerY - closeCenterY);
				// For example, offsets of 30px and 40px give a distance of 50, which is inside a
				// radius of dp(44) when that is 132px.
				float distance = (int) Math.sqrt(Math.pow(dxr, 2) + Math.pow(dyr, 2));

				// Only the latest drag move decides the flag, so leaving the radius before release
				// sets it back to false.
				mShowDialog = distance <= closeRadius;

				if (distance <= closeRadius) {
					((CloseView) mCloseLayout.getChildAt(0)).setPaintColor(0xffff8200, true);
					((TextView) mCloseLayout.getChildAt(1)).setTextColor(0xffff8200);
				} else {
					((CloseView) mCloseLayout.getChildAt(0)).setPaintColor(0xffffffff, false);
					((TextView) mCloseLayout.getChildAt(1)).setTextColor(Color.WHITE);
				}
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}
	}

	public void reset() {
		// getContext must be an Activity, which holds when FloaterIcon.create built the floater.
		// The dialog's confirm marks the floater hidden by system and removes its window.
		if (mShowDialog) {
			try {
				new AlertFloater().show((Activity) getContext(), "game_tip_floater_message_window", new OnClickListener() {
					@Override
					public void onClick(View view) {
						FloaterIcon.setHiddenBySystem();
						hide();
					}
				});
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}

		// The flag is cleared on every reset so a later tap or release does not reopen the dialog.
		mShowDialog = false;

		try {
			((CloseView) mCloseLayout.getChildAt(0)).setPaintColor(0xffffffff, false);
			((TextView) mCloseLayout.getChildAt(1)).setTextColor(Color.WHITE);

			if (mCloseLayout.getParent() != null) {
				wm.removeViewImmediate(mCloseLayout);
			}
		} catch (Throwable ex) {

		}

		try {
			// Snap to the nearest screen edge
			int to = (lp.x + dp(24)) > ResourcesCompat.getWindowWidth() / 2 ?
					(ResourcesCompat.getWindowWidth() - dp(48)) : 0;
			// Example: width 1080px, dp(24)=72px, x=700. Then 772 > 540, so the target is 1080 -
			// 144 = 936.
			ValueAnimator animator = ValueAnimator.ofFloat(lp.x, to);
			// Each update passes the gap between the animated value and the current lp.x as dx, so
			// lp.x follows the animator.
			animator.setDuration(300);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float ox = (Float) animation.getAnimatedValue();
					move(ox - lp.x, 0, false);
				}
			});
			animator.addListener(new AnimationEndListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The fade is scheduled only once the snap has finished, and start removes it
					// if a touch comes first.
					mHandler.postDelayed(mRunnable, 3000);
				}
			});
			animator.start();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only onAnimationEnd is left abstract, so callers override just that method.
	 */
	public abstract class AnimationEndListener implements Animator.AnimatorListener {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}
	}

	/**
	 * The handler is bound to the main looper, so the fade starts on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	// Fades the floater and slides it half behind the screen edge
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			ValueAnimator animator = ValueAnimator.ofFloat(1, 0.5f);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (Float) animation.getAnimatedValue();
					setAlpha(value);

					// At the left edge (x 0) the children slide left, and anywhere else they slide
					// right. The window itself stays put. For example, alpha 0.75 gives |0.75-1|*2
					// = 0.5, so they are 12dp out, and at 0.5 they reach the full 24dp.
					float x = lp.x == 0 ? -dp(24) : dp(24);

					getChildAt(0).setTranslationX(x * Math.abs(value - 1) * 2);
					getChildAt(1).setTranslationX(x * Math.abs(value - 1) * 2);
				}
			});
			animator.setDuration(200);
			animator.start();
		}
	};

	public void start() {
		try {
			// Cancels a pending fade so that a touch keeps the button fully shown.
			mHandler.removeCallbacks(mRunnable);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}

		setAlpha(1f);
		getChildAt(0).setTranslationX(0);
		getChildAt(1).setTranslationX(0);
	}
}
