// Stand-in for a CPU gas card (a device).
package card;

import com.nortalor.qdtngas.iccard.nfc.TNCpu;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for a CPU gas card (a device): answers ISO 7816-4 SELECT by AID and READ BINARY by
 * short file id (1: card number, 2: card information) from a card data file (stubs/card/card.properties).
 */
public class StandInCard {

    private final Properties data = new Properties();
    private boolean selected;

    public StandInCard(String dataFile) throws IOException {
        try (FileInputStream in = new FileInputStream(dataFile)) {
            data.load(in);
        }
    }

    public byte[] answer(byte[] apdu) {
        String command = TNCpu.bytesToHex(apdu);
        if (command.startsWith("00A40400")) {
            selected = command.substring(10).equals(data.getProperty("aid"));
            return TNCpu.hexToBytes(selected ? "9000" : "6A82");
        }
        if (command.startsWith("00B0")) {
            if (!selected) {
                return TNCpu.hexToBytes("6985");
            }
            String file = command.substring(4, 6).equals("81") ? data.getProperty("cardNo")
                    : command.substring(4, 6).equals("82") ? data.getProperty("cardInfo") : null;
            return TNCpu.hexToBytes(file == null ? "6A82" : file + "9000");
        }
        return TNCpu.hexToBytes("6D00");
    }

}
