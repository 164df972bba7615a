/*
 * Card channel over a Bluetooth reader: transceive opens the RFCOMM socket on first use and
 * exchanges one length-prefixed frame each way, and close drops the socket so the next call
 * reconnects. Both methods lock the instance, so close waits for a transceive in progress.
 */
package com.nortalor.qdtngas.iccard.cardReader;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.nortalor.qdtngas.iccard.nfc.TNCpu;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 蓝牙读卡器（串口服务）。每条指令一帧：两字节长度加指令，读卡器回一帧：两字节长度加卡片应答，
 * 长度为 0 表示读卡器中没有卡片。
 */
public class CardReaderImpl implements TNCpu.CardChannel {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private BluetoothSocket socket;

    public CardReaderImpl(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public synchronized byte[] transceive(byte[] apdu) throws IOException {
        if (socket == null) {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        }
        if (!socket.isConnected()) {
            socket.connect();
        }
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        // DataOutputStream writes the length high byte first: the 12-byte select command goes out
        // as 00 0C followed by the command.
        out.writeShort(apdu.length);
        out.write(apdu);
        out.flush();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        // readUnsignedShort gives 0 to 65535; readFully blocks until that many bytes arrive and
        // throws EOFException if the stream ends first.
        byte[] resp = new byte[in.readUnsignedShort()];
        in.readFully(resp);
        if (resp.length == 0) {
            throw new IOException("请将卡片芯片朝上插入读卡器");
        }
        return resp;
    }

    /**
     * 断开读卡器
     */
    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            // A closed BluetoothSocket cannot be reconnected, so clearing it makes transceive
            // build a new one.
            socket = null;
        }
    }
}
