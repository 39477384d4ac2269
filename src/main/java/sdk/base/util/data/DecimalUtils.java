package sdk.base.util.data;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Decimal arithmetic for the protocols' scaled values, so that 6551 / 100 gives 65.51.
 */
public final class DecimalUtils {

    private DecimalUtils() {
    }

    public static double divide(double dividend, double divisor) {
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), MathContext.DECIMAL64).doubleValue();
    }
}
