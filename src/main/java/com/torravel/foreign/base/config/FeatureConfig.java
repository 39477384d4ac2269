/*
 * Holds build switches as static methods with no state. Most return a fixed boolean, string or
 * int, and some parse a fixed comma-separated literal of login types, scale types or feature
 * names. The region checks build country and language lists and pass them to matchesRegion, which
 * compares them with the device area code and two saved language preferences. isJapaneseUser runs
 * its own case-insensitive check that also uses the current locale. Nothing is cached, so each
 * call works out its answer again, and no call order is needed.
 */
package com.torravel.foreign.base.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.core.common.base.util.language.LanguageUtils;
import app.library.base.domain.util.sp.SpHelper;
import core.common.lib.util.helper.login.LoginTypeUtils;

/**
 * Only the methods that call into AppConfig, LoginTypeUtils, LanguageUtils or SpHelper can give
 * different answers between runs; every other method returns a fixed value, so changing one means
 * editing its return.
 */
public class FeatureConfig {
    /**
     * Each numbered isOption, getTextOption and getCodeOption method takes no input and returns
     * exactly the literal in its body.
     */
    public static boolean isOption01() {
        return true;
    }

    public static boolean isOption02() {
        return false;
    }

    public static boolean isOption03() {
        return true;
    }

    public static boolean isOption04() {
        return false;
    }

    public static boolean isOption05() {
        return true;
    }

    public static boolean isOption06() {
        return true;
    }

    public static boolean isOption07() {
        return true;
    }

    public static boolean isOption08() {
        return true;
    }

    public static boolean isOption09() {
        return true;
    }

    public static boolean isOption10() {
        return true;
    }

    public static boolean isOption11() {
        return false;
    }

    public static boolean isOption12() {
        return false;
    }

    public static boolean isOption13() {
        return false;
    }

    public static boolean isOption14() {
        return false;
    }

    public static String getTextOption15() {
        return "scale";
    }

    public static boolean isOption16() {
        return false;
    }

    public static int getCodeOption17() {
        return 0;
    }

    public static boolean isOption18() {
        return false;
    }

    public static boolean isOption19() {
        return false;
    }

    public static boolean isOption20() {
        return true;
    }

    public static String getTextOption21() {
        return "";
    }

    public static boolean isOption22() {
        return false;
    }

    public static boolean isOption23() {
        return false;
    }

    public static boolean isOption24() {
        return false;
    }

    public static boolean isOption25() {
        return false;
    }

    public static boolean isOption26() {
        return false;
    }

    public static boolean isOption27() {
        return true;
    }

    public static String getTextOption28() {
        return "";
    }

    public static boolean isOption29() {
        return false;
    }

    public static boolean isOption30() {
        return false;
    }

    public static boolean isOption31() {
        return false;
    }

    public static boolean isOption32() {
        return false;
    }

    public static boolean isOption33() {
        return true;
    }

    public static boolean isOption34() {
        return true;
    }

    public static boolean isOption35() {
        return true;
    }

    public static boolean isOption36() {
        return false;
    }

    public static boolean isOption37() {
        return false;
    }

    public static boolean isOption38() {
        return false;
    }

    public static boolean isOption39() {
        return true;
    }

    public static boolean isOption40() {
        return false;
    }

    public static String getTextOption41() {
        return "";
    }

    public static boolean isOption42() {
        return false;
    }

    public static String getTextOption43() {
        return "";
    }

    public static String getTextOption44() {
        return "";
    }

    public static boolean isOption45() {
        return true;
    }

    public static boolean isOption46() {
        return false;
    }

    public static boolean isOption47() {
        return false;
    }

    public static boolean isOption48() {
        return false;
    }

    public static boolean isOption49() {
        return false;
    }

    public static boolean isOption50() {
        return false;
    }

    public static boolean isOption51() {
        return true;
    }

    public static boolean isOption52() {
        return false;
    }

    public static boolean isOption53() {
        return true;
    }

    public static boolean isOption54() {
        return false;
    }

    /** Menu of the measure screen: the water record, the girth input and the health report. */
    public static boolean supportsWaterRecord() {
        return true;
    }

    public static boolean supportsCircumference() {
        return true;
    }

    public static boolean supportsHealthReport() {
        return false;
    }

    /** Two measurements can be compared. */
    public static boolean supportsDataComparison() {
        return true;
    }

    /** A goal counts as reached in the direction from the initial value, not within 0.5 of it. */
    public static boolean supportsGoalProgress() {
        return false;
    }

    /** The history's CSV export starts each row with the account name. */
    public static boolean isCsvOutput() {
        return false;
    }

    /** The report shows scores and BMI in place of measured values. */
    public static boolean isHideValue() {
        return false;
    }

    public static boolean isGoogleLoginSupported() {
        // Splitting "facebook,google" on commas gives two entries, and the second matches "google"
        // case-insensitively, so this returns true.
        String[] loginTypes = "facebook,google".split(",");
        boolean supported = false;
        for (String loginType : loginTypes) {
            if (loginType.equalsIgnoreCase("google")) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    public static boolean isFacebookLoginSupported() {
        // The first entry of the same split matches "facebook", so the loop stops at once and this
        // returns true.
        String[] loginTypes = "facebook,google".split(",");
        boolean supported = false;
        for (String loginType : loginTypes) {
            if (loginType.equalsIgnoreCase("facebook")) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    /** A sign-in checks for measurements kept before it (as the sign-up does in tourist mode). */
    public static boolean needsSyncCheck() {
        // Read from AppConfig on each call rather than fixed here, so it follows that setting.
        return AppConfig.isTouristModeEnabled();
    }

    /** Those measurements are uploaded for the new account at once (the check-box variant). */
    public static boolean canAutoSync() {
        return AppConfig.usesPrivacyCheckBox();
    }

    public static boolean isSocialLoginSupported() {
        // Passes the same login-type literal to LoginTypeUtils, so the answer comes from that
        // helper rather than from the loops above.
        return LoginTypeUtils.isSupported("facebook,google");
    }

    public static boolean isUkOrUsRegion() {
        // Example: an area code of "US" returns true whatever the languages are. With area "FR", a
        // saved system language of "en" still returns true, but a saved app language of "en" does
        // not, since app codes must equal "en_GB" or "en_US" exactly.
        List<String> countryCodes = new ArrayList<>();
        countryCodes.add("GB");
        countryCodes.add("US");
        List<String> systemLanguageCodes = new ArrayList<>();
        systemLanguageCodes.add("en");
        List<String> appLanguageCodes = new ArrayList<>();
        appLanguageCodes.add("en_GB");
        appLanguageCodes.add("en_US");
        return matchesRegion(countryCodes, systemLanguageCodes, appLanguageCodes);
    }

    public static boolean isJapanOrKoreaRegion() {
        // Each list is matched exactly as written, so a saved app language of "ja" alone does not
        // match; the app list holds "jp".
        List<String> countryCodes = new ArrayList<>();
        countryCodes.add("JP");
        countryCodes.add("KR");
        List<String> systemLanguageCodes = new ArrayList<>();
        systemLanguageCodes.add("ja");
        systemLanguageCodes.add("ko");
        List<String> appLanguageCodes = new ArrayList<>();
        appLanguageCodes.add("jp");
        appLanguageCodes.add("ko");
        return matchesRegion(countryCodes, systemLanguageCodes, appLanguageCodes);
    }

    // True if the device country, the saved system language or the saved app language is in the given lists.
    private static boolean matchesRegion(List<String> countryCodes, List<String> systemLanguageCodes, List<String> appLanguageCodes) {
        // All three values are read before any comparison. The checks then run in the order
        // country, system language, app language, and return at the first hit.
        String country = LanguageUtils.getAreaCode();
        SpHelper preferences = SpHelper.INSTANCE;
        String systemLanguage = preferences.getString("sp_key_system_language", "", 0L);
        String appLanguage = preferences.getString("sp_key_language", "", 0L);
        for (String code : countryCodes) {
            // equals is case-sensitive, so an area code of "us" would not match "US"; a null
            // country fails every test without throwing, because the receiver is the non-null list
            // entry.
            if (code.equals(country)) {
                return true;
            }
        }
        for (String code : systemLanguageCodes) {
            if (code.equals(systemLanguage)) {
                return true;
            }
        }
        for (String code : appLanguageCodes) {
            if (code.equals(appLanguage)) {
                return true;
            }
        }
        // Reached when no list matched, which includes the case where all three lists are empty.
        return false;
    }

    public static boolean isJapaneseUser(Context context) {
        // Unlike matchesRegion, this also uses the current locale's language and compares
        // case-insensitively, so "ja", "JA" and "jp" all count.
        Locale locale = LanguageUtils.getCurrentLocale(context);
        String country = LanguageUtils.getAreaCode();
        String language = locale.getLanguage();
        SpHelper preferences = SpHelper.INSTANCE;
        String systemLanguage = preferences.getString("sp_key_system_language", "", 0L);
        String appLanguage = preferences.getString("sp_key_language", "", 0L);
        // The country of JAPAN_TRAD_TYPE's locale is one more accepted area code. Example: area
        // "KR" with a saved app language of "ja" returns true through the last test.
        return LanguageUtils.LanguageType.JAPAN_TRAD_TYPE.locale.getCountry().equalsIgnoreCase(country) || "JP".equalsIgnoreCase(country) || "JP".equalsIgnoreCase(language) || "JA".equalsIgnoreCase(language) || "JP".equalsIgnoreCase(systemLanguage) || "JA".equalsIgnoreCase(systemLanguage) || "JP".equalsIgnoreCase(appLanguage) || "JA".equalsIgnoreCase(appLanguage);
    }

    public static List<String> getScaleTypes() {
        // The literal has no comma, so this is a one-element list holding "scale"; Arrays.asList
        // gives a fixed-size list, so it cannot be added to or removed from.
        return Arrays.asList("scale".split(","));
    }

    public static boolean hasHeightMeterScale() {
        // The only entry is "scale", which never equals "height_meter", so this returns false
        // until that type is added to the literal.
        String[] scaleTypes = "scale".split(",");
        boolean found = false;
        for (String scaleType : scaleTypes) {
            if (scaleType.equalsIgnoreCase("height_meter")) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static boolean hasHeightWeightScale() {
        // As above, "scale" never equals "height_weight_scale", so this returns false.
        String[] scaleTypes = "scale".split(",");
        boolean found = false;
        for (String scaleType : scaleTypes) {
            if (scaleType.equalsIgnoreCase("height_weight_scale")) {
                found = true;
                break;
            }
        }
        return found;
    }

    /** The features the literal below names; empty when it names none. */
    public static List<String> getFeatureList() {
        List<String> features = new ArrayList<>();
        for (String feature : "".split(",")) {
            // Drops blank entries, such as the one between the commas of "a,,b", so only named
            // features are kept.
            if (!feature.isEmpty()) {
                features.add(feature);
            }
        }
        return features;
    }

    /** The mine page offers feedback. */
    public static boolean isFeedbackEnabled() {
        return true;
    }

    /** Feedback can be sent without a session. */
    public static boolean isNoLoginFeedbackEnabled() {
        return true;
    }

    /** Feedback starts with the choice of its type. */
    public static boolean isFeedbackTypeEnabled() {
        return true;
    }

    /** Family members can be babies, with their own profile. */
    public static boolean isBabyUserEnabled() {
        return true;
    }

    /** The baby choice tells its age limit. */
    public static boolean isBabyAgeLimitShown() {
        return true;
    }

    /** Whether this build keeps measurements on the phone alone, never offering them online. */
    public static boolean isLocalOnly() {
        return false;
    }

    public static boolean containsFeature(String str) {
        // Matches the exact, case-sensitive string against the same literal as getFeatureList, but
        // keeps blank entries instead of dropping them.
        return Arrays.asList("".split(",")).contains(str);
    }

    public static boolean isEuropeanRegion() {
        // matchesRegion tests the three lists independently, so a code only needs to appear in one
        // of them. Example: area "SE" returns true even with English languages saved.
        List<String> countryCodes = new ArrayList<>();
        countryCodes.add("FR");
        countryCodes.add("DE");
        countryCodes.add("IT");
        countryCodes.add("NL");
        countryCodes.add("BE");
        countryCodes.add("LU");
        countryCodes.add("DK");
        countryCodes.add("IE");
        countryCodes.add("GR");
        countryCodes.add("ES");
        countryCodes.add("PT");
        countryCodes.add("AT");
        countryCodes.add("SE");
        countryCodes.add("FI");
        countryCodes.add("CY");
        countryCodes.add("HU");
        countryCodes.add("CZ");
        countryCodes.add("EE");
        countryCodes.add("LV");
        countryCodes.add("LT");
        countryCodes.add("MT");
        countryCodes.add("PL");
        countryCodes.add("SK");
        countryCodes.add("SI");
        countryCodes.add("BG");
        countryCodes.add("RO");
        List<String> systemLanguageCodes = new ArrayList<>();
        systemLanguageCodes.add("fr");
        systemLanguageCodes.add("de");
        systemLanguageCodes.add("it");
        systemLanguageCodes.add("nl");
        systemLanguageCodes.add("fr");
        systemLanguageCodes.add("fr");
        systemLanguageCodes.add("da");
        systemLanguageCodes.add("el");
        systemLanguageCodes.add("es");
        systemLanguageCodes.add("pt");
        systemLanguageCodes.add("de");
        systemLanguageCodes.add("sv");
        systemLanguageCodes.add("fi");
        systemLanguageCodes.add("el");
        systemLanguageCodes.add("hu");
        systemLanguageCodes.add("cs");
        systemLanguageCodes.add("et");
        systemLanguageCodes.add("lv");
        systemLanguageCodes.add("lt");
        systemLanguageCodes.add("mt");
        systemLanguageCodes.add("pl");
        systemLanguageCodes.add("sk");
        systemLanguageCodes.add("sl");
        systemLanguageCodes.add("bg");
        systemLanguageCodes.add("ro");
        List<String> appLanguageCodes = new ArrayList<>();
        appLanguageCodes.add("fa");
        appLanguageCodes.add("de");
        appLanguageCodes.add("it");
        appLanguageCodes.add("nl");
        appLanguageCodes.add("es");
        appLanguageCodes.add("pt");
        appLanguageCodes.add("hu");
        appLanguageCodes.add("csy");
        appLanguageCodes.add("pl");
        appLanguageCodes.add("sk");
        appLanguageCodes.add("ro");
        return matchesRegion(countryCodes, systemLanguageCodes, appLanguageCodes);
    }

    /** The home header's body-fat block stays shown. */
    public static boolean isPlaceholderHidden() {
        return false;
    }

    /** The home header shows its goals as badges, on the goal shape until one is set. */
    public static boolean isGoalBadgeStyle() {
        return true;
    }

    /** The home header's physical-calculation row, for adults and athletes. */
    public static boolean isRecordExtraEnabled() {
        return true;
    }
}
