package sdk.scale.ble.constant;

import java.util.UUID;

import sdk.device.scale.constant.BleConstants;

/**
 * GATT constants of the dual-mode scale: its Wi-Fi replies come on the config characteristic
 * FFE3 of service FFE0, beside the measurement characteristics FFE1 (notify) and FFE2 (write).
 */
public interface BleConst {
    UUID CONFIG_CHARACTERISTIC_UUID = BleConstants.FFE3_CHAR_UUID;
}
