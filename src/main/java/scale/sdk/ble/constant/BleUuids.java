/*
 * String constants for Bluetooth GATT service and characteristic UUIDs. Each is a 16-bit value
 * placed into the Bluetooth base UUID 0000xxxx-0000-1000-8000-00805f9b34fb, and each constant name
 * repeats that 16-bit value. They are kept as strings, so callers must parse them with
 * UUID.fromString, unlike OtaConstants, which builds UUID objects.
 */
package scale.sdk.ble.constant;

// 蓝牙服务与特征 UUID
public interface BleUuids {
    String UUID_FFA0 = "0000ffa0-0000-1000-8000-00805f9b34fb";

    /**
     * 0x181B is the standard Body Composition service, and 0x2A9C is its measurement
     * characteristic.
     */
    String UUID_181B = "0000181b-0000-1000-8000-00805f9b34fb";
    String UUID_2A9B = "00002a9b-0000-1000-8000-00805f9b34fb";
    String UUID_2A8E = "00002a8e-0000-1000-8000-00805f9b34fb";
    String UUID_2A9C = "00002a9c-0000-1000-8000-00805f9b34fb";

    String UUID_FFE2 = "0000ffe2-0000-1000-8000-00805f9b34fb";

    /**
     * 0x180A is the standard Device Information service.
     */
    String UUID_180A = "0000180a-0000-1000-8000-00805f9b34fb";

    String UUID_FFE0 = "0000ffe0-0000-1000-8000-00805f9b34fb";
    String UUID_FFE1 = "0000ffe1-0000-1000-8000-00805f9b34fb";
    String UUID_FFA1 = "0000ffa1-0000-1000-8000-00805f9b34fb";
    String UUID_FFA3 = "0000ffa3-0000-1000-8000-00805f9b34fb";
    String UUID_FFA2 = "0000ffa2-0000-1000-8000-00805f9b34fb";
    String UUID_FFA4 = "0000ffa4-0000-1000-8000-00805f9b34fb";

    /**
     * 0x1805 is the standard Current Time service and 0x2A2B is its Current Time characteristic.
     */
    String UUID_1805 = "00001805-0000-1000-8000-00805f9b34fb";
    String UUID_2A2B = "00002a2b-0000-1000-8000-00805f9b34fb";
    String UUID_FFF1 = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * 0x181C is the standard User Data service.
     */
    String UUID_181C = "0000181c-0000-1000-8000-00805f9b34fb";
    String UUID_FFF2 = "0000fff2-0000-1000-8000-00805f9b34fb";

    String UUID_2A9F = "00002a9f-0000-1000-8000-00805f9b34fb";
    String UUID_2A8C = "00002a8c-0000-1000-8000-00805f9b34fb";
    String UUID_2A85 = "00002a85-0000-1000-8000-00805f9b34fb";
    String UUID_2A80 = "00002a80-0000-1000-8000-00805f9b34fb";
    String UUID_2AFF = "00002aff-0000-1000-8000-00805f9b34fb";
    /**
     * 0x181D is the standard Weight Scale service; 0x2A9D is Weight Measurement and 0x2A9E is
     * Weight Scale Feature.
     */
    String UUID_181D = "0000181d-0000-1000-8000-00805f9b34fb";
    String UUID_2A9E = "00002a9e-0000-1000-8000-00805f9b34fb";
    String UUID_2A9D = "00002a9d-0000-1000-8000-00805f9b34fb";

    /**
     * 0x2A25 is the standard Serial Number String characteristic.
     */
    String UUID_2A25 = "00002a25-0000-1000-8000-00805f9b34fb";
}
