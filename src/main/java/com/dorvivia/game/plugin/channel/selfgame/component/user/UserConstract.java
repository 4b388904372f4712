/*
 * Declares the view and presenter pair for account actions such as orders, messages, mobile
 * binding, passwords and real-name checks. The view only shows and hides loading and shows toasts.
 * The presenter reports each result through a callback, mostly a Boolean success flag; cancelPay
 * instead uses a Void callback, and getZyCoin passes the balance object itself.
 */
package com.dorvivia.game.plugin.channel.selfgame.component.user;

import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.component.Contract;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCoinBalance;

public interface UserConstract {
    interface View extends Contract.View {
        void showLoading(String message);

        void hideLoading();

        void showToast(String message);
    }

    interface Presenter extends Contract.Presenter<UserConstract.View> {
        void realName(String name, String idCode, Consumer<Boolean> onAction);

        void loadPayHistory(String token, String page, Consumer<Boolean> onAction);

        /**
         * Void signals completion only, and the implementation passes null.
         */
        void cancelPay(String token, String orderId, Consumer<Void> onAction);

        void loadClientMessage(String token, String page, Consumer<Boolean> onAction);

        void sendMessage(String content, String token, Consumer<Boolean> onAction);

        void sendPicture(String imagePath, String token, Consumer<Boolean> onAction);

        void bindMobile(String mobile, String vcode, Consumer<Boolean> onAction);

        void getBindMobileCode(String mobile, Consumer<Boolean> onAction);

        void resetPassword(String oldPwd, String newPwd, String confirmNewPwd, Consumer<Boolean> onAction);

        void getZyCoin(String token, Consumer<JsonCoinBalance> onAction);
    }
}
