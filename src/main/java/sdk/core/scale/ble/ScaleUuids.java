package sdk.core.scale.ble;

import java.util.UUID;

import sdk.device.scale.constant.BleConstants;

/**
 * GATT UUIDs the eight-electrode scale's decoder tells apart.
 */
public interface ScaleUuids {
    /** The standard battery level characteristic 2A19. */
    UUID BATTERY_LEVEL = BleConstants.BATTERY_LEVEL_CHAR_UUID;
}
