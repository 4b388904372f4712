/*
 * Dialog base with no title and a transparent window: the stored width, height and optional
 * content creator are applied in onCreate, which Android runs on the first show, and setLayout
 * also resizes an existing window straight away. Subclasses choose the content and size in their
 * constructor and read the touch-outside flag themselves. showAlert only logs a failed show, and
 * dismissAlert does nothing for a dialog that is not showing.
 */
package com.dorvivia.game.plugin.channel.selfgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog基类：内容由ContentViewCreator在第一次show时创建，窗口大小由setLayout决定，窗口背景透明。
 * The setters return this so callers can chain them and cast the result back.
 */
public class Alert extends Dialog {

    /**
     * 点击外部区域是否关闭。The window usually fills the screen, so subclasses read this flag in the
     * click listener of their full-screen root view.
     */
    protected boolean mBackPressedOnTouchOutside = true;

    /**
     * Null means onCreate sets no content view.
     */
    private ContentViewCreator mContentViewCreator;
    private int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public Alert(Context context) {
        super(context);
        // Window features must be requested before any content is set, so this runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creator is called once, on the first show; changing it, or the fields it reads,
        // afterwards does not rebuild the shown view.
        if (mContentViewCreator != null) {
            setContentView(mContentViewCreator.createView(getContext(), this));
        }
        Window window = getWindow();
        if (window != null) {
            // Removes the default dialog frame, so only the content's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Applied after setContentView, so the stored size holds for the window that now has
            // content.
            window.setLayout(mWidth, mHeight);
        }
    }

    /**
     * 窗口宽高，例如MATCH_PARENT。Applied at once when the window already exists.
     */
    public Alert setLayout(int width, int height) {
        mWidth = width;
        mHeight = height;
        if (getWindow() != null) {
            getWindow().setLayout(width, height);
        }
        return this;
    }

    public Alert setContentViewCreator(ContentViewCreator creator) {
        mContentViewCreator = creator;
        return this;
    }

    /**
     * 是否允许back键关闭
     */
    public Alert setBackPressable(boolean backPressable) {
        setCancelable(backPressable);
        return this;
    }

    /**
     * 是否允许点击外部关闭
     */
    public Alert setBackPressedOnTouchOutside(boolean backPressedOnTouchOutside) {
        // Only stored; it takes effect only where a subclass's click handling reads it.
        mBackPressedOnTouchOutside = backPressedOnTouchOutside;
        return this;
    }

    /**
     * Shows the dialog. A failure (for example a finishing activity) is only logged.
     */
    public Alert showAlert() {
        try {
            show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this;
    }

    public void dismissAlert() {
        // A dialog that is not showing is left alone, so a second call does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    public interface ContentViewCreator {
        /**
         * @param anchor the dialog itself
         */
        View createView(Context context, DialogInterface anchor);
    }
}
