/*
 * Lets the logged-in user set a new password. The page has two fields with show-password
 * checkboxes, underline highlighting on focus, and a submit that validates locally before calling
 * changePwd. Success shows a toast and closes the page, while failure shows the server message and
 * keeps the input.
 */
package com.nortalor.qdtngas.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.http.base.APIHelper;
import com.nortalor.qdtngas.http.base.ReqHandler;
import com.nortalor.qdtngas.http.base.Result;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.StringUtils;
import com.nortalor.qdtngas.utils.ToastUtil;
import com.nortalor.qdtngas.utils.ToolUtils;
import com.nortalor.qdtngas.utils.UIUtils;

/**
 * 修改登录用户的密码
 */
public class ChangePwdActivity extends MyBasePage {

    @BindView(R.id.newpwd_et)
    EditText nPwdEt;
    @BindView(R.id.confirmpwd_et)
    EditText cPwdEt;
    @BindView(R.id.npwd_manager_cb)
    CheckBox nPwdCb;
    @BindView(R.id.cpwd_manager_cb)
    CheckBox cPwdCb;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.npwd_line)
    View npwdLineView;
    @BindView(R.id.confirmpwd_line)
    View confirmpwdLineView;

    @Override
    protected void getTagName() {
        TAG = ChangePwdActivity.class.getSimpleName();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.title_changepwd);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Each checkbox is paired with the field it controls through UIUtils.bindShowPwd.
        UIUtils.bindShowPwd(nPwdCb, nPwdEt);
        UIUtils.bindShowPwd(cPwdCb, cPwdEt);
    }

    @OnFocusChange(R.id.newpwd_et)
    void onNpwdEtFocusChange(boolean hasFocus) {
        // Passes the focus state to UIUtils.setFocusLine for this field's underline.
        UIUtils.setFocusLine(npwdLineView, hasFocus);
    }

    @OnFocusChange(R.id.confirmpwd_et)
    void onConfirmpwdEtFocusChange(boolean hasFocus) {
        UIUtils.setFocusLine(confirmpwdLineView, hasFocus);
    }

    @OnClick(R.id.submit_btn)
    void onChangePwdClick(View view) {
        // The checks run in order and stop at the first failure: empty new password, then empty
        // confirmation, then mismatch. For example, "abc" and "abd" pass the first two checks and
        // stop at the third.
        String newPwd = nPwdEt.getText().toString();
        if (StringUtils.isEmpty(newPwd)) {
            ToastUtil.showShort(this, "请输入新密码");
            return;
        }
        if (StringUtils.isEmpty(cPwdEt.getText().toString())) {
            ToastUtil.showShort(this, "请再次输入新密码");
            return;
        }
        // The comparison is exact with no trimming, so a trailing space in only one field counts
        // as a mismatch.
        if (!newPwd.equals(cPwdEt.getText().toString())) {
            ToastUtil.showShort(this, "两次输入的密码不一致");
            return;
        }
        // Only the user id and the new password are sent; the confirmation field serves only the
        // local check.
        APIHelper.getInstance().changePwd(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> data) {
                ToastUtil.showShort(ChangePwdActivity.this, "密码修改成功");
                UIUtils.finishPage(ChangePwdActivity.this);
            }

            @Override
            public void onFail(Result<String, Object> err) {
                ToastUtil.showShort(ChangePwdActivity.this, err.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, ToolUtils.getUserId(), newPwd);
    }
}
