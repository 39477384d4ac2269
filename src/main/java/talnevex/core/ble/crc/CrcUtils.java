package talnevex.core.ble.crc;

/**
 * CRC16 of the OTA protocol (service 0x8018): polynomial 0x1021, initial value 0, bits taken most
 * significant first (CRC-16/XMODEM). "123456789" gives 0x31C3.
 */
public final class CrcUtils {

    private CrcUtils() {
    }

    public static int crc16(byte[] data, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
