/*
 * Connects BindMeterActivity's change button to its field and to its click handler, and undoes
 * both on unbind. It must be built after the layout exists, because findRequiredView throws when
 * the view is missing. Unbind may run only once.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds the change-reader button of BindMeterActivity as a field and as the onChangeBtn trigger.
 */
public class BindMeterActivity_ViewBinding extends MyBasePage_ViewBinding {
  private BindMeterActivity target;

  private View changeBtnView;

  @UiThread
  public BindMeterActivity_ViewBinding(BindMeterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMeterActivity_ViewBinding(final BindMeterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onChangeBtn'");
    target.changeBtn = view;
    changeBtnView = view;
    // Debouncing drops rapid repeated clicks, so a quick double tap doesn't run onChangeBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above instead of nulling the
    // fields again.
    this.target = null;

    target.changeBtn = null;

    changeBtnView.setOnClickListener(null);
    changeBtnView = null;

    super.unbind();
  }
}
