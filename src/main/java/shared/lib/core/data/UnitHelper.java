package shared.lib.core.data;

import android.content.Context;

import app.module.common.units.UnitUtils;

/** The weight unit set in the app (UnitUtils' stored unit), as the goal screen asks for it. */
public class UnitHelper {
    public static boolean isKg() {
        return UnitUtils.isKg();
    }

    /** The pound unit. */
    public static boolean isJin() {
        return UnitUtils.isLb();
    }

    public static boolean isSt() {
        return UnitUtils.isSt();
    }

    public static boolean isStAndLb() {
        return UnitUtils.isStAndLb();
    }

    public static String getWeightUnitText(Context context) {
        return UnitUtils.weightUnitLabel(context);
    }
}
