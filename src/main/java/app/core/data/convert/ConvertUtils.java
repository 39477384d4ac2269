/*
 * Converts between byte arrays, hex text, strings, byte lists and integers. intToBytes writes
 * integers big-endian, and unsignedShort and unsigned24 take the high byte first, while bytesToInt
 * reads little-endian, so callers must pair them correctly. splitBytes cuts a buffer into a
 * header-sized first chunk and fixed-size later chunks, and subBytes copies a slice. Several
 * helpers return null or an empty string for null, empty or out-of-range input instead of
 * throwing.
 */
package app.core.data.convert;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import app.core.common.base.util.log.LogUtils;

public class ConvertUtils {
    private static final String TAG = "ConvertUtils";

    /**
     * Each byte becomes two uppercase hex digits and a space, so {0x0A, -1} gives "0A FF " with a
     * trailing space. %X on a Byte prints its unsigned value.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder sb = new StringBuilder();
        if (src == null || src.length <= 0) {
            return "";
        }
        for (byte b : src) {
            sb.append(String.format("%02X ", Byte.valueOf(b)));
        }
        return sb.toString();
    }

    /**
     * Char codes are appended in lowercase with no padding, so "A\n" gives "41a" and codes below
     * 0x10 take one digit.
     */
    public static String charsToHex(String character) {
        String hex = "";
        for (int i = 0; i < character.length(); i++) {
            hex = hex + Integer.toHexString(character.charAt(i));
        }
        return hex;
    }

    public static ArrayList<Byte> bytesToList(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        int size = src.length;
        ArrayList<Byte> list = new ArrayList<>(size);
        for (byte b : src) {
            list.add(Byte.valueOf(b));
        }
        return list;
    }

    /**
     * byte1 is the high byte: (0x12, 0x34) gives 0x1234 = 4660.
     */
    public static int unsignedShort(byte byte1, byte byte0) {
        return (unsignedByte(byte1) * 256) + unsignedByte(byte0);
    }

    /**
     * byte2 is the most significant byte and is shifted by 16.
     */
    public static int unsigned24(byte byte2, byte byte1, byte byte0) {
        return (unsignedByte(byte2) << 16) + (unsignedByte(byte1) << 8) + unsignedByte(byte0);
    }

    /**
     * Adding 256 and then taking the remainder maps -1 to 255 and leaves 0..127 unchanged.
     */
    public static int unsignedByte(byte byte0) {
        return (byte0 + 256) % 256;
    }

    /**
     * Copies the bytes in [start, end) of src into a new array.
     */
    public static byte[] subBytes(byte[] src, int start, int end) {
        byte[] res = null;
        if (src == null || src.length < start || src.length < end) {
            return res;
        }
        // The length is checked only after both bounds fit in src, so an empty or reversed range
        // returns null.
        int length = end - start;
        if (length < 1) {
            return null;
        }
        res = new byte[length];
        for (int j = 0; j < src.length; j++) {
            if (j >= start && j < end) {
                res[j - start] = src[j];
            }
            // Scanning stops once j passes end, and indexes at or past end are never copied.
            if (j > end) {
                return res;
            }
        }
        return res;
    }

    public static String hexStringToString(String s) {
        if (s == null || s.equals("")) {
            return null;
        }
        String s2 = s.replace(" ", "");
        // Pairs are read two characters at a time after the spaces are stripped. An odd final
        // character is dropped, and a pair that fails to parse leaves its byte as 0. Example: "48
        // 69" gives the bytes 0x48 and 0x69, which are then decoded as UTF-8.
        byte[] baKeyword = new byte[s2.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (Integer.parseInt(s2.substring(i * 2, (i * 2) + 2), 16) & 255);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            s = new String(baKeyword, "UTF-8");
            return s;
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    /**
     * Writes the low length bytes of n big-endian, so n=258 with length 2 gives {0x01, 0x02}.
     * Higher bytes are dropped when length is less than 4.
     */
    public static byte[] intToBytes(int n, int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[(length - i) - 1] = (byte) ((n >> (i * 8)) & 255);
        }
        return b;
    }

    /**
     * Splits src into a first chunk of hsize bytes followed by chunks of size bytes.
     */
    public static ArrayList<byte[]> splitBytes(byte[] src, int hsize, int size) {
        // Example: 11 bytes with hsize 4 and size 3 gives 7/3+1 = 3, plus 1 for the remainder, so
        // 4 chunks of 4, 3, 3 and 1 bytes.
        int mgsSize = 1;
        if (src.length > hsize) {
            mgsSize = ((src.length - hsize) / size) + 1;
            if ((src.length - hsize) % size != 0) {
                mgsSize++;
            }
        }
        LogUtils.log(TAG, "splitArray--mgsSize:" + mgsSize);
        ArrayList<byte[]> list = new ArrayList<>(mgsSize);
        // When src fits in hsize, the same array is placed in the list, not a copy.
        if (mgsSize == 1) {
            list.add(src);
            return list;
        }
        int offset = 0;
        for (int i = 0; i < mgsSize; i++) {
            int itemSize = 0;
            // Every later buffer is size bytes long, so a short last chunk keeps zeros after its
            // itemSize copied bytes.
            byte[] bs = new byte[i == 0 ? hsize : size];
            if (i == 0) {
                if (mgsSize == 1 && src.length < hsize) {
                    itemSize = src.length;
                } else {
                    itemSize = hsize;
                }
            } else if (i == mgsSize - 1) {
                itemSize = (src.length - hsize) - (Math.abs(i - 1) * size);
            } else {
                itemSize = size;
            }
            LogUtils.log(TAG, "splitArray--size:" + itemSize);
            System.arraycopy(src, offset, bs, 0, itemSize);
            list.add(bs);
            offset += itemSize;
        }
        return list;
    }

    // Reads size bytes starting at offset as a little-endian integer.
    public static int bytesToInt(byte[] src, int offset, int size) {
        int value = 0;
        // j walks backward from the last byte, so {0x34, 0x12} with offset 0 and size 2 gives
        // 0x1234. offset+size must lie within src.
        for (int i = 0, j = (offset + size) - 1; i < size; i++, j--) {
            value = (value << 8) | (src[j] & 255);
        }
        return value;
    }

    /**
     * Returns null for a null or empty list, and unboxes each element in order.
     */
    public static byte[] listToBytes(List<Byte> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        int length = list.size();
        byte[] res = new byte[length];
        for (int i = 0; i < length; i++) {
            res[i] = list.get(i).byteValue();
        }
        return res;
    }

    public static byte[] stringToUtf8Bytes(String str) {
        return stringToBytes(str, "UTF-8");
    }

    /**
     * Returns null when the code page name is not supported.
     */
    public static byte[] stringToBytes(String str, String codePage) {
        byte[] data = null;
        try {
            data = str.getBytes(codePage);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }
}
