// Stands in for the host SDK (com.dorvivia.game): its Android-style confirm dialog.
package com.dorvivia.game.app;

/** Left-aligned title and content, buttons at the right end. */
public class AlertAndroid extends Alert {

    public AlertAndroid() {
        mKind = KIND_ANDROID;
    }
}
