/*
 * Defines the three chart ranges. Each has a display-name string and a color resource.
 * ChartDateHelper and ChartData.getNext switch on these values to choose slot size, step length
 * and the next link to follow.
 */
package app.main.module.chart.model.entity;

import com.dravanex.runcobo.R;

/**
 * 图表范围
 */
public enum DateType {
    WEEK(R.string.ChartViewController_week, R.color.service_chart_week),//周内比较
    MONTH(R.string.ChartViewController_month, R.color.service_chart_month),//月内比较
    YEAR(R.string.ChartViewController_year, R.color.service_chart_year);//年内比较

    DateType(int nameResId, int color) {
        this.nameResId = nameResId;
        this.colorResId = color;
    }

    int colorResId;
    int nameResId;//名称

    public int getColorResId() {
        return colorResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
