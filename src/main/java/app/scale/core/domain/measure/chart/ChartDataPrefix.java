/*
 * Holds one public static, reassignable string prefix for chart-data names.
 */
package app.scale.core.domain.measure.chart;

public class ChartDataPrefix {
    public static String PREFIX = "chart_data_";
}
