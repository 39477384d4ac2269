package shared.lib.core.base.utils.log;

import app.core.common.base.util.log.LogUtils;

/** The report screens' log lines. */
public class ReportLogger {
    public static void log(String tag, String message) {
        LogUtils.d(tag, message);
    }
}
