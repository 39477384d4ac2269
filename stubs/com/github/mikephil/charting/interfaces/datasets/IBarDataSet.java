// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central),
// written from the app's calls: what a bar chart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    /** True when any entry holds a stack of values. */
    boolean isStacked();

    /** The largest number of values in one stack (1 for single-value bars). */
    int getStackSize();

    String[] getStackLabels();

    int getHighLightColor();

    int getHighLightAlpha();
}
