/*
 * Shows an upload success result. toSuccess packs the title, two message lines, transaction number
 * and business type into the intent. initView stores the transaction number and business type, and
 * showInfos writes the texts to the bound views and the top bar. The back key is consumed and the
 * top bar's left views are removed, which leaves the blue button as the bound way out: it opens
 * MainActivity and finishes this page.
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
import com.nortalor.qdtngas.enums.BizTypeEnum;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.UIUtils;

/**
 * 查看上传成功页面
 */
public class ResultUploadSuccessActivity extends MyBasePage {
    @BindView(R.id.pay_success_info_black_tv)
    TextView textBlackTv;
    @BindView(R.id.pay_success_info_gray_tv)
    TextView textGrayTv;
    /**
     * Bound to the second button for reference only; no click handler is attached to it.
     */
    @BindView(R.id.pay_success_btn_2)
    Button buyBtn;

    private String textBlack;
    private String textGray;
    private String transactionBatchNum;
    private String textTitle;
    private String buttonStr;
    private BizTypeEnum bizTypeEnum;

    @OnClick(R.id.pay_success_blue_btn)
    void blueBtnClick() {
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);
    }

    @Override
    protected void getTagName() {
        TAG = ResultUploadSuccessActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // Taking away the left views removes the top bar's back control, consistent with
        // onKeyDown.
        getmTopBar().removeAllLeftViews();
        bizTypeEnum = (BizTypeEnum) getIntent().getSerializableExtra("business_type");
        transactionBatchNum = getIntent().getStringExtra("transactionBatchNum");
        showInfos();
    }

    private void showInfos() {
        textBlack = getIntent().getStringExtra("text_black");
        textTitle = getIntent().getStringExtra("text_title");
        textGray = getIntent().getStringExtra("text_gray");
        textBlackTv.setText(textBlack);
        textGrayTv.setText(textGray);
        // Runs after super.initView, so this title is applied after the base setup.
        getmTopBar().setTitle(textTitle);
    }

    @Override
    protected String navTitle() {
        // Returns the charge_result string; showInfos later sets the title from the intent.
        return getString(R.string.charge_result);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_success_upload;
    }

    @Override
    protected void leftBtnClicked() {
    }

    /**
     * The extras use the same keys as the other result pages, so initView and showInfos read them
     * back unchanged.
     */
    public static void toSuccess(Context context, String transactionBatchNum, String title, String black, String gray,
                                 BizTypeEnum bizTypeEnum) {
        Intent intent = new Intent(context, ResultUploadSuccessActivity.class);
        intent.putExtra("business_type", bizTypeEnum);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("text_title", title);
        intent.putExtra("text_black", black);
        intent.putExtra("text_gray", gray);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True for the back key marks it as handled, so that key never reaches onBackPressed;
        // other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
