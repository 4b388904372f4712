/*
 * Connects the payment screen's views to a PayActivity and sends their clicks to its handler
 * methods. The constructor resolves each resource name through Utils.id with the source view's
 * context, then looks the view up. It stores the result in a field on the target. Each clickable
 * view is also kept in a private field here, so that unbind can remove its listener later. unbind
 * reverses the constructor and may succeed only once, because a second call throws
 * IllegalStateException.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;
import com.dorvivia.game.rv.RecyclerView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets this to null, and the check at the top
   * of unbind uses that null to reject a repeated call.
   */
  private PayActivity target;

  /**
   * Clickable views are kept here because several of them, such as btnOpenDiscountPage,
   * btnClosePay, the discount selector, btnBackToPayInfo and both cancel buttons, have no field on
   * the target, yet unbind must still reach them to clear their listeners.
   */
  private View btnDoZyPayView;

  private View btnDoWxPayView;

  private View btnDoAlipayView;

  private View continuePayView;

  private View btnOpenDiscountPage1View;

  private View btnOpenDiscountPageView;

  private View btnClosePayView;

  private View discountButtonView;

  private View btnBackToPayInfoView;

  private View btnCancelPayView;

  private View btnCancelPay1View;

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // A plain typed lookup with no listener, so unbind only has to null the target field.
    target.mContainer = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.layoutPayContainer"), "field 'mContainer'", ViewGroup.class);
    View view;
    // Each clickable binding follows the same steps: find the view once, cast it to the target
    // field's type, keep it for unbind, then attach a DebouncingOnClickListener whose doClick
    // calls the target's handler.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnDoZyPay"), "field 'btnDoZyPay' and method 'onBtnDoZypayClicked'");
    // The cast requires the layout to declare btnDoZyPay as a ViewGroup; any other view type fails
    // here, when the binding is made, rather than later.
    target.btnDoZyPay = (ViewGroup) view;
    btnDoZyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDoZypayClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnDoWxPay"), "field 'mBtnDoWxPay' and method 'onBtnDoWxPayClicked'");
    target.mBtnDoWxPay = (ViewGroup) view;
    btnDoWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDoWxPayClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnDoAlipay"), "field 'btnDoAlipay' and method 'onBtnDoAlipayClicked'");
    target.btnDoAlipay = (ViewGroup) view;
    btnDoAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDoAlipayClicked();
      }
    });
    // The WeChat code entry is bound as a field only, so clicks on it reach no handler through
    // this binding.
    target.mBtnDoWxCode = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.btnDoWxCode"), "field 'mBtnDoWxCode'", ViewGroup.class);
    target.mPaymentName = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentName"), "field 'mPaymentName'", TextView.class);
    target.mPaymentPrice = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentPrice"), "field 'mPaymentPrice'", TextView.class);
    target.mPaymentName2 = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentName2"), "field 'mPaymentName2'", TextView.class);
    target.mPaymentPrice2 = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentPrice2"), "field 'mPaymentPrice2'", TextView.class);
    target.mPaymentDiscount = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentDiscount"), "field 'mPaymentDiscount'", TextView.class);
    // Unlike the payment method entries, the continue button is cast to Button.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnDoContinuePay"), "field 'mContinuePay' and method 'onBtnDoContinuePayClicked'");
    target.mContinuePay = (Button) view;
    continuePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDoContinuePayClicked();
      }
    });
    target.mPaymentName1 = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentName1"), "field 'mPaymentName1'", TextView.class);
    target.mPaymentPrice1 = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentPrice1"), "field 'mPaymentPrice1'", TextView.class);
    target.mPaymentName3 = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentName3"), "field 'mPaymentName3'", TextView.class);
    target.mPaymentPrice3 = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentPrice3"), "field 'mPaymentPrice3'", TextView.class);
    target.mPaymentDiscount1 = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvPaymentDiscount1"), "field 'mPaymentDiscount1'", TextView.class);
    target.mTvContinueTimer = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvContinueTimer"), "field 'mTvContinueTimer'", TextView.class);
    // This TextView has its own handler, onBtnOpenDiscountPageClicked1, which is separate from the
    // onBtnOpenDiscountPageClicked handler bound further down.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenDiscountPage1"), "field 'btnOpenDiscountPage1' and method 'onBtnOpenDiscountPageClicked1'");
    target.btnOpenDiscountPage1 = (TextView) view;
    btnOpenDiscountPage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOpenDiscountPageClicked1();
      }
    });
    target.payDiscountRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.payDiscountRecyclerView"), "field 'payDiscountRecyclerView'", RecyclerView.class);
    // A method-only binding: the view is stored here but not on the target.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenDiscountPage"), "method 'onBtnOpenDiscountPageClicked'");
    btnOpenDiscountPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOpenDiscountPageClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnClosePay"), "method 'onBtnClosePayClicked'");
    btnClosePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClosePayClicked();
      }
    });
    // This view's resource name is selector_discount_button, which does not follow the btn naming
    // used by the other clickable views.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.selector_discount_button"), "method 'onDiscountClicked'");
    discountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscountClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnBackToPayInfo"), "method 'onBtnBackToPayInfoClicked'");
    btnBackToPayInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackToPayInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnCancelPay"), "method 'onBtnCancelPayClicked'");
    btnCancelPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelPayClicked();
      }
    });
    // btnCancelPay and btnCancelPay1 share onBtnCancelPayClicked, so either button cancels through
    // the same path.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnCancelPay1"), "method 'onBtnCancelPayClicked'");
    btnCancelPay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelPayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field, so the rest of the method can still
    // clear the target's views while any later call sees null and throws.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are cleared first, then the listeners. The anonymous listeners capture target,
    // so detaching them is what releases the activity from the views.
    target.mContainer = null;
    target.btnDoZyPay = null;
    target.mBtnDoWxPay = null;
    target.btnDoAlipay = null;
    target.mBtnDoWxCode = null;
    target.mPaymentName = null;
    target.mPaymentPrice = null;
    target.mPaymentName2 = null;
    target.mPaymentPrice2 = null;
    target.mPaymentDiscount = null;
    target.mContinuePay = null;
    target.mPaymentName1 = null;
    target.mPaymentPrice1 = null;
    target.mPaymentName3 = null;
    target.mPaymentPrice3 = null;
    target.mPaymentDiscount1 = null;
    target.mTvContinueTimer = null;
    target.btnOpenDiscountPage1 = null;
    target.payDiscountRecyclerView = null;

    // Each kept view has its listener set to null before its own reference is dropped. Dropping
    // the reference first would leave nothing to clear the listener through.
    btnDoZyPayView.setOnClickListener(null);
    btnDoZyPayView = null;
    btnDoWxPayView.setOnClickListener(null);
    btnDoWxPayView = null;
    btnDoAlipayView.setOnClickListener(null);
    btnDoAlipayView = null;
    continuePayView.setOnClickListener(null);
    continuePayView = null;
    btnOpenDiscountPage1View.setOnClickListener(null);
    btnOpenDiscountPage1View = null;
    btnOpenDiscountPageView.setOnClickListener(null);
    btnOpenDiscountPageView = null;
    btnClosePayView.setOnClickListener(null);
    btnClosePayView = null;
    discountButtonView.setOnClickListener(null);
    discountButtonView = null;
    btnBackToPayInfoView.setOnClickListener(null);
    btnBackToPayInfoView = null;
    btnCancelPayView.setOnClickListener(null);
    btnCancelPayView = null;
    btnCancelPay1View.setOnClickListener(null);
    btnCancelPay1View = null;
  }
}
