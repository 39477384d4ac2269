/*
 * Holds one queued command: the bytes to write and the channel key from sendCommand (0 control, 1
 * command, 2 OTA); setters return this for chaining.
 */
package sdk.device.wrist.ble;

/**
 * 队列发送命令
 */
public class WristCommand {
    private byte[] data;
    private int type;

    public WristCommand setType(int type) {
        this.type = type;
        return this;
    }

    public WristCommand setData(byte[] data) {
        this.data = data;
        return this;
    }

    /**
     * 获取写入通道类型
     */
    public int getType() {
        return type;
    }

    /**
     * 获取数据
     */
    public byte[] getData() {
        return data;
    }
}
