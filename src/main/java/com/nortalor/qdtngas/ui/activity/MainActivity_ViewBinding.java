/*
 * Finds the main radio group and the news radio button by id after the base binding and assigns
 * them to MainActivity's fields, throwing if either is missing or of the wrong type. unbind throws
 * on a second call; otherwise it nulls both fields and then releases the base binding.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

public class MainActivity_ViewBinding extends MyBasePage_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", RadioGroup.class);
    target.newsBtn = Utils.findRequiredViewAsType(source, R.id.news_rb, "field 'newsBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRg = null;
    target.newsBtn = null;

    super.unbind();
  }
}
