/*
 * Shows a failed payment, with a title and two message lines supplied by toFailPage, which also
 * passes the transaction number and business type. initView reads every extra before calling the
 * base initView, then fills the text views and the top bar title. The back key is consumed and the
 * top bar's left views are removed, so the user leaves through the buttons: one returns to
 * MainActivity, and the other opens order detail for the stored transaction and business code.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.enums.BizTypeEnum;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.UIUtils;

public class ResultPayFailActivity extends MyBasePage {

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

    private String textBlack;
    private String textGray;
    private String transactionBatchNum;
    private String title;
    private BizTypeEnum bizTypeEnum;

    @Override
    protected void getTagName() {
        TAG = ResultPayFailActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        textBlack = getIntent().getStringExtra("text_black");
        textGray = getIntent().getStringExtra("text_gray");
        title = getIntent().getStringExtra("text_title");
        transactionBatchNum = getIntent().getStringExtra("transactionBatchNum");
        bizTypeEnum = (BizTypeEnum) getIntent().getSerializableExtra("business_type");
        super.initView();
        getmTopBar().removeAllLeftViews();
        textBlackTv.setText(textBlack);
        textGrayTv.setText(textGray);
        // navTitle returns the text_title extra, so this applies the title that was passed to
        // toFailPage.
        mTopBar.setTitle(navTitle());
    }

    @Override
    protected String navTitle() {
        return title;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_pay_fail;
    }

    @Override
    protected void leftBtnClicked() {
    }

    /**
     * All five values travel as extras under the keys that initView reads; a null typeEnum leaves
     * bizTypeEnum null.
     */
    public static void toFailPage(Context context, String title, String textBlack, String textGray, String transNumber, BizTypeEnum typeEnum) {
        Intent intent = new Intent(context, ResultPayFailActivity.class);
        intent.putExtra("text_title", title);
        intent.putExtra("text_black", textBlack);
        intent.putExtra("text_gray", textGray);
        intent.putExtra("transactionBatchNum", transNumber);
        intent.putExtra("business_type", typeEnum);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.pay_success_btn_2)
    void viewOrderClick() {
        // Reads the transaction number from the intent again rather than from the field; both hold
        // the same extra. bizTypeEnum must be present, because its code is passed on.
        OrderDetailActivity.toOrderDetail(this, getIntent().getStringExtra("transactionBatchNum"),
                bizTypeEnum.code(), true);
    }

    /**
     * Consumes the back key, so back cannot dismiss the page; other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
