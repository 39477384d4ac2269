// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central),
// written from the app's calls: the bars of a bar chart, with stack labels and highlight colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private String[] stackLabels = new String[0];
    private int highLightColor = Color.BLACK;
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected float entryYMin(BarEntry e) {
        return e.isStacked() ? Math.min(0f, negativeSum(e)) : e.getY();
    }

    @Override
    protected float entryYMax(BarEntry e) {
        return e.isStacked() ? positiveSum(e) : e.getY();
    }

    private static float positiveSum(BarEntry e) {
        float s = 0f;
        for (float v : e.getYVals()) if (v > 0) s += v;
        return s;
    }

    private static float negativeSum(BarEntry e) {
        float s = 0f;
        for (float v : e.getYVals()) if (v < 0) s += v;
        return s;
    }

    @Override
    public boolean isStacked() {
        return getStackSize() > 1;
    }

    @Override
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : mValues) {
            if (e.isStacked()) size = Math.max(size, e.getYVals().length);
        }
        return size;
    }

    /** Names of the stack parts, in stack order (shown by the legend). */
    public void setStackLabels(String[] labels) {
        stackLabels = labels != null ? labels : new String[0];
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    /** 0 (invisible) to 255 (opaque). */
    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return highLightAlpha;
    }
}
