/*
 * Bar-chart popup showing a step count and a time label for the highlighted bar. The entry's x
 * value is used as an index into both barValues and timeLabels, so these two lists must line up
 * with the chart's bars in the same order. The colour passed to the constructor is a resource id
 * and is resolved through the context's resources.
 */
package app.client.module.wrist.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.dravanex.runcobo.R;

import java.util.ArrayList;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class StepMarkerView extends MarkerView {

    private TextView contentText;
    public ArrayList<BarEntry> barValues;
    public ArrayList<String> timeLabels;

    public StepMarkerView(Context context, int layoutResource, ArrayList<BarEntry> barValues, ArrayList<String> timeLabels, int color) {
        super(context, layoutResource);

        contentText = (TextView) findViewById(R.id.tvContent);
        contentText.setTextColor(context.getResources().getColor(color));

        this.barValues = barValues;
        this.timeLabels = timeLabels;
    }

    @Override
    public MPPointF getOffset() {
        //显示在点击位置居中以上
        return new MPPointF(-(getWidth() / 2), -(getHeight()));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The count comes from barValues at the index x, not from the entry's own y value. An x
        // outside 0 to size-1 throws IndexOutOfBoundsException.
        int stepCount = (int) barValues.get((int)e.getX()).getY();

        // For example, x = 3 shows the value of bar 3 followed by timeLabels.get(3).
        contentText.setText(stepCount + getContext().getString(R.string.stepUnit) + " " + timeLabels.get((int)e.getX()));

        super.refreshContent(e, highlight);
    }

}
