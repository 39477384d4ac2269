package sdk.scale.ble.advertise.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import sdk.scale.ble.decoder.DecoderCallback;
import sdk.scale.ble.device.PhoneInfo;

/**
 * The phone's reply to a broadcast scale, which it advertises: manufacturer data of company 0x01A8
 * holding the last three bytes of the phone's Bluetooth address (the scale echoes them once it
 * takes this phone's replies), the user's index on the scale, the user's secret (two bytes, high
 * first), the unit to show, a flag byte (bit 0: the result was received, bit 1: a stored record
 * was received) and the index of that stored record. The advertisement runs until the next one
 * replaces it; refreshBroadcast sends the last one again.
 */
public class DecoderUtil {
    public static final int COMPANY_ID = 0x01A8;
    private static DecoderUtil instance;
    private DecoderCallback callback;
    private BluetoothLeAdvertiser advertiser;
    private byte[] reply;

    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            if (callback != null) {
                callback.onStart();
            }
        }
    };

    public static synchronized DecoderUtil getInstance(DecoderCallback callback) {
        if (instance == null) {
            instance = new DecoderUtil();
        }
        instance.callback = callback;
        return instance;
    }

    public void startBroadcast(Context context, int userIndex, int userSecret, int unit, boolean measured,
                               boolean historyData, int historyIndex) {
        String[] mac = PhoneInfo.getMacAddress().split(":");
        reply = new byte[]{(byte) Integer.parseInt(mac[3], 16), (byte) Integer.parseInt(mac[4], 16),
                (byte) Integer.parseInt(mac[5], 16), (byte) userIndex, (byte) (userSecret >> 8), (byte) userSecret,
                (byte) unit, (byte) ((measured ? 1 : 0) | (historyData ? 2 : 0)), (byte) historyIndex};
        refreshBroadcast(true);
    }

    /** Advertises the last reply again; with restart the running advertisement is stopped first. */
    @SuppressLint("MissingPermission")
    public void refreshBroadcast(boolean restart) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (reply == null || adapter == null || adapter.getBluetoothLeAdvertiser() == null) {
            return;
        }
        if (restart && advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
        advertiser = adapter.getBluetoothLeAdvertiser();
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY).setConnectable(false).build();
        AdvertiseData data = new AdvertiseData.Builder().addManufacturerData(COMPANY_ID, reply).build();
        advertiser.startAdvertising(settings, data, advertiseCallback);
    }

    /** Ends the reply. */
    @SuppressLint("MissingPermission")
    public void stopBroadcast() {
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
            advertiser = null;
        }
        reply = null;
        if (callback != null) {
            callback.onStop();
        }
    }
}
