// Stands in for the host SDK (com.dorvivia.game): its alert whose content view comes from an OnAlertCreateViewListener.
package com.dorvivia.game.app;

/** An {@link Alert} meant to be given its view through {@link #setOnAlertCreateViewListener}. */
public class AlertCustom extends Alert {
}
