package app.core.module.chart.model.display;

import java.util.Date;

/**
 * A trend line as the chart draws it: its title and unit, the measured values with their dates
 * (oldest first), the largest and smallest value, and the period (type: a DateType ordinal,
 * 0 week, 1 month, 2 year) from startTime to endTime.
 */
public class ChartDisplayModel {
    public String title;
    public String unit;
    public Date[] dates;
    public float[] values;
    public float maxValue;
    public float minValue;
    public int type;
    public Date startTime;
    public Date endTime;
}
