package app.module.scale.data.util.region;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.library.base.domain.util.sp.SpHelper;

/**
 * The region the app serves: the area code the account signed in with ("sp_key_area_code"),
 * else the phone's country.
 */
public class RegionUtils {

    /** The EU and EEA countries and the United Kingdom, where the GDPR applies. */
    private static final List<String> GDPR_REGIONS = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
            "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB");

    public static boolean isGdprRegion() {
        return GDPR_REGIONS.contains(getRegionCode().toUpperCase(Locale.ROOT));
    }

    public static String getRegionCode() {
        String areaCode = SpHelper.getString("sp_key_area_code", "", 0L);
        return areaCode.isEmpty() ? Locale.getDefault().getCountry() : areaCode;
    }
}
