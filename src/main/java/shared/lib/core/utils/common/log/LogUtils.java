package shared.lib.core.utils.common.log;

/** The app's log (app.core.common.base.util.log.LogUtils) under the name the report views give it. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        app.core.common.base.util.log.LogUtils.log(tag, msg);
    }
}
