/*
 * Each method calls the app's LogUtils method of the same name with the same arguments; the
 * one-argument i passes only the message, with no tag.
 */
package sdk.core.common.log;

/**
 * The scale SDK's log, written through the app's LogUtils.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        app.core.common.base.util.log.LogUtils.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        app.core.common.base.util.log.LogUtils.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        app.core.common.base.util.log.LogUtils.log(tag, msg);
    }

    public static void i(String msg) {
        app.core.common.base.util.log.LogUtils.i(msg);
    }
}
