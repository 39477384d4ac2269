/*
 * Marker popup for an MPAndroidChart chart that labels a highlighted entry only when its y value
 * equals the stored maximum or minimum. The four-argument constructor inflates layout_markview and
 * finds tvContent, and the five-argument one adds multiplier on top of it. refreshContent picks
 * red text for the maximum or green for the minimum, formats the value through UnitUtils when type
 * is 2, and appends unit. getOffset places the marker centered above the highlighted point.
 */
package app.core.module.chart.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.dravanex.runcobo.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import app.core.common.base.util.log.LogUtils;
import app.module.common.units.UnitUtils;

/**
 * 折线图的标记视图，在最大值和最小值处显示对应的数值。
 */
public class DataMarkView extends MarkerView {
    /*最大值*/
    private float maxValue;
    /*最小值*/
    private float minValue;
    /*单位*/
    private String unit;
    /*数据倍数*/
    private int multiplier = 1;

    /**
     * Value 2 makes refreshContent format through UnitUtils weight formatting; any other value
     * prints the raw y.
     */
    private int type;

    protected TextView contentView;

    /**
     * Used alone, this constructor leaves contentView null, so refreshContent needs an instance
     * built by one of the constructors that look up tvContent.
     */
    public DataMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    /**
     * 设置类型。
     *
     * @param type 类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param context
     * @param maxValue 最大值
     * @param minValue 最小值
     */
    public DataMarkView(Context context, float maxValue, float minValue, String unit) {
        this(context, R.layout.layout_markview);
        contentView = findViewById(R.id.tvContent);
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.unit = unit;
    }

    public DataMarkView(Context context, float maxValue, float minValue, int dataMultiplier, String unit) {
        this(context, maxValue, minValue,unit);
        this.multiplier = dataMultiplier;
    }

    @Override
    public MPPointF getOffset() {
        // Negative half width and full height put the marker's bottom center on the point; for
        // example, a 200 by 80 marker is shifted by (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public int getType() {
        return type;
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The test uses exact float equality, so maxValue must be the same float as the entry's y;
        // if max equals min, only this branch runs.
        if (maxValue == e.getY()) {
            contentView.setTextColor(Color.parseColor("#e74c3c"));
            String value="";
            if (type == 2) {
                value = UnitUtils.formatWeightForDataType(e.getY(), UnitUtils.weightUnitLabel(getContext()), type, getContext());
            } else {
                // String concatenation uses the float's text form, so 72.5 becomes "72.5" before
                // unit is appended.
                value = e.getY() + "";
            }
            // The text is the localized highest-value label, a space, the value, then unit with no
            // space between.
            contentView.setText(getContext().getResources().getString(R.string.chart_highest_value) + " " + value + unit);
            LogUtils.d("DataMarkView","showValueMax:" + value);
        } else if (minValue == e.getY()) {
            contentView.setTextColor(Color.parseColor("#5ca91d"));
            String value="";
            if (type == 2) {
                value = UnitUtils.formatWeightForDataType(e.getY(), UnitUtils.weightUnitLabel(getContext()), type, getContext());
            } else {
                value = e.getY() + "";
            }
            contentView.setText(getContext().getResources().getString(R.string.chart_least_value) + " " + value + unit);
            LogUtils.d("DataMarkView","showValueMin:" + value);
        }
    }
}
