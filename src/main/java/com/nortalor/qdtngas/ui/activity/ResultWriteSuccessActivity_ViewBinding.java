/*
 * Connects ResultWriteSuccessActivity's two text views and three buttons to its fields and to
 * blueBtnClick, viewOrderDetail and viewBuyAmount. It finds them by the same pay_success ids the
 * bind result page uses. It runs after the base binding, and unbind reverses everything and may
 * run only once.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds ResultWriteSuccessActivity's two texts and its three buttons' click handlers.
 */
public class ResultWriteSuccessActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ResultWriteSuccessActivity target;

  /**
   * Each listener view is kept so that unbind can detach its click listener.
   */
  private View blueBtnView;

  private View orderBtnView;

  private View buyAmountBtnView;

  @UiThread
  public ResultWriteSuccessActivity_ViewBinding(ResultWriteSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultWriteSuccessActivity_ViewBinding(final ResultWriteSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or is not a TextView, naming the field
    // in the message.
    target.textBlackTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_black_tv, "field 'textBlackTv'", TextView.class);
    target.textGrayTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_gray_tv, "field 'textGrayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_success_blue_btn, "method 'blueBtnClick'");
    blueBtnView = view;
    // Clicks are debounced, so a rapid double tap runs blueBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blueBtnClick();
      }
    });
    // Here the second button's id drives viewOrderDetail, while the bind result page uses the same
    // id to go to the main page.
    view = Utils.findRequiredView(source, R.id.pay_success_btn_2, "method 'viewOrderDetail'");
    orderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_btn_3, "method 'viewBuyAmount'");
    buyAmountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewBuyAmount();
      }
    });
  }

  @Override
  public void unbind() {
    ResultWriteSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind hit the exception above.
    this.target = null;

    target.textBlackTv = null;
    target.textGrayTv = null;

    blueBtnView.setOnClickListener(null);
    blueBtnView = null;
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
    buyAmountBtnView.setOnClickListener(null);
    buyAmountBtnView = null;

    super.unbind();
  }
}
