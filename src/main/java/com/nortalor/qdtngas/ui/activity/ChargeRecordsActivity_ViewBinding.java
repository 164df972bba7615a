/*
 * Wires the payment-history screen's views into ChargeRecordsActivity's fields and sends its four
 * tap targets to the matching methods. Five views are only stored in the activity's fields. The
 * month row, account row, reset view and search view get debounced click listeners, and this class
 * keeps them so unbind can remove the listeners. unbind clears the fields and listeners before the
 * superclass does its part, and throws if called twice.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

public class ChargeRecordsActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ChargeRecordsActivity target;

  private View chargeMonthRlView;
  private View userNoRlView;
  private View resetView;
  private View searchView;

  @UiThread
  public ChargeRecordsActivity_ViewBinding(ChargeRecordsActivity target) {
    // The one-argument form binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRecordsActivity_ViewBinding(final ChargeRecordsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong type fails at bind time with an exception
    // naming the quoted field, instead of leaving a null field.
    target.transactionsLv = Utils.findRequiredViewAsType(source, R.id.transactions_lv, "field 'transactionsLv'", ListView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.noMessageLl, "field 'nodataLayout'", LinearLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'nodataTv'", TextView.class);
    target.selectedUserNo = Utils.findRequiredViewAsType(source, R.id.userNoTv, "field 'selectedUserNo'", TextView.class);
    target.selectedMonth = Utils.findRequiredViewAsType(source, R.id.selectedMonth, "field 'selectedMonth'", TextView.class);
    // These four views are bound only for their methods; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.chargeMonthRl, "method 'timeSelect'");
    chargeMonthRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timeSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userNoRl, "method 'userNoSelect'");
    userNoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userNoSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'selectReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectReset(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'doSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSearch(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeRecordsActivity target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionsLv = null;
    target.nodataLayout = null;
    target.nodataTv = null;
    target.selectedUserNo = null;
    target.selectedMonth = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    chargeMonthRlView.setOnClickListener(null);
    chargeMonthRlView = null;
    userNoRlView.setOnClickListener(null);
    userNoRlView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
