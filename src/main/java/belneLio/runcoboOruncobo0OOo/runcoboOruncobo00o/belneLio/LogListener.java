package belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio;

/**
 * Receives log output in place of the log file.
 */

public interface LogListener {

    /**
     * Called with the space-joined message from BleLog.logAndDispatch; while a listener is set,
     * the file is not written.
     */
    void onLog(String message);

    int getLevel();

}
