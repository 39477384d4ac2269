package app.core.main.common.config.app;

import app.scale.health.core.user.constant.AppConstants;

/** The version this build stores after a sign-up or login and compares on the next start. */
public final class BuildInfo {
    public static final String VERSION_CODE = AppConstants.CURRENT_VERSION;
    public static final String CURRENT_VERSION_CODE = VERSION_CODE;

    private BuildInfo() {
    }
}
