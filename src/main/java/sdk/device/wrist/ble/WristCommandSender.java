/*
 * Sends raw command bytes to a characteristic picked by a UUID string.
 */
package sdk.device.wrist.ble;

public interface WristCommandSender {
    /**
     * 发送命令到特定的characteristic
     */
    boolean sendCommand(byte[] value, String type);
}
