package sdk.height.scale.decoder;

import app.health.core.data.device.DeviceInfo;

import sdk.height.base.decoder.BaseDecoder;

/**
 * This is the type DecoderHolder stores; it adds a per-device support check to BaseDecoder.
 */
public interface HeightDecoder extends BaseDecoder {

    /**
     * 判断是否支持该类型的蓝牙设备
     *
     * @param deviceInfo 蓝牙信息
     * @return true or false
     */
    boolean isSupported(DeviceInfo deviceInfo);
}
