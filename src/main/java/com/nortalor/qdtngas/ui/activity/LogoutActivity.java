/*
 * Shows a logout page that calls MyApplication.finishAllAct() during view setup. Tapping the
 * logout button clears the stored login info, opens LoginActivity and finishes this page.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.MyApplication;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.ToolUtils;
import com.nortalor.qdtngas.utils.UIUtils;

/**
 * 退出界面
 */
public class LogoutActivity extends MyBasePage {

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_logout;
    }

    @Override
    protected void getTagName() {
        super.TAG = LogoutActivity.class.getSimpleName();
    }

    /**
     * The left button does nothing on this page.
     */
    @Override
    protected void leftBtnClicked() {

    }

    @Override
    public void initView() {
        super.initView();
        MyApplication.getInstance().finishAllAct();
    }

    @OnClick(R.id.logout_btn)
    void logoutClick(View v) {
        //清除登录信息
        ToolUtils.clearLoginInfo();
        //登录页
        toActivity(new Intent(this, LoginActivity.class));
        // Finished after the login page is started, so this page is gone from the back stack.
        UIUtils.finishPage(this);
    }

}
