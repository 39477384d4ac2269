package talnevex.device.scale.constant;

import java.util.UUID;

import sdk.height.scale.constant.HeightConstants;

/**
 * The height scales' GATT layouts, from HeightConstants: the height scale on ABF0 (ABF1 notify,
 * ABF2 write) and the CP30A on 78B2 (8A82 indicate, 8A83 write).
 */
public interface ScaleUuids {
    UUID SERVICE_UUID = HeightConstants.UUID_ABF0;
    UUID NOTIFY_UUID = HeightConstants.UUID_ABF1;
    UUID WRITE_UUID = HeightConstants.UUID_ABF2;
    UUID CP30A_SERVICE_UUID = HeightConstants.UUID_78B2;
    UUID CP30A_NOTIFY_UUID = HeightConstants.UUID_8A82;
    UUID CP30A_WRITE_UUID = HeightConstants.UUID_8A83;
}
