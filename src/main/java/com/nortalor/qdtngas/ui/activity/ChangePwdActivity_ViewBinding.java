/*
 * Wires the password-change screen's views into ChangePwdActivity's fields and sends their events
 * back to it. The constructor finds each required view under the source view and stores it in the
 * target. It also keeps the three views that get listeners in its own fields, so that unbind can
 * detach them. Focus changes on the two password inputs and debounced clicks on the submit view
 * call the matching target methods. unbind clears the target fields, removes those listeners and
 * then hands over to the superclass; a second call throws.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

public class ChangePwdActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Set to null by unbind, and the null check there is how a repeated call is detected.
   */
  private ChangePwdActivity target;

  private View nPwdEtView;
  private View cPwdEtView;
  private View submitBtnView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Binds against the activity window's decor view, so every id must be in the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.newpwd_et, "field 'nPwdEt' and method 'onNpwdEtFocusChange'");
    target.nPwdEt = Utils.castView(view, R.id.newpwd_et, "field 'nPwdEt'", EditText.class);
    nPwdEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onNpwdEtFocusChange(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmpwd_et, "field 'cPwdEt' and method 'onConfirmpwdEtFocusChange'");
    target.cPwdEt = Utils.castView(view, R.id.confirmpwd_et, "field 'cPwdEt'", EditText.class);
    cPwdEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onConfirmpwdEtFocusChange(hasFocus);
      }
    });
    // The checkboxes get no listener, so unbind has no saved view to clean up for them.
    target.nPwdCb = Utils.findRequiredViewAsType(source, R.id.npwd_manager_cb, "field 'nPwdCb'", CheckBox.class);
    target.cPwdCb = Utils.findRequiredViewAsType(source, R.id.cpwd_manager_cb, "field 'cPwdCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onChangePwdClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePwdClick(v);
      }
    });
    target.npwdLineView = Utils.findRequiredView(source, R.id.npwd_line, "field 'npwdLineView'");
    target.confirmpwdLineView = Utils.findRequiredView(source, R.id.confirmpwd_line, "field 'confirmpwdLineView'");
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail at the check above instead of
    // running again.
    this.target = null;

    target.nPwdEt = null;
    target.cPwdEt = null;
    target.nPwdCb = null;
    target.cPwdCb = null;
    target.submitBtn = null;
    target.npwdLineView = null;
    target.confirmpwdLineView = null;

    nPwdEtView.setOnFocusChangeListener(null);
    nPwdEtView = null;
    cPwdEtView.setOnFocusChangeListener(null);
    cPwdEtView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // The superclass releases its own bindings last.
    super.unbind();
  }
}
