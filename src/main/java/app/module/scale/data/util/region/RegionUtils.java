package app.module.scale.data.util.region;

import java.util.Locale;

import app.library.base.domain.util.sp.SpHelper;

/**
 * The region the app serves: the area code the account signed in with ("sp_key_area_code"),
 * else the phone's country.
 */
public class RegionUtils {

    public static String getRegionCode() {
        String areaCode = SpHelper.getString("sp_key_area_code", "", 0L);
        return areaCode.isEmpty() ? Locale.getDefault().getCountry() : areaCode;
    }
}
