/*
 * Fills a PermissionListAdapter.ViewHolder's name and description text views from a row view when
 * ButterKnife.bind is called on the holder, and clears them in unbind. Both ids must exist in the
 * row layout, or findRequiredViewAsType throws while binding.
 */
package com.nortalor.qdtngas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;

public class PermissionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PermissionListAdapter.ViewHolder target;

  @UiThread
  public PermissionListAdapter$ViewHolder_ViewBinding(PermissionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These fields must be set before getView calls setText on them, which is why the adapter
    // binds the holder right after inflating the row.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.p_name_tv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.p_detail_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionListAdapter.ViewHolder target = this.target;
    // unbind may run only once; a repeat call throws. CallSuper requires overrides to call this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.descTv = null;
  }
}
