/*
 * Declares the payment presenter and view. The presenter starts, resumes, queries, cancels and
 * pays orders, reporting each through its own callback, while the view shows loading states,
 * toasts and an identity prompt.
 */
package com.dorvivia.game.plugin.channel.selfgame.component.pay;

import com.dorvivia.game.channel.http.ChannelRequest;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.component.Contract;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonPay;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonZyPay;

public interface PayConstract {

    interface Presenter extends Contract.Presenter<View> {

        void startPay(ChannelRequest request, Consumer<JsonPay> onAction);
        void startZyPay(ChannelRequest request, Consumer<JsonPay> onAction);

        void continuePay(String sessionToken, String orderId, Consumer<JsonPay> onAction);

        /**
         * The Boolean reports whether the order reached one of the states the presenter maps to
         * true.
         */
        void queryOrderState(String sessionToken, String orderId, Consumer<Boolean> onAction);

        /**
         * The Void callback only signals completion; PayPresenter passes null to it.
         */
        void cancelPay(String sessionToken, String orderId, Consumer<Void> onAction);

        void zyPay(String sessionToken, String orderId, String totalAmount, String sign, Consumer<JsonZyPay> onAction);

    }

    interface View extends Contract.View {

        void showLoading(String msg);

        void hideLoading();

        void showToast(String msg);

        void showIdentity();

    }

}
