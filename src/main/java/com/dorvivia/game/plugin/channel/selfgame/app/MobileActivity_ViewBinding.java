/*
 * Binds the mobile-linking screen's views into a MobileActivity. The constructor fills mMobile and
 * mMobileCode and attaches debouncing listeners to three views, which call the activity's
 * get-code, close and bind handlers. The views with listeners are kept here so unbind can detach
 * them after nulling the activity fields. A second unbind throws IllegalStateException.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;

public class MobileActivity_ViewBinding implements Unbinder {
    private MobileActivity target;

    private View userMobileNumberCodeView;
    private View closeBindMobileView;
    private View startBindMobileView;

    public MobileActivity_ViewBinding(MobileActivity target, View source) {
        this.target = target;

        target.mMobile = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.userMobileNumber"), "field 'mMobile'", InputLayout.class);

        // The code input is fetched untyped because it is both the mMobileCode field and the
        // get-code click source. The cast below fails with ClassCastException if the id names
        // another view class.
        View view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.userMobileNumberCode"), "field 'mMobileCode' and method 'onGetMobileCodeClicked'");
        target.mMobileCode = (InputLayout) view;
        userMobileNumberCodeView = view;
        // The listener refers to the constructor parameter target, so this view keeps the activity
        // reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGetMobileCodeClicked();
            }
        });

        // The close and bind buttons are held only by this binding; the activity has no fields for
        // them.
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.closeBindMobile"), "method 'onCloseBindMobileClicked'");
        closeBindMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseBindMobileClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.startBindMobile"), "method 'onBtnStartBindMobileClicked'");
        startBindMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnStartBindMobileClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MobileActivity target = this.target;
        // The target is checked and cleared before any other step, so only the first call releases
        // fields and listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMobile = null;
        target.mMobileCode = null;

        userMobileNumberCodeView.setOnClickListener(null);
        userMobileNumberCodeView = null;
        closeBindMobileView.setOnClickListener(null);
        closeBindMobileView = null;
        startBindMobileView.setOnClickListener(null);
        startBindMobileView = null;
    }
}
