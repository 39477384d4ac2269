/*
 * Tests the number, unit, date, language and settings helpers that reports and history rely on,
 * with Robolectric supplying the application context. Weight and height conversions are checked
 * with worked values, UnitUtils is checked against the unit stored in settings, and DateUtils
 * against fixed dates. The last tests cover how the stored language picks the locale and how
 * SpHelper scopes values to a user.
 */
package app.foundation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.base.common.utils.date.DateUtils;
import com.torravel.foreign.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Locale;

import app.core.common.base.util.language.LanguageUtils;
import app.core.common.base.util.language.LanguageUtils.LanguageType;
import app.library.base.domain.util.sp.SpHelper;
import app.module.common.units.UnitUtils;
import app.scale.sdk.ble.common.util.NumberUtils;

/**
 * The unit, date, language and settings rules that the reports and the history rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationUtilsTest {

    @Test
    public void weightInPoundsAndStones() {
        // 70 kg is 154.4 lb to one decimal, and 11.0 stone.
        assertEquals(154.4f, NumberUtils.kgToPoundsRounded(70f), 0f);
        assertEquals(11.0f, NumberUtils.kgToStone(70f), 0f);
        // With true the text splits into whole stones and leftover pounds: 154.4 lb is 11 st (154
        // lb) plus 0.4 lb. With false it is decimal stones to two places: 154.4 / 14 = 11.028,
        // shown as 11.03.
        assertEquals("11st0.4lb", NumberUtils.formatKgWeight(70f, true, "st", "lb"));
        assertEquals("11.03st", NumberUtils.formatKgWeight(70f, false, "st", "lb"));
        // 30.5 lb is 2 st (28 lb) plus 2.5 lb. At exactly 28 lb the pound part is dropped, and
        // below 14 lb the weight stays in pounds with one decimal.
        assertEquals("2st2.5lb", NumberUtils.formatLbWeight(30.5f, "st", "lb"));
        assertEquals("2st", NumberUtils.formatLbWeight(28f, "st", "lb"));
        assertEquals("13.0lb", NumberUtils.formatLbWeight(13f, "st", "lb"));
        // the app's own factor: 154.4 lb does not come back to 70 kg
        assertEquals(70.04f, NumberUtils.lbToKg(154.4f), 0f);
    }

    @Test
    public void weightShownInTheUnitTheUserChose() {
        // The application instance is the context the unit helpers use to read their strings.
        Context ctx = BaseApplication.getInstance();
        // nothing stored: the app starts in lb
        assertTrue(UnitUtils.isLb());
        // The third argument is 0 here; 70 kg is shown as 154.4lb, or as decimal stones, 11.0st.
        assertEquals("154.4lb", UnitUtils.formatWeightWithUnit(70f, "lb", 0, ctx));
        assertEquals("11.0st", UnitUtils.formatWeightWithUnit(70f, "st", 0, ctx));
        assertEquals(154.4f, UnitUtils.kgToLbRounded(ctx, 70f), 0f);

        // Setting unit 1 makes kg the suffix, as the weightUnitSuffix check below shows.
        UnitUtils.setCurrentUnit(1);
        // The same 70.05 kg keeps two decimals with 1 as third argument and is rounded to one,
        // 70.1, with 5.
        assertEquals("70.05kg", UnitUtils.formatWeightWithUnit(70.05f, "kg", 1, ctx));
        assertEquals("70.1kg", UnitUtils.formatWeightWithUnit(70.05f, "kg", 5, ctx));
        assertEquals("kg", UnitUtils.weightUnitSuffix(ctx));

        UnitUtils.setCurrentUnit(4);
        // the scale is told lb for st-only, which it does not show
        assertEquals(2, UnitUtils.getWriteUnitToScale());
        // Unit 4 reads back as the key "st_only", and weightUnitName(3) names kg whatever the
        // current unit is.
        assertEquals("st_only", UnitUtils.weightUnitKey());
        assertEquals("kg", UnitUtils.weightUnitName(3, ctx));

        // Height is not in inches until "unit_height" is stored as "inch".
        assertFalse(UnitUtils.isInch());
        SpHelper.putString("unit_height", "inch");
        assertTrue(UnitUtils.isInch());
        // Data type 18 follows the stored height unit, while type 4 is always a percentage.
        assertEquals("inch", UnitUtils.dataTypeUnit(18, ctx));
        assertEquals("%", UnitUtils.dataTypeUnit(4, ctx));
    }

    @Test
    public void heightInFeetAndInches() {
        // 170 cm is 66.93 in, which is 5 ft 6.93 in, with the inches rounded to 7.
        assertArrayEquals(new int[]{5, 7}, NumberUtils.cmToFeetInches(170f));
        assertEquals("5'7\"", NumberUtils.cmToFeetInchesText(170f));
        // 71.6 in rounds to 12 inches, which carries into the feet
        assertArrayEquals(new int[]{6, 0}, NumberUtils.cmToFeetInches(181.66f));
        // Converting 5 ft 7 in back gives 169.99 cm, not 170, so a round trip from cm does not
        // return the starting value.
        assertEquals(169.99f, NumberUtils.feetInchesToCm(5, 7), 0f);
    }

    @Test
    public void inputsTheConversionsCheck() {
        // An empty string is not numeric; a sign and a decimal point are accepted, and a trailing
        // letter is not.
        assertFalse(NumberUtils.isNumeric(""));
        assertTrue(NumberUtils.isNumeric("-12.5"));
        assertFalse(NumberUtils.isNumeric("12a"));
        // NaN rounds to 0 rather than staying NaN, and 0 cm formats as an empty string rather than
        // 0'0".
        assertEquals(0f, NumberUtils.roundOneDecimal(Double.NaN), 0f);
        assertEquals("", NumberUtils.cmToFeetInchesString(0f));
        // A birth date a year ahead gives age 0 rather than a negative age, and a null date gives
        // 0.
        assertEquals(0, DateUtils.getAge(DateUtils.addYears(new Date(), 1)));
        assertEquals(1, DateUtils.getAge(DateUtils.addDays(new Date(), -10)));
        assertEquals(0, DateUtils.getAge(null));
    }

    @Test
    public void dayWeekAndMonthRanges() {
        // The two times are two hours apart across midnight: getDaysBetweenDates counts the change
        // of date (1), while daysBetween gives 0.
        Date lateEvening = DateUtils.parseDateTime("2018-03-09 23:00:00", DateUtils.DATE_TIME_PATTERN);
        Date nextMorning = DateUtils.parseDateTime("2018-03-10 01:00:00", DateUtils.DATE_TIME_PATTERN);
        assertEquals(1, DateUtils.getDaysBetweenDates(lateEvening, nextMorning));
        assertEquals(0, DateUtils.daysBetween(lateEvening, nextMorning));
        assertEquals("2018-03-01", DateUtils.formatDate(DateUtils.getFirstDayOfMonth(nextMorning)));
        // Quarters start in January, April, July and October: 10 March falls in the January
        // quarter, and 15 August in the July quarter.
        assertEquals("2018-01-01", DateUtils.formatDate(DateUtils.getFirstDayOfQuarter(nextMorning)));
        assertEquals("2018-07-01", DateUtils.formatDate(DateUtils.getFirstDayOfQuarter(DateUtils.parseDate("2018-08-15"))));
        // 31 January to 1 February counts as one month, though only a day apart.
        assertEquals(1, DateUtils.getMonthsBetween(DateUtils.parseDate("2018-01-31"), DateUtils.parseDate("2018-02-01")));
        // isSameDay ignores the time of day, so 23:00 matches midnight of the same date.
        assertTrue(DateUtils.isSameDay(lateEvening, DateUtils.parseDate("2018-03-09")));
        assertEquals("2018-03-16", DateUtils.formatDate(DateUtils.addDays(lateEvening, 7)));
    }

    @Test
    public void languageCodeToLocale() {
        // An empty code falls back to English. "zh" resolves to Simplified Chinese as a language
        // code but to English through fromCode, so the two lookups read different code sets.
        assertEquals(LanguageType.ENGLISH_TYPE, LanguageType.fromCode(""));
        assertEquals(LanguageType.CHINESE_SIMPLE_TYPE, LanguageType.fromLanguageCode("zh"));
        assertEquals(LanguageType.ENGLISH_TYPE, LanguageType.fromCode("zh"));
        assertEquals(LanguageType.GERMAN_TRAD_TYPE, LanguageType.fromCountry("de"));
        // The country prefix of "fa" is "fr." and of "de" is empty.
        assertEquals("fr.", LanguageUtils.getCountryPrefix("fa"));
        assertEquals("", LanguageUtils.getCountryPrefix("de"));

        Context app = BaseApplication.getInstance();
        // The stored "rus" is ignored while is_setting_language is unset, so the wrapped context
        // keeps the default locale; once the flag is true it becomes ru_RU.
        SpHelper.putString("sp_key_language", "rus");
        assertEquals(Locale.getDefault(), LanguageUtils.getLocale(LanguageUtils.wrapContext(app).getResources().getConfiguration()));
        SpHelper.put("is_setting_language", true);
        assertEquals(new Locale("ru", "RU"), LanguageUtils.getLocale(LanguageUtils.wrapContext(app).getResources().getConfiguration()));
    }

    @Test
    public void settingsKeepTheLastWriteAndTheirUser() {
        // The later write wins, so reads return cm, and after these writes the store from
        // initPersistentSp holds no unit_height.
        SpHelper.put("unit_height", "inch", 0L, 1);
        SpHelper.put("unit_height", "cm", 0L, 0);
        assertEquals("cm", SpHelper.getString("unit_height", ""));
        assertFalse(SpHelper.initPersistentSp().contains("unit_height"));

        // Written for user 7, the flag is seen only in reads for user 7; a read without a user
        // gets the default false.
        SpHelper.put("lock_flag", true, 7L, 0);
        assertTrue(SpHelper.getBoolean("lock_flag", false, 7L));
        assertFalse(SpHelper.getBoolean("lock_flag", false));
        // Writing null for user 7 removes the value, so the default returns.
        SpHelper.put("lock_flag", null, 7L, 0);
        assertFalse(SpHelper.getBoolean("lock_flag", false, 7L));
    }
}
