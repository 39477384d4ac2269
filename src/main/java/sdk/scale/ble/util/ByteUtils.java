package sdk.scale.ble.util;

import java.util.ArrayList;

import sdk.core.height.util.HeightUtils;

/**
 * Byte helpers of the scale's Wi-Fi set-up, the same as the height meter's.
 */
public class ByteUtils {

    public static int[] toIntArray(byte[] bytes) {
        return HeightUtils.toIntArray(bytes);
    }

    /** Splits src into a first chunk of size bytes and further chunks of otherSize bytes. */
    public static ArrayList<byte[]> splitBytes(byte[] src, int size, int otherSize) {
        return HeightUtils.splitData(src, size, otherSize);
    }
}
