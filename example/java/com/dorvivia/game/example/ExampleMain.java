// Example host, the start: run with `mvn test -Dtest=ExampleMain -Dsurefire.failIfNoSpecifiedTests=false`.
// It starts the channel server stand-in, starts the game (host start, plug-in init, login) and
// prints each callback and the screen that shows.
package com.dorvivia.game.example;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.game.app.Dctivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the Android classes on the JVM, so this test serves as the program's entry
 * point.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {

    @Test
    public void main() {
        // server() starts the server only once, so calling it here first just lets the address
        // print before the game starts.
        System.out.println("[host] channel server: " + ExampleHost.server().baseUrl());
        ExampleHost.startGame();
        // Blocks for up to 10 s of wall time until the plug-in starts a screen, and fails with an
        // AssertionError if none comes.
        Dctivity screen = ExampleHost.waitForScreen();
        System.out.println("[host] screen: " + screen.getDynamic().getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), screen.getResources());
    }

    /** Prints the shown views that have an id and a text, as a person would read the screen. */
    private static void print(View view, Resources res) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // The 0x7f000000 bound keeps only app resource ids, which leaves out NO_ID, framework ids
        // and generated ids, so getResourceEntryName finds a name.
        if (view instanceof TextView && view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            System.out.println("[host]   " + res.getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, depth first, so the lines come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), res);
            }
        }
    }
}
