/*
 * Covers the meter binding page: bind types loaded from the server, binding by account number, by
 * IoT number and by IC card over Bluetooth or NFC, plus the detail, list and success pages it
 * leads to. Each test opens the page through open() or an ActivityController and waits for the
 * first load. It then drives the type picker, the query button and the activities the page starts.
 * The activity field is what text, query and waitStarted act on, so each test assigns it first.
 * Card reads reuse CardTest's pairReader, attachReader and the StandInIsoDep shadow.
 */
package com.nortalor.qdtngas.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalor.qdtngas.AppTest;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.AppConfigs;
import com.nortalor.qdtngas.greendao.entity.MeterInfoEntity;
import com.nortalor.qdtngas.iccard.CardTest;
import com.nortalor.qdtngas.iccard.cardReader.CardReaderImpl;
import com.nortalor.qdtngas.ui.activity.BindMeterActivity;
import com.nortalor.qdtngas.ui.activity.BindMeterDetailActivity;
import com.nortalor.qdtngas.ui.activity.BindMeterDetailListActivity;
import com.nortalor.qdtngas.ui.activity.MainActivity;
import com.nortalor.qdtngas.ui.activity.ResultBindSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import card.StandInCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Same shadow as CardTest, so IsoDep commands during the NFC test are answered by
 * CardTest.StandInIsoDep.card.
 */
@Config(shadows = CardTest.StandInIsoDep.class)
public class BindMeterTest extends AppTest {

    /**
     * The page the helpers below act on; each test sets it before calling them, since they
     * dereference it.
     */
    private BindMeterActivity activity;

    /**
     * Logs in, starts the page, then waits until refreshing has stopped and the latest dialog
     * exists but is closed, so the type list and form are in place before any assertion.
     */
    private BindMeterActivity open() throws Exception {
        login("U0001");
        BindMeterActivity page = start(BindMeterActivity.class, new Intent());
        waitUntil(() -> !((SwipeRefreshLayout) page.findViewById(R.id.meter_refresh_srl)).isRefreshing()
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return page;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The same button queries in number modes and reads a card in card mode, so query also serves
     * to start a card read.
     */
    private void query(String accountNo) {
        ((EditText) activity.findViewById(R.id.bind_account_account_no_et)).setText(accountNo);
        click(activity.findViewById(R.id.bind_account_read_btn));
    }

    /**
     * nextStarted can return null until a server reply makes the page start something; the
     * one-element array lets the lambda keep the intent it saw, because a lambda may only capture
     * effectively final locals.
     */
    private Intent waitStarted() throws Exception {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted(activity)) != null);
        return started[0];
    }

    @Test
    public void typesLoadByRankAndChoosingOneChangesTheForm() throws Exception {
        activity = open();
        EditText accountNoEt = activity.findViewById(R.id.bind_account_account_no_et);
        assertEquals("用户号绑定", text(R.id.bind_account_type_tv));
        assertEquals("请输入用户号", accountNoEt.getHint().toString());
        assertEquals("用户号可在燃气缴费单上查看", text(R.id.bind_account_tip_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.arrow_right).getVisibility());

        // Types come in list order: index 0 is account number (the default), 1 card reading, 2 IoT
        // number; picking 1 hides the number input, shows the card area and enables the read
        // button with no input.
        click(activity.findViewById(R.id.bind_account_type_rl));
        pick(1);
        assertEquals("读卡绑定", text(R.id.bind_account_type_tv));
        assertEquals(View.GONE, accountNoEt.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bind_account_ic_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bind_account_tip_tv).getVisibility());
        assertEquals("立即读卡", text(R.id.bind_account_read_btn));
        assertTrue(activity.findViewById(R.id.bind_account_read_btn).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.change_btn).getVisibility());

        click(activity.findViewById(R.id.bind_account_type_rl));
        pick(2);
        assertEquals("物联网表号绑定", text(R.id.bind_account_type_tv));
        assertEquals("请输入物联网表号", accountNoEt.getHint().toString());
        assertEquals("立即查询", text(R.id.bind_account_read_btn));
        // In IoT mode the query button stays disabled until a number is typed.
        assertFalse(activity.findViewById(R.id.bind_account_read_btn).isEnabled());
    }

    @Test
    public void recreatedPageLoadsTheTypesIntoTheRestoredList() throws Exception {
        login("U0001");
        ActivityController<BindMeterActivity> controller = Robolectric.buildActivity(BindMeterActivity.class, new Intent()).setup();
        activity = controller.get();
        waitUntil(() -> "用户号绑定".equals(text(R.id.bind_account_type_tv)));
        // After recreation the restored list must still have exactly one header view, so the
        // header is not added again.
        activity = controller.recreate().get();
        waitUntil(() -> "用户号绑定".equals(text(R.id.bind_account_type_tv))
                && !((SwipeRefreshLayout) activity.findViewById(R.id.meter_refresh_srl)).isRefreshing());
        assertEquals(1, ((ListView) activity.findViewById(R.id.meter_lv)).getHeaderViewsCount());
    }

    @Test
    public void oneTypeHidesTheArrowNoTypesShowsTheEmptyViewAndPullReloads() throws Exception {
        // MERCHANT_CODE is static and selects what the test server returns: WZ0001 gives a single
        // bind type and three meters, XX0000 gives none.
        AppConfigs.MERCHANT_CODE = "WZ0001";
        login("U0001");
        MainActivity main = start(MainActivity.class, new Intent());
        waitUntil(() -> main.getUserInfo() != null);
        activity = open();
        // With a single type the arrow is INVISIBLE, keeping its space, and the type row is
        // disabled.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.arrow_right).getVisibility());
        assertFalse(activity.findViewById(R.id.bind_account_type_rl).isEnabled());
        ListView meterLv = activity.findViewById(R.id.meter_lv);
        // The adapter count includes header views, so subtracting them leaves the meter rows only:
        // 3 here, 0 after the reload.
        assertEquals(3, meterLv.getAdapter().getCount() - meterLv.getHeaderViewsCount());

        AppConfigs.MERCHANT_CODE = "XX0000";
        SwipeRefreshLayout refresh = activity.findViewById(R.id.meter_refresh_srl);
        // SwipeRefreshLayout's setRefreshing does not call the listener, so the test invokes the
        // private mListener field directly to simulate a pull.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        // With no types, the empty view shows and the bind form is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bind_account_bind_ll).getVisibility());
        assertEquals(0, meterLv.getAdapter().getCount() - meterLv.getHeaderViewsCount());
    }

    @Test
    public void bindByAccountNumber() throws Exception {
        activity = open();
        // Whitespace counts as empty: the page shows the hint toast without querying.
        query("  ");
        assertEquals("请输入用户号", ShadowToast.getTextOfLatestToast());

        query("999999");
        waitUntil(() -> activity.getString(R.string.account_no_meter).equals(ShadowToast.getTextOfLatestToast()));

        // Account 100005 has two meters, so a list page opens; item 1 leads to a detail intent
        // carrying that meter's archives code.
        query("100005");
        Intent list = waitStarted();
        assertEquals(BindMeterDetailListActivity.class.getName(), list.getComponent().getClassName());
        BindMeterDetailListActivity listPage = start(BindMeterDetailListActivity.class, list);
        assertEquals(listPage.getString(R.string.remind_bind_detail_list_meter),
                ((TextView) listPage.findViewById(R.id.meter_detail_list_warning_tv)).getText().toString());
        ListView meterLv = listPage.findViewById(R.id.meter_lv);
        assertEquals(2, meterLv.getAdapter().getCount());
        shadowOf(meterLv).performItemClick(1);
        Intent detail = nextStarted(listPage);
        assertEquals("330100006", ((MeterInfoEntity) detail.getParcelableExtra("UserInfoEntity")).getArchivesCode());

        // Account 100004 has a single meter, so the page goes straight to the detail page.
        query("100004");
        Intent one = waitStarted();
        assertEquals(BindMeterDetailActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("330100004", ((MeterInfoEntity) one.getParcelableExtra("UserInfoEntity")).getArchivesCode());
    }

    @Test
    public void bindTheMeterOnItsDetailPage() throws Exception {
        activity = open();
        query("100001");
        BindMeterDetailActivity bound = start(BindMeterDetailActivity.class, waitStarted());
        click(bound.findViewById(R.id.meter_bind_btn));
        // Account 100001 is already bound, so binding from its detail page only shows a toast.
        waitUntil(() -> "该表具已绑定".equals(ShadowToast.getTextOfLatestToast()));

        query("100004");
        BindMeterDetailActivity detail = start(BindMeterDetailActivity.class, waitStarted());
        // The detail text shows the account holder's name masked with asterisks.
        assertTrue(((TextView) detail.findViewById(R.id.meter_detail_tv)).getText().toString().contains("户名：欧**明"));
        click(detail.findViewById(R.id.meter_bind_btn));
        waitUntil(detail::isFinishing);
        Intent result = nextStarted(detail);
        assertEquals(ResultBindSuccessActivity.class.getName(), result.getComponent().getClassName());
        ResultBindSuccessActivity resultPage = start(ResultBindSuccessActivity.class, result);
        assertEquals("绑定成功", ((TextView) resultPage.findViewById(R.id.pay_success_info_black_tv)).getText().toString());
        assertEquals("户号：330100004", ((TextView) resultPage.findViewById(R.id.pay_success_info_gray_tv)).getText().toString());
        // The third button on the success page returns to MainActivity and finishes the result
        // page.
        click(resultPage.findViewById(R.id.pay_success_btn_3));
        assertEquals(MainActivity.class.getName(), nextStarted(resultPage).getComponent().getClassName());
        assertTrue(resultPage.isFinishing());
    }

    @Test
    public void bindByIotNumber() throws Exception {
        activity = open();
        click(activity.findViewById(R.id.bind_account_type_rl));
        pick(2);
        query("IOT20260001");
        assertEquals("330100003", ((MeterInfoEntity) waitStarted().getParcelableExtra("UserInfoEntity")).getArchivesCode());
    }

    @Test
    public void bindByIcCardThroughTheCardReader() throws Exception {
        activity = open();
        // Paired before the read button is pressed, so the reader list the page shows contains
        // this device.
        CardTest.pairReader("00:11:22:33:44:55", "读卡器");
        click(activity.findViewById(R.id.bind_account_type_rl));
        pick(1);
        click(activity.findViewById(R.id.bind_account_read_btn));
        // Picks item 0 in the read-way dialog, the reader way, while item 1 is NFC as the NFC test
        // shows; the next line picks item 0 in the dialog shown after it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The page asks for location permission with request code 522 before using the reader;
        // nextStarted drains that request so waitStarted later sees the meter intent instead.
        assertEquals(522, shadowOf(activity).getLastRequestedPermission().requestCode);
        nextStarted(activity); // the system's permission request
        // With one of the two permissions denied, the page only shows the enable-location toast
        // and does not go on.
        activity.onRequestPermissionsResult(522, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.enable_location_permission), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        activity.onRequestPermissionsResult(522, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once both grants arrive, advancing three seconds lets the read dialog's countdown pass,
        // so the reader opens the socket that attachReader waits for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The reader comes from the page's private cardReader field, and the card is inserted from
        // the start, so the first read succeeds.
        CardTest.attachReader(ReflectionHelpers.<CardReaderImpl>getField(activity, "cardReader"), new StandInCard(CardTest.CARD));
        assertEquals("330100002", ((MeterInfoEntity) waitStarted().getParcelableExtra("UserInfoEntity")).getArchivesCode());
    }

    @Test
    public void bindByIcCardOverNfc() throws Exception {
        // Both the NFC hardware flag and the system feature are set before the page is built, and
        // the adapter is enabled once the page exists.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        login("U0001");
        // A controller is kept because a tag can only be delivered to the running page through
        // newIntent.
        ActivityController<BindMeterActivity> controller = Robolectric.buildActivity(BindMeterActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> activity.findViewById(R.id.bind_account_bind_ll).getVisibility() == View.VISIBLE);
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
        click(activity.findViewById(R.id.bind_account_type_rl));
        pick(1);
        click(activity.findViewById(R.id.bind_account_read_btn));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        View nfcDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(nfcDialog.findViewById(R.id.nfc_scan_btn));
        assertEquals("请将卡片靠近手机", ((TextView) nfcDialog.findViewById(R.id.nfc_tips_tv)).getText().toString());

        // Assigned before the tag arrives, since every transceive during the read is answered from
        // this card.
        CardTest.StandInIsoDep.card = new StandInCard(CardTest.CARD);
        // A tag that lists ISO-DEP as its only technology, with empty extras, delivered as a
        // TECH_DISCOVERED intent the way system dispatch would.
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        assertEquals("330100002", ((MeterInfoEntity) waitStarted().getParcelableExtra("UserInfoEntity")).getArchivesCode());
        // After a successful read the NFC dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
