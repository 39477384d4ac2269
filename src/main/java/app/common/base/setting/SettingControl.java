package app.common.base.setting;

import app.library.base.domain.util.sp.SpHelper;

/** The length unit set in the app: "cm", or "inch" (the default) for feet and inches. */
public class SettingControl {
    private static final SettingControl INSTANCE = new SettingControl();

    public static SettingControl getInstance() {
        return INSTANCE;
    }

    public String getLengthUnit() {
        return SpHelper.getString("unit_height", "inch", 0L);
    }
}
