package sdk.core.scale.util;

import sdk.base.util.data.ByteUtils;

/**
 * Byte helpers of the eight-electrode scale's frames: bytes unsigned, values high byte first.
 */
public class ByteUtil {

    public static int byteToInt(byte b) {
        return ByteUtils.byteToInt(b);
    }

    public static int bytesToInt(byte high, byte low) {
        return ByteUtils.bytesToInt(high, low);
    }

    /** Two bytes, high first, times scale: 0x09, 0xC4 with 0.1 gives 250.0. */
    public static double bytesToDouble(byte high, byte low, double scale) {
        return Math.round(ByteUtils.bytesToInt(high, low) * scale * 1000) / 1000.0;
    }

    /** The bytes as upper-case hex digits, two to a byte. */
    public static String bytesToString(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
