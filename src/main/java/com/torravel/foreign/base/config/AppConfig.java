package com.torravel.foreign.base.config;

/**
 * Build switches of this app, constant like those in FeatureConfig.
 */
public class AppConfig {
    /** Report level circles use the second palette (blue to yellow) instead of blue to red. */
    public static boolean isAltCircleStyle() {
        return false;
    }

    /** The app works with a wristband: its tab, receivers and service. */
    public static boolean hasWrist() {
        return true;
    }

    /** The sport tab in its newer form. */
    public static boolean useNewSportPage() {
        return false;
    }

    /** The main screen's extra last tab: 0 none, 1 plugins, 2 web tab, 3 and 4 web page. */
    public static int getExtraTabType() {
        return 2;
    }

    /** The app's brand type; type 4 opens the mall filtered by the brand saved for the user. */
    public static int getAppType() {
        return 0;
    }

    /** The app records drinks of water (home menu), so the main screen syncs their goal and records. */
    public static boolean hasDrinkWater() {
        return true;
    }

    /** The beginner's guide is shown on the first visit of the main screen. */
    public static boolean showGuide() {
        return true;
    }

    /** The sign-up's consent is a check box (else the tick row, with phone sign-up and tourist link). */
    public static boolean usesPrivacyCheckBox() {
        return false;
    }

    /** A phone number with its area code may go with the e-mail sign-up. */
    public static boolean isPhoneRegisterSupported() {
        return true;
    }

    /** The area code the sign-up offers before one is picked; empty for none. */
    public static String getDefaultAreaCode() {
        return "";
    }

    /** The app can be used as a tourist, without an account. */
    public static boolean isTouristModeEnabled() {
        return true;
    }

    /** The sign-up asks for news and promotions. */
    public static boolean isPushServiceOptionShown() {
        return true;
    }

    public static boolean isSocialLoginSupported() {
        return FeatureConfig.isSocialLoginSupported();
    }

    public static boolean isFacebookLoginSupported() {
        return FeatureConfig.isFacebookLoginSupported();
    }

    public static boolean isGoogleLoginSupported() {
        return FeatureConfig.isGoogleLoginSupported();
    }

    /** The sign-up asks for consent again (UpdateWarnActivity) unless the app is up to date. */
    public static boolean needsVersionCheck() {
        return false;
    }

    public static boolean isAppUpToDate() {
        return true;
    }

    /** The partner this build is made for; empty for none. */
    public static String getPartnerCode() {
        return "";
    }

    /** The guide has a fifth step. */
    public static boolean isStepFiveEnabled() {
        return false;
    }

    /** A customer's own version of the app, with its own switches below. */
    public static boolean isCustomVersion() {
        return false;
    }

    /** A custom version leaves the logout row out of the settings. */
    public static boolean isLogoutHidden() {
        return false;
    }

    /** A custom version leaves the terms screen's agree and withdraw button out. */
    public static boolean isAgreementHidden() {
        return false;
    }

    /** The app runs without the GDPR account split (MDS): a tourist signs in later. */
    public static boolean isMdsMode() {
        return false;
    }

    /** The main screen asks the server whether a message or notice is new. */
    public static boolean isMessageEnabled() {
        return true;
    }

    /** The main screen syncs the master user's data and settings from the server. */
    public static boolean isAccountSyncEnabled() {
        return true;
    }

    /** The main presenter checks for a newer app version. */
    public static boolean isUpdateCheckEnabled() {
        return true;
    }
}
