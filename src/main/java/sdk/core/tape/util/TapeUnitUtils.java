package sdk.core.tape.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Length values of the girth tape. The tape sends its reading as BCD digits, so the bytes written
 * as hex read as the decimal digits of the value: millimetres for a metric reading, hundredths of
 * an inch for an inch reading.
 */
public final class TapeUnitUtils {

    private TapeUnitUtils() {
    }

    /**
     * The length in cm (unit 0) or inches (unit 1): "0000000853" gives 85.3 cm or 8.53 in. Digits
     * that are not decimal throw NumberFormatException.
     */
    public static double parseLength(String digits, int unit) {
        long value = Long.parseLong(digits);
        return unit == 1 ? value / 100d : value / 10d;
    }

    /** An inch length rounded half up to tenths, about the resolution of a metric reading: 8.53 gives 8.5. */
    public static double convertInchValue(double inch) {
        return new BigDecimal(String.valueOf(inch)).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }
}
