/*
 * Wraps a list dialog offering two ways to read a card and reports the choice through
 * ReadWayCallBack. Tapping an item passes its index as a string, and the cancel button calls
 * onCancelDialog. The dialog is built once in the constructor and appears only when show() is
 * called.
 */
package com.nortalor.qdtngas.iccard.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择读卡方式："0" 蓝牙读卡器，"1" 手机NFC
 */
public class ReadWaysSelectDialog {

    private final AlertDialog dialog;

    public ReadWaysSelectDialog(Context context, final ReadWayCallBack callBack) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("请选择读卡方式")
                .setItems(new String[]{"蓝牙读卡器", "手机NFC"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // String.valueOf turns the tapped index into the string code, and the
                        // dialog closes itself after an item tap.
                        callBack.onSelectWay(String.valueOf(which));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onCancelDialog();
                    }
                })
                .setCancelable(false)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface ReadWayCallBack {
        void onSelectWay(String chooseWay);

        void onCancelDialog();
    }
}
