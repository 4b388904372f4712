// Example host, Robolectric side: starts the channel server stand-in once, points the host
// settings at it, and runs the game activity and the plug-in's screens on the main looper.
package com.dorvivia.game.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.plugin.channel.selfgame.db.DataBase;
import com.dorvivia.game.plugin.channel.selfgame.db.Sqlite;
import com.dorvivia.game.server.ChannelServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Static helpers only; the one piece of state is the started server, shared by every run in the
 * JVM, while each helper otherwise works on the current Robolectric run's Application and main
 * looper.
 */
public final class ExampleHost {
    /**
     * Null until the first server() call; the synchronized method keeps two callers from starting
     * two servers.
     */
    private static ChannelServer sServer;

    private ExampleHost() {
    }

    /** The channel server stand-in, started once for the process (the plug-in reads its host once). */
    public static synchronized ChannelServer server() {
        if (sServer == null) {
            sServer = ChannelServer.start();
            // Set right after the start, so the properties always carry the running server's
            // addresses; startGame calls server() first, so they are in place before the game
            // activity exists.
            System.setProperty("dorvivia.channel.host", sServer.baseUrl());
            System.setProperty("dorvivia.publish.host", sServer.publishHost());
        }
        return sServer;
    }

    /** Starts the game: the host starts, the plug-in is initialised and asked to log in. */
    public static ActivityController<GameActivity> startGame() {
        server();
        // Done before the activity is built, so the plug-in's database already points at this
        // run's Application when onCreate calls into the plug-in.
        reopenDatabase();
        // CALLBACKS is static and outlives a run, so it is emptied here to hold only this game's
        // callbacks.
        GameActivity.CALLBACKS.clear();
        // setup() drives the activity through create, start and resume, so init, and login after a
        // successful init, have been called by the time this returns.
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /**
     * Robolectric gives every run a fresh Application and data folder, while the plug-in's
     * database singleton keeps the helper of the first one: point it at this run's Application,
     * as a new process would.
     */
    private static void reopenDatabase() {
        try {
            // The field is found by name; if it is renamed this fails with NoSuchFieldException,
            // rethrown as IllegalStateException.
            Field helper = Sqlite.class.getDeclaredField("sqLiteOpenHelper");
            helper.setAccessible(true);
            helper.set(Sqlite.database(), new DataBase(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) {
        // The 10 s limit is wall-clock time, not the looper clock that idleFor moves.
        long end = System.currentTimeMillis() + 10000;
        try {
            // A condition that is already true returns at once, without idling the looper.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // Each turn moves the looper clock 10 ms and then sleeps 10 ms of real time, so
                // delayed main-thread tasks fire and work on other threads can post its results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // A timeout is rethrown as it is, so the next catch does not wrap it.
            throw e;
        } catch (Exception e) {
            // Anything else thrown, such as an exception from the condition or an
            // InterruptedException from the sleep, becomes an AssertionError with that cause.
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the next screen that was started, as Android would, and returns it (null if none). */
    public static Dctivity nextScreen() {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // opened only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The intent's own target is not used: every started screen is built as a Dctivity and set
        // up to resumed.
        return Robolectric.buildActivity(Dctivity.class, intent).setup().get();
    }

    /** Waits for the next screen to be started and opens it. */
    public static Dctivity waitForScreen() {
        return waitForScreenController().get();
    }

    /** As {@link #waitForScreen()}, but returns the screen's controller, which drives its lifecycle. */
    public static ActivityController<Dctivity> waitForScreenController() {
        // A one-element array, because the anonymous Callable can only capture effectively final
        // locals and must hand the intent back.
        final Intent[] started = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // started[0] is non-null here, because idleUntil only returns after the condition saw an
        // intent and throws otherwise.
        return Robolectric.buildActivity(Dctivity.class, started[0]).setup();
    }
}
