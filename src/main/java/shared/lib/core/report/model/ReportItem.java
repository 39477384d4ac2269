package shared.lib.core.report.model;

/**
 * One indicator on a bar: its name, the boundaries of its range, the bar and marker art, the
 * marker's slot (0 below the range, 1 to 6 within it, 7 above) and the labels under the bar.
 */
public class ReportItem {
    private String name = "";
    private float[] range = new float[0];
    private int goalBarDrawable;
    private int markerDrawable;
    private int markerPosition;
    private String[] labels = new String[0];

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float[] getRange() {
        return range;
    }

    public void setRange(float[] range) {
        this.range = range;
    }

    public int getGoalBarDrawable() {
        return goalBarDrawable;
    }

    public void setGoalBarDrawable(int goalBarDrawable) {
        this.goalBarDrawable = goalBarDrawable;
    }

    public int getMarkerDrawable() {
        return markerDrawable;
    }

    public void setMarkerDrawable(int markerDrawable) {
        this.markerDrawable = markerDrawable;
    }

    public int getMarkerPosition() {
        return markerPosition;
    }

    public void setMarkerPosition(int markerPosition) {
        this.markerPosition = markerPosition;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }
}
