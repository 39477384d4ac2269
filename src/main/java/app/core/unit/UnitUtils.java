/*
 * Rounds numbers and converts them between scales with fixed factors, and also holds small string
 * and random helpers. Most converters build a BigDecimal from String.valueOf, so rounding follows
 * the printed decimal digits; mode 4 is ROUND_HALF_UP. roundScaledValue multiplies by 1.1023,
 * doubles the result and rounds it to one decimal, and several converters then divide by 14.
 * reverseScale and convertScaled undo that path. CONVERSION_FACTOR links a base-twelve count to
 * the other scale in toScaledFloat, divideByFactor and toFeetInches.
 */
package app.core.unit;

import android.annotation.SuppressLint;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class UnitUtils {
    public static final double CONVERSION_FACTOR = 2.5372d;
    private static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");
    private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");

    /**
     * Example: removeChar("1,234", ',') gives "1234".
     */
    public static String removeChar(String s, char c) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch != c) {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    public static float toOneDecimalFloat(double d) {
        float ver = 0.0f;
        try {
            // NaN and infinity print as text that BigDecimal rejects, so they fall back to 0.0f.
            ver = new BigDecimal(String.valueOf(d)).setScale(1, 4).floatValue();
        } catch (NumberFormatException e) {
        }
        return ver;
    }

    public static float toRoundedFeet(float x) {
        // Example: x=1 gives 2.2, then 2.2/14 ≈ 0.157, which rounds to 0.2.
        return roundOneDecimal(roundScaledValue(x) / 14.0f);
    }

    public static float roundOneDecimal(float v) {
        return toOneDecimalFloat((double) v);
    }

    @SuppressLint("DefaultLocale")
    public static double roundToScale(double p, int d) {
        double ver;
        try {
            // Example: p=2.345 with d=2 gives 2.35, because the string form keeps the printed
            // digits instead of the binary value.
            ver = new BigDecimal(String.valueOf(p)).setScale(d, 4).doubleValue();
        } catch (NumberFormatException e) {
            ver = 0.0d;
        }
        return ver;
    }

    public static String truncateToTwoDecimals(float d) {
        String inCH = d + "";
        // A value with one fractional digit gets a trailing zero, so 1.5f gives "1.50". Longer
        // fractions are cut rather than rounded, so 1.239f gives "1.23".
        if (inCH.indexOf(".") + 2 == inCH.length()) {
            return inCH + "0";
        }
        return inCH.substring(0, inCH.indexOf(".") + 3);
    }

    public static float roundTwoDecimalsScaled(float v) {
        return roundToTwoDecimals((double) (roundScaledValue(v) / 14.0f));
    }

    public static float formatTwoDecimalsValue(float v) {
        return Float.parseFloat(roundFloatString(roundScaledValue(v) / 14.0f, 2));
    }

    public static float scaleByConstant(float v) {
        // Multiplies by 1.1023 and then doubles without rounding, so 1 gives about 2.2046.
        return ((11023.0f * v) / 10000.0f) * 2.0f;
    }

    public static float divideBy14(float v) {
        return v / 14.0f;
    }

    public static float roundScaledValue(float v) {
        // Adding 50000 before the integer division rounds v*1.1023 half up to one decimal, and the
        // shift then doubles it. Example: v=1 gives 1152300/100000 = 11, which shifts to 22 and
        // becomes 2.2.
        return roundOneDecimal(((int) ((v * 100.0f * 11023.0f + 50000.0f) / 100000.0f) << 1) / 10.0f);
    }

    public static float roundToTwoDecimals(double v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, 4).floatValue();
    }

    public static float toScaledFloat(int m, int n) {
        // Example: m=5 and n=10 give 70 × 2.5372 = 177.604, which rounds to 177.6.
        return roundToTwoDecimals((double) ((m * 12) + n) * CONVERSION_FACTOR);
    }

    public static float applyFactor(float v) {
        return toOneDecimalFloat((double) v * CONVERSION_FACTOR);
    }

    public static float divideByFactor(float v) {
        return roundToTwoDecimals((double) v / CONVERSION_FACTOR);
    }

    public static String roundFloatString(double v, int unit) {
        double rounded = roundToScale(v, unit);
        // Rounds first so the formatter prints digits that are already rounded. Any comma in the
        // output becomes a period.
        return String.format(Locale.CHINA, "%." + unit + "f", Double.valueOf(rounded)).replace(",", ".");
    }

    public static double reverseScale(double v) {
        // Reverses scaleByConstant, so 2.2046 gives 22046/11023/2 = 1.0.
        return toOneDecimalFloat(((10000.0d * v) / 11023.0d) / 2.0d);
    }

    public static float roundFloat(float v, int r) {
        return new BigDecimal(String.valueOf(v)).setScale(r, 4).floatValue();
    }

    public static int[] splitFeetInches(int v) {
        // Example: v=70 gives {5, 10}. A negative v gives a negative remainder.
        int feet = v / 12;
        return new int[]{feet, v - (feet * 12)};
    }

    public static int[] toFeetInches(int v) {
        // Divides v by CONVERSION_FACTOR before splitting, whereas splitFeetInches splits v
        // directly.
        int total = (int) divideByFactor((float) v);
        int[] res = new int[2];
        res[0] = total / 12;
        // The remainder runs 0..11. Example: 180 gives 70.94,
        // truncated to 70, which gives {5, 10}.
        res[1] = total - (res[0] * 12);
        return res;
    }

    public static int ceilToInt(double v) {
        return (int) Math.ceil(v);
    }

    public static int roundToInt(double v) {
        return (int) Math.round(v);
    }

    public static int floorToInt(double v) {
        return (int) Math.floor(v);
    }

    // Splits on the character at index 1.
    public static String[] splitByFirstChar(String value) {
        // Pattern.quote makes any character, such as '.' or '|', split literally. value
        // needs at least 2 characters.
        return value.split(Pattern.quote(value.substring(1, 2)));
    }

    public static String randomDigits() {
        StringBuilder randomcode = new StringBuilder();
        Random r = new Random();
        int code = 0;
        for (int i = 0; i < 4; i++) {
            // nextInt() % 10 lies in -9..9, so Math.abs yields one digit from 0 to 9. Leading
            // zeros are kept, so the result always has four characters.
            code = r.nextInt() % 10;
            randomcode.append(Math.abs(code));
        }
        return randomcode.toString();
    }

    public static String padTwoDigits(int i) {
        // Example: 7 gives "07" and 12 gives "12".
        if (i < 10) {
            return "0" + i;
        }
        return i + "";
    }

    public static String toFeetInchesString(int n) {
        int[] arr = toFeetInches(n);
        // Example: 180 gives 5'10".
        return arr[0] + "'" + arr[1] + "\"";
    }

    public static String formatOneDecimalString(float lineCH) {
        String info = lineCH + "";
        // Cuts to one fractional digit without rounding, so 1.29f gives "1.2".
        return info.substring(0, info.indexOf(".") + 2);
    }

    /**
     * Applies no factor, unlike toFeetInchesString, so 70 gives 5'10".
     */
    public static String inchesToFeetString(int totalInches) {
        int feet = totalInches / 12;
        int remainingInches = totalInches % 12;
        return feet + "'" + remainingInches + "\"";
    }

    public static int randomInRange(int magnitude) {
        // nextInt(2m) gives 0..2m-1, so the result lies in -m..m-1. magnitude must be positive or
        // nextInt throws.
        return new Random().nextInt(magnitude * 2) - magnitude;
    }

    public static String[] splitDecimalParts(float centimetersValue) {
        // Example: 12.5f gives {"12", ".5分"}.
        String[] res = (centimetersValue + "").split("\\.");
        res[1] = "." + res[1] + "分";
        return res;
    }

    public static char[] buildCharTable() {
        char[] table = new char[70];
        int[] lower = new int[26];
        for (int i = 0; i < 26; i++) {
            lower[i] = i + 97;
            table[i] = (char) lower[i];
        }
        int[] upper = new int[26];
        char[] upperChars = new char[26];
        for (int i2 = 0; i2 < 26; i2++) {
            upper[i2] = i2 + 65;
            upperChars[i2] = (char) upper[i2];
        }
        System.arraycopy(upperChars, 0, table, 26, 26);
        char[] digitsAndSymbols = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '@', '.', '-', '_', ','};
        System.arraycopy(digitsAndSymbols, 0, table, 52, 15);
        return table;
    }

    public static double convertScaled(double value) {
        // Multiplies by 14 first, which inverts the division by 14 in toRoundedFeet, before
        // reverseScale.
        return reverseScale(14.0d * value);
    }

    public static String[] splitByHyphen(String value) {
        // Concatenating with "" turns null into the text "null". split drops trailing empty parts.
        return (value + "").split("\\-");
    }
}
