package sdk.core.scale.constant;

import java.util.UUID;

/**
 * GATT layout of the VA scale: service FFA0, the scale answering on the set-up characteristic
 * FFA1 (notify) and taking commands on FFA2 (the FFA* UUIDs of BleUuids).
 */
public interface VaConstants {
    UUID VA_SERVICE_UUID = UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb");
    UUID VA_SETUP_CHARACTERISTIC_UUID = UUID.fromString("0000ffa1-0000-1000-8000-00805f9b34fb");
    UUID VA_COMMAND_CHARACTERISTIC_UUID = UUID.fromString("0000ffa2-0000-1000-8000-00805f9b34fb");
}
