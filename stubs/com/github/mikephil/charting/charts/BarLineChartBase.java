// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central),
// written from the app's calls: a chart on x/y axes (left and right y axes, limit lines, grid,
// legend). It shows a window of the x range (setVisibleXRange, moveViewToX, horizontal drag) and
// selects the value closest to a tap; the subclass draws the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /** The data area, in pixels. */
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground;
    /**
     * The zoom flags are only stored: the touch handling below never zooms. MPAndroidChart zooms
     * by pinch and double tap when these are enabled.
     */
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private int maxVisibleValueCount = 100;
    private float minVisibleXRange;
    private float maxVisibleXRange;
    /** Left edge of the shown x window. */
    private float viewMinX;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    /** Value texts are drawn only while fewer entries than this are in view. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public int getMaxVisibleCount() {
        return maxVisibleValueCount;
    }

    /** The shown x window spans at least minXRange and at most maxXRange of the x axis. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        minVisibleXRange = minXRange;
        maxVisibleXRange = maxXRange;
        setViewMinX(viewMinX);
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        setVisibleXRange(minVisibleXRange, maxXRange);
    }

    /** Scrolls so that xValue is at the left edge (or as far as the axis allows). */
    public void moveViewToX(float xValue) {
        setViewMinX(xValue);
        invalidate();
    }

    /** The width of the shown x window, in x units. */
    public float getVisibleXRange() {
        float range = mXAxis.getAxisRange();
        if (maxVisibleXRange > 0f && range > maxVisibleXRange) range = maxVisibleXRange;
        return range;
    }

    public float getLowestVisibleX() {
        return viewMinX;
    }

    public float getHighestVisibleX() {
        return viewMinX + getVisibleXRange();
    }

    private void setViewMinX(float x) {
        float max = mXAxis.mAxisMaximum - getVisibleXRange();
        viewMinX = Math.max(mXAxis.mAxisMinimum, Math.min(x, max));
    }

    @Override
    protected void calcMinMax() {
        calcXRange(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        setViewMinX(viewMinX);
    }

    protected void calcXRange(float dataXMin, float dataXMax) {
        mXAxis.calculate(dataXMin, dataXMax);
    }

    /** The x pixel of an x value. */
    public float xToPixel(float x) {
        return mContent.left + (x - viewMinX) / getVisibleXRange() * mContent.width();
    }

    public float pixelToX(float px) {
        return viewMinX + (px - mContent.left) / mContent.width() * getVisibleXRange();
    }

    /** The y pixel of a value of the left axis (data is drawn against the left axis). */
    public float yToPixel(float y) {
        return yToPixel(mAxisLeft, y);
    }

    protected float yToPixel(YAxis axis, float y) {
        float fraction = (y - axis.mAxisMinimum) / axis.getAxisRange();
        if (axis.isInverted()) fraction = 1f - fraction;
        return mContent.bottom - fraction * mContent.height();
    }

    protected String formatValue(float value) {
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    private float[] xLabelValues() {
        float[] all = mXAxis.computeLabelValues(viewMinX, getHighestVisibleX());
        List<Float> kept = new ArrayList<>();
        for (float v : all) if (v >= mXAxis.mAxisMinimum && v <= mXAxis.mAxisMaximum) kept.add(v);
        float[] out = new float[kept.size()];
        for (int i = 0; i < out.length; i++) out[i] = kept.get(i);
        return out;
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float widestLabel(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float v : axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum)) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest + dp(axis.getXOffset());
    }

    private int xLabelLines(float[] values) {
        int lines = 1;
        for (float v : values) lines = Math.max(lines, mXAxis.getFormattedLabel(v).split("\n").length);
        return lines;
    }

    /** Legend entries: a colour and label per data set, or per stack part for stacked bars. */
    private List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            // A non-stacked set gives one entry here, in its first colour, and a set without a
            // label gives none. MPAndroidChart shows a form for each of the set's colours.
            String[] stackLabels = set instanceof BarDataSet ? ((BarDataSet) set).getStackLabels() : new String[0];
            if (stackLabels.length > 0) {
                for (int i = 0; i < stackLabels.length; i++) entries.add(new Object[] {set.getColor(i), stackLabels[i]});
            } else if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new Object[] {set.getColor(), set.getLabel()});
            }
        }
        return entries;
    }

    private float legendHeight(List<Object[]> entries) {
        if (!mLegend.isEnabled() || entries.isEmpty()) return 0f;
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        float line = Math.max(dp(mLegend.getFormSize()), mTextPaint.getFontSpacing());
        // A horizontal legend is always laid out as one row here, however wide. MPAndroidChart
        // breaks it into more rows when it outgrows the space it allows for the legend.
        int rows = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? entries.size() : 1;
        return rows * line + (rows - 1) * dp(mLegend.getYEntrySpace()) + dp(mLegend.getYOffset()) * 2;
    }

    private void computeContent(float[] xLabels, List<Object[]> legend) {
        float left = dp(4f), top = dp(4f), right = getWidth() - dp(4f), bottom = getHeight() - dp(4f);
        if (labelsOutside(mAxisLeft)) left += widestLabel(mAxisLeft);
        if (labelsOutside(mAxisRight)) right -= widestLabel(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            float height = xLabelLines(xLabels) * mTextPaint.getFontSpacing() + dp(mXAxis.getYOffset());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom -= height;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += height;
        }
        if (!mLegend.isDrawInsideEnabled()) {
            float h = legendHeight(legend);
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += h;
            else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) bottom -= h;
        }
        mContent.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    /**
     * No description text is drawn here, although mDescription is held. MPAndroidChart draws an
     * enabled description in the corner of the chart.
     */
    @Override
    protected void drawContent(Canvas canvas) {
        float[] xLabels = xLabelValues();
        List<Object[]> legend = legendEntries();
        computeContent(xLabels, legend);
        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawXAxis(canvas, xLabels);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        int save = canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);
        drawLegend(canvas, legend);
    }

    /** Draws the data sets inside mContent (clipped to it), the selection included. */
    protected abstract void drawData(Canvas canvas);

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float widthDp) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(widthDp));
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }

    private void drawXAxis(Canvas canvas, float[] labels) {
        if (!mXAxis.isEnabled()) return;
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE;
        if (mXAxis.isDrawGridLinesEnabled()) {
            for (float v : labels) {
                float px = xToPixel(v);
                line(canvas, px, mContent.top, px, mContent.bottom, mXAxis.getGridColor(), 1f);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            float y = top ? mContent.top : mContent.bottom;
            line(canvas, mContent.left, y, mContent.right, y, mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth());
        }
        if (!mXAxis.isDrawLabelsEnabled()) return;
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float spacing = mTextPaint.getFontSpacing();
        for (float v : labels) {
            String[] lines = mXAxis.getFormattedLabel(v).split("\n");
            float px = xToPixel(v);
            for (int i = 0; i < lines.length; i++) {
                float y;
                if (top) y = mContent.top - dp(mXAxis.getYOffset()) - (lines.length - 1 - i) * spacing - mTextPaint.descent();
                else y = mContent.bottom + dp(mXAxis.getYOffset()) + i * spacing - mTextPaint.ascent();
                canvas.drawText(lines[i], px, y, mTextPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float[] labels = axis.computeLabelValues(axis.mAxisMinimum, axis.mAxisMaximum);
        if (axis.isDrawGridLinesEnabled()) {
            for (float v : labels) {
                float py = yToPixel(axis, v);
                line(canvas, mContent.left, py, mContent.right, py, axis.getGridColor(), 1f);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
            float py = yToPixel(axis, 0f);
            line(canvas, mContent.left, py, mContent.right, py, axis.getZeroLineColor(), 1f);
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? mContent.left : mContent.right;
            line(canvas, x, mContent.top, x, mContent.bottom, axis.getAxisLineColor(), axis.getAxisLineWidth());
        }
        if (!axis.isDrawLabelsEnabled()) return;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = dp(axis.getXOffset());
        float x = left ? (outside ? mContent.left - gap : mContent.left + gap) : (outside ? mContent.right + gap : mContent.right - gap);
        float centre = (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        for (float v : labels) {
            canvas.drawText(axis.getFormattedLabel(v), x, yToPixel(axis, v) - centre, mTextPaint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) return;
        for (LimitLine ll : axis.getLimitLines()) {
            if (!ll.isEnabled() || ll.getLimit() < axis.mAxisMinimum || ll.getLimit() > axis.mAxisMaximum) continue;
            float py = yToPixel(axis, ll.getLimit());
            line(canvas, mContent.left, py, mContent.right, py, ll.getLineColor(), ll.getLineWidth());
            String label = ll.getLabel();
            if (label == null || label.isEmpty()) continue;
            mTextPaint.setTextSize(dp(ll.getTextSize()));
            mTextPaint.setColor(ll.getTextColor());
            LimitLine.LimitLabelPosition lp = ll.getLabelPosition();
            boolean leftSide = lp == LimitLine.LimitLabelPosition.LEFT_TOP || lp == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean above = lp == LimitLine.LimitLabelPosition.LEFT_TOP || lp == LimitLine.LimitLabelPosition.RIGHT_TOP;
            mTextPaint.setTextAlign(leftSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = leftSide ? mContent.left + dp(ll.getXOffset()) : mContent.right - dp(ll.getXOffset());
            float y = above ? py - dp(ll.getYOffset()) - mTextPaint.descent() : py + dp(ll.getYOffset()) - mTextPaint.ascent();
            canvas.drawText(label, x, y, mTextPaint);
        }
    }

    private void drawLegend(Canvas canvas, List<Object[]> entries) {
        float height = legendHeight(entries);
        if (height == 0f) return;
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float gap = dp(mLegend.getXEntrySpace());
        float line = Math.max(form, mTextPaint.getFontSpacing());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float[] widths = new float[entries.size()];
        float rowWidth = 0f;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = form + dp(4f) + mTextPaint.measureText((String) entries.get(i)[1]);
            rowWidth = vertical ? Math.max(rowWidth, widths[i]) : rowWidth + widths[i] + (i > 0 ? gap : 0f);
        }
        float x0;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER: x0 = (getWidth() - rowWidth) / 2f; break;
            case RIGHT: x0 = getWidth() - rowWidth - dp(mLegend.getXOffset()); break;
            default: x0 = dp(mLegend.getXOffset());
        }
        float y0;
        boolean inside = mLegend.isDrawInsideEnabled();
        switch (mLegend.getVerticalAlignment()) {
            case TOP: y0 = (inside ? mContent.top : dp(4f)) + dp(mLegend.getYOffset()); break;
            case CENTER: y0 = (getHeight() - height) / 2f + dp(mLegend.getYOffset()); break;
            default: y0 = (inside ? mContent.bottom : getHeight() - dp(4f)) - height + dp(mLegend.getYOffset());
        }
        float x = x0, y = y0;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < widths.length; i++) {
            mPaint.setColor((Integer) entries.get(i)[0]);
            float formTop = y + (line - form) / 2f;
            canvas.drawRect(x, formTop, x + form, formTop + form, mPaint);
            float baseline = y + line / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            canvas.drawText((String) entries.get(i)[1], x + form + dp(4f), baseline, mTextPaint);
            if (vertical) {
                y += line + dp(mLegend.getYEntrySpace());
            } else {
                x += widths[i] + gap;
            }
        }
    }

    /** The value closest to a tap at (x, y) in the data area, or null outside it or the data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty() || !mContent.contains(x, y)) return null;
        float xValue = pixelToX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(xValue);
            if (e == null || Math.abs(e.getX() - xValue) >= bestDistance) continue;
            bestDistance = Math.abs(e.getX() - xValue);
            best = new Highlight(e.getX(), e.getY(), i, stackIndexAt(e, y));
        }
        return best;
    }

    /** The stack part at pixel y of a stacked entry, -1 when the whole entry is meant. */
    protected int stackIndexAt(Entry e, float y) {
        return -1;
    }

    /** A tap selects the closest value (a second tap on it clears); a horizontal drag scrolls. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) return super.onTouchEvent(event);
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            // Dragging here moves the view only along x and stops as soon as the finger lifts.
            // MPAndroidChart can also keep scrolling with deceleration after a fling.
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) dragging = true;
                if (dragging) {
                    setViewMinX(viewMinX - (event.getX() - lastX) / mContent.width() * getVisibleXRange());
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    Highlight[] current = getHighlighted();
                    if (h != null && current != null && h.equalTo(current[0])) h = null;
                    highlightValue(h, true);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
