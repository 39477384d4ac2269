package core.base.common.data.model.chart;

/**
 * One data point of a chart: its position on the x axis and its value.
 */
public class ChartEntry {
    public float x;
    public float y;

    public ChartEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
