package sdk.scale.ble.decoder.util;

/**
 * Unit codes of the broadcast scale's frames (1 kg, 2 lb, 3 jin; unit mode 1 shows pounds as
 * stones) and the SDK's units (1 kg, 2 lb, 4 jin, 8 st).
 */
public final class UnitUtils {
    private UnitUtils() {
    }

    /** The SDK unit of a frame's unit code and unit mode. */
    public static int toScaleUnit(int broadcastUnit, int unitMode) {
        switch (broadcastUnit) {
            case 2:
                return unitMode == 1 ? 8 : 2;
            case 3:
                return 4;
            default:
                return 1;
        }
    }

    /** The unit code a reply asks the scale to show for the SDK unit; stones go as pounds. */
    public static int toBroadcastUnit(int scaleUnit, int unitMode) {
        switch (scaleUnit) {
            case 2:
            case 8:
                return 2;
            case 4:
                return 3;
            default:
                return 1;
        }
    }
}
