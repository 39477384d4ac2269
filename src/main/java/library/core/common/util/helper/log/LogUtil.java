package library.core.common.util.helper.log;

import app.core.common.base.util.log.LogUtils;

/** The pickers' log: LogUtils under the name they use. */
public class LogUtil {
    public static void log(String tag, String msg) {
        LogUtils.log(tag, msg);
    }

    /** log, under the name the storage code calls it. */
    public static void d(String tag, String msg) {
        log(tag, msg);
    }
}
