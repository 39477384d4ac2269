package sdk.core.scale.decoder.unit;

/**
 * Converts between the unit codes of a food scale and the app's units. The app offers the user the
 * units the scale lists as supported (the flag bits 1, 2, 4, 8 and 16 of its status frame), so both
 * sides use the same codes and each code stands for itself.
 */
public final class UnitConverter {

    private UnitConverter() {
    }

    public static int toAppUnit(int scaleUnit) {
        return scaleUnit;
    }

    public static int toScaleUnit(int appUnit) {
        return appUnit;
    }
}
