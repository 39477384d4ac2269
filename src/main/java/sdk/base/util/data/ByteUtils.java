package sdk.base.util.data;

/**
 * Byte helpers of the scale protocols. Bytes are read unsigned and multi-byte values high byte
 * first.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The bytes as hex pairs separated by spaces, for the logs; "null" for none. */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(text.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    /** The byte as 0..255. */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** Two bytes as an unsigned 16-bit value, high byte first: 0x19, 0x96 gives 6550. */
    public static int bytesToInt(byte high, byte low) {
        return (high & 0xFF) << 8 | (low & 0xFF);
    }

    /** The low {@code length} bytes of the value, high byte first: 0x03CC in 2 bytes gives 03 CC. */
    public static byte[] intToBytes(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[length - 1 - i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /** The six parts of a MAC such as "C4:7C:8D:6A:01:FE" as numbers, in the order written. */
    public static int[] parseMac(String mac) {
        String[] parts = mac.split(":");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i], 16);
        }
        return values;
    }
}
