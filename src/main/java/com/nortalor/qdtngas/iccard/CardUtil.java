/*
 * Builds a Bluetooth card reader for an address, falling back to the saved selection; no
 * connection is opened here.
 */
package com.nortalor.qdtngas.iccard;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.nortalor.qdtngas.app.MyApplication;
import com.nortalor.qdtngas.iccard.cardReader.CardReaderImpl;
import com.nortalor.qdtngas.utils.SharePUtils;

public class CardUtil {

    /**
     * @param address 读卡器的蓝牙地址，为 null 时用 ReadersSelectDialog 中选定的读卡器
     */
    public static CardReaderImpl getCardReader(Context context, String address) {
        if (address == null) {
            address = SharePUtils.getData(context, MyApplication.KEY_CARD_READER);
        }
        // getRemoteDevice rejects a null or malformed address with IllegalArgumentException, so a
        // null argument needs a reader saved first.
        return new CardReaderImpl(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
    }
}
