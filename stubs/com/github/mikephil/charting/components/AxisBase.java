// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central),
// written from the app's calls: an axis's range (from the data, the spaces and any fixed
// minimum/maximum), its label values and their text (through its value formatter), lines and
// limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float spaceMin;
    private float spaceMax;
    protected boolean customAxisMin;
    protected boolean customAxisMax;
    /** The axis range; fixed values until calculate() runs, then the computed ones. */
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label of value: the formatter's text, or the value with the digits the label step needs. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        float step = granularityEnabled ? granularity : 1f;
        if (value == Math.rint(value) && step >= 1f) return String.valueOf((long) value);
        int digits = Math.max(1, (int) Math.ceil(-Math.log10(Math.min(step, 1f))));
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }

    /** The smallest step between two labels; also switches the step limit on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** In dp. */
    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** About this many labels (2 to 25); exactly this many, evenly spread, when force is true. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** Room in axis units left before the smallest data value. */
    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    /** Room in axis units left after the largest data value. */
    public void setSpaceMax(float space) {
        spaceMax = space;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    /** Fixes the axis top instead of computing it from the data. */
    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
    }

    /** Fixes the axis bottom instead of computing it from the data. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisRange() {
        return mAxisMaximum - mAxisMinimum;
    }

    /** Sets the range from the data's: fixed ends stay, the others get the spaces around the data. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin - spaceMin;
        float max = customAxisMax ? mAxisMaximum : dataMax + spaceMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** The values between min and max that get a label, at a round step no smaller than the granularity. */
    public float[] computeLabelValues(float min, float max) {
        float range = max - min;
        if (range <= 0f || Float.isNaN(range) || Float.isInfinite(range)) return new float[] {min};
        if (forceLabels) {
            float[] values = new float[labelCount];
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) values[i] = min + step * i;
            return values;
        }
        double raw = range / labelCount;
        if (granularityEnabled) raw = Math.max(raw, granularity);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double step = (residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1) * magnitude;
        if (granularityEnabled) step = Math.max(step, granularity);
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6; v += step) {
            values.add((float) (Math.abs(v) < step * 1e-6 ? 0 : v));
        }
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }
}
