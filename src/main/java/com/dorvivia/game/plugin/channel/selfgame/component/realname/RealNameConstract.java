/*
 * Pairs a view that shows loading and toasts with a presenter that submits a name and ID number
 * and reports the result through a Boolean callback.
 */
package com.dorvivia.game.plugin.channel.selfgame.component.realname;

import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.component.Contract;

public interface RealNameConstract {
    interface View extends Contract.View {
        void showLoading(String message);

        void hideLoading();

        void showToast(String message);
    }

    interface Presenter extends Contract.Presenter<RealNameConstract.View> {
        void realName(String name, String idCode, Consumer<Boolean> onAction);
    }
}
