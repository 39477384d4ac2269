/*
 * Callback contract that the dual decoder reports through: progress, Wi-Fi configuration results,
 * status codes, measurements, messages and raw data, plus writeData and sendCommand for bytes
 * bound for the device. DoubleDecoderImpl sends every Wi-Fi setup write through writeData, passing
 * a null UUID for the start command and the UUID of the received reply afterwards.
 */
package sdk.scale.ble.decoder.dual;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.UUID;

import sdk.scale.ble.decoder.DecoderCallback;

public interface DoubleDecoderCallback extends DecoderCallback, talnevex.core.scale.decoder.impl.ScaleProtocolCallback {

    void onProgress(int progress);

    void onWifiInfoRequest(String ssid, String password);

    void onWifiConfigSuccess();

    boolean isSending();

    void onStatusCode(int code);

    void onMeasured(UUID address, ScaleMeasuredBean scaleMeasuredBean);

    void onMessage(String msg);

    void onFinished(boolean is_success);

    /**
     * 向设备写入数据
     * @param address 特征值
     * @param bts 数据
     */
    void writeData(UUID address, byte[] bts);

    void sendCommand(UUID address, byte[] bts);

    void onDeviceReady(UUID address);

    void onIndexProgress(int uuid, int progress);

    void onTemperature(double temp);

    void onReady();

    void onRawData(UUID address, byte[] bts);
}
