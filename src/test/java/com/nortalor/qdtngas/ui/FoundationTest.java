/*
 * Checks shared UI pieces: the permissions list and its settings link, privacy rows and their
 * pages, the base page's title, back button and loading dialog, the DelAccountPicker popup,
 * GlideImageLoader and ReadcardDialog. Each test starts a host activity, mostly PrivacyActivity,
 * and drives views or dialogs directly. The ReadcardDialog test advances the main looper by set
 * durations, so its assertions depend on the dialog's one-second countdown steps.
 */
package com.nortalor.qdtngas.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortalor.qdtngas.AppTest;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.iccard.view.ReadcardDialog;
import com.nortalor.qdtngas.listener.GlideImageLoader;
import com.nortalor.qdtngas.ui.activity.PermissionsActivity;
import com.nortalor.qdtngas.ui.activity.PrivacyActivity;
import com.nortalor.qdtngas.ui.activity.PrivacyDetailActivity;
import com.nortalor.qdtngas.ui.activity.WebviewActivity;
import com.nortalor.qdtngas.view.pop.DelAccountPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FoundationTest extends AppTest {

    @Test
    public void permissionsPageListsDangerousPermissionsAndOpensSettings() {
        PermissionsActivity activity = start(PermissionsActivity.class, new Intent());
        ListView lv = activity.findViewById(R.id.permission_lv);
        // Two dangerous-permission rows; row 0 is built through getView with no recycled view so
        // its texts can be read.
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("精确位置", ((TextView) row.findViewById(R.id.p_name_tv)).getText().toString());
        assertEquals("用于搜索并连接蓝牙读卡器", ((TextView) row.findViewById(R.id.p_detail_tv)).getText().toString());

        click(activity.findViewById(R.id.go_setting));
        Intent intent = nextStarted(activity);
        // The settings link opens the application-details screen with a package: URI naming this
        // app's package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.nortalor.qdtngas", intent.getDataString());
    }

    @Test
    public void privacyRowsOpenTheirPages() {
        PrivacyActivity activity = start(PrivacyActivity.class, new Intent());
        click(activity.findViewById(R.id.show_privacy_rl));
        Intent web = nextStarted(activity);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://articles.example/channel/article/show/18335", web.getStringExtra("url"));
        WebviewActivity webview = start(WebviewActivity.class, web);
        // The WebView's last loaded URL must match the url extra the page received.
        assertEquals(web.getStringExtra("url"), shadowOf((android.webkit.WebView) webview.findViewById(R.id.webview)).getLastLoadedUrl());

        click(activity.findViewById(R.id.permission_rl));
        assertEquals(PermissionsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        PrivacyDetailActivity detail = start(PrivacyDetailActivity.class, new Intent());
        assertEquals("隐私政策", ((TextView) detail.findViewById(R.id.topbar_title_tv)).getText().toString());
    }

    @Test
    public void basePageShowsTitleBackButtonAndLoadingDialog() {
        PrivacyActivity activity = start(PrivacyActivity.class, new Intent());
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.topbar_title_tv)).getText().toString());

        activity.showLoadingDialog("加载中…");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        activity.closeLoadingDialog();
        assertFalse(loading.isShowing());

        // The back button is the first child of the top bar's left container, and clicking it
        // finishes the page.
        android.view.ViewGroup left = activity.findViewById(R.id.topbar_left_ll);
        click(left.getChildAt(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void delAccountPickerConfirmsCancelsAndClosesOnTouchAbove() {
        PrivacyActivity activity = start(PrivacyActivity.class, new Intent());
        View parent = activity.findViewById(R.id.show_privacy_rl);
        List<String> calls = new ArrayList<>();
        DelAccountPicker picker = new DelAccountPicker(activity, () -> calls.add("sure"));

        picker.show(parent);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((android.view.WindowManager.LayoutParams) picker.getContentView().getRootView().getLayoutParams()).gravity);
        click(picker.getContentView().findViewById(R.id.pop_cancel_btn));
        assertFalse(picker.isShowing());
        // Cancel closes the popup without calling the confirm callback.
        assertTrue(calls.isEmpty());

        picker.show(parent);
        click(picker.getContentView().findViewById(R.id.pop_logout_btn));
        assertFalse(picker.isShowing());
        assertEquals(1, calls.size());

        picker.show(parent);
        View root = picker.getContentView();
        // Measures at width 1080 and lays the content out, so the touch at (10,10) lands on
        // laid-out content.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (10,10) closes the popup without confirming, so the call count stays at
        // 1.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(picker.isShowing());
        assertEquals(1, calls.size());
    }

    @Test
    public void glideImageLoaderShowsPlaceholderThenTheFile() throws Exception {
        PrivacyActivity activity = start(PrivacyActivity.class, new Intent());
        // A real PNG of a red 40 by 20 bitmap, so the loader has a decodable file.
        File file = File.createTempFile("banner", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView imageView = new ImageView(activity);
        new GlideImageLoader(R.drawable.ic_empty).displayImage(activity, file, imageView);
        // Right after displayImage the view holds the placeholder rather than a BitmapDrawable;
        // the decoded file replaces it later.
        assertFalse(imageView.getDrawable() instanceof BitmapDrawable);
        waitUntil(() -> imageView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void readcardDialogCountsDownThenReadsAndSwitchesStates() {
        PrivacyActivity activity = start(PrivacyActivity.class, new Intent());
        List<String> calls = new ArrayList<>();
        ReadcardDialog dialog = new ReadcardDialog(activity, true, new ReadcardDialog.ActionCallback() {
            @Override
            public void retryClick() {
                calls.add("retry");
            }

            @Override
            public void cancelClick() {
                calls.add("cancel");
            }

            @Override
            public void onChangeWays() {
                calls.add("change");
            }
        });
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        Button retry = shown.findViewById(R.id.card_read_retry_btn);
        // The countdown starts at 3 with the button disabled; 1100 ms shows 2, 100 ms past the
        // first tick, and 1000 ms more shows 1.
        assertEquals("3秒后开始读卡", retry.getText().toString());
        assertFalse(retry.isEnabled());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("2秒后开始读卡", retry.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("1秒后开始读卡", retry.getText().toString());
        assertTrue(calls.isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds end the countdown, and the dialog calls retryClick once by itself.
        assertEquals(List.of("retry"), calls);

        // The reading state hides cancel, shows the progress image and disables the switch-to-NFC
        // control.
        dialog.showReadingState();
        TextView msg = shown.findViewById(R.id.card_read_msg_tv);
        assertEquals(activity.getString(R.string.reading_card), msg.getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.card_read_cancel_v).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.card_read_retry_progress_iv).getVisibility());
        assertFalse(shown.findViewById(R.id.change_to_nfc).isEnabled());

        // The error state turns the message lable_red and re-enables retry, so a manual click
        // calls retryClick a second time.
        dialog.showErrState("读卡失败");
        assertEquals(activity.getResources().getColor(R.color.lable_red), msg.getCurrentTextColor());
        assertEquals("重试", retry.getText().toString());
        assertTrue(retry.isEnabled());
        click(retry);
        assertEquals(List.of("retry", "retry"), calls);

        // Each switch-to-NFC click dismisses the dialog and calls onChangeWays; the dialog is
        // shown again before the next click.
        click(shown.findViewById(R.id.change_to_nfc));
        assertFalse(shown.isShowing());
        dialog.show();
        idle();
        click(shown.findViewById(R.id.change_to_nfc));
        dialog.show();
        idle();
        click(shown.findViewById(R.id.card_read_cancel_v));
        assertFalse(shown.isShowing());
        // Four seconds after the final cancel, no countdown left from the re-shows has fired
        // retryClick, so the list ends with cancel.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("retry", "retry", "change", "change", "cancel"), calls);
    }
}
