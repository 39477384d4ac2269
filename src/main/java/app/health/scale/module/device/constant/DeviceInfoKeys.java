/*
 * String keys for stored device-info values: a version, an update timestamp and a deleted-device
 * notice flag.
 */
package app.health.scale.module.device.constant;

public interface DeviceInfoKeys {
    String KEY_DEVICE_INFO_VERSION = "device_info_version";  //设备信息版本号
    String KEY_DEVICE_INFO_UPDATED_STAMP = "device_info_updated_stamp";  //设备信息更新时间戳
    String KEY_DEVICE_INFO_DELETE="sp_key_device_info_delete"; //设备已经删除提示
}
