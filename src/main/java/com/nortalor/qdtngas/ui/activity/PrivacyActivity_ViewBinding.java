/*
 * Wires PrivacyActivity's two rows to their handlers: show_privacy_rl to onShowPrivacyClick and
 * permission_rl to onPermissionClick, each behind a debouncing listener. The row views are kept
 * only in this binding's fields, not in the activity, so that unbind can detach their listeners.
 * The base binding is attached first and released last.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

public class PrivacyActivity_ViewBinding extends MyBasePage_ViewBinding {
  private PrivacyActivity target;

  private View showPrivacyRlView;

  private View permissionRlView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.show_privacy_rl, "method 'onShowPrivacyClick'");
    showPrivacyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPrivacyClick(p0);
      }
    });
    // The local view variable is reused. The first row's reference is already saved in
    // showPrivacyRlView, so overwriting it here loses nothing.
    view = Utils.findRequiredView(source, R.id.permission_rl, "method 'onPermissionClick'");
    permissionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermissionClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind. Without this check, that call would reach the already-null
    // row fields and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    showPrivacyRlView.setOnClickListener(null);
    showPrivacyRlView = null;
    permissionRlView.setOnClickListener(null);
    permissionRlView = null;

    // The base class's bindings are released only after this class has detached its own listeners.
    super.unbind();
  }
}
