// Stands in for the host SDK (com.dorvivia.game): its iOS-style confirm dialog.
package com.dorvivia.game.app;

/** Centred title and content, two buttons side by side. Every setter returns AlertApple. */
public class AlertApple extends Alert {

    @Override
    public AlertApple setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertApple setContent(String content) {
        super.setContent(content);
        return this;
    }

    @Override
    public AlertApple setPositiveButton(String label, OnAlertClickListener listener) {
        super.setPositiveButton(label, listener);
        return this;
    }

    @Override
    public AlertApple setNegativeButton(String label, OnAlertClickListener listener) {
        super.setNegativeButton(label, listener);
        return this;
    }

    @Override
    public AlertApple setAlpha(float alpha) {
        super.setAlpha(alpha);
        return this;
    }

    @Override
    public AlertApple setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public AlertApple setBackPressable(boolean pressable) {
        super.setBackPressable(pressable);
        return this;
    }

    @Override
    public AlertApple setOnAlertCancelListener(OnAlertCancelListener listener) {
        super.setOnAlertCancelListener(listener);
        return this;
    }
}
