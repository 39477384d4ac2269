package device.ble.scale.config;

import java.util.UUID;

/**
 * The GATT layouts ScaleGattManager tells apart, from the scale UUIDs the tree lists (BleUuids,
 * BleConstants): the primary layout FFF0 (FFF1 notify, FFF2 write), the alternate layout FFE0
 * (FFE1 notify, FFE2 write, FFE3 config, FFE4 indicate, FFE5 command); the weight scale service
 * 181D whose feature 2A9E is read as the status, the body composition service 181B whose feature
 * 2A9B is read as data, and the auxiliary service FFA0 written on FFA2.
 */
public interface ScaleUuids {
    UUID PRIMARY_SERVICE = uuid("fff0");
    UUID PRIMARY_NOTIFY_CHARACTERISTIC = uuid("fff1");
    UUID PRIMARY_WRITE_CHARACTERISTIC = uuid("fff2");
    UUID ALTERNATE_SERVICE = uuid("ffe0");
    UUID ALTERNATE_NOTIFY_CHARACTERISTIC = uuid("ffe1");
    UUID ALTERNATE_WRITE_CHARACTERISTIC = uuid("ffe2");
    UUID ALTERNATE_CONFIG_CHARACTERISTIC = uuid("ffe3");
    UUID ALTERNATE_INDICATE_CHARACTERISTIC = uuid("ffe4");
    UUID ALTERNATE_COMMAND_CHARACTERISTIC = uuid("ffe5");
    UUID STATUS_SERVICE = uuid("181d");
    UUID STATUS_CHARACTERISTIC = uuid("2a9e");
    UUID DATA_SERVICE = uuid("181b");
    UUID DATA_CHARACTERISTIC = uuid("2a9b");
    UUID AUX_SERVICE = uuid("ffa0");
    UUID AUX_CHARACTERISTIC = uuid("ffa2");

    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }
}
