/*
 * Shared steps for the selfgame tests, built on ExampleHost's Robolectric game and its channel
 * server. loginNewAccount registers a fresh account on the server, starts the game and fills in
 * the login screen's name page. It keeps the game controller and the account in static fields for
 * later steps such as floater, tapFloater and openUserCenter. Every wait runs the main looper
 * through ExampleHost.idle and idleUntil, and callbacks are read from GameActivity.CALLBACKS.
 * Steps marked as after a login assume that game is already set.
 */
package com.dorvivia.game.plugin.channel.selfgame;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.example.ExampleHost;
import com.dorvivia.game.example.GameActivity;
import com.dorvivia.game.plugin.channel.selfgame.app.MobileActivity;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/** Shared steps of the tests: the game as the example host starts it, and a person's taps. */
final class Flows {
    /**
     * The counter makes names unique even when two nanoTime samples match modulo 1000000.
     */
    private static final AtomicInteger sCounter = new AtomicInteger();

    /** The started game (set by {@link #startToLoginScreen()} and {@link #loginNewAccount()}). */
    static ActivityController<GameActivity> game;
    /** The account logged in by {@link #loginNewAccount()}: name, password, uid. */
    static String name, password, uid;

    private Flows() {
    }

    /** A fresh account name the server has not seen. */
    static String newName() {
        // Example: a nanoTime ending in 123456 and a counter of 3 give "user1234563".
        return "user" + (System.nanoTime() % 1000000) + sCounter.incrementAndGet();
    }

    /** Starts the game as the example does and opens the login screen that its login call starts. */
    static Dctivity startToLoginScreen() {
        game = ExampleHost.startGame();
        return ExampleHost.waitForScreen();
    }

    /**
     * Starts the game and logs a new account in through the login screen's name page. As on a
     * device, the game activity is paused under the login screen and resumed when it closes.
     */
    static GameActivity loginNewAccount() {
        return loginNewAccount(null);
    }

    /** As {@link #loginNewAccount()}, but first lets the test set the new account up (given its uid). */
    static GameActivity loginNewAccount(Consumer<String> setUp) {
        name = newName();
        password = "pass1234";
        // The account exists on the server before the login screen is opened, and the returned uid
        // is kept for tests that set server-side state.
        uid = ExampleHost.server().addAccount(name, password);
        if (setUp != null) {
            // setUp runs before the login request, so the server's login reply already reflects
            // it.
            setUp.accept(uid);
        }
        Dctivity login = startToLoginScreen();
        // The game is paused while the login screen is on top, and it is resumed after the
        // callback, matching the device lifecycle.
        game.pause();
        click(login, "btnOpenNameLoginPageInFirstLoginPage");
        type(login, "edtNameLoginName", name);
        type(login, "edtNameLoginPassword", password);
        click(login, "btnStartNameLogin");
        // Waits for the game's login callback, not the screen closing, so the token is saved
        // before the game resumes.
        waitForCallback("login: succ");
        game.resume();
        return game.get();
    }

    /** After a login: starts the game again, and its login screen logs the saved account in by itself. */
    static GameActivity restartToAutoLogin() {
        startToLoginScreen();
        game.pause();
        // 4.1 s of looper time pass before waiting, so the login screen's own timed steps can run
        // the saved-account login.
        ExampleHost.idle(4100);
        waitForCallback("login: succ");
        game.resume();
        return game.get();
    }

    static <T extends View> T view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        T view = activity.findViewById(id);
        // An unknown id name gets resource id 0 and no view, which fails here with the name
        // instead of a later NullPointerException.
        if (view == null) {
            throw new AssertionError("no view " + idName);
        }
        return view;
    }

    static void type(Activity activity, String inputLayoutId, String text) {
        ((InputLayout) view(activity, inputLayoutId)).editText().setText(text);
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
        ExampleHost.idle(10);
    }

    static boolean called(String line) {
        // A prefix match lets a caller check only the start of a callback, such as "video:
        // failed", without its details.
        return GameActivity.CALLBACKS.contains(line) || startsWith(line);
    }

    private static boolean startsWith(String prefix) {
        for (String s : GameActivity.CALLBACKS) {
            if (s.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the game got a callback that starts with the given text. */
    static void waitForCallback(final String prefix) {
        ExampleHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks prefixes only, so any later text in the callback, such as a result or
                // message, still matches.
                return startsWith(prefix);
            }
        });
    }

    /** Closes the bind-mobile prompt that a login opens (once a day) while no mobile is bound. */
    static void closeBindMobilePrompt() {
        Dctivity prompt = ExampleHost.waitForScreen();
        // Any other screen fails the test and names the screen's dynamic part.
        if (!(prompt.getDynamic() instanceof MobileActivity)) {
            throw new AssertionError("no bind-mobile prompt: " + prompt.getDynamic());
        }
        click(prompt, "closeBindMobile");
    }

    /** The floating icon's window over the game, or null while it is not shown. */
    static View floater() {
        WindowManager wm = (WindowManager) game.get().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // The window is matched by its class simple name, Floater, because the class is not
            // referenced directly.
            if (v.getClass().getSimpleName().equals("Floater")) {
                return v;
            }
        }
        return null;
    }

    /** One finger event on a window's view at the screen point (x, y). */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the meta state is 0. The event is dispatched
        // straight to the view, so x and y act as the raw screen point.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is only used once, so recycle returns it to the MotionEvent pool.
        event.recycle();
    }

    /** After a login: taps the floating icon, opens the user center it starts and lets its panel slide in. */
    static Dctivity openUserCenter() {
        Dctivity userCenter = tapFloater().get();
        ExampleHost.idle(300);
        return userCenter;
    }

    /** After a login: taps the floating icon and opens the user center it starts; returns its controller. */
    static ActivityController<Dctivity> tapFloater() {
        View floater = floater();
        // A down and an up at the same point, with no move in between, count as a tap rather than
        // a drag.
        touch(floater, MotionEvent.ACTION_DOWN, 10, 200);
        touch(floater, MotionEvent.ACTION_UP, 10, 200);
        return ExampleHost.waitForScreenController();
    }

    /** The fields of the last request the channel server got on that path. */
    static Map<String, String> lastRequest(String path) {
        List<Map<String, String>> requests = ExampleHost.server().requests(path);
        // Throws IndexOutOfBoundsException when the path has had no request.
        return requests.get(requests.size() - 1);
    }

    /** A fresh mobile number. */
    static String newMobile() {
        // Example: nanoTime / 1000 ending in 12345678 gives "13912345678". The %08d pad keeps the
        // number at 11 digits.
        return "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** The index of the page shown among the children of a page container. */
    static int page(Activity activity, String containerId) {
        ViewGroup pages = view(activity, containerId);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        // -1 when no child is visible.
        return -1;
    }
}
