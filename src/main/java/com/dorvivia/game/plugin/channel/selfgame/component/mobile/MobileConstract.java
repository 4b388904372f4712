/*
 * Declares the presenter and view pair for binding a phone number. The presenter requests a
 * verification code and then submits the number with that code, while the view shows loading
 * states and messages.
 */
package com.dorvivia.game.plugin.channel.selfgame.component.mobile;

import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.component.Contract;

public interface MobileConstract {

    interface Presenter extends Contract.Presenter<View> {

        void getBindMobileCode(String phone, Consumer<Boolean> onAction);

        void bindMobile(String mobile, String code, Consumer<Boolean> onAction);

    }

    interface View extends Contract.View {

        void showLoading(String msg);

        void hideLoading();

        void showToast(String msg);

    }

}
