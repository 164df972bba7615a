/*
 * Reads a CPU gas card on a background thread with three commands: select the gas application,
 * read the card-number file, read the card-info file. Each goes through a CardChannel that wraps
 * either a phone's IsoDep or a Bluetooth reader passed in, and send checks and strips the two
 * status bytes. Progress and the final ReadCardMessResult go to an NFCReadCallBack; the first
 * IOException ends the read with one failed step.
 */
package com.nortalor.qdtngas.iccard.nfc;

import android.nfc.tech.IsoDep;

import com.nortalor.qdtngas.iccard.Entity.ReadCardMessResult;
import com.nortalor.qdtngas.iccard.Entity.ReadCardParam;
import com.nortalor.qdtngas.iccard.Entity.StepInfo;

import java.io.IOException;
import java.util.Arrays;

/**
 * CPU 燃气卡的读卡指令（ISO 7816-4）：选择燃气应用，读卡号文件（SFI 1），读卡片信息文件（SFI 2）。
 * 指令经 CardChannel 发给卡片：手机 NFC 用 IsoDep，蓝牙读卡器用 CardReaderImpl。
 */
public class TNCpu {

    /**
     * 把一条指令发给卡片并返回卡片的应答（数据加两字节状态字）
     */
    public interface CardChannel {
        byte[] transceive(byte[] apdu) throws IOException;
    }

    /**
     * 燃气应用的 AID
     */
    public static final String GAS_AID = "F0514447415331";
    /**
     * ISO 7816-4 SELECT by name: class 00, INS A4, P1 04, P2 00, Lc 07 for the seven-byte AID.
     */
    static final byte[] SELECT_GAS_APP = hexToBytes("00A4040007" + GAS_AID);
    /**
     * READ BINARY: a P1 with its top bit set names the file by SFI in its low bits, 81 for file 1
     * and 82 below for file 2, at offset 0, and Le 00 asks for up to 256 bytes.
     */
    static final byte[] READ_CARD_NO = hexToBytes("00B0810000");
    static final byte[] READ_CARD_INFO = hexToBytes("00B0820000");

    private final IsoDep isoDep;
    private final CardChannel channel;

    /**
     * @throws IOException 标签不支持 IsoDep（不是CPU卡）
     */
    public TNCpu(final IsoDep isoDep) throws IOException {
        // Rejected here so the IsoDep channel never wraps null; read takes a null isoDep to mean a
        // reader-backed instance.
        if (isoDep == null) {
            throw new IOException("不是CPU卡");
        }
        this.isoDep = isoDep;
        this.channel = new CardChannel() {
            @Override
            public byte[] transceive(byte[] apdu) throws IOException {
                return isoDep.transceive(apdu);
            }
        };
    }

    public TNCpu(CardChannel channel) {
        // With isoDep null, read neither connects nor closes anything itself; CardReaderImpl
        // connects inside transceive and is closed by its owner.
        this.isoDep = null;
        this.channel = channel;
    }

    /**
     * 在新线程上读卡
     */
    public void read(final ReadCardParam param, final NFCReadCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isoDep != null) {
                        isoDep.connect();
                    }
                    callBack.onStepComplete(new StepInfo("已连接卡片", true));
                    send(SELECT_GAS_APP, "选择燃气应用", callBack);
                    String cardNo = bytesToHex(send(READ_CARD_NO, "读取卡号", callBack));
                    String cardInfo = bytesToHex(send(READ_CARD_INFO, "读取卡片信息", callBack));
                    callBack.onSuccess(new ReadCardMessResult(cardNo, cardInfo));
                } catch (IOException e) {
                    // A null exception message falls back to a generic text; no other callback
                    // follows this failed step.
                    callBack.onStepComplete(new StepInfo(e.getMessage() == null ? "读卡失败" : e.getMessage(), false));
                } finally {
                    close();
                }
            }
        }).start();
    }

    private void close() {
        try {
            if (isoDep != null) {
                isoDep.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * 发送一条指令，状态字为 9000 时返回应答数据，否则以失败原因抛出
     */
    private byte[] send(byte[] apdu, String step, NFCReadCallBack callBack) throws IOException {
        byte[] resp = channel.transceive(apdu);
        if (resp == null || resp.length < 2) {
            throw new IOException(step + "失败：卡片无应答");
        }
        // Masking stops sign extension: bytes 90 00 give 0x9000, and 6A 82 give 0x6A82, which
        // reason maps to a message.
        int sw = ((resp[resp.length - 2] & 0xFF) << 8) | (resp[resp.length - 1] & 0xFF);
        if (sw != 0x9000) {
            throw new IOException(step + "失败：" + reason(sw));
        }
        callBack.onStepComplete(new StepInfo(step + "成功", true));
        // Drops the status word: a reply 12 34 90 00 yields 12 34, which bytesToHex turns into
        // "1234".
        return Arrays.copyOf(resp, resp.length - 2);
    }

    private static String reason(int sw) {
        switch (sw) {
            case 0x6A82:
                return "卡片中没有该应用或文件";
            case 0x6985:
                return "卡片状态不允许读取";
            case 0x6982:
                return "卡片安全状态不满足";
            default:
                // Other codes print as four uppercase hex digits, so 0x6A81 is shown as 6A81.
                return String.format("卡片返回错误%04X", sw);
        }
    }

    public static byte[] hexToBytes(String hex) {
        // Two characters per byte: "00B0" gives {0x00, 0xB0}; an odd trailing character is ignored
        // and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // %X prints a byte unsigned, so (byte) 0xFF becomes "FF".
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }
}
