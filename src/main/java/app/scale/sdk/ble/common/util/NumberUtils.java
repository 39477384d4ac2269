/*
 * Converts and formats body weight between kg, pounds and stone, and height between centimetres,
 * inches and feet. Most stone and pound helpers derive their value from kgToPoundsRounded, so they
 * agree on the same 0.2 lb grid. Rounding goes through BigDecimal built from String.valueOf, so a
 * value is rounded from its decimal text. The class also holds random-number helpers, string
 * splitting and padding helpers, and a fixed character table.
 */
package app.scale.sdk.ble.common.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

    private final static DecimalFormat DECIMAL_1 = new DecimalFormat("0.0");
    private final static DecimalFormat DECIMAL_2 = new DecimalFormat("0.00");


    /**
     * Accepts an optional sign followed by any mix of digits and dots. This means "1.2.3" and "."
     * also match, and a bare sign like "+" matches too; only the empty string is rejected, by the
     * check above.
     */
    private final static Pattern NUMERIC_PATTERN = Pattern.compile("^[-\\+]?[.\\d]*$");

    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Matcher isNum = NUMERIC_PATTERN.matcher(str);
        return isNum.matches();
    }


    /**
     * 输入单位是lb，转成 st+lb 文本，lb 保留一位小数
     */
    public static String formatLbWeight(float value, String strSt, String strLb) {
        // Below 14 lb only pounds are shown. For 30.5: 30 / 14 = 2 stone, and 30.5 - 28 = 2.5,
        // giving "2" + strSt + "2.5" + strLb. An exact multiple such as 28 gives "2" + strSt.
        if (value < 14f) {
            return roundOneDecimal(value) + strLb;
        }
        float pound = value % 14;
        if (pound == 0) {
            return (int) (value / 14) + strSt;
        }
        return (int) value / 14 + strSt + roundOneDecimal(value - (int) (value / 14) * 14) + strLb;
    }

    /**
     * lb ---> st
     */
    public static float lbToStone(float value) {
        return value / 14;
    }

    /**
     * kg ---> st，四舍五入保留一位小数
     */
    public static float kgToStone(float kg) {
        // For 70 kg: kgToPoundsRounded gives 154.4, and 154.4 / 14 = 11.028, which rounds to 11.0.
        // kgToStoneExact keeps two places (11.03), and kgToStoneFloat reaches 11.03 via a string
        // round trip.
        return roundOneDecimal(kgToPoundsRounded(kg) / 14);
    }

    public static float kgToStoneExact(float kg) {
        return roundTwoDecimal(kgToPoundsRounded(kg) / 14);
    }

    public static float kgToStoneFloat(float kg) {
        return Float.parseFloat(formatDouble(kgToPoundsRounded(kg) / 14, 2));
    }


    public static int ceilInt(double value) {
        return (int) Math.ceil(value);
    }

    /**
     * 四舍五入
     */
    public static int roundInt(double value) {
        return (int) Math.round(value);
    }

    /**
     * 向下取整
     */
    public static int floorInt(double value) {
        return (int) Math.floor(value);
    }

    /**
     * BigDecimal rejects the text of NaN or infinity, so such input returns 0 instead of throwing.
     */
    public static float roundOneDecimal(double f) {
        try {
            BigDecimal b = new BigDecimal(String.valueOf(f));
            return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (NumberFormatException e) {
            f = 0;
        }
        return (float) f;
    }

    public static float roundOneDecimal(float f) {
        return roundOneDecimal((double) f);
    }

    /**
     * 公制 ---> 英制
     * kg ---> lb
     */
    public static float kgToLbScaled(float value) {
        // Equivalent to multiplying by 2.2046, with no rounding.
        return value * 11023 / 10000 * 2;
    }

    /**
     * kg ---> lb，按 11023 系数换算，保留一位小数
     */
    public static float kgToPoundsRounded(float value) {
        // Works in hundredths of a kilogram. Multiplying by 11023 and adding 50000 before dividing
        // by 100000 rounds to tenths of half the pound value, and the shift doubles it. So the
        // result lands on a multiple of 0.2 lb. Trace for 70 kg: 7000 * 11023 + 50000 = 77211000,
        // / 100000 = 772, << 1 = 1544, / 10 = 154.4 lb.
        value *= 100;
        value = roundTwoDecimal(value);
        value = (int) ((value * 11023 + 50000) / 100000) << 1;
        return roundOneDecimal(value / 10);
    }

    public static float kgToPoundsRaw(float value) {
        // For 70 kg this gives 154.32, slightly different from kgToPoundsRounded's 154.4.
        return roundTwoDecimal(value * 2.2046225f);
    }


    /**
     * lb ---> kg
     */
    public static float lbToKg(float value) {
        // Inverse of the 2.2046 factor, to two decimals. For 154.4 lb: 1544000 / 11023 / 2 =
        // 70.036, so 70.04 kg.
        return roundTwoDecimal(((((value * 10000) / 11023)) / 2));
    }

    /**
     * With stone true the output is stone plus pounds. For 70 kg: 154.4 % 14 = 0.4, giving "11" +
     * strSt + "0.4" + strLb. With stone false the output is decimal stone, for example "11.03" +
     * strSt.
     */
    public static String formatKgWeight(float value, boolean stone, String strSt, String strLb) {
        float lb;
        if (stone) {
            float pound = kgToPoundsRounded(value);
            if (pound < 14) {
                return formatDouble(pound, 1) + strLb;
            }
            lb = pound % 14;
            if (lb == 0) {
                return (int) (pound / 14) + strSt;
            }
            return (int) (pound / 14) + strSt + formatDouble(lb, 1) + strLb;

        } else {
            return formatDouble(kgToPoundsRounded(value) / 14, 2) + strSt;
        }
    }

    /**
     * Here stone selects stone-plus-pound text built from the difference in rounded pounds. A
     * negative difference is shown as "-" followed by its absolute value. Otherwise the difference
     * of decimal stone values is rounded to two places.
     */
    public static String diffWeightText(float value1, float value2, Boolean stone, String strSt, String strLb) {
        if (stone) {
            Float difDouble = kgToPoundsRounded(value1) - kgToPoundsRounded(value2);
            if (difDouble < 0) {
                return "-" + formatLbWeight(Math.abs(difDouble), strSt, strLb);
            } else {
                return formatLbWeight(difDouble, strSt, strLb);
            }
        } else {
            Float difDouble = kgToStoneFloat(value1) - kgToStoneFloat(value2);
            difDouble = Float.valueOf(Math.round(difDouble * 100)) / 100;
            return difDouble + strSt;
        }
    }

    //不足14lb时保留一位小数，否则st之后的lb取整
    public static String kgToStoneLbRounded(float kg) {
        float pound = kgToPoundsRounded(kg);
        if (Math.abs(pound) < 14) {
            return formatOneDecimalText(pound) + "lb";
        }
        float lb = pound % 14;
        if (lb == 0) {
            return (int) (pound / 14) + "st";
        }
        // Rounding the remaining pounds can reach 14 and carry into the next stone. For 27.8 lb:
        // 27.8 % 14 = 13.8, which rounds to 14, giving "2st" instead of "1st14lb".
        if (Math.round(lb) == 14) {
            return ((int) (pound / 14) + 1) + "st";
        }
        return (int) (pound / 14) + "st" + Math.round(lb) + "lb";
    }

    //保留两位小数
    public static String kgToStoneLbText(float kg) {
        float pound = kgToPoundsRaw(kg);
        if (Math.abs(pound) < 14) {
            return formatDouble(pound, 2) + "lb";
        }
        float lb = pound % 14;
        if (lb == 0) {
            return (int) (pound / 14) + "st";
        }
        return (int) (pound / 14) + "st" + formatDouble(lb, 2) + "lb";
    }

    /**
     * Returns {stone, pounds}. For 70 kg this is {"11", "0.4"}; below 14 lb it is {"0", pounds}.
     */
    public static String[] kgToStoneAndPounds(float kg) {
        String[] res = new String[2];
        float pound = kgToPoundsRounded(kg);
        if (Math.abs(pound) < 14) {
            res[0] = "0";
            res[1] = formatDouble(pound, 1);
            return res;
        }
        float lb = pound % 14;
        if (lb == 0) {
            res[0] = String.valueOf((int) (pound / 14));
            res[1] = "0";
            return res;
        }
        res[0] = String.valueOf((int) (pound / 14));
        res[1] = formatDouble(lb, 1);
        return res;
    }

    /**
     * The single factor used by every centimetre and inch conversion in this class.
     */
    public final static double CM_PER_INCH = 2.5372;


    /**
     * cm ---> 英尺英寸文本，如 1'4.5"，为零的部分省略
     */
    public static String cmToFeetInchesString(float cm) {
        // For 170 cm: 170 / 2.5372 = 67.0 in, so 5 ft and 7.0 in, giving 5'7.0". A remainder that
        // rounds to 12.0 carries into the feet. A zero part is omitted, so 0 cm gives an empty
        // string.
        float totalHnc = cmToInches(cm);
        int foot = (int) (totalHnc / 12);
        float inch = roundFloatScale(totalHnc - 12 * foot, 1);
        if (inch == 12) {
            foot++;
            inch = 0;
        }
        return (foot == 0 ? "" : foot + "'") + (inch != 0 ? formatOneDecimalText(inch) + "\"" : "");
    }

    public static String cmToFeetInchesText(float cm) {
        int[] feetInches = cmToFeetInches(cm);
        return feetInches[0] + "'" + feetInches[1] + "\"";
    }

    /**
     * cm ---> 英尺和英寸
     */
    public static int[] cmToFeetInches(float cm) {
        int[] result = new int[2];
        float totalHnc = cmToInches(cm);
        result[0] = (int) (totalHnc / 12);
        // Adding 0.5 before the int cast rounds the inches half up; a result of 12 carries into
        // feet. For 170 cm this gives {5, 7}. The int overload below repeats this logic.
        result[1] = (int) (totalHnc - 12 * result[0] + 0.5);
        if (result[1] == 12) {
            result[0]++;
            result[1] = 0;
        }
        return result;
    }

    public static String cmToFeetInchesText(int cm) {
        int[] feetInches = cmToFeetInches(cm);
        return feetInches[0] + "'" + feetInches[1] + "\"";
    }

    public static int[] cmToFeetInches(int cm) {
        int[] result = new int[2];
        float totalHnc = cmToInches(cm);
        result[0] = (int) (totalHnc / 12);
        result[1] = (int) (totalHnc - 12 * result[0] + 0.5);
        if (result[1] == 12) {
            result[0]++;
            result[1] = 0;
        }
        return result;
    }

    /**
     * 英尺和英寸 ---> cm
     */
    public static float feetInchesToCm(int feet, int inches) {
        // For 5 ft 7 in: 67 * 2.5372 = 169.9924, rounded to 169.99.
        return roundTwoDecimal((feet * 12 + inches) * CM_PER_INCH);
    }

    /**
     * 英寸转英尺 <br/>format 1'1"
     */
    public static String inchesToFeetText(int inches) {
        int foot = inches / 12;
        int inch = inches % 12;
        return foot + "'" + inch + "\"";
    }

    /**
     * 英寸 ---> {英尺, 英寸}
     */
    public static int[] inchesToFeetInches(int inches) {
        return new int[]{inches / 12, inches % 12};
    }

    /**
     * 厘米 ---> 英寸，保留一位小数
     */
    public static double cmToInchesDouble(float cm) {
        return roundOneDecimal(cm / CM_PER_INCH);
    }

    public static float cmToInches(float cm) {
        return roundTwoDecimal(cm / CM_PER_INCH);
    }

    /**
     * 四舍五入保留一位小数
     */
    public static String formatOneDecimalText(float actual) {
        String value1 = actual + "";
        return new BigDecimal(String.valueOf(actual)).
                setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }

    /**
     * 英寸 ---> cm
     */
    public static float inchToCm(float cm) {
        // Multiplies its argument by CM_PER_INCH and keeps one decimal.
        return roundOneDecimal(cm * CM_PER_INCH);
    }

    public static String formatTwoDecimalText(float actual) {
        String value1 = actual + "";
        int i = value1.indexOf(".");
        //只有一位小数时补0
        if (value1.length() == i + 2) {
            value1 = value1 + "0";
            return value1;
        }
        return new BigDecimal(String.valueOf(actual)).
                setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }

    /**
     * ROUND HALF UP 保留两位小数。double
     */
    public static float roundTwoDecimal(double f) {
        // A float argument is widened to double first, so its text can carry extra digits. For
        // example, 0.1f becomes 0.10000000149011612, which still rounds to 0.1. Unlike
        // roundOneDecimal, NaN or infinity makes BigDecimal throw here.
        return new BigDecimal(String.valueOf(f)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static int randomInRange(int start, int end) {
        Random random = new Random();
        // Both ends are inclusive. Random.nextInt throws when end - start + 1 is not positive.
        return random.nextInt(end - start + 1) + start;
    }

    public static int randomSigned(int initPitch) {
        Random generator = new Random();
        // The result lies in [-initPitch, initPitch - 1]. An initPitch of zero or less makes
        // nextInt throw.
        return generator.nextInt(initPitch * 2) - initPitch;
    }


    public static String randomDigits() {
        StringBuilder builder = new StringBuilder();

        Random rand = new Random();
        for (int i = 0; i < 4; i++) {
            // The absolute value of the remainder is always 0 to 9, so the result is four digits
            // with leading zeros kept.
            builder.append(Math.abs(rand.nextInt() % 10));
        }

        return builder.toString();
    }



    @SuppressLint("DefaultLocale")
    public static double roundDoubleScale(double f, int scale) {
        double res = 0;
        try {
            BigDecimal b = new BigDecimal(String.valueOf(f));
            res = b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            res = 0;
        }
        return res;
    }

    public static double parseRoundDouble(String f, int scale) {
        double res = 0;
        try {
            BigDecimal b = new BigDecimal(f);
            // ROUND_DOWN truncates toward zero, so "1.29" at scale 1 gives 1.2 and "-1.29" gives
            // -1.2. Unparseable text gives 0.
            res = b.setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (NumberFormatException e) {
            res = 0;
        }
        return res;
    }


    public static float roundFloatScale(float f, int scale) {
        return new BigDecimal(String.valueOf(f)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String formatDouble(double f, int scale) {
        double res = roundDoubleScale(f, scale);
        // The value is rounded half up before String.format is applied. For example,
        // formatDouble(11.028, 2) gives "11.03".
        return String.format(Locale.CHINA, "%." + scale + "f", res).replace(",", ".");
    }

    public static String removeChar(String resource, char target) {
        StringBuffer stringBuffer = new StringBuffer();
        char ch;
        // Removes every occurrence of target, not just the first.
        for (int i = 0; i < resource.length(); ) {
            ch = resource.charAt(i++);
            if (ch != target) {
                stringBuffer.append(ch);
            }
        }
        return stringBuffer.toString();
    }

    public static String padTwo(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static String formatFloat(float f, int scale) {
        return formatDouble(f, scale);
    }

    public static String[] splitDash(String str) {
        // Concatenating with "" turns a null argument into the text "null", so the result is
        // {"null"} instead of an exception.
        return (str + "").split("\\-");
    }

    public static String[] splitBySecondChar(String str) {
        // The second character becomes the delimiter, escaped with a backslash: "3/4" gives {"3",
        // "4"}. The input needs at least two characters, or substring throws.
        String secondChar = str.substring(1, 2);
        String split = "\\" + secondChar;
        return str.split(split);
    }

    public static String[] splitScore(float score) {
        String value = score + "";
        String[] arrays = value.split("\\.");
        // For 85.5 the result is {"85", ".5" followed by the fixed suffix character}.
        arrays[1] = "." + arrays[1] + "分";
        return arrays;
    }

    public static float stoneToKg(float stone) {
        // For 11 st: 154 lb, then 1540000 / 11023 / 2 = 69.85 kg.
        return lbToKg(stone * 14);
    }

    public static char[] buildAlphabet() {
        char[] webSafe = new char[70];
        int[] before = new int[26];
        for (int i = 0; i < 26; i++) {
            before[i] = 97 + i;
            webSafe[i] = (char) before[i];
        }
        int[] after = new int[26];
        char[] webBefore = new char[26];
        for (int i = 0; i < 26; i++) {
            after[i] = 65 + i;
            webBefore[i] = (char) after[i];
        }
        System.arraycopy(webBefore, 0, webSafe, 26, webBefore.length);
        char[] ch = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '@', '.', '-', '_', ','};
        System.arraycopy(ch, 0, webSafe,
                webBefore.length + webBefore.length, ch.length);
        return webSafe;
    }



}
