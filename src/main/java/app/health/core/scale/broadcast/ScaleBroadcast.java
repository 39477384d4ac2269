package app.health.core.scale.broadcast;

/**
 * Local broadcasts about scale measurements.
 */
public class ScaleBroadcast {
    private static final String ACTION_MEASURE_ERROR = "ACTION_MEASURED_DATA_UPDATE_ERROR";

    /** Sent when a measurement could not be saved or uploaded. */
    public static String getMeasureErrorAction() {
        return ACTION_MEASURE_ERROR;
    }
}
