package com.torravel.foreign.base.setting;

import android.content.Context;

import app.library.base.domain.util.sp.SpHelper;

/**
 * The display setting for kg values: with simple precision on, a value whose rounded form is a
 * whole number is shown without decimals. Off unless stored.
 */
public class KgPrecisionUtils {
    public static final String KEY_SIMPLE_PRECISION = "kg_simple_precision";

    public static boolean isSimplePrecision(Context context) {
        return SpHelper.getBoolean(KEY_SIMPLE_PRECISION, false);
    }
}
