/*
 * Shows one meter's details passed in by the caller and, on confirmation, asks the server to bind
 * that meter's archives code to the current user. initView reads the meter from the intent, builds
 * a multi-line summary and wires the bind button. bindMeter sends the request and, on success,
 * opens the result page and closes this one. A loading dialog covers the request from onStart to
 * onDone.
 */
package com.nortalor.qdtngas.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.greendao.entity.MeterInfoEntity;
import com.nortalor.qdtngas.http.base.APIHelper;
import com.nortalor.qdtngas.http.base.ReqHandler;
import com.nortalor.qdtngas.http.base.Result;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.StringUtils;
import com.nortalor.qdtngas.utils.ToastUtil;
import com.nortalor.qdtngas.utils.ToolUtils;
import com.nortalor.qdtngas.utils.UIUtils;

/**
 * 表具详情，确认后绑定到登录用户
 */
public class BindMeterDetailActivity extends MyBasePage {

    /**
     * Set in initView and read again by bindMeter when the button is pressed.
     */
    private MeterInfoEntity meter;

    @Override
    protected void getTagName() {
        TAG = BindMeterDetailActivity.class.getSimpleName();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bind_meter_detail;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.meter_detail);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The extra key is "UserInfoEntity". Without it, meter is null and the getName call below
        // throws.
        meter = getIntent().getParcelableExtra("UserInfoEntity");
        String text = "户名：" + ToolUtils.desenUsername(meter.getName())
                + "\n户号：" + meter.getArchivesCode()
                + "\n地址：" + meter.getAddress();
        // The card and IoT lines are added only when non-empty. For example, an empty card number
        // and IoT number "A1" end the text with "\n物联网表号：A1".
        if (!StringUtils.isEmpty(meter.getCardNo())) {
            text += "\n卡号：" + meter.getCardNo();
        }
        if (!StringUtils.isEmpty(meter.getIotNo())) {
            text += "\n物联网表号：" + meter.getIotNo();
        }
        ((TextView) findViewById(R.id.meter_detail_tv)).setText(text);
        findViewById(R.id.meter_bind_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindMeter();
            }
        });
    }

    private void bindMeter() {
        APIHelper.getInstance().bindMeter(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> data) {
                // The result page gets the archives code as its gray line, and this detail page is
                // finished right after it starts.
                ResultBindSuccessActivity.toSuccess(BindMeterDetailActivity.this, getString(R.string.bind_result),
                        "绑定成功", "户号：" + meter.getArchivesCode());
                UIUtils.finishPage(BindMeterDetailActivity.this);
            }

            @Override
            public void onFail(Result<String, Object> err) {
                ToastUtil.showShort(BindMeterDetailActivity.this, err.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, ToolUtils.getUserId(), meter.getArchivesCode());
    }
}
