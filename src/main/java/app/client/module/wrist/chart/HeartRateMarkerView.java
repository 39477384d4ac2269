/*
 * Chart popup that shows the heart rate and the time of day for a highlighted point. The
 * constructor keeps one day's heart data and colours the text view. The chart library passes the
 * highlighted entry to refreshContent, and getOffset decides where the view sits relative to that
 * point.
 */
package app.client.module.wrist.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.torravel.foreign.wrist.bean.WristHistoryDataResult;
import com.dravanex.runcobo.R;

import java.util.Date;

import com.app.base.common.utils.date.DateUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class HeartRateMarkerView extends MarkerView {

    private TextView contentText;
    private WristHistoryDataResult.BraceletHeartData heartData;

    public HeartRateMarkerView(Context context, int layoutResource, WristHistoryDataResult.BraceletHeartData heartData) {
        super(context, layoutResource);

        this.heartData = heartData;
        contentText = (TextView) findViewById(R.id.tvContent);
        contentText.setTextColor(context.getResources().getColor(R.color.color_389691));

    }

    @Override
    public MPPointF getOffset() {
        // A height of 0 means the chart is not laid out yet, so the marker's own height is used
        // instead. In both cases the view is shifted left by half its width so that it centres on
        // the point.
        int height = getChartView().getHeight();
        //显示在点击位置居中以上
        return height == 0 ? new MPPointF(-(getWidth() / 2), -(getHeight()))
                : new MPPointF(-(getWidth() / 2), -height);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The x value counts minutes from the start of the parsed day: x = 90 gives the day start
        // plus 90 × 60 × 1000 ms, which is 01:30.
        Date date = DateUtils.parseDate(heartData.getDayStr());
        long mSecondTime = date.getTime();
        String mTime = DateUtils.formatDateWithPattern(new Date(mSecondTime + (int) e.getX() * 60 * 1000), DateUtils.DATE_PATTERN);


        // The y value is truncated to a whole number and shown with the heart-rate unit.
        int stepCount = (int) e.getY();

        contentText.setText(stepCount + getContext().getString(R.string.heartRateUnit) + " " + mTime);

        // Calling the base method after the text is set lets it measure and lay out the marker
        // around the new content.
        super.refreshContent(e, highlight);
    }


}
