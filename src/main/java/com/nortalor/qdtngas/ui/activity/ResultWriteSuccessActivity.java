/*
 * Shows a successful gas purchase result with two bound text views. initView stores the
 * business_type extra, and the order-detail button combines it with the transactionBatchNum extra
 * to open OrderDetailActivity. The blue button returns to MainActivity and finishes this page. The
 * top bar's left views are removed and onBackPressed does nothing, so back does not leave the
 * page.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.enums.BizTypeEnum;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.UIUtils;

public class ResultWriteSuccessActivity extends MyBasePage {

    @BindView(R.id.pay_success_info_black_tv)
    TextView textBlackTv;
    @BindView(R.id.pay_success_info_gray_tv)
    TextView textGrayTv;

    @OnClick(R.id.pay_success_blue_btn)
    void blueBtnClick() {
        Intent intent = new Intent(this, MainActivity.class);
        toActivity(intent);
        UIUtils.finishPage(this);
    }

    @OnClick(R.id.pay_success_btn_2)
    void viewOrderDetail() {
        // Depends on initView having stored bizTypeEnum from the business_type extra; the
        // transaction number is read straight from the intent.
        OrderDetailActivity.toOrderDetail(this, getIntent().getStringExtra("transactionBatchNum"),
                bizTypeEnum.code(), true);
    }

    @OnClick(R.id.pay_success_btn_3)
    void viewBuyAmount() {
    }

    private BizTypeEnum bizTypeEnum;

    @Override
    protected void getTagName() {
        TAG = ResultWriteSuccessActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        getmTopBar().removeAllLeftViews();
        bizTypeEnum = (BizTypeEnum) getIntent().getSerializableExtra("business_type");
    }

    @Override
    protected String navTitle() {
        return getString(R.string.buy_gas_result);
    }

    /**
     * Empty, so the back button is ignored and the page stays open.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void leftBtnClicked() {
    }
}
