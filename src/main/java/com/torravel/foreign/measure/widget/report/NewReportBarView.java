/*
 * Draws a horizontal level bar: one coloured segment per level, or a single stretched image, with
 * boundary values labelled at the segment joins, level names centred beneath each segment, and a
 * ringed dot where the current value falls. setReportData copies everything from a ReportBarData
 * into fields, builds unit-bearing boundary labels and invalidates. onDraw only reads those
 * fields, so data must be set before the view is first drawn. Within its segment the marker is
 * linearly interpolated between that segment's bounding values, with the lower and upper limits
 * serving the outer segments.
 */
package com.torravel.foreign.measure.widget.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.runcobo.R;

import shared.lib.core.report.model.ReportBarData;
import shared.lib.core.ui.display.DisplayUtils;
import shared.lib.core.unit.UnitUtils;
import shared.lib.core.utils.common.log.LogUtils;


public class NewReportBarView extends View {
    private Paint textPaint = new Paint();
    private Paint barPaint = new Paint();
    private Paint dotPaint = new Paint();
    Context context;
    String[] xLabels;
    String[] yLabels;
    float[] values;
    /**
     * This is the index of the segment that contains the value. 0 is the segment below the first
     * boundary, and xLabels.length is the segment above the last.
     */
    int currentIndex;
    /**
     * This lower limit is the left end of the first segment when the marker is placed.
     */
    float baseValue;
    float minValue;
    float maxValue;
    float value;
    int[] colors;
    /**
     * This upper limit is the right end of the last segment when the marker is placed.
     */
    float nextValue;
    ReportBarData reportData;

    Bitmap bitmap;

    public NewReportBarView(Context context) {
        this(context, null);
    }

    public NewReportBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewReportBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        textPaint.setTextSize(DisplayUtils.spToPx(12));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setAntiAlias(true);
        dotPaint.setAntiAlias(true);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int margin = DisplayUtils.dpToPx(30);
        int barH =DisplayUtils.dpToPx(3);

        // The bar sits 7*barH from the top and is 2*barH thick, leaving room above for the
        // boundary labels; with barH at 3dp the bar spans 21dp to 27dp.
        int startY =  barH * 7;
        // The usable width leaves out 30dp on each side and is split evenly among the level names,
        // giving segments tagInterval wide.
        int w = getWidth() - DisplayUtils.dpToPx(60);
        int textY = startY + DisplayUtils.dpToPx(6);

        int tagInterval = w / yLabels.length;

        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setStrokeCap(Paint.Cap.SQUARE);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        LogUtils.log("画",  "padding     :" + barH);

        if (reportData.isImageBar() && bitmap != null) {
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The image is stretched across as many segments as there are colours, at the bar's
            // thickness.
            Rect des = new Rect(margin, startY, margin + colors.length * tagInterval, startY + barH * 2);
            canvas.drawBitmap(bitmap, src, des, textPaint);
        } else {
            for (int i = 0; i < colors.length; i++) {
                barPaint.setStrokeWidth(barH * 2);
                barPaint.setColor(colors[i]);
                // Each segment is a thick line along the bar's centre line, and the stroke width
                // supplies the bar's thickness.
                canvas.drawLine(margin + tagInterval * i, startY + barH, margin + tagInterval * (i + 1), startY + barH,
                        barPaint);
            }
        }

        textPaint.setTextSize(DisplayUtils.spToPx(10));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_gray_666666));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        for (int i = 0; i < xLabels.length; i++) {
            // Boundary label i is centred on the right edge of segment i. Its baseline sits at the
            // font's top height less 2dp, so the labels hug the top of the view.
            canvas.drawText(xLabels[i], margin + tagInterval * (i + 1), -(fontMetrics.top + DisplayUtils.dpToPx(2)), textPaint);
        }

        int labelX = margin + tagInterval / 2;
        textPaint.setTextSize(DisplayUtils.spToPx(10));

        for (int i = 0; i < yLabels.length; i++) {
            // Level names are centred in their segments, just below textY, which is 6dp under the
            // bar's top.
            canvas.drawText(yLabels[i], labelX + tagInterval * i, textY - fontMetrics.top + DisplayUtils.dpToPx(2), textPaint);
        }

        // offset of the value marker inside its segment
        float dotX = 0;
        // Middle segments interpolate between the two boundaries around them: bounds 18.5 and 24,
        // value 21.25 and tagInterval 100 give 2.75*100/5.5 = 50.
        if (currentIndex != 0 && currentIndex != xLabels.length) {
            if (value == values[currentIndex - 1]) {
                dotX = 0;
            } else if (value == values[currentIndex]) {
                dotX = tagInterval;
            } else {
                // For gaps under 1 the numerator and denominator are both scaled by 10, which
                // leaves the ratio unchanged.
                if (values[currentIndex] - values[currentIndex - 1] < 1) {
                    dotX = (value - values[currentIndex - 1]) * 10 * tagInterval / ((values[currentIndex] - values[currentIndex - 1]) * 10);
                } else {
                    dotX = (value - values[currentIndex - 1]) * tagInterval / (values[currentIndex] - values[currentIndex - 1]);
                }
            }
        } else {
            if (currentIndex == 0) {
                // Below the first boundary the marker runs from baseValue up to that boundary:
                // base 10, boundary 18.5 and value 14.25 place it 4.25/8.5 of the way in. Values
                // under the base pin it to the left edge.
                if (value <= minValue) {
                    if (value < baseValue) {
                        dotX = 0;
                    } else {
                        dotX = (value - baseValue) * tagInterval / (minValue - baseValue);
                    }
                } else {
                    if (values[0] - minValue < 1) {
                        dotX = (value - minValue) * 10 * tagInterval / ((values[0] - minValue) * 10);
                    } else {
                        dotX = (value - minValue) * tagInterval / (values[0] - minValue);
                    }
                }

            } else {
                // Above the last boundary the marker runs from that boundary to nextValue: 28 to
                // 40 with value 34 places it halfway. Values at or beyond nextValue pin it to the
                // right edge.
                if (value >= maxValue) {
                    if (value >= nextValue) {
                        dotX = tagInterval;
                    } else {
                        dotX = (value - maxValue) * tagInterval / (nextValue - maxValue);
                    }
                } else {
                    if ((maxValue - values[values.length - 1]) < 1) {
                        dotX = (value - values[values.length - 1]) * 10 * tagInterval / ((maxValue - values[values.length - 1]) * 10);
                    } else {
                        dotX = (value - values[values.length - 1]) * tagInterval / (maxValue - values[values.length - 1]);
                    }
                }
            }
        }

        // The in-segment offset becomes a view x coordinate by adding the margin and the widths of
        // all segments before the current one.
        dotX = margin + dotX + tagInterval * currentIndex;
        float dotY = startY + barH;
        dotPaint.setColor(Color.WHITE);
        // The marker is a white 4dp disc overlaid with a ring in the current segment's colour, so
        // colors must have an entry at currentIndex.
        canvas.drawCircle(dotX, dotY, DisplayUtils.dpToPx(4), dotPaint);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(barH);
        dotPaint.setColor(colors[currentIndex]);
        canvas.drawCircle(dotX, dotY, barH * 2, dotPaint);

    }

    public void setReportData(ReportBarData reportData) {
        this.reportData = reportData;
        if (reportData.getImageRes() != 0) {
            // A bitmap is decoded only when an image resource id is set, and onDraw uses it only
            // if the data also reports an image bar.
            bitmap = BitmapFactory.decodeResource(context.getResources(), reportData.getImageRes());
        }

        yLabels = reportData.getLevelNames();
        xLabels = new String[reportData.getBoundaries().length];
        values = reportData.getBoundaries();
        baseValue = reportData.getLowerLimit();
        nextValue = reportData.getUpperLimit();
        value = reportData.getValue();
        colors = reportData.getColors();
        // The first and last boundaries become minValue and maxValue, so the boundaries array must
        // not be empty.
        minValue = values[0];
        maxValue = values[values.length - 1];

        for (int i = 0; i < xLabels.length; i++) {

            String unit;
            // Value type 1 truncates each boundary to an int before the unit name is appended, so
            // 18.5 becomes 18. Other types go through UnitUtils.formatValue with the data's
            // precision.
            if (reportData.getValueType() == 1) {
                unit = (int) reportData.getBoundaries()[i] + UnitUtils.getUnitName(reportData.getUnit(), context);
            } else {
                String strUnit = UnitUtils.getUnitName(reportData.getUnit(), context);
                unit = UnitUtils.formatValue(reportData.getBoundaries()[i], strUnit, reportData.getPrecision(), context);

            }
            xLabels[i] = unit;
        }
        currentIndex = reportData.getLevelIndex();
        // This calls invalidate, so it must run on the UI thread.
        invalidate();

    }
}
