// Stands in for the host SDK (com.dorvivia.game): its loading dialog (a spinner with a title).
package com.dorvivia.game.app;

/** A spinner beside a title; setTitle on a shown alert updates the text. */
public class AlertLoading extends Alert {

    public AlertLoading() {
        mKind = KIND_LOADING;
    }

    @Override
    public AlertLoading setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertLoading setAlpha(float alpha) {
        super.setAlpha(alpha);
        return this;
    }

    @Override
    public AlertLoading setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public AlertLoading setBackPressable(boolean pressable) {
        super.setBackPressable(pressable);
        return this;
    }
}
