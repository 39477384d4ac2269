package talnevex.core.scale.util;

import com.dravanex.qnble.scanner.ScanResult;

/**
 * What a kitchen scale's advertisement tells of the scale: its manufacturer data (company 0x5F7A)
 * starts with the scale category and the model id in two bytes.
 */
public class ScanResultUtils {
    public static final int KITCHEN_COMPANY_ID = 0x5F7A;

    private static byte[] kitchenData(ScanResult result) {
        return result.getScanRecord().getBytes() == null ? null
                : result.getScanRecord().getManufacturerSpecificData().get(KITCHEN_COMPANY_ID);
    }

    /** The model id as four hex digits, "" when the advertisement has none. */
    public static String getModelId(ScanResult result) {
        byte[] data = kitchenData(result);
        return data == null || data.length < 3 ? "" : String.format("%02X%02X", data[1], data[2]);
    }

    /** The scale category, 0 when the advertisement has none. */
    public static int getScaleCategory(ScanResult result) {
        byte[] data = kitchenData(result);
        return data == null || data.length < 1 ? 0 : data[0] & 0xFF;
    }
}
