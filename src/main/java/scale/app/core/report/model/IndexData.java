package scale.app.core.report.model;

/**
 * One indicator of a measurement's report, as an IndexCalculatorBase makes it: the value, the
 * standards it was graded on, the level it reached and how the report draws it.
 */
public class IndexData {
    /** Which indicator this is (2 weight, 3 BMI, 4 body fat, ...), as getIndexType numbers them. */
    private int indexType;
    /** How the report prints the value; 1 for plain numbers such as BMI, BMR or visceral fat. */
    private int valueType;
    private String unit;
    private float value;
    /** Ends of the bar the value is drawn on. */
    private float rangeMin;
    private float rangeMax;
    private float[] boundaries;
    /** How many standards the value crossed: 0 below the first, boundaries.length above the last. */
    private int level;
    /** The level that counts as standard. */
    private int standIndex;
    /** Set by indicators whose standard band is not one level; null means level == standIndex. */
    private Boolean standard;
    private String description;
    /** Distance from the value to the standard range, where the indicator works it out. */
    private float gap;
    private int barRes;
    private int levelBackground;
    private int[] colors;
    private int levelColor;

    public int getIndexType() {
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getRangeMin() {
        return rangeMin;
    }

    public void setRangeMin(float rangeMin) {
        this.rangeMin = rangeMin;
    }

    public float getRangeMax() {
        return rangeMax;
    }

    public void setRangeMax(float rangeMax) {
        this.rangeMax = rangeMax;
    }

    public float[] getBoundaries() {
        return boundaries;
    }

    public void setBoundaries(float[] boundaries) {
        this.boundaries = boundaries;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStandIndex() {
        return standIndex;
    }

    public void setStandIndex(int standIndex) {
        this.standIndex = standIndex;
    }

    public boolean isStandard() {
        return standard != null ? standard : level == standIndex;
    }

    public void setStandard(boolean standard) {
        this.standard = standard;
    }

    /** Above the standard level. */
    public boolean isHigh() {
        return level > standIndex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getGap() {
        return gap;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    public int getBarRes() {
        return barRes;
    }

    public void setBarRes(int barRes) {
        this.barRes = barRes;
    }

    public int getLevelBackground() {
        return levelBackground;
    }

    public void setLevelBackground(int levelBackground) {
        this.levelBackground = levelBackground;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(int levelColor) {
        this.levelColor = levelColor;
    }
}
