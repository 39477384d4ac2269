// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central),
// written from the app's calls: the bar data sets of a bar chart and the bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    /** In x units: 1 makes neighbouring bars at x and x + 1 touch. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
