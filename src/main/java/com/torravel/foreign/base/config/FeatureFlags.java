package com.torravel.foreign.base.config;

/**
 * Fixed switches of the goal screen, like FeatureConfig's: both are on, so the tips and the
 * body-fat ruler show.
 */
public class FeatureFlags {
    public static boolean isGoalTipsEnabled() {
        return true;
    }

    public static boolean isBodyfatEnabled() {
        return true;
    }
}
