/*
 * Robolectric tests of the channel's start-up. They cover the init callback and the device reports
 * it sends, init after BaseReceiver's static receiver list has been emptied, and the floater as
 * the game pauses and resumes. They also check that heartbeats stop once the game is destroyed,
 * and what the privacy screen's agree button does. GameActivity.CALLBACKS and
 * ExampleHost.server()'s recorded requests are shared static state, so the tests count earlier
 * reports as a baseline before they act.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.bus.BaseReceiver;
import com.dorvivia.game.channel.selfgame.SelfPublishSplash;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.app.PrivacyActivity;
import com.dorvivia.game.plugin.channel.selfgame.db.DataBase;
import com.dorvivia.game.preference.Preferences;
import com.dorvivia.game.server.ChannelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    /**
     * Counts the requests the example server recorded at the device-listen path whose "method"
     * field equals the given name. The count covers everything the shared server has seen, so
     * callers compare it with a count taken earlier.
     */
    private static int reports(String method) {
        int n = 0;
        for (Map<String, String> r : ExampleHost.server().requests("v2/server/devicelisten")) {
            if (method.equals(r.get("method"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void initPreparesThePlugInAndReportsSuccess() {
        // Baselines taken before the game starts, so only reports sent by this start let the later
        // wait finish.
        final int starts = reports("active_start");
        final int actives = reports("active");
        ExampleHost.startGame();
        // CALLBACKS is the failure message so every callback shows, and the first entry must be
        // the init success.
        assertTrue(GameActivity.CALLBACKS.toString(), GameActivity.CALLBACKS.get(0).startsWith("init: succ"));
        Cursor table = new DataBase(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select * from userTable", null);
        // Init alone leaves userTable empty: no account is stored before a login.
        assertEquals(0, table.getCount());
        // The reports go out asynchronously, so the looper runs until both the active_start count
        // and the active count have grown.
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reports("active_start") > starts && reports("active") > actives;
            }
        });
    }

    @Test
    public void initWithNoReceiverToastsTheFailure() throws Exception {
        GameActivity game = ExampleHost.startGame().get();
        // mContainer is a private static field, read by reflection with a null target. It is
        // cleared through a raw List cast before the second init.
        Field container = BaseReceiver.class.getDeclaredField("mContainer");
        container.setAccessible(true);
        ((List) container.get(null)).clear();
        game.sdk.init(game, new SDKParam().put("k", "v"), GameActivity.succ("init2"), GameActivity.failed("init2"));
        ExampleHost.idle(10);
        // The init2 success callback still arrives with the passed param echoed back, and the
        // failure shows only as the toast asserted next.
        assertTrue(Flows.called("init2: succ SDKParam{k=v}"));
        assertEquals("内存不足，游戏初始化失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleShowsAndHidesTheFloaterAndStopsTheHeartbeat() {
        // The floater is expected only after a login and 100 ms of looper time.
        Flows.loginNewAccount();
        ExampleHost.idle(100);
        assertNotNull(Flows.floater());
        Flows.game.pause();
        ExampleHost.idle(100);
        assertNull(Flows.floater());
        Flows.game.resume();
        ExampleHost.idle(100);
        assertNotNull(Flows.floater());
        ChannelServer server = ExampleHost.server();
        // The heartbeat count is taken after destroy. Three minutes of looper clock (3 * 60 * 1000
        // ms) must then add no request.
        Flows.game.pause().stop().destroy();
        int beats = server.requests("v2/own/user/heart-beat").size();
        ExampleHost.idle(3 * 60 * 1000);
        assertEquals(beats, server.requests("v2/own/user/heart-beat").size());
    }

    @Test
    public void privacyAgreeStoresTheChoiceAndResumesTheSplash() {
        // A one-element array lets the anonymous Consumer record the call, because locals it
        // captures must be effectively final.
        final boolean[] agreed = new boolean[1];
        // onAgree is a static hook on SelfPublishSplash, replaced here so the test can see whether
        // agreeing invokes it.
        SelfPublishSplash.onAgree = new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                agreed[0] = true;
            }
        };
        // PrivacyActivity runs inside a Dctivity host built from dynamicIntent. setup() drives it
        // through create, start and resume, so the agree button exists.
        Dctivity privacy = Robolectric.buildActivity(Dctivity.class,
                Dctivity.dynamicIntent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)).setup().get();
        Flows.click(privacy, "btnAgreePrivacy");
        assertTrue(privacy.isFinishing());
        assertTrue(agreed[0]);
        // The stored showPrivacy flag must read false after the agree tap.
        assertFalse(Preferences.system().getBoolean(true, "showPrivacy"));
    }
}
