package com.torravel.foreign.base.config;

/**
 * Build switches of this app, constant like those in FeatureConfig.
 */
public class AppConfig {
    /** Report level circles use the second palette (blue to yellow) instead of blue to red. */
    public static boolean isAltCircleStyle() {
        return false;
    }
}
