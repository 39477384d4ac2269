/*
 * Receives debug log lines and debug-switch notifications from BleDebug.
 */
package app.scale.sdk.ble.common.log;

public interface BleLogger {
  void onDebugChanged();
  void log(String log);
}
