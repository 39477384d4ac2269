/*
 * Resolves and applies the app's display language and region. SpHelper preferences hold the state
 * the methods share: a flag saying a language was picked, the picked language code, a saved region
 * code and a region cached from the system default. On API 24 and later, wrapContext reads that
 * flag and code, maps the code through LanguageType to a Locale and returns a context built with
 * it. Older releases get the context back unchanged, and updateLocale writes the locale into the
 * given Resources instead. restartApp relaunches a home screen and ends the process.
 */
package app.core.common.base.util.language;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

import app.library.base.domain.util.sp.SpHelper;
import app.core.common.base.util.log.LogUtils;

public class LanguageUtils {


    /**
     * 意义：包装Context，让Context的语言适配与切换
     * @param context 原始context
     * @return 包装后的context
     */
    public static Context wrapContext(Context context) {
        // createConfigurationContext with a LocaleList needs API 24; below that the context is
        // returned as is.
        if (Build.VERSION.SDK_INT >= 24) {
            return attachLocale(context);
        } else {
            return context;
        }
    }

    /**
     * 获取当前语言
     */
    public static Locale getCurrentLocale(Context context) {
        // The result comes from the application's resources, not from the passed context's own
        // configuration.
        Configuration configuration = context.getApplicationContext().getResources().getConfiguration();
        Locale currentLocale = null;
        if (Build.VERSION.SDK_INT >= 24) {
            // Only the first, highest-priority entry of the locale list is used.
            currentLocale = configuration.getLocales().get(0);
        } else {
            currentLocale = configuration.locale;
        }
        return currentLocale;
    }


    /**
     * 获取即当前国家地区码
     */
    public static String getAreaCode() {
        SpHelper cacheUtils = SpHelper.INSTANCE;

        String areaCode = cacheUtils.getString("sp_key_area_code_system", "", 0L);
        LogUtils.d("LanguageUtils", "获取到的国家地区码:  " + areaCode);
        // Empty or null falls back to the default locale's country, e.g. "US" for en_US, and
        // stores it so later calls return the same value. If the default locale has no country,
        // the result is empty again and the lookup repeats on each call.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = Locale.getDefault().getCountry();
            cacheUtils.putString("sp_key_area_code_system", areaCode, 0L, 1);
        }

        LogUtils.d("LanguageUtils", "获取到的国家最终的地区码:  " + areaCode);
        return areaCode;
    }

    /**
     * Prefers a region saved under sp_key_area_code and falls back to the cached system region.
     * Unlike getAreaCode, it never reads the default locale or writes anything, so it returns
     * empty when neither key is set.
     */
    public static String getSavedAreaCode() {
        SpHelper cacheUtils = SpHelper.INSTANCE;

        String areaCode = cacheUtils.getString("sp_key_area_code", "", 0L);
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = cacheUtils.getString("sp_key_area_code_system", "", 0L);
        }
        return areaCode;

    }

    /**
     * Same version split as getCurrentLocale, but applied to a Configuration the caller supplies.
     */
    public static Locale getLocale(Configuration configuration){
        Locale currentLocale = null;
        if (Build.VERSION.SDK_INT >= 24) {
            currentLocale = configuration.getLocales().get(0);
        } else {
            currentLocale = configuration.locale;
        }
        return currentLocale;
    }


    /**
     * 获取当前设置的语言
     */
    public static Locale getCurrentLocaleFromContext(Context context){
       return getCurrentLocale(context);
    }


    /**
     * 获取前缀
     */
    public static String getCountryPrefix(String language) {
        // Matching ignores case: "fr", "FR" or FRANCE_TRAD_TYPE's code give "fr.", and "es" gives
        // "es.". Any other code gives the empty string, and a null argument throws
        // NullPointerException.
        String targetString = "";
        if (language.equalsIgnoreCase(LanguageType.FRANCE_TRAD_TYPE.getLanguageCode()) ||
                language.equalsIgnoreCase("fr")) {
            targetString = "fr.";
        } else if (language.equalsIgnoreCase(LanguageType.SPANISH_TRAD_TYPE.getLanguageCode())
                || language.equalsIgnoreCase("es")) {
            targetString = "es.";
        }
        return targetString;
    }


    /**
     * 重启App
     * @param homeActivityClass 主页面的Class
     */
    public static void restartApp(Context ctx , Class<?> homeActivityClass){
        Intent intent = new Intent(ctx, homeActivityClass);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK drops the existing
        // back stack so the home screen is the only activity left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
        // Ending the process after queuing the start means the relaunched screen comes up in a new
        // process, with nothing kept from the old one's Resources.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    /**
     * 高、低版本切换语言
     * @param locale 想要切换到的语言
     */
    public static Context updateLocale(Context context , Resources resources, Locale locale) {

        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));
            LogUtils.d("BaseApplication" , "高版本最终地区是::::" + configuration.getLocales().get(0) + "  :Build.VERSION.SDK_INT:  " + Build.VERSION.SDK_INT);
            // On API 24+ the passed Resources are not updated; only the returned context carries
            // the locale, so callers must use the return value.
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            DisplayMetrics dm = resources.getDisplayMetrics();
            LogUtils.d("BaseApplication" , "低版本最终地区是::::" + configuration.locale + "  :Build.VERSION.SDK_INT:  " + Build.VERSION.SDK_INT);
            // Before API 24 the Resources are updated in place and the original context is
            // returned.
            resources.updateConfiguration(configuration, dm);
        }

        return context;

    }


    /**
     * 适配语言切换
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context attachLocale(Context context) {
        SpHelper cacheUtils = SpHelper.INSTANCE;
        // Without an explicit user choice, the system locale is kept.
        boolean isChangeLanguage = cacheUtils.getBoolean("is_setting_language", false, 0L);
        if (!isChangeLanguage) {
            return context;
        }
        //获取原始的语言环境对象
        Resources resources = context.getResources();
        String language = cacheUtils.getString("sp_key_language", "", 0L);

        // An unknown code maps to ENGLISH_TYPE through fromCode; e.g. "de" gives Locale.GERMANY
        // and "xx" gives Locale.US.
        Locale locale = LanguageType.fromCode(language).locale;

        LogUtils.d("BaseApplication" , "获取到的基类最终地区是::::" + locale + "  :Build.VERSION.SDK_INT:  " + Build.VERSION.SDK_INT);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);

    }


    /**
     * 语言的定义枚举
     */
    public enum LanguageType {
        /**
         * Each constant pairs a label written in its own language, the code matched by fromCode
         * and fromLanguageCode, and the Locale applied. Codes differ in form: some carry a region
         * ("en_US"), some have two letters and some three.
         */
        ENGLISH_TYPE("English(US)", "en_US", Locale.US),
        ENGLISH_UK_TYPE("English(UK)", "en_GB", Locale.UK),
        CHINESE_SIMPLE_TYPE("中文(简体)", "zh_CN", Locale.SIMPLIFIED_CHINESE),
        CHINESE_TRAD_TYPE("中文(繁體)", "zh_TW", Locale.TRADITIONAL_CHINESE),
        KOREAN_TRAD_TYPE("한국어", "ko", Locale.KOREA),
        JAPAN_TRAD_TYPE("日本語", "jp", Locale.JAPAN),
        GERMAN_TRAD_TYPE("Deutsch", "de", Locale.GERMANY),
        FRANCE_TRAD_TYPE("Français", "fa", Locale.FRANCE),
        RUSSIAN_TRAD_TYPE("Русский", "rus",new Locale("ru", "RU")),
        SPANISH_TRAD_TYPE("Español", "es",new Locale("es", "ES")),
        PORTUGUESE_TRAD_TYPE("Português", "pt",new Locale("pt", "PT")),
        ARABIC_TRAD_TYPE("العربية", "ar",new Locale("ar", "EG")),
        CZECH_TRAD_TYPE("Čeština", "csy",new Locale("cs", "CZ")),
        ITALIAN_TRAD_TYPE("Italiano", "it",new Locale("it", "IT")),
        TURKISH_TRAD_TYPE("Türkçe", "tr",new Locale("tr", "TR")),
        HUNGARY_TRAD_TYPE("Magyar", "hu",new Locale("hu", "HU")),
        POLSKI_TRAD_TYPE("Polski", "pl",new Locale("pl", "PL")),
        ROMANIA_TRAD_TYPE("Română", "ro",new Locale("ro", "RO")),
        SLOVAK_TRAD_TYPE("Slovenčina", "sk",new Locale("sk", "SK")),
        THAILAND_TRAD_TYPE("ภาษาไทย", "th",new Locale("th", "TH")),
        DUTCH_TRAD_TYPE("Nederlands", "nl",new Locale("nl", "NL")),;


        public String displayName;
        public String languageCode;
        public Locale locale;


        LanguageType(String displayName, String languageCode, Locale locale) {
            this.displayName = displayName;
            this.languageCode = languageCode;
            this.locale = locale;
        }


        /**
         * Linear scan on the locale's country, ignoring case, where the first match in declaration
         * order wins. "gb" gives ENGLISH_UK_TYPE, and a null, empty or unknown country gives
         * ENGLISH_TYPE.
         */
        public static LanguageType fromCountry(String country) {
            LanguageType[] values = LanguageType.values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].getLocale().getCountry().equalsIgnoreCase(country)) {
                    return values[i];
                }
            }
            return ENGLISH_TYPE;
        }


        /**
         * An exact, case-sensitive match comes first, and only then is a bare "zh" (any case)
         * mapped to simplified Chinese. So "zh_CN" and "zh" give CHINESE_SIMPLE_TYPE, while
         * "ZH_CN" gives ENGLISH_TYPE. A null code passes the loop and throws NullPointerException
         * at the zh check.
         */
        public static LanguageType fromLanguageCode(String languageCode) {
            LanguageType[] values = LanguageType.values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].getLanguageCode().equals(languageCode)) {
                    return values[i];
                }
            }
            if (languageCode.equalsIgnoreCase("zh")) {
                return CHINESE_SIMPLE_TYPE;
            }
            return ENGLISH_TYPE;
        }

        /**
         * Same exact match without the zh alias; a null or unmatched code gives ENGLISH_TYPE.
         */
        public static LanguageType fromCode(String langCode) {
            LanguageType[] values = LanguageType.values();
            for (int i = 0; i < values.length; i++) {
                if (values[i].getLanguageCode().equals(langCode)) {
                    return values[i];
                }
            }
            return ENGLISH_TYPE;
        }


        public String getLanguageCode() {
            return languageCode;
        }

        public Locale getLocale() {
            return locale;
        }

        public String getDisplayName() {
            return displayName;
        }


        /**
         * Constants are shared singletons, so these setters change what every later lookup
         * returns, including fromCode and fromCountry.
         */
        public void setLocale(Locale locale) {
            this.locale = locale;
        }

        public void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }


    }
}
