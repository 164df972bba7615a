/*
 * Connects ResultChargeSuccessActivity's fields and click handlers to its layout views, and
 * disconnects them on unbind. The constructor resolves five required views by id and assigns them
 * to the activity. It then attaches debounced listeners to the order button, which calls
 * viewOrder, and to the blue button, which calls blueBtnClick, and keeps those two views so unbind
 * can remove the listeners. The base bindings are created before these and released after them.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

public class ResultChargeSuccessActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ResultChargeSuccessActivity target;

  private View buyBtnView;

  private View blueBtnView;

  @UiThread
  public ResultChargeSuccessActivity_ViewBinding(ResultChargeSuccessActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultChargeSuccessActivity_ViewBinding(final ResultChargeSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup throw with the quoted field name
    // in its message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.chargeSuccessLl, "field 'rootView'", FrameLayout.class);
    target.textBlackTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_black_tv, "field 'textBlackTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.pay_success_code_tv, "field 'codeTv'", TextView.class);
    target.textGrayTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_gray_tv, "field 'textGrayTv'", TextView.class);
    // The same view fills buyBtn and receives the viewOrder listener.
    view = Utils.findRequiredView(source, R.id.pay_success_btn_2, "field 'buyBtn' and method 'viewOrder'");
    target.buyBtn = Utils.castView(view, R.id.pay_success_btn_2, "field 'buyBtn'", Button.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_blue_btn, "method 'blueBtnClick'");
    blueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blueBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResultChargeSuccessActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.textBlackTv = null;
    target.codeTv = null;
    target.textGrayTv = null;
    target.buyBtn = null;

    // Clearing the listeners drops their references to the activity.
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    blueBtnView.setOnClickListener(null);
    blueBtnView = null;

    super.unbind();
  }
}
