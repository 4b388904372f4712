/*
 * Keeps one Floater per Activity in a static map and drives it through the activity lifecycle.
 * bind creates the floater, show and hide attach or remove it and register or unregister the
 * accelerometer listener, and unbind hides it and drops it from the map. When
 * DelegateGame.isDanJiGame() is true, show and hide do nothing. Turning the device face down and
 * then back up runs the callback set by the latest show, which toggles that activity's floater.
 * mHiddenBySystem remembers a hide so that later show calls leave the floater hidden. create wires
 * up touch handling: drags move the floater, release snaps it, and a tap opens UserActivity.
 */
package com.dorvivia.game.plugin.channel.selfgame.floater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorvivia.game.Constants;
import com.dorvivia.game.app.AlertCustom;
import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.plugin.channel.selfgame.DelegateGame;
import com.dorvivia.game.plugin.channel.selfgame.app.UserActivity;

import java.util.HashMap;
import java.util.Map;

public class FloaterIcon {
	/**
	 * Keys are activities, so each activity stays referenced until unbind removes it.
	 */
	private static Map<Activity, Floater> views = new HashMap<Activity, Floater>();
	private static Callback<Void> mCallback;
	/**
	 * Shared by all activities. It is set by a flip that hides the floater or by the confirm
	 * dialog, and cleared when a flip shows the floater.
	 */
	private static boolean mHiddenBySystem;
	static AlertCustom alertCustom;

	public static void setHiddenBySystem() {
		mHiddenBySystem = true;
	}

	public static void bind(Activity activity) {
		// A second bind for the same activity keeps the existing floater.
		if (!views.containsKey(activity)) {
			views.put(activity, create(activity));
		}
	}

	public static void show(final Activity activity) {
		if (DelegateGame.isDanJiGame()) {
			return;
		}

		// Activities that were never bound are ignored, so show needs a prior bind.
		if (views.containsKey(activity)) {
			// Made again on every show, so a flip acts on the activity shown last.
			mCallback = new Callback<Void>() {
				@Override
				public void call(Void data) {
					mHiddenBySystem = false;
					if (views.get(activity).getParent() == null) {
						views.get(activity).show();
					} else {
						mHiddenBySystem = true;
						views.get(activity).hide();
					}
				}
			};

			// The single static listener is registered with this activity's sensor manager, and
			// hide unregisters it.
			sensorManager(activity).registerListener(sensorEventListener, getDefaultSensor(activity), SensorManager.SENSOR_DELAY_UI);

			if (!mHiddenBySystem) {
				views.get(activity).show();
			}
		}
	}

	public static void hide(final Activity activity) {
		if (DelegateGame.isDanJiGame()) {
			return;
		}

		if (views.containsKey(activity)) {
			sensorManager(activity).unregisterListener(sensorEventListener);
			views.get(activity).hide();
		}
	}

	public static void unbind(final Activity activity) {
		if (views.containsKey(activity)) {
			// hide runs before the removal because it looks the floater up in the map.
			hide(activity);
			views.remove(activity);
		}
	}

	// Toggles the floater when the device is turned face down and back up
	private static SensorEventListener sensorEventListener = new SensorEventListener() {
		// Set once z reaches -9 or below, which is face down with gravity along negative z. It is
		// cleared when z comes back to 0 or above.
		private boolean mIsRotate = false;

		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				float z = event.values[2];

				if (z <= -9.) {
					mIsRotate = true;
				}

				// The flag is cleared before the callback, so the callback fires only once per
				// face-down-then-up cycle.
				if (z >= 0 && mIsRotate) {
					mIsRotate = false;
					if (mCallback != null) {
						mCallback.call(null);
					}
				}
			}
		}
	};

	public static Sensor getDefaultSensor(Activity activity) {
		SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		return sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public static SensorManager sensorManager(Activity activity) {
		return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}

	public interface Callback<T> {
		void call(T data);
	}

	@SuppressLint("ClickableViewAccessibility")
	private static Floater create(final Activity activity) {
		final Floater floater = new Floater(activity);
		floater.setOnTouchListener(new MoveListener() {
			float translationX = 0f;

			@Override
			protected void onActionMove(float dx, float dy, View v, MotionEvent event) {
				floater.move(dx, dy, true);
			}

			@Override
			protected void onActionUp(float dx, float dy, View v, MotionEvent event) {
				// On release after a drag, the floater snaps to an edge and, if the drag ended
				// over the target, asks whether to hide.
				floater.reset();
			}

			@Override
			protected void onActionDown(float dx, float dy, View v, MotionEvent event) {
				translationX = floater.getChildAt(0).getTranslationX();
				floater.start();
			}

			@Override
			protected void onClick(View v, MotionEvent e) {
				// A tap also calls reset, which restarts the snap and the delayed fade.
				floater.reset();
				Intent intent = Dctivity.dynamicIntent(activity, UserActivity.class);
				try {
					activity.startActivity(intent);
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
			}
		});
		return floater;
	}

	public static abstract class MoveListener implements View.OnTouchListener {
		float lastX, lastY, downX, downY, upX, upY, changeX, changeY;
		/**
		 * The touch slop in pixels, read from the application context.
		 */
		int mSlop = ViewConfiguration.get(Constants.getApplication()).getScaledTouchSlop();
		boolean mOnTouch;

		public boolean onTouch(View v, MotionEvent event) {
			// Raw screen coordinates are used because the window itself moves, so coordinates
			// relative to the view would shift under the finger.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mOnTouch = false;
					downX = event.getRawX();
					downY = event.getRawY();
					lastX = event.getRawX();
					lastY = event.getRawY();
					onActionDown(event.getRawX(), event.getRawY(), v, event);
					break;
				case MotionEvent.ACTION_MOVE:
					// The deltas are measured from the previous event, so the floater follows the
					// finger step by step.
					changeX = event.getRawX() - lastX;
					changeY = event.getRawY() - lastY;
					lastX = event.getRawX();
					lastY = event.getRawY();
					onActionMove(changeX, changeY, v, event);
					break;
				case MotionEvent.ACTION_UP:
					upX = event.getRawX();
					upY = event.getRawY();
					// Movement beyond the touch slop counts as a drag, otherwise as a click
					mOnTouch = Math.abs(upX - downX) > mSlop || Math.abs(upY - downY) > mSlop;
					if (mOnTouch) {
						onActionUp(event.getRawX(), event.getRawY(), v, event);
					} else {
						onClick(v, event);
					}
					break;
			}

			return mOnTouch;
		}

		/**
		 * onClick runs for a release within the slop of the press point, and onActionUp for a
		 * release beyond it.
		 */
		protected abstract void onClick(View v, MotionEvent e);
		protected abstract void onActionUp(float x, float y, View v, MotionEvent event);
		protected abstract void onActionMove(float dx, float dy, View v, MotionEvent event);
		protected abstract void onActionDown(float dx, float dy, View v, MotionEvent event);
	}
}
