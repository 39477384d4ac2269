/*
 * Holds the integer connection-state codes and the intent action and extra key strings that a BLE
 * profile service uses to broadcast connection, service discovery, readiness, bonding, battery,
 * timeout and error events. Every action and extra string here starts with the same prefix. The
 * class has only static members, so it is read through its constants and never needs an instance.
 */
package app.lib.ble.profile.service;

/**
 * Declared abstract so the class itself cannot be instantiated, which fits a holder of static
 * constants only.
 */
public abstract class BleProfileConstants {
    private static final String LOG_TAG = "BleProfileService";

    /**
     * The sentinel -1 lies outside the 0 to 3 range of the connection-state codes below, so an
     * unset value cannot be mistaken for a real state.
     */
    public static final int NO_VALUE = -1;

    //--------------------------------------------------------------------------------------------------
    // Connection states

    /**
     * 连接状态：未连接
     */
    public static final int STATE_DISCONNECTED = 0;
    /**
     * 连接状态：正在连接
     */
    public static final int STATE_CONNECTING = 1;
    /**
     * 连接状态：已连接
     */
    public static final int STATE_CONNECTED = 2;
    /**
     * 连接状态：正在断开
     */
    public static final int STATE_DISCONNECTING = 3;

    /**
     * 发送蓝牙连接状态的广播
     */
    public static final String BROADCAST_CONNECTION_STATE = "com.dravanex.ble.BROADCAST_CONNECTION_STATE";
    /**
     * 开始交互
     */
    public static final String BROADCAST_ON_START_INTERACTING = "com.dravanex.ble.BROADCAST_ON_START_INTERACTING";
    /**
     * 服务发现完成
     */
    public static final String BROADCAST_SERVICES_DISCOVERED = "com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED";
    /**
     * 设备连接准备完成
     */
    public static final String DEVICE_READY = "com.dravanex.ble.DEVICE_READY";
    /**
     * 绑定状态
     */
    public static final String BROADCAST_BOND_STATE = "com.dravanex.ble.BROADCAST_BOND_STATE";
    /**
     * 电量值
     */
    public static final String BROADCAST_BATTERY_LEVEL = "com.dravanex.ble.BROADCAST_BATTERY_LEVEL";

    /**
     * 错误状态
     */
    public static final String BROADCAST_ERROR = "com.dravanex.ble.BROADCAST_ERROR";

    /**
     * 设备mac地址
     */
    public static final String EXTRA_DEVICE_ADDRESS = "com.dravanex.ble.EXTRA_DEVICE_ADDRESS";
    /**
     * 连接超时，广播超时事件
     */
    public static final String BROADCAST_CONNECT_OUTTIME = "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME";
    /**
     * 设备名称
     */
    public static final String EXTRA_DEVICE_NAME = "com.dravanex.ble.EXTRA_DEVICE_NAME";
    /**
     * 连接状态的拓展字段
     */
    public static final String EXTRA_CONNECTION_STATE = "com.dravanex.ble.EXTRA_CONNECTION_STATE";
    /**
     * 是否是主服务，拓展字段
     */
    public static final String EXTRA_SERVICE_PRIMARY = "com.dravanex.ble.EXTRA_SERVICE_PRIMARY";
    /**
     * Extra key next to EXTRA_SERVICE_PRIMARY, sharing the same prefix as every other key in this
     * class.
     */
    public static final String EXTRA_SERVICE_SECONDARY = "com.dravanex.ble.EXTRA_SERVICE_SECONDARY";
    /**
     *电量值
     */
    public static final String EXTRA_BATTERY_LEVEL = "com.dravanex.ble.EXTRA_BATTERY_LEVEL";
    /**
     * 绑定的状态拓展值
     */
    public static final String EXTRA_BOND_STATE = "com.dravanex.ble.EXTRA_BOND_STATE";

    /**
     * 错误的消息
     */
    public static final String EXTRA_ERROR_MESSAGE = "com.dravanex.ble.EXTRA_ERROR_MESSAGE";

    /**
     * 错误事件拓展字段
     */
    public static final String EXTRA_ERROR_CODE = "com.dravanex.ble.EXTRA_ERROR_CODE";
}
