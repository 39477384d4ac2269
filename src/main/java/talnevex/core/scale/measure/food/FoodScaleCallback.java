package talnevex.core.scale.measure.food;

import com.dravanex.qnble.scanner.ScanResult;

import java.util.ArrayList;

/**
 * A kitchen scale's reading, in the order FoodDecoder reports a status frame: tare, negative and
 * overload flags, the weight and its unit, stability, the advertisement it came from, the weight
 * ratio, standby, the unit switch, tare support, the units, the heart rate, the battery count,
 * the standby-time and micro-measure support and the Bluetooth version byte.
 */
public interface FoodScaleCallback {

    void onMeasureResult(boolean isWeightPeel, boolean isWeightNegative, boolean isWeightOverload, double weight,
                         int weightUnit, boolean isStable, ScanResult result, double scale, boolean isSteady,
                         boolean isHostInit, boolean isDynamic, ArrayList<Integer> arrayList, double param18,
                         int index, boolean isMoseFlag, boolean isMoseCalc, int state);
}
