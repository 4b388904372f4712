/*
 * Robolectric tests of the floating icon window over the game. They cover showing it only while
 * the game is resumed, dragging with the hide strip, snapping to an edge and fading, opening the
 * user center with a tap, hiding it by dropping it on the strip, and the accelerometer flip that
 * toggles it. Windows are found through Robolectric's window manager shadow. The setup that runs
 * before and after each test resets FloaterIcon's static state by reflection, because it survives
 * from one game to the next.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.UserActivity;
import com.dorvivia.game.plugin.channel.selfgame.floater.FloaterIcon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FloaterTest {

    /**
     * FloaterIcon keeps its flip callback (bound to the game activity shown last) and its
     * hidden-by-system flag in statics, which outlive a test's game in one sandbox.
     */
    @Before
    @After
    public void forgetEarlierGames() throws Exception {
        for (String name : new String[]{"mCallback", "mHiddenBySystem"}) {
            Field field = FloaterIcon.class.getDeclaredField(name);
            field.setAccessible(true);
            // mCallback is cleared to null and mHiddenBySystem is set back to FALSE.
            field.set(null, name.equals("mCallback") ? null : Boolean.FALSE);
        }
    }

    @Test
    public void shownWhileGameResumedDragSnapsAndTapOpensUserCenter() {
        Flows.loginNewAccount();
        assertNotNull("shown after login", Flows.floater());
        Flows.game.pause();
        assertNull("hidden on pause", Flows.floater());
        Flows.game.resume();
        View floater = Flows.floater();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) floater.getLayoutParams();
        // The icon first appears on the left edge.
        assertEquals(0, lp.x);
        int y = lp.y;

        // Down at (10, 200) and the last move at (250, 220) give dx 240 and dy 20, so lp.x goes
        // from 0 to 240 and lp.y grows by 20.
        Flows.touch(floater, MotionEvent.ACTION_DOWN, 10, 200);
        Flows.touch(floater, MotionEvent.ACTION_MOVE, 100, 210);
        Flows.touch(floater, MotionEvent.ACTION_MOVE, 250, 220);
        assertEquals(240, lp.x);
        assertEquals(y + 20, lp.y);
        assertNotNull("hide strip shown while dragging", strip());
        Flows.touch(floater, MotionEvent.ACTION_UP, 250, 220);
        assertNull(strip());
        // 400 ms let the snap animation finish after the finger is lifted.
        ExampleHost.idle(400);
        int width = floater.getResources().getDisplayMetrics().widthPixels;
        // The drop point is past the middle of the screen, so the icon ends at the display width
        // minus dp(48).
        assertEquals("snapped to the right edge", width - ResourcesCompat.dp(48), lp.x);
        // Another 3.5 s without touch pass the 3 s after which the icon is faded to half alpha.
        ExampleHost.idle(3500);
        assertEquals("faded after 3 s", 0.5f, floater.getAlpha(), 0.01f);

        Dctivity userCenter = Flows.openUserCenter();
        assertTrue(userCenter.getDynamic() instanceof UserActivity);
        // Opening the user center brings the icon back to full alpha.
        assertEquals(1f, floater.getAlpha(), 0.01f);
    }

    @Test
    public void droppedOnHideStripAsksAndFlipBringsItBack() {
        GameActivity game = Flows.loginNewAccount();
        View floater = Flows.floater();
        Flows.touch(floater, MotionEvent.ACTION_DOWN, 10, 200);
        Flows.touch(floater, MotionEvent.ACTION_MOVE, 20, 210);
        // The idle lets the strip window be added and laid out, so its screen location can be
        // read.
        ExampleHost.idle(50);
        ViewGroup strip = strip();
        View target = strip.getChildAt(0);
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        int[] from = new int[2];
        floater.getLocationOnScreen(from);
        // The window manager places the strip where it will; the drop aims at its close target.
        int centres = ResourcesCompat.dp(20) - ResourcesCompat.dp(24);
        // The finger moves by the offset from the floater's screen origin to the target's, plus
        // the centre correction, starting from the last touch point (20, 210).
        float x = 20 + at[0] - from[0] + centres;
        float y = 210 + at[1] - from[1] + centres;
        Flows.touch(floater, MotionEvent.ACTION_MOVE, x, y);
        ExampleHost.idle(50);
        // The window reaches its new place on the next frame; the finger's next move sees it there.
        Flows.touch(floater, MotionEvent.ACTION_MOVE, x, y);
        // The strip's label turns to the highlight colour while the icon is over the target.
        assertEquals("target highlighted", 0xffff8200, ((TextView) strip.getChildAt(1)).getCurrentTextColor());
        Flows.touch(floater, MotionEvent.ACTION_UP, x, y);
        ExampleHost.idle(50);

        DialogFragment ask = (DialogFragment) game.getFragmentManager().findFragmentByTag("game_tip_floater_message_window");
        // Confirming in the hide dialog removes the icon.
        ask.getView().findViewById(id(game, "btnSureHidden")).performClick();
        ExampleHost.idle(50);
        assertNull(Flows.floater());
        // A hidden icon must not come back on resume.
        Flows.game.pause().resume();
        assertNull("stays hidden", Flows.floater());

        flip(game);
        assertNotNull("a flip shows it", Flows.floater());
        flip(game);
        assertNull("a flip hides it", Flows.floater());
    }

    @Test
    public void flipActsOnTheFloaterOfTheGameStartedAgain() {
        Flows.loginNewAccount();
        // The first game is destroyed, so the flip callback must move to the game started again.
        Flows.game.pause().stop().destroy();
        GameActivity game = Flows.restartToAutoLogin();
        assertNotNull(Flows.floater());
        flip(game);
        assertNull("a flip hides the floater of the game shown now", Flows.floater());
        flip(game);
        assertNotNull(Flows.floater());
    }

    /** The "拖到此处隐藏" strip's window, or null. */
    private static ViewGroup strip() {
        WindowManager wm = (WindowManager) Flows.game.get().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // The strip is recognised by its shape, a ViewGroup whose second of two children is a
            // TextView with the hide text, because it has no class of its own to match.
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 2 && ((ViewGroup) v).getChildAt(1) instanceof TextView
                    && "拖到此处隐藏".equals(((TextView) ((ViewGroup) v).getChildAt(1)).getText().toString())) {
                return (ViewGroup) v;
            }
        }
        return null;
    }

    /** Face down, then face up again. */
    private static void flip(GameActivity game) {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // An accelerometer z of -9.8 and then 9.8 means face down and then face up. Both events go
        // to every registered listener.
        for (float z : new float[]{-9.8f, 9.8f}) {
            shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0f, 0f, z}).build());
        }
        ExampleHost.idle(50);
    }

    private static int id(Context context, String name) {
        // Returns 0 when the resource name is unknown, and findViewById then finds nothing.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
