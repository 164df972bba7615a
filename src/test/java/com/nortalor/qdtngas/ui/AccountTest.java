/*
 * Drives login by code and by password, third-party sign-in, phone binding, logout and password
 * change through the real activities. The tests check what the app shows in toasts, which activity
 * it starts next and which ids it saves in SharePUtils. Verification codes come from the test
 * server only after the page has asked for one, so each code-based flow calls sendCode before
 * typing the code. The helpers find views by id on the given activity, while saved reads stored
 * values through the application context.
 */
package com.nortalor.qdtngas.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortalor.qdtngas.AppTest;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.AppConfigs;
import com.nortalor.qdtngas.entity.WXUserInfo;
import com.nortalor.qdtngas.ui.activity.BindPhoneActivity;
import com.nortalor.qdtngas.ui.activity.ChangePwdActivity;
import com.nortalor.qdtngas.ui.activity.LoginActivity;
import com.nortalor.qdtngas.ui.activity.LogoutActivity;
import com.nortalor.qdtngas.ui.activity.MainActivity;
import com.nortalor.qdtngas.ui.activity.WebviewActivity;
import com.nortalor.qdtngas.utils.SharePUtils;
import com.nortalor.qdtngas.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    /**
     * Reads the same application-wide store that the login flows write userid and account_no into.
     */
    private static String saved(String key) {
        return SharePUtils.getData(RuntimeEnvironment.getApplication(), key);
    }

    /**
     * Setting text fires the page's text watchers, which is how these tests move buttons between
     * enabled and disabled.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sends a code from the page and waits until the server has it and the countdown runs.
     */
    private String sendCode(android.app.Activity activity, int sendId, String phone) throws Exception {
        // The send view must start out enabled; a disabled view would make the click a no-op and
        // the wait below would never end.
        View send = activity.findViewById(sendId);
        assertTrue(send.isEnabled());
        click(send);
        // The send view's own text switching to the countdown prefix shows that the request
        // succeeded; during the countdown the view must be disabled.
        waitUntil(() -> text(activity, sendId).startsWith("剩余"));
        assertFalse(send.isEnabled());
        // Returns the code the server stored for this phone; the lookup gives null when no code
        // was sent, as the unregistered-phone test checks.
        return server.getAuthCode(phone);
    }

    @Test
    public void loginByPhoneAndCode() throws Exception {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        View send = activity.findViewById(R.id.login_send_auth_code_tv);
        // Ten digits leave the send button disabled; the eleven-digit number on the next step
        // enables it.
        type(activity, R.id.login_phone_et, "1380000000");
        assertFalse(send.isEnabled());
        type(activity, R.id.login_phone_et, "13800000001");
        String code = sendCode(activity, R.id.login_send_auth_code_tv, "13800000001");

        // Picks a code certain to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000, so the wrong-code toast is guaranteed.
        type(activity, R.id.login_auth_code_et, code.equals("000000") ? "111111" : "000000");
        click(activity.findViewById(R.id.login_btn));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.login_auth_code_et, code);
        click(activity.findViewById(R.id.login_btn));
        // On success the page finishes, starts MainActivity and stores the server's userid and
        // account_no for this phone.
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("U0001", saved("userid"));
        assertEquals("A0001", saved("account_no"));
    }

    @Test
    public void sendCodeToUnregisteredPhoneShowsTheReason() throws Exception {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        type(activity, R.id.login_phone_et, "13700000009");
        // For an unregistered phone the toast carries the server's reason, the button stays
        // enabled with no countdown, and the server keeps no code.
        click(activity.findViewById(R.id.login_send_auth_code_tv));
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.login_send_auth_code_tv).isEnabled());
        assertNull(server.getAuthCode("13700000009"));
    }

    @Test
    public void loginByAccountAndPassword() throws Exception {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        // Tapping the account label swaps the visible form from phone login to account login.
        click(activity.findViewById(R.id.account_login_lable_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.accountloginll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.phoneloginll).getVisibility());
        View login = activity.findViewById(R.id.login_btn);
        type(activity, R.id.login_account_et, "A0002");
        // The login button stays disabled while only the account field is filled.
        assertFalse(login.isEnabled());

        EditText pwdEt = activity.findViewById(R.id.login_pwd_et);
        type(activity, R.id.login_pwd_et, "wrong");
        assertTrue(pwdEt.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Toggling pwd_manager_cb reveals the password by removing the
        // PasswordTransformationMethod.
        click(activity.findViewById(R.id.pwd_manager_cb));
        assertFalse(pwdEt.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login);
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Focusing the password field colours its underline view with app_color_theme.
        pwdEt.requestFocus();
        assertEquals(activity.getResources().getColor(R.color.app_color_theme),
                ((ColorDrawable) activity.findViewById(R.id.login_pwd_line_view).getBackground()).getColor());
        type(activity, R.id.login_pwd_et, "abc123");
        click(login);
        waitUntil(activity::isFinishing);
        assertEquals("U0002", saved("userid"));
    }

    @Test
    public void thirdPartySignInAndMerchantPages() {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        // Each third-party icon starts BindPhoneActivity with a loginType extra and a WXUserInfo
        // carrying that service's openid.
        click(activity.findViewById(R.id.third_app_login_alipay_img));
        Intent bind = nextStarted(activity);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("alipay", bind.getStringExtra("loginType"));
        assertEquals("alipay-openid-0001", ((WXUserInfo) bind.getParcelableExtra("wxUserInfo")).getOpenid());
        click(activity.findViewById(R.id.third_app_login_wechat_img));
        assertEquals("wechat", nextStarted(activity).getStringExtra("loginType"));

        // The forgot-password and register links open WebviewActivity with URLs from AppConfigs.
        click(activity.findViewById(R.id.forgot_pwd_tv));
        Intent web = nextStarted(activity);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfigs.FORGOT_PWD_URL, web.getStringExtra("url"));
        click(activity.findViewById(R.id.go_register_tv));
        assertEquals(AppConfigs.REGISTER_URL, nextStarted(activity).getStringExtra("url"));
    }

    @Test
    public void bindPhoneCreatesTheUserAndClosesLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.third_app_login_wechat_img));
        // Started with the intent the login page produced, so the bind page receives the wechat
        // loginType and user info.
        BindPhoneActivity activity = start(BindPhoneActivity.class, nextStarted(login));
        type(activity, R.id.userphone_et, "13700000003");
        String url = AppConfigs.BASE_URL;
        // BASE_URL is static, so rewriting its path makes the send request fail with the
        // network-error toast; it is restored before the real send on the following lines.
        AppConfigs.BASE_URL = url.replace("/api/", "/none/");
        click(activity.findViewById(R.id.changepwd_send_verifycode_tv));
        waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        AppConfigs.BASE_URL = url;
        String code = sendCode(activity, R.id.changepwd_send_verifycode_tv, "13700000003");
        // Binding stays disabled until the verification code is typed.
        assertFalse(activity.findViewById(R.id.bind_btn).isEnabled());
        type(activity, R.id.verifycode_et, code);
        click(activity.findViewById(R.id.bind_btn));
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // A successful bind also finishes the login page that led to it.
        assertTrue(login.isFinishing());
        assertEquals("U0003", saved("userid"));
        assertEquals("A0003", saved("account_no"));
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() {
        login("U0001");
        LogoutActivity activity = start(LogoutActivity.class, new Intent());
        click(activity.findViewById(R.id.logout_btn));
        // Logout leaves the user id as an empty string rather than null.
        assertEquals("", ToolUtils.getUserId());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasswordChecksBothFieldsThenChangesIt() throws Exception {
        login("U0002");
        ChangePwdActivity activity = start(ChangePwdActivity.class, new Intent());
        View submit = activity.findViewById(R.id.submit_btn);
        // Submit checks the fields in order: missing new password, missing confirmation, then a
        // mismatch (here one character short), each ending in its own toast while the page stays
        // open.
        click(submit);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.newpwd_et, "new-pass");
        click(submit);
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.confirmpwd_et, "new-pas");
        click(submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.confirmpwd_et, "new-pass");
        click(submit);
        waitUntil(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Logging in on the account form with the user's phone number and the new password shows
        // the change reached the server.
        LoginActivity loginPage = start(LoginActivity.class, new Intent());
        click(loginPage.findViewById(R.id.account_login_lable_tv));
        type(loginPage, R.id.login_account_et, "13900000002");
        type(loginPage, R.id.login_pwd_et, "new-pass");
        click(loginPage.findViewById(R.id.login_btn));
        waitUntil(loginPage::isFinishing);
    }
}
