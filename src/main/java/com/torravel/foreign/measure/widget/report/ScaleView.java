/*
 * Draws the report's stage scale: a bar image centred horizontally, value labels above it, stage
 * names wrapped under each segment, and an indicator image marking the current value. The bar
 * width is divided into one equal segment per stage name. The indicator's x is interpolated within
 * the selected stage's segment and then shifted by that stage's index. setData must run before the
 * first draw, because onDraw uses the drawables and arrays it fills in.
 */
package com.torravel.foreign.measure.widget.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.runcobo.R;

import app.common.core.model.measure.StageData;
import app.common.core.ui.display.DensityUtils;
import app.common.core.util.UnitUtils;

// 刻度尺 报告页顶部刻度尺 只画了刻度值 指示器位置需要计算得到
public class ScaleView extends View {

    Context context;
    BitmapDrawable iconDrawable;
    BitmapDrawable indicatorDrawable;
    private Paint textPaint = new Paint();
    private TextPaint subTextPaint = new TextPaint();
    String[] labels;
    String[] subLabels;
    /**
     * Stage boundaries as given by StageData; minValue and maxValue are their first and last
     * entries.
     */
    float[] values;
    int selectedIndex;
    float currentValue;
    float minValue;
    float maxValue;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        textPaint.setTextSize(DensityUtils.spToPx(12));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint.setTextSize(DensityUtils.spToPx(12));
        subTextPaint.setAntiAlias(true);
        subTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        //主Icon,刻度条 (显示在最上边的)
        int iconLeft = (getWidth() - iconDrawable.getIntrinsicWidth()) / 2;
        // Vertical offset of the bar from the top of the view; the indicator is centred on it.
        int iconTop = 7 * DensityUtils.dpToPx(3);
        iconDrawable.setBounds(iconLeft, iconTop, iconLeft + iconDrawable.getIntrinsicWidth(), iconTop + iconDrawable.getIntrinsicHeight());
        iconDrawable.draw(canvas);

        //刻度值标签 上面的
        int subIconSplit = iconDrawable.getIntrinsicWidth() / subLabels.length;
        textPaint.setTextSize(DensityUtils.spToPx(10));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_gray_666666));
        Paint.FontMetrics fm1 = textPaint.getFontMetrics();
        for (int i = 0; i < labels.length; i++) {
            // FontMetrics.top is negative, so the baseline lands at -top - 2dp: with top = -30 px
            // and 2dp = 4 px, y is 26, keeping the labels at the top of the view.
            canvas.drawText(labels[i], iconLeft + (1 + i) * subIconSplit, -(fm1.top + DensityUtils.dpToPx(2)), textPaint);
        }
        
        //分段文字 (显示在刻度条下边的)
        int startLeft = iconLeft + subIconSplit / 2;
        textPaint.setTextSize(DensityUtils.spToPx(10));

        for (int i = 0; i < subLabels.length; i++) {
            // Each stage name wraps within its segment width minus 8dp, using subTextPaint at
            // 12sp.
            StaticLayout myStaticLayout = new StaticLayout(subLabels[i], subTextPaint, subIconSplit - DensityUtils.dpToPx(8), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.translate(startLeft + i * subIconSplit, iconTop + iconDrawable.getIntrinsicHeight() - fm1.top - DensityUtils.dpToPx(2));
            myStaticLayout.draw(canvas);
            // Undoes the translation so the next segment is placed from the original origin.
            canvas.translate(-(startLeft + i * subIconSplit), -(iconTop + iconDrawable.getIntrinsicHeight() - fm1.top - DensityUtils.dpToPx(2)));
        }

        float indicatorLeft;
        //指示器位置
        if (selectedIndex == 0 || selectedIndex == labels.length) {
            if (selectedIndex == 0) { //最低刻度或比最低刻度还低
                if (currentValue <= minValue) {
                    indicatorLeft = startLeft;
                } else {
                    if ((values[0] - minValue) < 1 ) {//分摊到0.1的宽度
                        indicatorLeft = iconLeft  + (currentValue - minValue) * 10 * subIconSplit / ((values[0] - minValue) * 10);
                    } else {
                        indicatorLeft = iconLeft + (currentValue - minValue) * subIconSplit / (values[0] - minValue);
                    }
                }
            } else { //最高刻度或比最大刻度还高
                if (currentValue >= maxValue) {
                    indicatorLeft = startLeft;
                } else {
                    if ((maxValue - values[values.length - 1]) < 1 ) {//分摊到0.1的宽度
                        indicatorLeft = iconLeft  + (currentValue - values[values.length - 1]) * 10 * subIconSplit / ((maxValue - values[values.length - 1]) * 10);
                    } else {
                        indicatorLeft = iconLeft + (currentValue - values[values.length - 1]) * subIconSplit / (maxValue - values[values.length - 1]);
                    }
                }
            }
        } else {
            // Exact boundary matches pin the indicator to the segment's edges without dividing.
            if (currentValue == values[selectedIndex - 1]) {
                indicatorLeft = iconLeft;
            } else {
                if (currentValue == values[selectedIndex]) {
                    indicatorLeft = iconLeft + subIconSplit;
                } else {
                    if ((values[selectedIndex] - values[selectedIndex - 1]) < 1 ) {//分摊到0.1的宽度
                        indicatorLeft = iconLeft  + (currentValue - values[selectedIndex - 1]) * 10 * subIconSplit / ((values[selectedIndex] - values[selectedIndex - 1]) * 10);
                    } else {
                        // Example: split 100, iconLeft 50, boundaries 18.5 and 24, value 21.25
                        // gives 50 + 0.5 * 100 = 100, and with selectedIndex 2 the shift below
                        // makes it 300.
                        indicatorLeft = iconLeft + (currentValue - values[selectedIndex - 1]) * subIconSplit / (values[selectedIndex] - values[selectedIndex - 1]);
                    }
                }
            }
        }
        // Moves the within-segment position into the selected stage's segment.
        indicatorLeft += selectedIndex * subIconSplit;

        Bitmap bitmap = indicatorDrawable.getBitmap();
        // The bitmap is centred horizontally on indicatorLeft and vertically on iconTop, 4dp
        // lower.
        canvas.drawBitmap(bitmap, indicatorLeft - indicatorDrawable.getIntrinsicWidth() / 2, iconTop - bitmap.getHeight() / 2 + DensityUtils.dpToPx(4), textPaint);
    }

    public void setData(StageData stageData) {
        iconDrawable = (BitmapDrawable) getResources().getDrawable(stageData.getIconRes()).mutate();
        indicatorDrawable = (BitmapDrawable) getResources().getDrawable(stageData.getIndicatorRes()).mutate();
        subLabels = stageData.getStageNames();
        labels = new String[stageData.getBoundaries().length];
        values = stageData.getBoundaries();
        currentValue = stageData.getValue();
        minValue = values[0];
        maxValue = values[values.length - 1];

        for (int i = 0; i < labels.length; i++) {
            String unitValue;
            // Display type 1 truncates each boundary to an int and appends the unit; other types
            // format it with the stage's precision.
            if (stageData.getDisplayType() == 1) {
                unitValue = (int) (stageData.getBoundaries()[i]) + UnitUtils.getUnitText(stageData.getUnitType(), context);
            } else {
                String unit = UnitUtils.getUnitText(stageData.getUnitType(), context);
                float value = stageData.getBoundaries()[i];
                unitValue = UnitUtils.formatWithUnit(value, unit, stageData.getPrecision(), context);
            }
            labels[i] = unitValue;
        }
        selectedIndex = stageData.getStageIndex();
        // Triggers onDraw with the new data.
        invalidate();
    }
}
