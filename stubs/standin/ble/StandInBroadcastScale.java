// Stand-in for a broadcast body-fat scale, the QS1 (a BLE device that cannot be had here): it makes
// the advertisements the scale sends, which BroadcastDecoderImpl reads, and takes the phone's reply.
package standin.ble;

import java.util.Arrays;

/**
 * A QS1 body scale that is never connected. It advertises 31 bytes: the flags (02 01 06), then
 * manufacturer data of company 0x01A8 (1B FF A8 01) starting AA BB; its state at byte 9, unit mode
 * 10, the measurement's id 11, a stored record's index 12 and the stored records left 13; the time
 * in seconds at 15-18 (low byte first); at 19-21 the three bytes of the phone it answers (FF FF FF
 * until a phone replies); the control byte 22 (bit 0 stable, bits 1-2 unit 1 kg, bit 4 finished);
 * 0x11 at 23; the weight in hundredths of a kg at 24-25 (low byte first); the member at 26; the
 * resistance at 29-30 (high byte first). Its name, QS1, follows. The phone's reply (manufacturer
 * data of 0x01A8: the last three bytes of its address, user index, secret, unit, flags, stored
 * index) makes the scale answer that phone; a reply flagging the result received ends the result.
 */
public class StandInBroadcastScale {
    private byte[] phone = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    private int measureId;
    private int hundredths;
    private int resistance;
    private boolean finished;

    /** The person stands on the scale; the weight is still settling. */
    public void settle(double kg) {
        hundredths = (int) Math.round(kg * 100);
        resistance = 0;
        finished = false;
    }

    /** The measurement ends with this weight and resistance, as a new measurement id. */
    public void finish(double kg, int resistance) {
        settle(kg);
        this.resistance = resistance;
        finished = true;
        measureId++;
    }

    /** The phone's reply, as it advertised it. */
    public void hear(byte[] reply) {
        phone = Arrays.copyOf(reply, 3);
        if ((reply[7] & 1) != 0) {
            finished = false;
            hundredths = 0;
        }
    }

    /** What the scale advertises now. */
    public byte[] advertisement() {
        long seconds = System.currentTimeMillis() / 1000;
        byte[] frame = new byte[31];
        byte[] head = {0x02, 0x01, 0x06, 0x1B, (byte) 0xFF, (byte) 0xA8, 0x01, (byte) 0xAA, (byte) 0xBB};
        System.arraycopy(head, 0, frame, 0, head.length);
        frame[9] = (byte) (finished ? 9 : 6);
        frame[11] = (byte) measureId;
        for (int i = 0; i < 4; i++) {
            frame[15 + i] = (byte) (seconds >> (8 * i));
        }
        frame[19] = phone[0];
        frame[20] = phone[1];
        frame[21] = phone[2];
        frame[22] = (byte) (1 << 1 | (finished ? 0b0001_0001 : 0));
        frame[23] = 0x11;
        frame[24] = (byte) hundredths;
        frame[25] = (byte) (hundredths >> 8);
        frame[26] = 1;
        frame[29] = (byte) (resistance >> 8);
        frame[30] = (byte) resistance;
        byte[] record = Arrays.copyOf(frame, 36);
        record[31] = 4;
        record[32] = 0x09;
        System.arraycopy("QS1".getBytes(), 0, record, 33, 3);
        return record;
    }
}
