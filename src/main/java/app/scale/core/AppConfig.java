/*
 * Gathers the build's settings as public static final fields that other code reads directly, plus
 * one accessor for the dialog image switch. Each field is a primitive or String set from a
 * literal, so each is a compile-time constant that javac copies into every class that reads it. A
 * changed value reaches those classes only once they are recompiled, and nothing here can change
 * at run time.
 */
package app.scale.core;

/**
 * Build configuration constants.
 */
public final class AppConfig {

    /**
     * The numbered SETTING_ fields are known here only by their values, and their meaning is in
     * the code that reads them, so check every reader before changing one.
     */
    public static final int SETTING_INT_1 = 1;
    public static final String SETTING_STR_1 = "";
    public static final int SETTING_INT_2 = 4;
    /**
     * Equals the first entry of THEME_COLOR_PALETTE, and both use the #RRGGBB hex form.
     */
    public static final String THEME_COLOR_PRIMARY = "#52cc62";
    public static final int SETTING_INT_3 = 1;
    public static final int SETTING_INT_4 = 1;
    public static final int SETTING_INT_5 = 1;
    public static final int SETTING_INT_6 = 1;
    public static final String DIRECTION_LEFT = "left";
    public static final String SETTING_STR_2 = "";
    public static final String SETTING_STR_3 = "";
    public static final String SETTING_STR_4 = "";
    public static final String SETTING_STR_5 = "";
    public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    public static final int SETTING_INT_7 = 0;
    public static final String GOOGLE_CLIENT_ID_1 = "YOUR_GOOGLE_CLIENT_ID_1";
    public static final String GOOGLE_CLIENT_ID_2 = "YOUR_GOOGLE_CLIENT_ID_2";
    public static final String SETTING_STR_6 = "";
    /**
     * Unlike API_BASE_URL this value ends in a slash, so a relative path joined to it should not
     * start with one, while a path joined to API_BASE_URL should.
     */
    public static final String H5_BASE_URL = "https://h5.example/";
    public static final int SETTING_INT_8 = 0;
    public static final int SETTING_INT_9 = 0;
    public static final int SETTING_INT_10 = 0;
    public static final int SETTING_INT_11 = 1;
    public static final String SETTING_STR_7 = "";
    public static final int SETTING_INT_12 = 3;
    public static final int SETTING_INT_13 = 0;
    public static final int SETTING_INT_14 = 0;
    public static final int SETTING_INT_15 = 1;
    public static final int SETTING_INT_16 = 1;
    public static final int SETTING_INT_17 = 1;
    public static final int SETTING_INT_18 = 0;
    public static final int SETTING_INT_19 = 0;
    public static final String SETTING_STR_8 = "";
    /**
     * Eighteen comma-separated codes with no spaces. Some carry a region after an underscore, as
     * en_US, and some are bare, as es, so a split on "," yields tokens of both shapes exactly as
     * written.
     */
    public static final String SUPPORTED_LOCALES = "en_US,en_GB,es,fa,zh_CN,zh_TW,ko,jp,de,rus,pt,ar,csy,it,tr,hu,pl,ro";
    public static final int SETTING_INT_20 = 0;
    public static final int SETTING_INT_21 = 1;
    public static final int SETTING_INT_22 = 7;
    public static final int SETTING_INT_23 = 0;
    public static final int SETTING_INT_24 = 1;
    public static final String SETTING_STR_9 = "";
    public static final int SETTING_INT_25 = 1;
    public static final String SETTING_STR_10 = "";
    public static final int SETTING_INT_26 = 0;
    public static final int SETTING_INT_27 = 0;
    public static final int SETTING_INT_28 = 0;
    public static final int SETTING_INT_29 = 1;
    public static final int SETTING_INT_30 = 1;
    public static final String API_BASE_URL = "https://api.example";
    public static final int SETTING_INT_31 = 0;
    public static final String SETTING_STR_11 = "";
    public static final String SETTING_STR_12 = "";
    public static final int SETTING_INT_32 = 0;
    public static final int SETTING_INT_33 = 1;
    public static final int SETTING_INT_34 = 0;
    public static final int SETTING_INT_35 = 0;
    public static final String SETTING_STR_13 = "";
    public static final int SETTING_INT_36 = 0;
    public static final int SETTING_INT_37 = 1;
    /**
     * Holds the same value as SCALE_KEY_2, but the two are separate constants, so editing one
     * leaves the other unchanged.
     */
    public static final String SCALE_KEY = "scale";
    public static final String SETTING_STR_14 = "";
    public static final String SETTING_STR_15 = "5";
    public static final int SETTING_INT_38 = 0;
    /**
     * Twelve comma-separated colours in mixed letter case, so a case-sensitive string comparison
     * treats #52cc62 and #52CC62 as different.
     */
    public static final String THEME_COLOR_PALETTE = "#52cc62,#0FBFEF,#89ce5c,#D14683,#EE5B45,#9B539C,#00C99D,#FFA827,#8582A4,#F64B73,#F093BC,#2F2F89";
    /**
     * Comma-separated with no spaces, in the same form as SUPPORTED_LOCALES.
     */
    public static final String LOGIN_PROVIDERS = "facebook,google";
    public static final int SETTING_INT_39 = 1;
    public static final String SETTING_STR_16 = "";
    public static final int SETTING_INT_40 = 0;
    public static final int SETTING_INT_41 = 1;
    public static final int SETTING_INT_42 = 0;
    public static final int SETTING_INT_43 = 0;
    public static final int SETTING_INT_44 = 0;
    public static final int SETTING_INT_45 = 0;
    public static final int SETTING_INT_46 = 1;
    public static final int SETTING_INT_47 = 0;
    public static final int SETTING_INT_48 = 1;
    public static final String SETTING_STR_17 = "";
    public static final boolean SETTING_FLAG_1 = false;
    public static final int SETTING_INT_49 = 1;
    public static final int SETTING_INT_50 = 0;
    public static final int SETTING_INT_51 = 0;
    public static final int SETTING_INT_52 = 18;
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final int SETTING_INT_53 = 0;
    public static final int SETTING_INT_54 = 0;
    public static final int SETTING_INT_55 = 0;
    public static final int SETTING_INT_56 = 1;
    public static final int SETTING_INT_57 = 0;
    public static final String APP_PACKAGE_NAME = "com.dravanex.runcobo";
    /**
     * APP_MODULE_NAME, APP_NAME and APP_FLAVOR_NAME hold equal values but are independent, so
     * editing one does not change the others.
     */
    public static final String APP_MODULE_NAME = "runcobo";
    public static final String BUILD_TYPE = "release";
    /** The app's name in the names of the log files it uploads. */
    public static final String APP_NAME = "runcobo";
    public static final int SETTING_INT_58 = 24;
    /**
     * Compare versions part by part as numbers, since plain string order puts "1.10.0" before
     * "1.7.0".
     */
    public static final String VERSION_NAME = "1.7.0";
    public static final int SETTING_INT_59 = 0;
    public static final String SETTING_STR_18 = "";
    public static final boolean SETTING_FLAG_2 = false;
    public static final String SETTING_STR_19 = "";
    public static final int SETTING_INT_60 = 0;
    public static final int SETTING_INT_61 = 0;
    public static final int SETTING_INT_62 = 1;
    public static final String APP_FLAVOR_NAME = "runcobo";
    public static final String SCALE_KEY_2 = "scale";
    public static final int SETTING_INT_63 = 0;
    public static final int SETTING_INT_64 = 0;
    public static final int SETTING_INT_65 = 0;
    public static final int SETTING_INT_66 = 0;

    /** Whether dialogs show their illustration images. */
    public static final boolean DIALOG_IMAGE_ENABLED = true;

    /**
     * Callers that use this method instead of reading the field pick up a changed value once
     * AppConfig alone is recompiled, because javac does not inline a method body into its callers.
     */
    public static boolean isDialogImageEnabled() {
        return DIALOG_IMAGE_ENABLED;
    }
}
