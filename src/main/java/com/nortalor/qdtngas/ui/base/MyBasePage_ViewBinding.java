/*
 * Looks up the shared top bar in a page's view tree and stores it on the page, and clears it again
 * on unbind; bindings for concrete pages build on these constructors and on unbind().
 */
package com.nortalor.qdtngas.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.view.TopBar;

/**
 * Binds the top bar of every page. The page bindings extend this class and call unbind() last.
 */
public class MyBasePage_ViewBinding implements Unbinder {
  private MyBasePage target;

  @UiThread
  public MyBasePage_ViewBinding(MyBasePage target) {
    // The window's decor view is the search root, so the top bar can sit anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBasePage_ViewBinding(MyBasePage target, View source) {
    this.target = target;

    // Throws if base_topbar is missing or is not a TopBar, so every page layout must contain one.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.base_topbar, "field 'mTopBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBasePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any second unbind() fails the check above.
    this.target = null;

    target.mTopBar = null;
  }
}
