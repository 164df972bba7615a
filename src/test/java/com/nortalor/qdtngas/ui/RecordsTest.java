/*
 * Robolectric tests of the charge records screen and the result pages. The records tests choose a
 * user and a month through pickers, search, and read the list; reset returns to this month and the
 * first meter. The result tests call each page's static launcher from any activity, start the
 * produced intent through startNext, and check texts and buttons in checkResultPage.
 */
package com.nortalor.qdtngas.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalor.qdtngas.AppTest;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.enums.BizTypeEnum;
import com.nortalor.qdtngas.ui.activity.ChargeRecordsActivity;
import com.nortalor.qdtngas.ui.activity.MainActivity;
import com.nortalor.qdtngas.ui.activity.OrderDetailActivity;
import com.nortalor.qdtngas.ui.activity.PrivacyActivity;
import com.nortalor.qdtngas.ui.activity.ResultChargeSuccessActivity;
import com.nortalor.qdtngas.ui.activity.ResultPayFailActivity;
import com.nortalor.qdtngas.ui.activity.ResultUploadSuccessActivity;
import com.nortalor.qdtngas.ui.activity.ResultWriteSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordsTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chargeRecordsOfTheChosenUserAndMonth() throws Exception {
        login("U0001");
        MainActivity main = start(MainActivity.class, new Intent());
        // The main screen's user info is awaited before the records screen opens, which then
        // defaults to this month and the first meter, 330100001.
        waitUntil(() -> main.getUserInfo() != null);
        ChargeRecordsActivity activity = start(ChargeRecordsActivity.class, new Intent());
        String thisMonth = new SimpleDateFormat("yyyyMM").format(new Date());
        assertEquals(thisMonth, text(activity, R.id.selectedMonth));
        assertEquals("张*(330100001)", text(activity, R.id.userNoTv));
        ListView records = activity.findViewById(R.id.transactions_lv);

        click(activity.findViewById(R.id.chargeMonthRl));
        // The month picker takes the year minus 1900 and a zero-based month, so 126 and 11 give
        // 202612.
        pick(2026 - 1900, 11);
        assertEquals("202612", text(activity, R.id.selectedMonth));
        click(activity.findViewById(R.id.search));
        // The adapter stays null until a search answers, hence the null check; December 2026 holds
        // two records here.
        waitUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2);
        View row = records.getAdapter().getView(1, null, records);
        assertEquals("支付宝缴费", ((TextView) row.findViewById(R.id.record_channel_tv)).getText().toString());
        assertEquals("50.00元", ((TextView) row.findViewById(R.id.record_amount_tv)).getText().toString());

        click(activity.findViewById(R.id.userNoRl));
        // Index 1 picks the second meter, 330100002; the adapter already exists, so only its count
        // of one is awaited.
        pick(1);
        assertEquals("张*(330100002)", text(activity, R.id.userNoTv));
        click(activity.findViewById(R.id.search));
        waitUntil(() -> records.getAdapter().getCount() == 1);

        click(activity.findViewById(R.id.chargeMonthRl));
        pick(2025 - 1900, 0);
        click(activity.findViewById(R.id.search));
        // January 2025 has no records, so the list hides and the empty text shows.
        waitUntil(() -> records.getVisibility() == View.GONE);
        assertEquals("当月缴费历史为空", text(activity, R.id.nodata_text));

        click(activity.findViewById(R.id.reset));
        assertEquals(thisMonth, text(activity, R.id.selectedMonth));
        assertEquals("张*(330100001)", text(activity, R.id.userNoTv));
    }

    @Test
    public void chargeRecordsOfAUserWithoutCardMetersShowNone() throws Exception {
        // The main screen is not started for U0002, and with no meter to pick, reset leaves the
        // user field empty.
        login("U0002");
        ChargeRecordsActivity activity = start(ChargeRecordsActivity.class, new Intent());
        click(activity.findViewById(R.id.userNoRl));
        pick(0);
        click(activity.findViewById(R.id.reset));
        waitUntil(() -> activity.findViewById(R.id.transactions_lv).getVisibility() == View.GONE);
        assertEquals("", text(activity, R.id.userNoTv));
        assertEquals("当月缴费历史为空", text(activity, R.id.nodata_text));
    }

    private static <T extends Activity> T startNext(Class<T> type) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so calls take
        // launches in order; starting from it keeps the launcher's extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * The result page swallows back, its blue button opens the main screen, and the order
     * button (if it has one) opens that order.
     */
    private void checkResultPage(Activity page, String title, String black, String gray, boolean viewsOrder) throws Exception {
        assertEquals(title, text(page, R.id.topbar_title_tv));
        assertEquals(black, text(page, R.id.pay_success_info_black_tv));
        assertEquals(gray, text(page, R.id.pay_success_info_gray_tv));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        if (viewsOrder) {
            click(page.findViewById(R.id.pay_success_btn_2));
            OrderDetailActivity order = startNext(OrderDetailActivity.class);
            // Order details load asynchronously, so the text is polled until it starts with the
            // caller's order number.
            waitUntil(() -> text(order, R.id.order_detail_tv).startsWith("订单号：T202612010001"));
        }
        click(page.findViewById(R.id.pay_success_blue_btn));
        // The blue button's launch is read from the page's own shadow, not the application's.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void resultPagesShowTheCallersTextsAndOpenTheOrder() throws Exception {
        // PrivacyActivity serves only as the Context the launchers start pages from.
        Activity caller = start(PrivacyActivity.class, new Intent());
        ResultChargeSuccessActivity.toSuccessCode(caller, "T202612010001", "缴费结果",
                "缴费成功", "金额100.00元", BizTypeEnum.PAY_FEE, "8866");
        ResultChargeSuccessActivity code = startNext(ResultChargeSuccessActivity.class);
        assertEquals(View.VISIBLE, code.findViewById(R.id.pay_success_code_tv).getVisibility());
        assertEquals("购买码：8866", text(code, R.id.pay_success_code_tv));
        checkResultPage(code, "缴费结果", "缴费成功", "金额100.00元", true);

        ResultChargeSuccessActivity.toSuccess(caller, "T202612010001", "缴费结果",
                "缴费成功", "谢谢", BizTypeEnum.PAY_FEE);
        ResultChargeSuccessActivity plain = startNext(ResultChargeSuccessActivity.class);
        // Without a code, toSuccess leaves the code view gone.
        assertEquals(View.GONE, plain.findViewById(R.id.pay_success_code_tv).getVisibility());

        ResultPayFailActivity.toFailPage(caller, "支付结果", "支付失败", "请重试",
                "T202612010001", BizTypeEnum.PAY_FEE);
        checkResultPage(startNext(ResultPayFailActivity.class), "支付结果", "支付失败", "请重试", true);

        ResultUploadSuccessActivity.toSuccess(caller, "T1", "上传结果", "上传成功", "已上传",
                BizTypeEnum.UPLOAD);
        checkResultPage(startNext(ResultUploadSuccessActivity.class), "上传结果", "上传成功", "已上传", false);

        // The write page is started directly with its two extras; its order button must open
        // T202612050002 in the written state.
        Intent write = new Intent().putExtra("transactionBatchNum", "T202612050002").putExtra("business_type", BizTypeEnum.BUY_GAS);
        ResultWriteSuccessActivity writePage = start(ResultWriteSuccessActivity.class, write);
        click(writePage.findViewById(R.id.pay_success_btn_2));
        OrderDetailActivity order = startNext(OrderDetailActivity.class);
        waitUntil(() -> text(order, R.id.order_detail_tv).contains("状态：已写卡"));
    }
}
