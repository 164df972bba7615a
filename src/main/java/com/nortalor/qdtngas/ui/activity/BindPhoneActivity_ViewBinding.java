/*
 * Binds BindPhoneActivity's views and listeners from a root view, which is the window's decor view
 * by default. Each required view is found, cast and stored in a field of the activity. The two
 * input fields get focus listeners and text watchers, and the send and bind views get click
 * listeners. Each callback forwards to the matching activity method. The views and watchers are
 * also kept here, so unbind can detach the listeners after the activity's fields have been
 * cleared.
 */
package com.nortalor.qdtngas.ui.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage_ViewBinding;

public class BindPhoneActivity_ViewBinding extends MyBasePage_ViewBinding {
  private BindPhoneActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View phoneEtView;
  private TextWatcher phoneEtTextWatcher;
  private View verifyCodeEtView;
  private TextWatcher verifyCodeEtTextWatcher;
  private View sendVerifyCodeView;
  private View bindBtnView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the quoted description if the id is absent; the same view backs the field, the
    // focus handler and the text handler.
    view = Utils.findRequiredView(source, R.id.userphone_et, "field 'phoneEt', method 'onBuserPhoneEtFocusChange', and method 'onPhoneTextChanged'");
    target.phoneEt = Utils.castView(view, R.id.userphone_et, "field 'phoneEt'", EditText.class);
    phoneEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onBuserPhoneEtFocusChange(p1);
      }
    });
    // Only onTextChanged is forwarded to the activity; the before and after callbacks stay empty.
    phoneEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEtTextWatcher);
    // The code field is wired the same way as the phone field, with its own focus handler and
    // watcher.
    view = Utils.findRequiredView(source, R.id.verifycode_et, "field 'verifyCodeEt', method 'onBverifyCodeEtFocusChange', and method 'onAuthcodeTextChanged'");
    target.verifyCodeEt = Utils.castView(view, R.id.verifycode_et, "field 'verifyCodeEt'", EditText.class);
    verifyCodeEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onBverifyCodeEtFocusChange(p1);
      }
    });
    verifyCodeEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAuthcodeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.changepwd_send_verifycode_tv, "field 'sendVerifyCodeTv' and method 'sendAuthClick'");
    target.sendVerifyCodeTv = Utils.castView(view, R.id.changepwd_send_verifycode_tv, "field 'sendVerifyCodeTv'", TextView.class);
    sendVerifyCodeView = view;
    // The debouncing listener drops rapid repeat clicks before they reach sendAuthClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAuthClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn, "field 'bindBtn' and method 'onBindClick'");
    target.bindBtn = Utils.castView(view, R.id.bind_btn, "field 'bindBtn'", TextView.class);
    bindBtnView = view;
    // Repeat taps on the bind button are filtered the same way before onBindClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The two underline views only need fields, since they have no listeners.
    target.bUserphoneLineView = Utils.findRequiredView(source, R.id.b_userphone_line, "field 'bUserphoneLineView'");
    target.bVerifyCodeLineView = Utils.findRequiredView(source, R.id.b_verifycode_line, "field 'bVerifyCodeLineView'");
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.verifyCodeEt = null;
    target.sendVerifyCodeTv = null;
    target.bindBtn = null;
    target.bUserphoneLineView = null;
    target.bVerifyCodeLineView = null;

    // Listeners are removed through the views stored here, because the activity's fields were
    // nulled just above.
    phoneEtView.setOnFocusChangeListener(null);
    ((TextView) phoneEtView).removeTextChangedListener(phoneEtTextWatcher);
    phoneEtTextWatcher = null;
    phoneEtView = null;
    verifyCodeEtView.setOnFocusChangeListener(null);
    ((TextView) verifyCodeEtView).removeTextChangedListener(verifyCodeEtTextWatcher);
    verifyCodeEtTextWatcher = null;
    verifyCodeEtView = null;
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;

    // The parent's bindings are released last, after this class's own listeners and fields.
    super.unbind();
  }
}
