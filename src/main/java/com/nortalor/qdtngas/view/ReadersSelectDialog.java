/*
 * Offers the phone's paired Bluetooth devices in a single-choice dialog and pre-checks the one
 * saved before. Choosing a device saves its address under MyApplication.KEY_CARD_READER and closes
 * the dialog. Each choice or cancel is reported to the callback when one is given.
 */
package com.nortalor.qdtngas.view;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;

import com.nortalor.qdtngas.app.MyApplication;
import com.nortalor.qdtngas.utils.SharePUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从已配对的蓝牙设备中选择读卡器，选定的读卡器保存下来供读卡使用。回调为 null 时只更换读卡器
 */
public class ReadersSelectDialog {

    /**
     * Used both to build the dialog and to read and write the saved reader address.
     */
    private final Context context;
    /**
     * May be null; every callback call checks for that.
     */
    private final SelectReaderCallBack callBack;

    public ReadersSelectDialog(Context context, SelectReaderCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void show() {
        // Null on hardware without Bluetooth; the list then stays empty.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final List<BluetoothDevice> devices = new ArrayList<>();
        // Paired devices are listed only while Bluetooth is on, so a turned-off adapter gives an
        // empty dialog with the hint message.
        if (adapter != null && adapter.isEnabled()) {
            devices.addAll(adapter.getBondedDevices());
        }
        // "" when no reader has been saved, which matches no device address.
        String chosen = SharePUtils.getData(context, MyApplication.KEY_CARD_READER);
        String[] names = new String[devices.size()];
        // -1 tells the dialog that no item starts checked.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            BluetoothDevice device = devices.get(i);
            // Devices without a name are shown by their address.
            names[i] = device.getName() == null ? device.getAddress() : device.getName();
            if (device.getAddress().equals(chosen)) {
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("请选择读卡器")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // devices and names share indexes, so which picks the device the user
                        // tapped.
                        SharePUtils.saveData(context, MyApplication.KEY_CARD_READER, devices.get(which).getAddress());
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.onSure();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onCancel();
                        }
                    }
                });
        // With no devices, the dialog shows a hint to turn on Bluetooth and pair a reader instead
        // of a list.
        if (devices.isEmpty()) {
            builder.setMessage("请打开手机蓝牙，并在系统设置中与读卡器配对");
        }
        builder.show();
    }

    public interface SelectReaderCallBack {
        void onSure();

        void onCancel();
    }
}
