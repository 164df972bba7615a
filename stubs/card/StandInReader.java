package card;

import java.io.DataInputStream;
import java.io.DataOutputStream;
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
        DataOutputStream out = new DataOutputStream(toApp);
        while (true) {
            try {
                byte[] command = new byte[in.readUnsignedShort()];
                in.readFully(command);
                byte[] answer = card == null ? new byte[0] : card.answer(command);
                out.writeShort(answer.length);
                out.write(answer);
                out.flush();
            } catch (IOException e) {
                // the app's reading thread ended (a piped stream reports it): wait for the next one
                if (e instanceof java.io.EOFException) {
                    return;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }
}
