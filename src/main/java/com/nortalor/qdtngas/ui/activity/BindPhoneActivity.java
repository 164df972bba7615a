/*
 * Binds a phone number to an account after a WeChat login. The user types a phone number and
 * requests an SMS code. A 60-second countdown then keeps the send button disabled, and
 * isTimeFinished records whether it is running. The bind button stays enabled only while the phone
 * number is valid and the code has at least 4 characters. Binding sends the phone number, the
 * code, the WeChat profile from the intent and the login type. On success it stores the account
 * number and user id in shared preferences, opens MainActivity, and closes LoginActivity and this
 * page.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.AppConfigs;
import com.nortalor.qdtngas.app.MyApplication;
import com.nortalor.qdtngas.entity.LoginResp;
import com.nortalor.qdtngas.entity.WXUserInfo;
import com.nortalor.qdtngas.http.base.APIHelper;
import com.nortalor.qdtngas.http.base.ReqHandler;
import com.nortalor.qdtngas.http.base.Result;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.LogUtil;
import com.nortalor.qdtngas.utils.SharePUtils;
import com.nortalor.qdtngas.utils.StringUtils;
import com.nortalor.qdtngas.utils.ToastUtil;
import com.nortalor.qdtngas.utils.UIUtils;

public class BindPhoneActivity extends MyBasePage {

    @BindView(R.id.userphone_et)//绑定输入的手机号码
            EditText phoneEt;
    @BindView(R.id.verifycode_et)
    EditText verifyCodeEt;
    @BindView(R.id.changepwd_send_verifycode_tv)
    TextView sendVerifyCodeTv;
    @BindView(R.id.bind_btn)
    TextView bindBtn;
    @BindView(R.id.b_userphone_line)
    View bUserphoneLineView;
    @BindView(R.id.b_verifycode_line)
    View bVerifyCodeLineView;


    /**
     * Created on the first successful code request, reused by later ones, and cancelled and
     * dropped in onDestroy.
     */
    AuthCodeTimer authCodeTimer;
    /**
     * Read from the intent in initView and forwarded unchanged as the last argument of bindMobile.
     */
    private String loginType;
    /**
     * Read from the intent in initView; bindMobile dereferences it for every profile field, so the
     * starting intent has to carry it.
     */
    private WXUserInfo wxUserInfo;
    //是否检查手机号已经注册
    private String checkFlag = "0";
    /**
     * False while the countdown runs; read with phone validity to decide whether the send button
     * is enabled.
     */
    private boolean isTimeFinished = true;

    @Override
    protected void getTagName() {
        TAG = BindPhoneActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_bindphone);
    }

    @Override
    public void initView() {
        super.initView();
        //获取微信登录的用户数据
        wxUserInfo = getIntent().getParcelableExtra("wxUserInfo");
        loginType = getIntent().getStringExtra("loginType");

        if(!StringUtils.isEmpty(loginType)){
            checkFlag = "0";
        }
    }

    @OnTextChanged(R.id.userphone_et)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Both conditions are needed: a valid number typed while the countdown runs must not
        // re-enable sending.
        setSendAuthcodeTvStatus(StringUtils.istelphonenum(s.toString()) && isTimeFinished);
        checkSureable();
    }

    @OnTextChanged(R.id.verifycode_et)
    void onAuthcodeTextChanged(CharSequence s, int start, int before, int count) {
        checkSureable();
    }

    private void checkSureable() {
        // For example, a valid number with code "123" keeps the button disabled, and "1234"
        // enables it.
        boolean isSureEnable = StringUtils.istelphonenum(phoneEt.getText().toString())
                && verifyCodeEt.getText().toString().length() >= 4;
        bindBtn.setEnabled(isSureEnable);
    }

    @OnClick(R.id.changepwd_send_verifycode_tv)
    void sendAuthClick(View view) {
        // The view is disabled at once so repeated taps cannot fire more requests before the
        // response arrives.
        view.setEnabled(false);
        setSendAuthcodeTvStatus(false);
        sendAuthCode();
    }

    private void sendAuthCode() {
        String phoneNumber = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShort(this, "请先输入手机号");
            return;
        }

        // onSuccess starts the countdown, and onFail shows the server message and re-enables the
        // button so the user can retry. onDone closes the loading dialog in both cases.
        APIHelper.getInstance().sendAuthCode(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> response) {
                startTimer();
            }

            @Override
            public void onFail(Result<String, Object> response) {
                ToastUtil.showShort(BindPhoneActivity.this, response.getMessage());
                setSendAuthcodeTvStatus(true);
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, phoneNumber, checkFlag);
    }

    /**
     * Keeps the enabled state and the text colour in step: theme colour when clickable, light
     * colour when not.
     */
    private void setSendAuthcodeTvStatus(boolean canClick) {
        sendVerifyCodeTv.setEnabled(canClick);
        final int textColor;
        if (canClick) {
            textColor = ContextCompat.getColor(this, R.color.app_color_theme);
        } else {
            textColor = ContextCompat.getColor(this, R.color.text_lightwhite);

        }
        sendVerifyCodeTv.setTextColor(textColor);
    }

    private void startTimer() {
        if (authCodeTimer == null) {
            // 60 seconds in 1-second ticks; onTick shows whole seconds by integer division, so
            // 45500 ms left shows as 45.
            authCodeTimer = new AuthCodeTimer(60 * 1000, 1000);
        }
        // Cleared before start so that phone edits during the countdown see a running timer.
        isTimeFinished = false;
        authCodeTimer.start();
    }

    private void cancelTimer() {
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
            authCodeTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops ticks from reaching the views after the activity is destroyed.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * 手机号输入框 获得焦点,line变色
     */
    @OnFocusChange(R.id.userphone_et)
    void onBuserPhoneEtFocusChange(boolean hasFocus) {
        if (hasFocus) {
            bUserphoneLineView.setBackgroundColor(getResources().getColor(R.color.app_color_theme));
        } else {
            bUserphoneLineView.setBackgroundColor(getResources().getColor(R.color.divider_line_gray));
        }
    }

    /**
     * 输入验证码输入框 获得焦点,line变色
     */
    @OnFocusChange(R.id.verifycode_et)
    void onBverifyCodeEtFocusChange(boolean hasFocus) {
        if (hasFocus) {
            bVerifyCodeLineView.setBackgroundColor(getResources().getColor(R.color.app_color_theme));
        } else {
            bVerifyCodeLineView.setBackgroundColor(getResources().getColor(R.color.divider_line_gray));

        }
    }

    /**
     * 绑定手机号按钮点击方法
     */
    @OnClick(R.id.bind_btn)
    void onBindClick(View view) {
        bindMobile();
    }

    /**
     * 绑定手机号接口
     */
    private void bindMobile() {
        String phoneNumber = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShort(this, "请先输入手机号");
            return;
        }
        String authCode = verifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.showShort(this, "请先输入验证码");
            return;
        }
        // Request arguments in order: merchant code, phone, code, the WeChat openid, nickname,
        // sex, province, city, country, head image URL, unionid, then loginType.
        APIHelper.getInstance().bindMobile(new ReqHandler<Result<LoginResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<LoginResp, Object> response) {
                LogUtil.d("aaaa", "============bindMobile():" + response.getResult());
                LoginResp loginResp = response.getResult();
                String accountNo = loginResp.getAccountNo();
                String userId = loginResp.getUserId();
                // Null ids are stored as empty strings, so readers of these keys never get null
                // from this path.
                SharePUtils.saveData(BindPhoneActivity.this, "account_no", accountNo == null ? "" : accountNo);
                SharePUtils.saveData(BindPhoneActivity.this, "userid", userId == null ? "" : userId);
                //跳转主页面
                toActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                // Closes the login page by its simple class name, so that going back from the main
                // page does not return to login.
                MyApplication.getInstance().finishAct(LoginActivity.class.getSimpleName());
                UIUtils.finishPage(BindPhoneActivity.this);
            }

            @Override
            public void onFail(Result<LoginResp, Object> response) {
                ToastUtil.showShort(BindPhoneActivity.this, response.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, AppConfigs.MERCHANT_CODE, phoneNumber, authCode,
                wxUserInfo.getOpenid(), wxUserInfo.getNickname(), wxUserInfo.getSex(),
                wxUserInfo.getProvince(), wxUserInfo.getCity(),
                wxUserInfo.getCountry(), wxUserInfo.getHeadimgurl(),
                wxUserInfo.getUnionid(),loginType);
    }

    /**
     * An inner, non-static class, so its callbacks can update the activity's send button and
     * isTimeFinished flag.
     */
    class AuthCodeTimer extends CountDownTimer {

        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The flag is reset before the button is re-enabled so that later phone edits may
            // enable sending again.
            isTimeFinished = true;
            setSendAuthcodeTvStatus(true);
            sendVerifyCodeTv.setEnabled(true);
            sendVerifyCodeTv.setText(R.string.send_auth_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-applied on every tick, which keeps the button disabled even if a text change
            // enabled it in between.
            setSendAuthcodeTvStatus(false);
            sendVerifyCodeTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }



}
