/*
 * Fetches one order by transaction id and business code and shows it as a text block. The page can
 * be started through toOrderDetail, which puts the three extras, or through the router path.
 * Either way, initView reads transId and busiCode from the intent and requests the detail, showing
 * a loading dialog while the call runs.
 */
package com.nortalor.qdtngas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.entity.OrderDetailResp;
import com.nortalor.qdtngas.http.base.APIHelper;
import com.nortalor.qdtngas.http.base.ReqHandler;
import com.nortalor.qdtngas.http.base.Result;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.ToastUtil;
import com.nortalor.qdtngas.utils.UIUtils;

/**
 * 订单详情，由 toOrderDetail 或路由 /trans/order-detail 打开
 */
@Route(path = "/trans/order-detail")
public class OrderDetailActivity extends MyBasePage {

    /**
     * 是否从结果页打开
     */
    private boolean isFromSuccess;

    /**
     * Starts the page from any context; the extra keys here must match the ones initView reads.
     */
    public static void toOrderDetail(Context context, String transId, String busiCode, boolean isFromSuccess) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("transId", transId);
        intent.putExtra("busiCode", busiCode);
        intent.putExtra("isFromSuccess", isFromSuccess);
        context.startActivity(intent);
    }

    @Override
    protected void getTagName() {
        TAG = OrderDetailActivity.class.getSimpleName();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.order_detail);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Defaults to false when the extra is absent.
        isFromSuccess = getIntent().getBooleanExtra("isFromSuccess", false);
        // Missing transId or busiCode extras are passed on as null.
        APIHelper.getInstance().getOrderDetail(new ReqHandler<Result<OrderDetailResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<OrderDetailResp, Object> data) {
                // Example: an order with amount 30.00 and status PAID yields the lines "金额：30.00元"
                // and "状态：PAID".
                OrderDetailResp order = data.getResult();
                ((TextView) findViewById(R.id.order_detail_tv)).setText("订单号：" + order.getTransId()
                        + "\n用户号：" + order.getUserNo()
                        + "\n金额：" + order.getAmount() + "元"
                        + "\n状态：" + order.getStatus()
                        + "\n时间：" + order.getPayTime());
            }

            @Override
            public void onFail(Result<OrderDetailResp, Object> err) {
                // On failure the text view keeps its layout default, and only a toast shows the
                // server message.
                ToastUtil.showShort(OrderDetailActivity.this, err.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, getIntent().getStringExtra("transId"), getIntent().getStringExtra("busiCode"));
    }
}
