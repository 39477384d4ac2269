// Stand-in for a broadcasting kitchen scale (a BLE device that cannot be had here): it makes the
// advertisements the scale sends, which FoodScaleParser reads.
package standin.ble;

import java.util.Arrays;

/**
 * A kitchen scale that is never connected: it advertises its load. The advertisement starts with
 * the manufacturer data of company 0x5F7A (bytes 2-3: 7A 5F): the scale category, the model id in
 * two bytes and the status frame of the connected kitchen scale (type 16, length 14, unit code
 * 0x02 at byte 7, status at byte 8 - bit 0 complete, bit 1 stable, bit 2 error for a load over
 * capacity - the weight at bytes 9-10, features at 11, units at 12); then its name, KitchenScale.
 */
public class StandInBroadcastFoodScale {
    private final int category;
    private final int modelId;
    private final int capacity;
    private int grams;

    public StandInBroadcastFoodScale(int category, int modelId, int capacity) {
        this.category = category;
        this.modelId = modelId;
        this.capacity = capacity;
    }

    /** Puts a load of grams on the pan; 0 empties it. */
    public void place(int grams) {
        this.grams = grams;
    }

    /** What the scale advertises now. */
    public byte[] advertisement() {
        boolean over = grams > capacity;
        int status = over ? 0b0000_0100 : grams == 0 ? 0 : 0b0000_0011;
        int shown = over ? capacity : grams;
        byte[] frame = {16, 14, 0, 0, 0, 0, 1, 0x02, (byte) status, (byte) (shown >> 8), (byte) shown,
                0b0001_0101, 0b0000_0011, 0};
        byte[] head = {(byte) (1 + 2 + 3 + frame.length), (byte) 0xFF, 0x7A, 0x5F, (byte) category,
                (byte) (modelId >> 8), (byte) modelId};
        byte[] name = "KitchenScale".getBytes();
        byte[] record = Arrays.copyOf(head, head.length + frame.length + 2 + name.length);
        System.arraycopy(frame, 0, record, head.length, frame.length);
        record[head.length + frame.length] = (byte) (name.length + 1);
        record[head.length + frame.length + 1] = 0x09;
        System.arraycopy(name, 0, record, head.length + frame.length + 2, name.length);
        return record;
    }
}
