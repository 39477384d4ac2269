package sdk.scale.ble.config;

import com.dravanex.scale.model.MeasureData;

/** Keeps the state of the measurement in progress (unit, state) as the decoder last reported it. */
public class RecordStore {
    private MeasureData measureData;

    public void updateMeasureData(MeasureData measureData) {
        this.measureData = measureData;
    }

    public MeasureData getMeasureData() {
        return measureData;
    }
}
