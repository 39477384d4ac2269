package app.health.core.unit;

import android.content.Context;

import com.dravanex.runcobo.R;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.sdk.ble.common.util.NumberUtils;

/**
 * The weight unit the user chose, for the report: its label and weights converted into it. The
 * choice is the stored "unit_weight" code: 1 kg, 2 lb, 3 st+lb, 4 st; 2 when none is stored.
 */
public class UnitHelper {
    public static final int UNIT_KG = 1;
    public static final int UNIT_LB = 2;
    public static final int UNIT_ST_LB = 3;
    public static final int UNIT_ST = 4;

    public static int getWeightUnitCode() {
        return SpHelper.getInt("unit_weight", UNIT_LB);
    }

    public static String getWeightUnit(Context context) {
        switch (getWeightUnitCode()) {
            case UNIT_KG:
                return context.getString(R.string.system_weight_kg);
            case UNIT_LB:
                return context.getString(R.string.system_weight_lb);
            case UNIT_ST:
                return context.getString(R.string.system_weight_st);
            default:
                return context.getString(R.string.system_weight_stlb);
        }
    }

    /** A weight in kg in the chosen unit: lb and st converted, kg and st+lb left in kg. */
    public static float convertValue(Context context, float kg) {
        switch (getWeightUnitCode()) {
            case UNIT_LB:
                return NumberUtils.kgToPoundsRounded(kg);
            case UNIT_ST:
                return NumberUtils.kgToStoneExact(kg);
            default:
                return kg;
        }
    }
}
