/*
 * Recognizes height meters among BLE scan results and classifies them as Bluetooth, broadcast or
 * dual-mode, builds checksummed command frames, and converts units, hex strings and byte arrays.
 * decodeInternalModel calls getDeviceType, which calls isHeightDevice, so each classification
 * repeats the recognition checks. All helpers are static and keep no state.
 */
package sdk.core.height.util;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import sdk.core.height.constant.HeightConstants;

public class HeightUtils {

    private final static String TAG = "HeightUtils";
    /**
     * Compared as 0xFFFF (65535) with the first manufacturer company id.
     */
    private static final String COMPANY_ID_HEX = "ffff";

    private static final String BLUETOOTH_SERVICE_UUID = "00008ba0-0000-1000-8000-00805f9b34fb";

    private static final double INCH_TO_CM = 2.54d;

    /**
     * DEVICE_TYPE_DUAL is returned by getDeviceType and must equal HeightConstants.MODE_DUAL,
     * which decodeInternalModel checks.
     */
    public final static int DEVICE_TYPE_BROADCAST = 1;
    public final static int DEVICE_TYPE_DUAL = 2;

    /**
     * Each byte is cast straight to char, so a negative byte sign-extends (0xC8 becomes U+FFC8);
     * stringToBytes reverses this exactly.
     */
    public static String bytesToString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append((char) bytes[i]);
        }
        return stringBuffer.toString();
    }

    /**
     * Parsing the decimal string keeps its written digits, so "2.345" at 2 places rounds half-up
     * to 2.35; non-numeric input throws NumberFormatException.
     */
    public static double toScaledDouble(String value, int decPlaces) {
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal result = bigDecimal.setScale(decPlaces, BigDecimal.ROUND_HALF_UP);
        return result.doubleValue();
    }

    /**
     * Gives Unix seconds as four little-endian values of 0 to 255, low 32 bits only: 0x12345678
     * seconds gives {0x78, 0x56, 0x34, 0x12}.
     */
    public static int[] currentTimeBytes() {

        int[] currentTimeBytes = new int[4];
        long sec = Calendar.getInstance().getTimeInMillis() / 1000;
        for (int i = 0; i < 4; i++) {
            currentTimeBytes[i] = (int) ((sec >> (i * 8)) & 0xFF);
        }
        return currentTimeBytes;
    }

    /**
     * Values are sign-extended, so byte 0xFF becomes -1; null input gives null.
     */
    public static int[] toIntArray(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int[] output = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            output[i] = bytes[i];
        }
        return output;
    }

    /**
     * 1.5 ft is 18 in, which is 45.72 cm, rounded through its decimal string to 45.7 at one place.
     */
    public static double feetToCm(double feet, int decPlaces) {
        return toScaledDouble(String.valueOf(inchesToCm(feet * 12)), decPlaces);
    }

    /**
     * Rounding to 11 places strips division noise, so 98.6 gives 37.0 instead of something like
     * 36.99999999999999.
     */
    public static double fahrenheitToCelsius(double value) {
        BigDecimal bigDecimal = new BigDecimal((value - 32d) / 1.8d);
        bigDecimal = bigDecimal.setScale(11, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static double feetInchToCm(int feet, double inch, int decPlaces) {
        double total = inch + feet * 12;
        return toScaledDouble(String.valueOf(inchesToCm(total)), decPlaces);
    }

    /**
     * The frame is command, total length (4 plus the param count), protocol version, params, then
     * checksum, each cut to its low 8 bits; command 28 with version 1 and no params gives {0x1C,
     * 0x04, 0x01, 0x21}.
     */
    public static byte[] buildCommand(int cmd, int protoVersion, int... params) {
        int length = 4;
        length += params.length;
        byte[] bytes = new byte[length];
        int i = 0;
        bytes[i] = (byte) (cmd & 0xFF);
        i += 1;
        bytes[i] = (byte) (length & 0xFF);
        i += 1;
        bytes[i] = (byte) (protoVersion & 0xFF);
        i += 1;
        for (int env : params) {
            bytes[i] = (byte) (env & 0xFF);
            i += 1;
        }
        // last byte is the sum of all preceding bytes
        byte sumValue = 0;
        for (int j = 0, size = bytes.length - 1; j < size; j++) {
            // Byte addition wraps, so the checksum is the sum modulo 256.
            sumValue += bytes[j];
        }
        bytes[i] = sumValue;
        return bytes;
    }

    /**
     * new BigDecimal(double) uses the exact binary value, so 2.675 rounds to 2.67 here, whereas
     * toScaledDouble on "2.675" gives 2.68.
     */
    public static double roundDouble(double value, int scale) {
        BigDecimal bigDecimal;
        bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static double inchToCm(double inch, int decPlaces) {
        return toScaledDouble(String.valueOf(inchesToCm(inch)), decPlaces);
    }

    /**
     * Pairs of hex digits of either case become bytes, so "0A1f" gives {0x0A, 0x1F}; an odd last
     * digit is dropped, an empty string gives null and a non-hex digit throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() < 1) return null;
        int len = hexString.length() / 2;
        byte[] result = new byte[len];

        for (int i = 0; i < len; i++) {
            //两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
            result[i] = (byte) (Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16) * 16
                    + Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16));
        }
        return result;
    }

    /**
     * The first chunk is size bytes, middle chunks are otherSize bytes and the last holds the
     * rest: 25 bytes with size 10 and otherSize 8 give chunks of 10, 8 and 7. If src fits in size,
     * the list holds src itself.
     */
    public static ArrayList<byte[]> splitData(byte[] src, int size, int otherSize) {
        int splitNum = 1;
        if (src.length > size) {
            splitNum = (src.length - size) / otherSize + 1;
            if (((src.length - size) % otherSize) != 0) {
                splitNum += 1;
            }
        }
        ArrayList<byte[]> splitSrcs = new ArrayList<>(splitNum);
        if (splitNum == 1) {
            // src倍切割为1份就返回
            splitSrcs.add(src);
            return splitSrcs;
        }
        int value;
        byte[] destBytes;
        int startPos = 0;
        for (int i = 0; i < splitNum; i++) {
            if (i == 0) {
                value = size;
            } else if (i == (splitNum - 1)) {
                // This is what remains after the first chunk and i - 1 middle chunks; i is at
                // least 1 here, so abs changes nothing.
                value = src.length - size - Math.abs(i - 1) * otherSize;
            } else {
                value = otherSize;
            }
            destBytes = new byte[value];
            BleLog.logDebug("ConvertUtils", "splitArray--size:" + value);
            System.arraycopy(src, startPos, destBytes, 0, destBytes.length);
            splitSrcs.add(destBytes);
            startPos += value;
        }
        return splitSrcs;
    }

    /**
     * Keeps the low 8 bits of each char, dropping the high byte of characters above U+00FF.
     */
    public static byte[] stringToBytes(String s) {
        char[] chars = s.toCharArray();
        byte[] result = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            result[i] = (byte) chars[i];
        }
        return result;
    }

    /**
     * Nonempty manufacturer data is required first, even for a device named QN-HT. Otherwise the
     * first company id must be 0xFFFF, and either record bytes 0 to 4 and 7 to 8 match the
     * broadcast prefix and suffix, or the 8BA0 service is listed.
     */
    public static boolean isHeightDevice(ScanResult scanResult) {
        SparseArray sparseArray = scanResult.getScanRecord().getManufacturerSpecificData();
        if (sparseArray == null || sparseArray.size() <= 0) return false;

        if (HeightConstants.DEVICE_NAME_QN_HT.equals(scanResult.getName())) {
            BleLog.logDebug(TAG, "双模身高测量仪");
            return true;
        }

        int companyId = decodeCompanyId(scanResult.getScanRecord());
        boolean isCompanyId = companyId == Integer.parseInt(COMPANY_ID_HEX, 16);
        if (isCompanyId) {
            byte[] bytes = scanResult.getScanRecord().getBytes();
            // %02X prints a negative byte as its unsigned value, so -1 gives FF.
            String prefixHex = String.format("%02X%02X%02X%02X%02X", bytes[0], bytes[1], bytes[2], bytes[3], bytes[4]);
            String sixteenHex = String.format("%02X%02X", bytes[7], bytes[8]);
            if (prefixHex.equals(HeightConstants.BROADCAST_PREFIX) && sixteenHex.equals(HeightConstants.BROADCAST_SUFFIX)) {
                BleLog.logDebug(TAG, "广播身高测量仪");
                return true;
            }
            List<ParcelUuid> parcelUuids = scanResult.getScanRecord().getServiceUuids();
            if (parcelUuids != null) {
                if (parcelUuids.contains(new ParcelUuid(UUID.fromString(BLUETOOTH_SERVICE_UUID)))) {
                    BleLog.logDebug(TAG, "蓝牙身高测量仪");
                    return true;
                }
            }
            BleLog.logDebug(TAG, "设备非身高测量仪");
        }
        return false;
    }

    private static int decodeCompanyId(ScanRecord scanRecord) {
        SparseArray sparseArray = scanRecord.getManufacturerSpecificData();

        // Stays 0 without manufacturer data, which never matches 0xFFFF; SparseArray keeps keys
        // ascending, so index 0 is the smallest id.
        int key = 0;
        if (sparseArray != null && sparseArray.size() > 0) {
            // 当有多个厂商ID时，取第一个
            key = sparseArray.keyAt(0);
        }

        BleLog.logDebug(TAG, "decodeCompanyID:" + Integer.toHexString(key));

        return key;

    }

    /**
     * Gives "" for non-height devices, "0002" for broadcast, "0001" for Bluetooth, and for dual
     * devices the first two bytes of the first manufacturer data value as hex, or "0001" if it has
     * fewer than two.
     */
    public static String decodeInternalModel(ScanResult scanResult) {
        String internalModel = HeightConstants.INTERNAL_MODEL_0001;

        int type = HeightUtils.getDeviceType(scanResult);
        if (type == -1) {
            BleLog.logDebug(TAG, "解析内部型号时，校验设备为非公司设备");
            return "";
        }

        if (type == HeightConstants.MODE_DUAL) {
            SparseArray sparseArray = scanResult.getScanRecord().getManufacturerSpecificData();
            if (sparseArray != null && sparseArray.size() > 0) {
                byte[] bytes = (byte[]) sparseArray.valueAt(0);
                if (bytes != null && bytes.length > 1) {
                    internalModel = String.format("%02X%02X", bytes[0], bytes[1]);
                }
            }
        } else if (type == HeightConstants.MODE_BROADCAST) {
            internalModel = HeightConstants.INTERNAL_MODEL_0002;
        }

        BleLog.logDebug(TAG, "decodeInternalModel:" + internalModel);
        return internalModel;
    }

    /**
     * Returns -1 for non-height devices, 2 for QN-HT, MODE_BLUETOOTH when the 8BA0 service is
     * listed, and otherwise MODE_BROADCAST, which isHeightDevice then reached only through the
     * broadcast prefix and suffix. The name test comes first, so a QN-HT listing the service is
     * still dual.
     */
    public static int getDeviceType(ScanResult scanResult) {
        if (isHeightDevice(scanResult)) {
            if (HeightConstants.DEVICE_NAME_QN_HT.equals(scanResult.getName())) {
                BleLog.logDebug(TAG, "双模身高测量仪");
                return DEVICE_TYPE_DUAL;
            }

            List<ParcelUuid> parcelUuids = scanResult.getScanRecord().getServiceUuids();
            if (parcelUuids != null) {
                if (parcelUuids.contains(new ParcelUuid(UUID.fromString(BLUETOOTH_SERVICE_UUID)))) {
                    return HeightConstants.MODE_BLUETOOTH;
                }
            }
            return HeightConstants.MODE_BROADCAST;
        }
        return -1;
    }

    /**
     * Reads a big-endian unsigned 16-bit value; the masks stop sign extension, so 0x01 and 0xF4
     * give 500.
     */
    public static int toUnsignedShort(byte bH, byte bL) {
        return ((bH & 0xFF) << 8) + (bL & 0xFF);
    }

    private static double inchesToCm(double inches) {
        return inches * INCH_TO_CM;
    }

}
