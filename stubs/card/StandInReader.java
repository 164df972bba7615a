// Stand-in for the Bluetooth card reader (a device).
package card;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Bluetooth card reader (a device): on its own thread it reads the frames the app
 * sends (two-byte length, command), passes each command to the inserted card and sends back a
 * frame with the card's answer, or an empty frame when no card is inserted. Connect it to the
 * app's socket streams (under Robolectric, ShadowBluetoothSocket's output sink and input feeder).
 */
public class StandInReader extends Thread {

    private final InputStream fromApp;
    private final OutputStream toApp;
    private volatile StandInCard card;

    public StandInReader(InputStream fromApp, OutputStream toApp, StandInCard card) {
        this.fromApp = fromApp;
        this.toApp = toApp;
        this.card = card;
        setDaemon(true);
    }

    public void insert(StandInCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        DataInputStream in = new DataInputStream(fromApp);
        while (true) {
            byte[] command;
            try {
                command = new byte[in.readUnsignedShort()];
                in.readFully(command);
            } catch (EOFException e) {
                return; // the app closed the connection
            } catch (IOException e) {
                pause(); // a piped stream whose writing thread ended: wait for the app's next one
                continue;
            }
            byte[] answer = card == null ? new byte[0] : card.answer(command);
            byte[] frame = new byte[answer.length + 2];
            frame[0] = (byte) (answer.length >> 8);
            frame[1] = (byte) answer.length;
            System.arraycopy(answer, 0, frame, 2, answer.length);
            // a piped stream refuses writes until the app's reading thread has started to read
            for (int tries = 0; tries < 100; tries++) {
                try {
                    toApp.write(frame);
                    toApp.flush();
                    break;
                } catch (IOException e) {
                    pause();
                }
            }
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
    }
}
