/*
 * Binds BindMeterDetailListActivity's warning TextView from a root view, which is the window's
 * decor view by default, and clears that field again on unbind.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

public class BindMeterDetailListActivity_ViewBinding extends MyBasePage_ViewBinding {
  private BindMeterDetailListActivity target;

  @UiThread
  public BindMeterDetailListActivity_ViewBinding(BindMeterDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMeterDetailListActivity_ViewBinding(BindMeterDetailListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field description if the id is missing or the view is not a TextView.
    target.warningTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_list_warning_tv, "field 'warningTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BindMeterDetailListActivity target = this.target;
    // A second unbind throws rather than silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warningTv = null;

    // The parent's bindings are cleared last, after this class's own field.
    super.unbind();
  }
}
