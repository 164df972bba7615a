/*
 * Shows the outcome of a successful charge. A caller launches it through toSuccess or
 * toSuccessCode, which pack the title, two message lines, transaction number and business type
 * into the intent. initView reads those extras, and showInfos writes them to the bound views and
 * the top bar, showing the purchase-code line only in the code-meter case. The back key is
 * consumed and the top bar's left views are removed, so the page is left through its buttons: one
 * returns to MainActivity, and the other opens the order-detail route with the stored transaction
 * number and business code.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.enums.BizTypeEnum;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.UIUtils;

public class ResultChargeSuccessActivity extends MyBasePage {
    @BindView(R.id.pay_success_info_black_tv)
    TextView textBlackTv;
    @BindView(R.id.pay_success_code_tv)
    TextView codeTv;
    @BindView(R.id.pay_success_info_gray_tv)
    TextView textGrayTv;
    @BindView(R.id.pay_success_btn_2)
    Button buyBtn;
    @BindView(R.id.chargeSuccessLl)
    FrameLayout rootView;

    private String textBlack;
    private String textGray;
    private String transactionBatchNum;
    private String textTitle;
    private String buttonStr;
    /**
     * Stays false unless the intent carries isCodeMeter, which only toSuccessCode sets.
     */
    private boolean isCodeMeter = false;
    private BizTypeEnum bizTypeEnum;

    @OnClick(R.id.pay_success_blue_btn)
    void blueBtnClick() {
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);
    }

    /**
     * Needs bizTypeEnum from the business_type extra, because its code is sent as busiCode;
     * transId carries the transaction number read in initView.
     */
    @OnClick(R.id.pay_success_btn_2)
    void viewOrder() {
        ARouter.getInstance().build("/trans/order-detail").withString("transId", transactionBatchNum)
                .withString("busiCode", bizTypeEnum.code()).withBoolean("isFromSuccess", true)
                .navigation();
    }

    @Override
    protected void getTagName() {
        TAG = ResultChargeSuccessActivity.class.getSimpleName();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String navTitle() {
        return getString(R.string.charge_result);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_charge_success;
    }

    @Override
    public void initView() {
        super.initView();
        // Removing the left views takes away the top bar's back control, which matches onKeyDown
        // swallowing the back key.
        getmTopBar().removeAllLeftViews();
        bizTypeEnum = (BizTypeEnum) getIntent().getSerializableExtra("business_type");
        transactionBatchNum = getIntent().getStringExtra("transactionBatchNum");
        isCodeMeter = getIntent().getBooleanExtra("isCodeMeter", false);
        showInfos();
    }

    private void showInfos() {
        textBlack = getIntent().getStringExtra("text_black");
        textTitle = getIntent().getStringExtra("text_title");
        textGray = getIntent().getStringExtra("text_gray");
        // Null when the page is launched through toSuccess; the label is still set with null
        // appended, but codeTv is hidden in that case, so it never shows.
        String codeForMeter = getIntent().getStringExtra("codeForMeter");
        textBlackTv.setText(textBlack);
        textGrayTv.setText(textGray);
        // Runs after super.initView, so the text_title extra is applied after the base setup.
        getmTopBar().setTitle(textTitle);
        // For example, toSuccessCode sets isCodeMeter to true, so codeTv is VISIBLE and shows the
        // buy code; toSuccess leaves it false, so codeTv is GONE and takes no layout space.
        codeTv.setVisibility(isCodeMeter ? View.VISIBLE : View.GONE);
        codeTv.setText("购买码：" + codeForMeter);
        if (isCodeMeter) {
            codeTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                }
            });
        }

    }

    /**
     * Left empty, so clicks on the top bar's left side do nothing.
     */
    @Override
    protected void leftBtnClicked() {
    }

    /**
     * Launches the plain variant: no isCodeMeter or codeForMeter extra is added, so the code line
     * stays hidden.
     */
    public static void toSuccess(Context context, String transactionBatchNum,
                                 String textTitle, String black, String gray,
                                 BizTypeEnum bizTypeEnum) {
        Intent intent = new Intent(context, ResultChargeSuccessActivity.class);
        intent.putExtra("business_type", bizTypeEnum);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("text_title", textTitle);
        intent.putExtra("text_black", black);
        intent.putExtra("text_gray", gray);
        context.startActivity(intent);
    }

    /**
     * Adds the same extras as toSuccess, plus isCodeMeter set to true and the buy code that codeTv
     * shows.
     */
    public static void toSuccessCode(Context context, String transactionBatchNum,
                                     String textTitle, String black, String gray,
                                     BizTypeEnum bizTypeEnum, String buyCode) {
        Intent intent = new Intent(context, ResultChargeSuccessActivity.class);
        intent.putExtra("business_type", bizTypeEnum);
        intent.putExtra("transactionBatchNum", transactionBatchNum);
        intent.putExtra("text_title", textTitle);
        intent.putExtra("text_black", black);
        intent.putExtra("text_gray", gray);
        intent.putExtra("isCodeMeter", true);
        intent.putExtra("codeForMeter", buyCode);
        context.startActivity(intent);
    }

    /**
     * Returns true for the back key, marking it handled so the default back handling does not run;
     * every other key returns false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
