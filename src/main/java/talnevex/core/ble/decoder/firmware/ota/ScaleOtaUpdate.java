package talnevex.core.ble.decoder.firmware.ota;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WspOTAInfo;

import java.util.List;
import java.util.UUID;

import scale.sdk.ble.constant.OtaConstants;

/**
 * A scale's firmware update: {@link OtaDecoderImpl} sends the firmware its {@link WspOTAInfo}
 * carries over the OTA service 0x8018, and this callback tells the app through OtaConstants'
 * broadcasts (start, progress in percent, completed or failed, each with the scale's address).
 */
public class ScaleOtaUpdate implements OtaDecoderCallback {

    /** Writes a value to one of the scale's OTA characteristics. */
    public interface Writer {
        void write(UUID uuid, byte[] value);
    }

    /** The bytes a write carries while no larger MTU is agreed (23 less the ATT header). */
    public static final int PACKET_SIZE = 20;

    private final Context context;
    private final String mac;
    private final Writer writer;
    private final OtaDecoderImpl decoder;

    public ScaleOtaUpdate(Context context, BleScale scale, Writer writer) {
        this.context = context;
        this.mac = scale.getMac();
        this.writer = writer;
        decoder = new OtaDecoderImpl(scale, scale.getWspOTAInfo().getFirmwareData(), this);
        decoder.setPacketSize(PACKET_SIZE);
    }

    /** Whether the scale comes with firmware to install. */
    public static boolean carriesFirmware(BleScale scale) {
        return scale != null && scale.getWspOTAInfo() != null && scale.getWspOTAInfo().getFirmwareData() != null;
    }

    public OtaDecoderImpl getDecoder() {
        return decoder;
    }

    /** Sends the start command; the scale's acknowledgement starts the transfer. */
    public void start() {
        decoder.postCommandStart();
    }

    private void send(String action, int progress) {
        Intent intent = new Intent(action);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        if (progress >= 0) {
            intent.putExtra(OtaConstants.EXTRA_OTA_PROGRESS, progress);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onTransferStart() {
        send(OtaConstants.ACTION_OTA_START, -1);
    }

    @Override
    public void writeCharacteristic(UUID uuid, byte[] value) {
        writer.write(uuid, value);
    }

    @Override
    public void onProgress(int progress) {
        send(OtaConstants.ACTION_OTA_PROGRESS, progress);
    }

    @Override
    public void onPacketWritten() {
    }

    @Override
    public void onTransferFinished() {
        send(OtaConstants.ACTION_OTA_COMPLETED, -1);
    }

    @Override
    public void onFailure() {
        send(OtaConstants.ACTION_OTA_FAILED, -1);
    }

    // the scale measures nothing while it takes its firmware
    @Override
    public void onImpedance(double lowFrequency, double highFrequency) {
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bean) {
    }

    @Override
    public void onHistoryMeasured(List<ScaleMeasuredBean> beans) {
    }

    @Override
    public void onStateChanged(int state) {
    }
}
