/*
 * Lists the six body metrics that can be charted. Each one carries a display-name string resource,
 * a small logo drawable and a unit suffix for values. ChartData.getValue uses these constants to
 * pick which stored metric to read.
 */
package app.main.module.chart.model.entity;

import com.dravanex.runcobo.R;

/**
 * 图表类型
 */
public enum ChartType {
    WEIGHT(R.string.weight, R.drawable.chart_logo_weight_small, ""),//体重
    BMI(R.string.bmi, R.drawable.chart_logo_bmi_small, ""),//BMI
    BODYFAT(R.string.bodyfat, R.drawable.chart_logo_bodyfat_small, "%"),//脂肪率
    WATER(R.string.water, R.drawable.chart_logo_water_small, "%"),//体水分率
    MUSCLE(R.string.muscle, R.drawable.chart_logo_muscle_small, "%"),//骨骼肌率
    BMR(R.string.bmr, R.drawable.chart_logo_bmr_small, "kcal");//基础代谢

    ChartType(int nameResId, int logoResId, String unit) {
        this.nameResId = nameResId;
        this.logoResId = logoResId;
        this.unit = unit;
    }

    int nameResId;//名字资源
    int logoResId;//图标


    public String getUnit() {
        return unit;
    }

    String unit;

    public int getNameResId() {
        return nameResId;
    }

    public int getLogoResId() {
        return logoResId;
    }
}
