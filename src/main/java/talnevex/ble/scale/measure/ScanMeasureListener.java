/*
 * Extends MeasureListener with scan results and onMeasureResult, which hands one parsed reading
 * over as separate arguments: three weights, resistances, heart rate, method and status flags.
 */
package talnevex.ble.scale.measure;

import com.dravanex.qnble.scanner.ScanResult;

import java.util.ArrayList;

public interface ScanMeasureListener extends MeasureListener {
    void onScanResult(ScanResult result);

    void onMeasureResult(boolean stable, boolean measured, boolean hasResistance, double weight, int resistance, boolean newScale, ScanResult result, double secondWeight, boolean history, boolean eightElectrode, boolean unitChanged, ArrayList<Integer> resistances, double thirdWeight, int heartRate, boolean hasHeartRate, boolean lastPacket, int method);
}
