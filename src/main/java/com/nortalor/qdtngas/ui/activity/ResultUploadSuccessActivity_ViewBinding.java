/*
 * Wires ResultUploadSuccessActivity's views: the two text views and the second button are assigned
 * to its fields, and only the blue button gets a debounced listener, which calls blueBtnClick.
 * unbind nulls the fields, detaches that listener and then releases the base bindings, and it
 * throws if called twice.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

public class ResultUploadSuccessActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ResultUploadSuccessActivity target;

  private View blueBtnView;

  @UiThread
  public ResultUploadSuccessActivity_ViewBinding(ResultUploadSuccessActivity target) {
    // Searches from the window's decor view, which must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultUploadSuccessActivity_ViewBinding(final ResultUploadSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.textBlackTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_black_tv, "field 'textBlackTv'", TextView.class);
    target.textGrayTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_gray_tv, "field 'textGrayTv'", TextView.class);
    // Looked up as a field only, with no listener, so it is not kept for unbind.
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.pay_success_btn_2, "field 'buyBtn'", Button.class);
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
    ResultUploadSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBlackTv = null;
    target.textGrayTv = null;
    target.buyBtn = null;

    // This is the only listener the binding attaches, so it is the only one to remove.
    blueBtnView.setOnClickListener(null);
    blueBtnView = null;

    super.unbind();
  }
}
