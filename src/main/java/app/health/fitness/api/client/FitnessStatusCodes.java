/*
 * Extends the inherited common status codes with fitness-specific integer codes: positive values
 * between 5000 and 5027, and four negative values from -5000 to -5003. The constants are plain
 * compile-time ints declared out of numeric order, and 5016 and 5017 do not appear among them.
 */
package app.health.fitness.api.client;

public class FitnessStatusCodes extends com.google.android.gms.common.api.CommonStatusCodes {


    public static final int CODE_5014 = 5014;

    /**
     * Deprecated but still declared, so existing references keep compiling.
     */
    @Deprecated
    public static final int CODE_5006 = 5006;

    public static final int CODE_5007 = 5007;

    public static final int CODE_5008 = 5008;

    public static final int CODE_5009 = 5009;

    public static final int CODE_5011 = 5011;

    public static final int CODE_5010 = 5010;

    public static final int CODE_5012 = 5012;
    public static final int CODE_5013 = 5013;
    
    public static final int CODE_5015 = 5015;
    
    public static final int CODE_5018 = 5018;

    public static final int CODE_5019 = 5019;

    public static final int CODE_5021 = 5021;

    public static final int CODE_5020 = 5020;
    
    public static final int CODE_5022 = 5022;

    public static final int CODE_5023 = 5023;

    public static final int CODE_5025 = 5025;

    public static final int CODE_5024 = 5024;
    
    public static final int CODE_5026 = 5026;

    public static final int CODE_5027 = 5027;

    /**
     * Negative codes share their magnitudes with positive ones, for example CODE_NEG_5000 and
     * CODE_5000, so callers must compare the signed value.
     */
    public static final int CODE_NEG_5000 = -5000;
    public static final int CODE_NEG_5001 = -5001;
    public static final int CODE_NEG_5002 = -5002;

    public static final int CODE_NEG_5003 = -5003;

    public static final int CODE_5001 = 5001;
    
    public static final int CODE_5003 = 5003;

    public static final int CODE_5000 = 5000;

    public static final int CODE_5004 = 5004;

    public static final int CODE_5005 = 5005;

    public static final int CODE_5002 = 5002;

}
