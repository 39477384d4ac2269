package app.core.health.measure.indicator;

import scale.app.core.report.model.IndexData;

/**
 * One indicator of a measurement as IndicatorSet lists it: what its calculator made of the
 * measurement (the IndexData), with the calculator's labels and how the list shows the item.
 */
public class IndicatorItem {
    private final IndexData indexData;
    private String title;
    /** The calculator's description of the indicator. */
    private String subtitle;
    /** The indicator, as IndexCalculatorBase.getIndexType numbers them. */
    private int type;
    /** The evaluation type of the measurement the item belongs to. */
    private int evaluation;
    /** The drawable of the indicator in the report. */
    private int index;
    /** The names of the levels, lowest first. */
    private String[] extra;
    private boolean visible;
    /** Shown as picked when the list lets the user choose items. */
    private boolean defaultSelected;

    public IndicatorItem(IndexData indexData) {
        this.indexData = indexData;
    }

    /** The item of what a calculator made, or null when it made nothing. */
    public static IndicatorItem of(IndexData indexData) {
        return indexData == null ? null : new IndicatorItem(indexData);
    }

    public IndexData getIndexData() {
        return indexData;
    }

    /** The name of the level the value reached; empty for a calculator without level names. */
    public String getLevelName() {
        return extra != null && indexData.getLevel() < extra.length ? extra[indexData.getLevel()] : "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String[] getExtra() {
        return extra;
    }

    public void setExtra(String[] extra) {
        this.extra = extra;
    }

    /**
     * The bar drawable the level colours come from, kept on the IndexData, where
     * IndexCalculatorBase.applyColors reads it.
     */
    public void setPriority(int priority) {
        indexData.setBarRes(priority);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }
}
