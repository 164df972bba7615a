/*
 * Tests IC-card reading under Robolectric in two ways. In the first, a paired Bluetooth card
 * reader has the socket that CardReaderImpl opens wired to a StandInReader. In the second, reading
 * goes over NFC, and a shadowed IsoDep answers each command from a StandInCard. pairReader must
 * run before the app looks up its reader, and attachReader can only finish once CardReaderImpl has
 * set its socket field. StandInIsoDep.card is static state shared by every test that installs this
 * shadow, including BindMeterTest, so each NFC read assigns it before the tag is used. The last
 * test covers ReadersSelectDialog saving the chosen reader's address.
 */
package com.nortalor.qdtngas.iccard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.widget.Button;
import android.widget.TextView;

import com.nortalor.qdtngas.AppTest;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.MyApplication;
import com.nortalor.qdtngas.iccard.Entity.ReadCardMessResult;
import com.nortalor.qdtngas.iccard.Entity.ReadCardParam;
import com.nortalor.qdtngas.iccard.Entity.StepInfo;
import com.nortalor.qdtngas.iccard.Enums.ICCardTypeEnum;
import com.nortalor.qdtngas.iccard.cardReader.CardReaderImpl;
import com.nortalor.qdtngas.iccard.nfc.NFCReadCallBack;
import com.nortalor.qdtngas.iccard.nfc.TNCpu;
import com.nortalor.qdtngas.ui.activity.PrivacyActivity;
import com.nortalor.qdtngas.utils.SharePUtils;
import com.nortalor.qdtngas.view.ReadersSelectDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import card.StandInCard;
import card.StandInReader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs StandInIsoDep for every test in this class, so any IsoDep.transceive made by the app is
 * routed to StandInIsoDep.card instead of a real tag.
 */
@Config(shadows = CardTest.StandInIsoDep.class)
public class CardTest extends AppTest {

    /**
     * Resource path handed to the StandInCard constructor here and in BindMeterTest; the card
     * number and card info asserted below are what the app builds from this card's answers.
     */
    public static final String CARD = "stubs/card/card.properties";

    /**
     * Under Robolectric, the IsoDep of a tag answers through the stand-in card that the test puts here.
     */
    @Implements(IsoDep.class)
    public static class StandInIsoDep extends ShadowIsoDep {
        /**
         * Static and never cleared in this class, so a value set by one test stays for later tests
         * in the same JVM; if it is null when transceive runs, card.answer throws
         * NullPointerException.
         */
        public static StandInCard card;

        @Implementation
        @Override
        protected byte[] transceive(byte[] data) {
            // Each command the app sends is answered synchronously by StandInCard.answer, so the
            // read runs without any NFC transport.
            return card.answer(data);
        }
    }

    /**
     * Connects the stand-in reader to the socket that the app's CardReaderImpl opens.
     */
    public static StandInReader attachReader(CardReaderImpl reader, StandInCard card) throws Exception {
        // CardReaderImpl sets its private socket field on its own schedule, so the test polls it
        // by reflection first; calling shadowOf on a still-null socket would fail.
        waitUntil(() -> ReflectionHelpers.getField(reader, "socket") != null);
        BluetoothSocket socket = ReflectionHelpers.getField(reader, "socket");
        // The output-stream sink receives what the app writes, and the input-stream feeder
        // supplies what the app reads, so StandInReader sees the app's commands and returns
        // replies; card may be null, meaning no card is inserted yet, as the first test does
        // before calling insert.
        StandInReader standIn = new StandInReader(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder(), card);
        standIn.start();
        // Returned so the caller can insert a card later, after a failing read has been observed.
        return standIn;
    }

    /**
     * Makes a device with the given address and name appear bonded to the enabled default adapter,
     * so the app's reader lookup and ReadersSelectDialog can find it.
     */
    public static BluetoothDevice pairReader(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        // Starts from the adapter's current bonded set, so repeated calls add up in insertion
        // order; in choosingAndChangingTheCardReader the second paired reader therefore sits at
        // list position 1.
        LinkedHashSet<BluetoothDevice> bonded = new LinkedHashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        return device;
    }

    @Test
    public void readsThroughTheCardReaderAndShowsErrorsInTheDialog() throws Exception {
        PrivacyActivity activity = start(PrivacyActivity.class, new Intent());
        pairReader("00:11:22:33:44:55", "读卡器");
        // The app finds its reader by the address stored under KEY_CARD_READER, so this must
        // precede getCardReader on the next line.
        SharePUtils.saveData(activity, MyApplication.KEY_CARD_READER, "00:11:22:33:44:55");
        CardReaderImpl reader = CardUtil.getCardReader(activity, null);
        List<ReadCardMessResult> results = new ArrayList<>();
        ReadCardUtil util = new ReadCardUtil();
        // Only successes are recorded; onChangeWays stays empty because this test never switches
        // to NFC.
        util.setResultCallback(new ReadCardUtil.CardResultCallback() {
            @Override
            public void success(ReadCardMessResult cardMessResult) {
                results.add(cardMessResult);
            }

            @Override
            public void onChangeWays() {
            }
        });
        util.showDialog(activity, reader, ICCardTypeEnum.Ccpu, new ReadCardParam(null, null, null, null, "QD0001"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Advances the main looper by three seconds, past the dialog countdown that FoundationTest
        // shows lasts about three seconds before it triggers a read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The reader is attached with no card, so the first read fails and the dialog must switch
        // to its error state, with a retry button and a message in lable_red.
        StandInReader standIn = attachReader(reader, null);
        Button retry = dialog.findViewById(R.id.card_read_retry_btn);
        TextView msg = dialog.findViewById(R.id.card_read_msg_tv);
        waitUntil(() -> "重试".contentEquals(retry.getText()));
        assertEquals("请将卡片芯片朝上插入读卡器", msg.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.lable_red), msg.getCurrentTextColor());

        // Inserting CARD and pressing retry drives a second read that succeeds; the result reaches
        // the success callback, and the dialog is then expected to be closed.
        standIn.insert(new StandInCard(CARD));
        click(retry);
        waitUntil(() -> !results.isEmpty());
        assertEquals("3301000011", results.get(0).getCardNo());
        assertEquals("0101330100002000C8", results.get(0).getCardInfo());
        assertFalse(dialog.isShowing());
        util.releaseUtil();
    }

    /**
     * Runs TNCpu.read on a fresh IsoDep with an all-null ReadCardParam and collects every step
     * report and the final result in call order; e.g. a successful read gives four StepInfo
     * objects, then the ReadCardMessResult.
     */
    private static List<Object> readOverNfc(StandInCard card) throws Exception {
        StandInIsoDep.card = card;
        List<Object> events = new ArrayList<>();
        new TNCpu(ShadowIsoDep.newInstance()).read(new ReadCardParam(null, null, null, null, null), new NFCReadCallBack() {
            @Override
            public void onSuccess(Object object) {
                events.add(object);
            }

            @Override
            public void onStepComplete(StepInfo info) {
                events.add(info);
            }
        });
        // Stops when the last event is a result or a failed step, since either ends the read; the
        // StepInfo cast holds because onSuccess and onStepComplete are the only sources of events.
        waitUntil(() -> !events.isEmpty() && (events.get(events.size() - 1) instanceof ReadCardMessResult
                || !((StepInfo) events.get(events.size() - 1)).isSuccess()));
        return events;
    }

    @Test
    public void readsOverNfcReportingEachStep() throws Exception {
        List<Object> events = readOverNfc(new StandInCard(CARD));
        // Five events: step reports at indexes 0 to 3 and the result at index 4; index 1 is the
        // step whose message is checked.
        assertEquals(5, events.size());
        assertEquals("选择燃气应用成功", ((StepInfo) events.get(1)).getMessage());
        ReadCardMessResult result = (ReadCardMessResult) events.get(4);
        assertEquals("3301000011", result.getCardNo());
        assertEquals("0101330100002000C8", result.getCardInfo());
    }

    @Test
    public void aCardAnsweringAnErrorStatusFailsWithItsReason() throws Exception {
        // A temporary card file with its own aid, cardNo and cardInfo values, unlike CARD, so the
        // application-selection step fails.
        File other = File.createTempFile("card", ".properties");
        try (FileWriter writer = new FileWriter(other)) {
            writer.write("aid=F0000000000001\ncardNo=01\ncardInfo=02\n");
        }
        List<Object> events = readOverNfc(new StandInCard(other.getPath()));
        StepInfo failed = (StepInfo) events.get(events.size() - 1);
        assertFalse(failed.isSuccess());
        assertEquals("选择燃气应用失败：卡片中没有该应用或文件", failed.getMessage());
        // The failed step is the second event, so reading stops right after the first failing step
        // and onSuccess is never called.
        assertEquals(2, events.size());

        // Checks StandInCard directly: for this command, CARD must answer exactly these bytes,
        // both sides built with TNCpu.hexToBytes.
        assertArrayEquals(TNCpu.hexToBytes("6985"), new StandInCard(CARD).answer(TNCpu.hexToBytes("00B0810000")));
    }

    @Test
    public void choosingAndChangingTheCardReader() {
        PrivacyActivity activity = start(PrivacyActivity.class, new Intent());
        pairReader("00:11:22:33:44:55", "读卡器A");
        pairReader("66:77:88:99:AA:BB", "读卡器B");
        // No reader is chosen at the start; isChooseCardReader turns true only after a list item
        // is clicked.
        assertFalse(MyApplication.isChooseCardReader());
        List<String> calls = new ArrayList<>();
        ReadersSelectDialog.SelectReaderCallBack callBack = new ReadersSelectDialog.SelectReaderCallBack() {
            @Override
            public void onSure() {
                calls.add("sure");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        new ReadersSelectDialog(activity, callBack).show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("读卡器B", dialog.getListView().getAdapter().getItem(1).toString());
        // Pressing the negative button records "cancel" and leaves the choice unset, as the next
        // assertion checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(MyApplication.isChooseCardReader());

        new ReadersSelectDialog(activity, callBack).show();
        // Clicking item 1 picks the second paired reader, saves its address and calls onSure,
        // giving the recorded order cancel, then sure.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(MyApplication.isChooseCardReader());
        assertEquals("66:77:88:99:AA:BB", SharePUtils.getData(activity, MyApplication.KEY_CARD_READER));
        assertEquals(List.of("cancel", "sure"), calls);

        // With a null callback, selecting still works: item 0 overwrites the saved address with
        // the first reader's, and nothing is added to calls.
        new ReadersSelectDialog(activity, null).show();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("00:11:22:33:44:55", SharePUtils.getData(activity, MyApplication.KEY_CARD_READER));
    }
}
