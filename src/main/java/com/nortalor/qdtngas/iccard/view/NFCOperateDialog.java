/*
 * Wraps a non-cancelable Dialog for phone NFC reading or writing and routes its buttons to a
 * ScanCallBack: the scan button toggles between onScan and onStop, and the change-way and cancel
 * buttons dismiss the dialog before calling onChangeWays or cancel. Owners update the tip line
 * with setTips and control visibility with show and dismiss.
 */
package com.nortalor.qdtngas.iccard.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortalor.qdtngas.R;

/**
 * 手机 NFC 读写卡弹窗：提示语，开始/停止感应，切换为读卡器，取消
 */
public class NFCOperateDialog {

    private final Dialog dialog;
    private final TextView tipsTv;
    private boolean scanning;

    public NFCOperateDialog(Activity activity, boolean isRead, final ScanCallBack callBack) {
        dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_nfc);
        // Back press and outside taps cannot close it, so the cancel and change-way buttons are
        // the only ways out for the user.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.nfc_title_tv)).setText(isRead ? "NFC读卡" : "NFC写卡");
        tipsTv = dialog.findViewById(R.id.nfc_tips_tv);
        final Button scanBtn = dialog.findViewById(R.id.nfc_scan_btn);
        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scanning starts false, so the first tap calls onScan and relabels the button;
                // the flag keeps its value across dismiss and show of the same instance.
                scanning = !scanning;
                scanBtn.setText(scanning ? "停止感应" : "开始感应");
                if (scanning) {
                    callBack.onScan();
                } else {
                    callBack.onStop();
                }
            }
        });
        dialog.findViewById(R.id.nfc_change_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback runs, so the callback finds this dialog already
                // closed.
                dialog.dismiss();
                callBack.onChangeWays();
            }
        });
        dialog.findViewById(R.id.nfc_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.cancel();
            }
        });
    }

    /**
     * @param success 成功的提示为黑色，失败为红色
     */
    public void setTips(String tips, boolean success) {
        tipsTv.setText(tips);
        tipsTv.setTextColor(dialog.getContext().getResources().getColor(success ? R.color.text_black_2 : R.color.lable_red));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ScanCallBack {
        void onScan();

        void cancel();

        void onStop();

        void onChangeWays();
    }
}
