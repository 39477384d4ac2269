/*
 * Listener through which a height decoder reports real-time height, steadiness, status, resistance
 * and completion, and asks its host to write bytes or enable notifications.
 */
package sdk.height.scale.impl;

import java.util.UUID;

import talnevex.ble.scale.measure.MeasureListener;

public interface HeightCallback extends MeasureListener {

    void onRealTimeHeight(double height);

    void onMeasureStatus(boolean isUnSteady);

    void onStatusChanged(int status);

    void onResistanceChanged(double resistance);

    void writeData(UUID characteristicUUID, byte[] value);

    void enableNotify(UUID characteristicUUID);

    void onMeasureComplete();
}
