/*
 * Declares the callbacks a Bluetooth LE profile implementation calls as a device connects,
 * discovers services, bonds, reports battery level, times out, fails or disconnects. The interface
 * itself fixes no order among these calls.
 */
package app.lib.ble.profile.service;

public interface BleProfileCallbacks {

    /**
     * Receives a battery reading as a plain int; nothing here limits its range.
     */
    void onBatteryValueReceived( int value);


    /**
     * 连接超时
     */
    void onConnectTimeout();
    void onDeviceReady();

    /**
     * 开始连接
     */
    void onConnecting();

    /**
     * 重新连接
     */
    void onReconnecting();

    /**
     * 主动断开完成
     */
    void onDisconnect();
    /**
     * 开始交互
     */
    void onStartInteracting();

    /**
     * 服务发现完毕
     */
    void onServicesDiscovered();

    /**
     * 主服务状态变化
     */
    void onPrimaryServiceChanged(boolean stateCode);

    /**
     * 设备断开连接
     */
    void onDisconnected();

    /**
     * 错误
     */
    void onError(String msg,int stateCode);

    /**
     * 设备不支持
     */
    void onDeviceNotSupported();

    /**
     *  开始绑定
     */
    void onBondingRequired();

    /**
     * 绑定完成
     */
    void onBonded();

}
