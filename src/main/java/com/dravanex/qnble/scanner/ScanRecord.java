package com.dravanex.qnble.scanner;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The raw advertisement of a scanned device and the fields read from it. The bytes are a run of
 * AD structures: a length byte, a type byte and length - 1 bytes of data.
 */
public class ScanRecord {
    private static final int TYPE_UUID16_PARTIAL = 0x02;
    private static final int TYPE_UUID16 = 0x03;
    private static final int TYPE_UUID32_PARTIAL = 0x04;
    private static final int TYPE_UUID32 = 0x05;
    private static final int TYPE_UUID128_PARTIAL = 0x06;
    private static final int TYPE_UUID128 = 0x07;
    private static final int TYPE_MANUFACTURER_DATA = 0xFF;
    private static final String BASE_UUID_TAIL = "-0000-1000-8000-00805f9b34fb";

    private final byte[] bytes;

    public ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Manufacturer data keyed by company id, which the first two data bytes hold little-endian:
     * {@code 05 FF A8 01 AA BB} gives key 0x01A8 with value AA BB.
     */
    public SparseArray<byte[]> getManufacturerSpecificData() {
        SparseArray<byte[]> result = new SparseArray<>();
        for (int[] field : fields()) {
            if (field[0] == TYPE_MANUFACTURER_DATA && field[2] >= 2) {
                int start = field[1];
                int companyId = (bytes[start] & 0xFF) | (bytes[start + 1] & 0xFF) << 8;
                result.put(companyId, Arrays.copyOfRange(bytes, start + 2, start + field[2]));
            }
        }
        return result;
    }

    /** The service UUIDs the device advertises, 16-, 32- and 128-bit alike; null when there are none. */
    public List<ParcelUuid> getServiceUuids() {
        List<ParcelUuid> result = new ArrayList<>();
        for (int[] field : fields()) {
            int type = field[0];
            int size = type == TYPE_UUID16 || type == TYPE_UUID16_PARTIAL ? 2
                    : type == TYPE_UUID32 || type == TYPE_UUID32_PARTIAL ? 4
                    : type == TYPE_UUID128 || type == TYPE_UUID128_PARTIAL ? 16 : 0;
            for (int i = 0; size > 0 && i + size <= field[2]; i += size) {
                result.add(new ParcelUuid(toUuid(field[1] + i, size)));
            }
        }
        return result.isEmpty() ? null : result;
    }

    /** The UUID bytes are little-endian; short ones extend the Bluetooth base UUID. */
    private UUID toUuid(int start, int size) {
        if (size == 16) {
            long lsb = 0;
            long msb = 0;
            for (int i = 7; i >= 0; i--) {
                lsb = lsb << 8 | (bytes[start + i] & 0xFF);
                msb = msb << 8 | (bytes[start + 8 + i] & 0xFF);
            }
            return new UUID(msb, lsb);
        }
        long value = 0;
        for (int i = size - 1; i >= 0; i--) {
            value = value << 8 | (bytes[start + i] & 0xFF);
        }
        return UUID.fromString(String.format("%08x", value) + BASE_UUID_TAIL);
    }

    /** Each AD structure as {type, data offset, data length}; parsing stops at a zero length or the end. */
    private List<int[]> fields() {
        List<int[]> result = new ArrayList<>();
        int i = 0;
        while (bytes != null && i < bytes.length) {
            int length = bytes[i] & 0xFF;
            if (length == 0 || i + length >= bytes.length) {
                break;
            }
            result.add(new int[]{bytes[i + 1] & 0xFF, i + 2, length - 1});
            i += length + 1;
        }
        return result;
    }
}
