/*
 * Process-wide holder of one LogListener, created lazily on the first getInstance call;
 * BleLog.logAndDispatch reads it for each message, and setting null sends output back to the log
 * file.
 */
package belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio;

/**
 * log dispatch monitor.
 */
public class LogCallbackManager {

    private LogListener callback;

    private LogCallbackManager() {
    }

    public static LogCallbackManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public LogListener getCallback() {
        return callback;
    }

    public void setCallback(LogListener callback) {
        this.callback = callback;
    }

    private static class InstanceHolder {
        private static LogCallbackManager INSTANCE = new LogCallbackManager();
    }
}
