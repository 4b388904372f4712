/*
 * Base activity that owns one presenter per screen: the subclass builds it in createPresenter, it
 * is attached with the activity as its view during onCreate, and it is detached in onDestroy
 * before the base activity is destroyed.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.os.Bundle;

import com.dorvivia.game.plugin.channel.selfgame.component.Contract;

/**
 * 带Presenter的页面基类。The presenter is created and the view attached in onCreate, before the
 * subclass body runs (subclasses call super.onCreate first), and detached in onDestroy.
 */
public abstract class PresenterActivity<P extends Contract.Presenter> extends BaseActivity {

    /**
     * Stays null when createPresenter returns null, and then there is nothing to attach or detach.
     */
    private P mPresenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // The cast throws ClassCastException if the subclass does not implement Contract.View.
        if (mPresenter != null) {
            // 子类实现了对应的Contract.View
            mPresenter.attach((Contract.View) this);
        }
    }

    @Override
    public void onDestroy() {
        // A failing detach is only printed, so super.onDestroy always runs.
        try {
            if (mPresenter != null) {
                mPresenter.detach();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
