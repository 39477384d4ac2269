/*
 * Formats bytes as uppercase hex pairs joined by dashes with a "(0x) " prefix. The characteristic
 * and descriptor overloads format their current value the same way, and null or empty input gives
 * "".
 */
package belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * HEX格式化
 */
public class HexFormatter {

    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    /**
     * 将{@link android.bluetooth.BluetoothGattCharacteristic}的value转为HEX字符串
     */
    public static String toHex(BluetoothGattCharacteristic characteristic) {
        return toHex(characteristic.getValue());
    }

    /**
     * 将{@link android.bluetooth.BluetoothGattDescriptor}的value转为HEX字符串
     */
    public static String toHex(BluetoothGattDescriptor descriptor) {
        return toHex(descriptor.getValue());
    }

    /**
     * 将字节数组转换为16进制字符串
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        // Three chars per byte minus the missing final separator: {0x0A, 0xFF} fills five chars
        // and returns "(0x) 0A-FF".
        final char[] hexChars = new char[bytes.length * 3 - 1];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte into 0–255, so both nibbles are valid table indexes.
            final int v = bytes[i] & 0xFF;
            hexChars[i * 3] = HEX_CHARS[v >>> 4];
            hexChars[i * 3 + 1] = HEX_CHARS[v & 0x0F];
            if (i != bytes.length - 1) {
                hexChars[i * 3 + 2] = '-';
            }
        }
        return "(0x) " + new String(hexChars);
    }
}
