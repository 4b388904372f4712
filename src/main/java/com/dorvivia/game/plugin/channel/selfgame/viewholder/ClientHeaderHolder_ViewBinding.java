/*
 * Connects a ClientHeaderHolder to its row. It looks up six views by resource name and stores five
 * of them in the holder's fields. Five of the views get a DebouncingOnClickListener that forwards
 * to the matching handler, and a reference to each is kept here. unbind reverses this: it nulls
 * the holder fields, detaches and drops each listener, and may be called only once.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;

public class ClientHeaderHolder_ViewBinding implements Unbinder {
  private ClientHeaderHolder target;

  /**
   * Clicked views are kept so unbind can detach their listeners after the holder fields are
   * nulled. showConnectClientQuestion has no holder field, so questionView is its only reference.
   */
  private View qqunView;

  private View qqView;

  private View wechatView;

  private View sinaView;

  private View questionView;

  public ClientHeaderHolder_ViewBinding(final ClientHeaderHolder target, View source) {
    this.target = target;

    // The question panel is only stored, with no listener attached; onShowQuestionsClicked toggles
    // its visibility.
    target.mQuestionLayout = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.quectionLayout"), "field 'mQuestionLayout'");
    View openGameQQun = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.openGameQQun"), "field 'mTvGameQQun' and method 'onOpenClientQQunClicked'");
    // The same view is both the holder's text field and the click source, so the cast throws
    // ClassCastException if the layout's view is not a TextView.
    target.mTvGameQQun = (TextView) openGameQQun;
    qqunView = openGameQQun;
    openGameQQun.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onOpenClientQQunClicked takes no argument, so the clicked view is dropped here, unlike
        // the other three contact handlers.
        target.onOpenClientQQunClicked();
      }
    });
    View openClientQQ = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.openClientQQ"), "field 'mTvGameQQ' and method 'onOpenClientQQClicked'");
    target.mTvGameQQ = (TextView) openClientQQ;
    qqView = openClientQQ;
    openClientQQ.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClientQQClicked(p0);
      }
    });
    View openClientWechat = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.openClientWechat"), "field 'mTvGameWechat' and method 'onOpenClientWechatClicked'");
    target.mTvGameWechat = (TextView) openClientWechat;
    wechatView = openClientWechat;
    openClientWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClientWechatClicked(p0);
      }
    });
    View openSinaWeibo = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.openSinaWeibo"), "field 'mTvGameSina' and method 'onOpenSinaWeiboClicked'");
    target.mTvGameSina = (TextView) openSinaWeibo;
    sinaView = openSinaWeibo;
    openSinaWeibo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSinaWeiboClicked(p0);
      }
    });
    // The description names only the method, since this view fills no field.
    View showConnectClientQuestion = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.showConnectClientQuestion"), "method 'onShowQuestionsClicked'");
    questionView = showConnectClientQuestion;
    showConnectClientQuestion.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowQuestionsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClientHeaderHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionLayout = null;
    target.mTvGameQQun = null;
    target.mTvGameQQ = null;
    target.mTvGameWechat = null;
    target.mTvGameSina = null;

    // Listeners are detached so the views no longer call into the released holder.
    qqunView.setOnClickListener(null);
    qqunView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
