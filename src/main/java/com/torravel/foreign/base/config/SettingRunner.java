package com.torravel.foreign.base.config;

/**
 * A fixed switch like FeatureConfig's: off, so the height picker's unit column follows the length
 * unit set in the app rather than showing cm alone.
 */
public class SettingRunner {
    public static boolean isCmOnly() {
        return false;
    }
}
