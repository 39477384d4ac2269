package wristband.ble.sdk.callback;

/**
 * 蓝牙进度回调接口
 */
public interface BleCallback {
    /**
     * 回调ble连接状态
     */
    void onState(int state);

    /**
     * 当前发送进度
     */
    void onProgress(int curIndex, int totalSize);
}
