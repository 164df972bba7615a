/*
 * Connects PermissionsActivity to its layout. The constructor finds the list view and the settings
 * button in the source view, stores the list in the activity's lv field and routes button clicks
 * to onGoSettingClick. unbind undoes each step. The base binding is set up first and released
 * last.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;
import com.nortalor.qdtngas.view.ListViewForScrollView;

public class PermissionsActivity_ViewBinding extends MyBasePage_ViewBinding {
  private PermissionsActivity target;

  private View goSettingView;

  @UiThread
  public PermissionsActivity_ViewBinding(PermissionsActivity target) {
    // With no view given, it searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionsActivity_ViewBinding(final PermissionsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.permission_lv, "field 'lv'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.go_setting, "method 'onGoSettingClick'");
    goSettingView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap opens settings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoSettingClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionsActivity target = this.target;
    // Because target is set to null right after this check, a second unbind call fails here
    // instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    goSettingView.setOnClickListener(null);
    goSettingView = null;

    super.unbind();
  }
}
