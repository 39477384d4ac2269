package shared.lib.core.base.model;

import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * One stored measurement as the goal screen reads it: the weight (kg) and body fat (%), and the
 * weight standard's boundaries (kg) the measurement falls in.
 */
public class WeightRecord {
    private final MeasuredDataModel data;
    private float[] range = new float[0];

    public WeightRecord(MeasuredDataModel data) {
        this.data = data;
    }

    public MeasuredDataModel getData() {
        return data;
    }

    public float getWeight() {
        return data.getWeight() == null ? 0 : data.getWeight();
    }

    /** The weight sent with a goal, in kg. */
    public float getWeightValue() {
        return getWeight();
    }

    public float getBodyfat() {
        return data.getBodyfat() == null ? 0 : data.getBodyfat();
    }

    public float[] getRange() {
        return range;
    }

    public void setRange(float[] range) {
        this.range = range == null ? new float[0] : range;
    }
}
