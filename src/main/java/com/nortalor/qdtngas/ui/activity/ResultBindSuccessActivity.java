/*
 * Result page shown after binding. Its title and two lines come from the extras that toSuccess
 * puts, and each of its three buttons opens MainActivity and closes the page. The base back button
 * is removed and the back key is consumed, so leaving goes through the buttons.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.UIUtils;

/**
 * 绑定结果页，标题和文字来自 toSuccess 放入的参数
 */
public class ResultBindSuccessActivity extends MyBasePage {

    @BindView(R.id.pay_success_info_black_tv)
    TextView textBlackTv;
    @BindView(R.id.pay_success_info_gray_tv)
    TextView textGrayTv;
    @BindView(R.id.pay_success_btn_2)
    Button buyBtn;

    @OnClick(R.id.pay_success_blue_btn)
    void blueBtnClick() {
        toMain();
    }

    @OnClick(R.id.pay_success_btn_2)
    void toBuy() {
        toMain();
    }

    @OnClick(R.id.pay_success_btn_3)
    void myAccountClick() {
        toMain();
    }

    /**
     * Starts a fresh MainActivity before finishing this page.
     */
    private void toMain() {
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);
    }

    /**
     * The extras "text_title", "text_black" and "text_gray" are read back in initView.
     * BindMeterDetailActivity passes "绑定成功" and the archives code line.
     */
    public static void toSuccess(Context context, String title, String black, String gray) {
        Intent intent = new Intent(context, ResultBindSuccessActivity.class);
        intent.putExtra("text_title", title);
        intent.putExtra("text_black", black);
        intent.putExtra("text_gray", gray);
        context.startActivity(intent);
    }

    @Override
    protected void getTagName() {
        TAG = ResultBindSuccessActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // super.initView added a back button, because addLeftBackImage is true by default.
        // Removing it here means the empty leftBtnClicked is not reached.
        getmTopBar().removeAllLeftViews();
        // Replaces the navTitle text set by the base class with the caller's title.
        getmTopBar().setTitle(getIntent().getStringExtra("text_title"));
        textBlackTv.setText(getIntent().getStringExtra("text_black"));
        textGrayTv.setText(getIntent().getStringExtra("text_gray"));
    }

    @Override
    protected String navTitle() {
        return getString(R.string.bind_result);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bind_success;
    }

    @Override
    protected void leftBtnClicked() {
    }

    /**
     * 不响应返回键，只能通过按钮离开
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
