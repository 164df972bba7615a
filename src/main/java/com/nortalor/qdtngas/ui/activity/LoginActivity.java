/*
 * Login screen with two modes, phone plus verification code and account plus password, switched by
 * tapping the mode labels. Every text change re-runs checkLoginEnable, so the login button follows
 * the current mode's fields. The send-code link is gated separately, by a valid phone number and
 * by isTimeFinished, which is cleared when a code is sent and set again when the 60-second
 * AuthCodeTimer finishes. Both modes share LoginHandler, which stores the account number and user
 * id and moves to MainActivity. The WeChat and Alipay icons go to BindPhoneActivity.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.AppConfigs;
import com.nortalor.qdtngas.entity.LoginResp;
import com.nortalor.qdtngas.entity.WXUserInfo;
import com.nortalor.qdtngas.http.base.APIHelper;
import com.nortalor.qdtngas.http.base.ReqHandler;
import com.nortalor.qdtngas.http.base.Result;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.SharePUtils;
import com.nortalor.qdtngas.utils.StringUtils;
import com.nortalor.qdtngas.utils.ToastUtil;
import com.nortalor.qdtngas.utils.UIUtils;

import signin.SignInStandIn;

/**
 * 登录页：手机号+验证码登录、账号+密码登录，以及微信、支付宝登录（之后绑定手机号）
 */
public class LoginActivity extends MyBasePage {

    @BindView(R.id.thirdlogin_rl)
    RelativeLayout thirdLoginRl;
    @BindView(R.id.company_logo_img)
    ImageView logoImg;
    @BindView(R.id.phone_login_lable_tv)
    TextView phoneLoginTv;
    @BindView(R.id.account_login_lable_tv)
    TextView accountLoginTv;
    @BindView(R.id.phonelogin_bg_view)
    View phoneBgView;
    @BindView(R.id.accountlogin_bg_view)
    View accountBgView;
    @BindView(R.id.phoneloginll)
    LinearLayout phoneLoginLL;
    @BindView(R.id.accountloginll)
    LinearLayout accountloginLL;
    @BindView(R.id.login_phone_et)
    EditText phoneEt;
    @BindView(R.id.login_auth_code_et)
    EditText authCodeEt;
    @BindView(R.id.login_send_auth_code_tv)
    TextView sendAuthCodeTv;
    @BindView(R.id.login_account_et)
    EditText accountEt;
    @BindView(R.id.login_pwd_et)
    EditText pwdEt;
    @BindView(R.id.pwd_manager_cb)
    CheckBox pwdManagerTv;
    @BindView(R.id.forgot_pwd_tv)
    TextView forgotPwdTv;
    @BindView(R.id.go_register_tv)
    TextView goRegisterTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.third_app_login_wechat_img)
    ImageView wechatImg;
    @BindView(R.id.third_app_login_alipay_img)
    ImageView alipayImg;
    @BindView(R.id.login_phone_line_view)
    View phoneLineView;
    @BindView(R.id.login_authcode_line_view)
    View authcodeLineView;
    @BindView(R.id.login_account_line_view)
    View accountLineView;
    @BindView(R.id.login_pwd_line_view)
    View pwdLineView;

    /**
     * Created anew after each successful send and cancelled in onDestroy; it stays null until the
     * first code is sent.
     */
    AuthCodeTimer authCodeTimer;
    /**
     * 倒计时结束前不能再次发送验证码
     */
    private boolean isTimeFinished = true;
    /**
     * 当前是否为验证码登录
     */
    private boolean isPhoneLogin = true;

    @Override
    protected void getTagName() {
        TAG = LoginActivity.class.getSimpleName();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.title_login);
    }

    /**
     * No back button is added, so the base class never wires leftBtnClicked and the empty override
     * below is not triggered from the top bar.
     */
    @Override
    protected boolean addLeftBackImage() {
        return false;
    }

    @Override
    protected void leftBtnClicked() {
    }

    @Override
    public void initView() {
        super.initView();
        // Pairs the checkbox with the password field through UIUtils.bindShowPwd; only the
        // password mode has one.
        UIUtils.bindShowPwd(pwdManagerTv, pwdEt);
    }

    @OnClick(R.id.phone_login_lable_tv)
    void onPhoneLoginClick(View view) {
        switchLoginWay(true);
    }

    @OnClick(R.id.account_login_lable_tv)
    void onAccountLoginClick(View view) {
        switchLoginWay(false);
    }

    /**
     * Records the mode and shows only that mode's form; the other form is GONE and takes no space.
     * The tab underlines use INVISIBLE so both tabs keep their layout. The login button is
     * rechecked because each mode enables it from different fields.
     */
    private void switchLoginWay(boolean phoneLogin) {
        isPhoneLogin = phoneLogin;
        phoneLoginLL.setVisibility(phoneLogin ? View.VISIBLE : View.GONE);
        accountloginLL.setVisibility(phoneLogin ? View.GONE : View.VISIBLE);
        phoneBgView.setVisibility(phoneLogin ? View.VISIBLE : View.INVISIBLE);
        accountBgView.setVisibility(phoneLogin ? View.INVISIBLE : View.VISIBLE);
        int themeColor = ContextCompat.getColor(this, R.color.app_color_theme);
        int grayColor = ContextCompat.getColor(this, R.color.text_lightgray);
        phoneLoginTv.setTextColor(phoneLogin ? themeColor : grayColor);
        accountLoginTv.setTextColor(phoneLogin ? grayColor : themeColor);
        checkLoginEnable();
    }

    @OnFocusChange(R.id.login_phone_et)
    void onPhoneEtFocusChange(boolean hasFocus) {
        UIUtils.setFocusLine(phoneLineView, hasFocus);
    }

    @OnFocusChange(R.id.login_auth_code_et)
    void onAuthCodeEtFocusChange(boolean hasFocus) {
        UIUtils.setFocusLine(authcodeLineView, hasFocus);
    }

    @OnFocusChange(R.id.login_account_et)
    void onAccountEtFocusChange(boolean hasFocus) {
        UIUtils.setFocusLine(accountLineView, hasFocus);
    }

    @OnFocusChange(R.id.login_pwd_et)
    void onPwdEtFocusChange(boolean hasFocus) {
        UIUtils.setFocusLine(pwdLineView, hasFocus);
    }

    @OnTextChanged(R.id.login_phone_et)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // The link is enabled only for a valid phone number while no countdown runs. During a
        // countdown isTimeFinished is false, so typing keeps the link disabled.
        setSendAuthcodeTvStatus(StringUtils.istelphonenum(s.toString()) && isTimeFinished);
        checkLoginEnable();
    }

    @OnTextChanged(R.id.login_auth_code_et)
    void onAuthcodeTextChanged(CharSequence s, int start, int before, int count) {
        checkLoginEnable();
    }

    @OnTextChanged(R.id.login_account_et)
    void onAccountTextChanged(CharSequence s, int start, int before, int count) {
        checkLoginEnable();
    }

    @OnTextChanged(R.id.login_pwd_et)
    void onPwdTextChanged(CharSequence s, int start, int before, int count) {
        checkLoginEnable();
    }

    /**
     * 验证码登录需要有效手机号和至少4位验证码，密码登录需要账号和密码
     */
    private void checkLoginEnable() {
        // Example: in phone mode, a valid number plus the code " 1234 " trims to 4 characters and
        // enables the button, while "123" does not. Account mode only checks that both fields are
        // non-empty.
        if (isPhoneLogin) {
            loginBtn.setEnabled(StringUtils.istelphonenum(phoneEt.getText().toString())
                    && authCodeEt.getText().toString().trim().length() >= 4);
        } else {
            loginBtn.setEnabled(!StringUtils.isEmpty(accountEt.getText().toString())
                    && !StringUtils.isEmpty(pwdEt.getText().toString()));
        }
    }

    private void setSendAuthcodeTvStatus(boolean canClick) {
        // The enabled state and the colour change together: theme colour when clickable, light
        // white otherwise.
        sendAuthCodeTv.setEnabled(canClick);
        sendAuthCodeTv.setTextColor(ContextCompat.getColor(this, canClick ? R.color.app_color_theme : R.color.text_lightwhite));
    }

    @OnClick(R.id.login_send_auth_code_tv)
    void sendAuthClick(View view) {
        // Disabled before the request starts, so a second tap can't send another code while the
        // first is pending.
        setSendAuthcodeTvStatus(false);
        // 登录时手机号须已注册
        APIHelper.getInstance().sendAuthCode(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> data) {
                // Clearing the flag first keeps text changes from re-enabling the link during the
                // countdown.
                isTimeFinished = false;
                // The timer runs 60 000 ms in total with a tick every 1 000 ms, and a new timer
                // replaces the field on each send.
                authCodeTimer = new AuthCodeTimer(60 * 1000, 1000);
                authCodeTimer.start();
            }

            @Override
            public void onFail(Result<String, Object> err) {
                ToastUtil.showShort(LoginActivity.this, err.getMessage());
                // No countdown started on failure, so the link is re-enabled at once.
                setSendAuthcodeTvStatus(true);
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, phoneEt.getText().toString().trim(), "1");
    }

    @OnClick(R.id.login_btn)
    void loginClick() {
        // Each mode uses its own endpoint but the same LoginHandler. Phone, code and account are
        // trimmed, while the password is sent exactly as typed.
        if (isPhoneLogin) {
            APIHelper.getInstance().loginByCode(new LoginHandler(), phoneEt.getText().toString().trim(),
                    authCodeEt.getText().toString().trim());
        } else {
            APIHelper.getInstance().loginByPwd(new LoginHandler(), accountEt.getText().toString().trim(),
                    pwdEt.getText().toString());
        }
    }

    @OnClick(R.id.forgot_pwd_tv)
    void onForgotPwdClick(View view) {
        toWebview(AppConfigs.FORGOT_PWD_URL);
    }

    @OnClick(R.id.go_register_tv)
    void onRegisterClick(View view) {
        toWebview(AppConfigs.REGISTER_URL);
    }

    /**
     * Opens WebviewActivity with the page address under the "url" extra, which WebviewActivity
     * loads.
     */
    private void toWebview(String url) {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", url);
        toActivity(intent);
    }

    @OnClick(R.id.third_app_login_wechat_img)
    void onThirdLoginWxClick(View view) {
        toBindPhone(SignInStandIn.LOGIN_TYPE_WECHAT);
    }

    @OnClick(R.id.third_app_login_alipay_img)
    void onThirdLoginAlipayClick(View view) {
        toBindPhone(SignInStandIn.LOGIN_TYPE_ALIPAY);
    }

    /**
     * 第三方登录后绑定手机号
     */
    private void toBindPhone(String loginType) {
        // The value that SignInStandIn.signIn returns for this type is passed to BindPhoneActivity
        // together with the type, under the extras "wxUserInfo" and "loginType". WeChat and Alipay
        // use the same keys.
        WXUserInfo wxUserInfo = SignInStandIn.signIn(loginType);
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("wxUserInfo", wxUserInfo);
        intent.putExtra("loginType", loginType);
        toActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no further onTick or onFinish touches the views once the
        // page is gone. It is null if no code was ever sent.
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 登录成功：保存账户号和用户id，进入主页面
     */
    class LoginHandler implements ReqHandler<Result<LoginResp, Object>> {
        @Override
        public void onStart() {
            showLoadingDialog(getString(R.string.loading_tip));
        }

        @Override
        public void onSuccess(Result<LoginResp, Object> data) {
            // Both values are saved through SharePUtils under "account_no" and "userid" before
            // MainActivity is started and the login page is finished.
            LoginResp loginResp = data.getResult();
            SharePUtils.saveData(LoginActivity.this, "account_no", loginResp.getAccountNo());
            SharePUtils.saveData(LoginActivity.this, "userid", loginResp.getUserId());
            toActivity(new Intent(LoginActivity.this, MainActivity.class));
            UIUtils.finishPage(LoginActivity.this);
        }

        @Override
        public void onFail(Result<LoginResp, Object> err) {
            ToastUtil.showShort(LoginActivity.this, err.getMessage());
        }

        @Override
        public void onDone() {
            closeLoadingDialog();
        }
    }

    /**
     * Drives the send-code link's countdown text and, when finished, restores the label and the
     * isTimeFinished flag.
     */
    class AuthCodeTimer extends CountDownTimer {

        AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division, so 45 800 ms remaining shows "剩余45秒".
            sendAuthCodeTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // The link is re-enabled only if the current phone number is still valid.
            isTimeFinished = true;
            sendAuthCodeTv.setText(R.string.send_auth_code);
            setSendAuthcodeTvStatus(StringUtils.istelphonenum(phoneEt.getText().toString()));
        }
    }
}
