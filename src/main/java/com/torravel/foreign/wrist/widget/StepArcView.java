/*
 * Draws a step gauge: a translucent ring starting at 135 degrees and spanning 270, a white
 * progress arc over it, the current count formatted in the middle, a walk label, and the target
 * count in a rounded badge near the bottom. setSteps is the entry point: it stores the target,
 * turns the capped count into an arc angle, and starts a ValueAnimator whose updates change
 * animatedSweep and call invalidate, which redraws through onDraw. Each onDraw rebuilds clickRects
 * from the ring's bounds, and onTouchEvent tests a finger-up position against them before
 * notifying the listener. The ring's size comes from the view's width only.
 */
package com.torravel.foreign.wrist.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravanex.runcobo.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class StepArcView extends View {
    private OnRectFClickListener rectFClickListener;
    /**
     * Field initializers run after the superclass constructor, so getContext inside dpToPx is
     * already available here.
     */
    private float strokeWidth=dpToPx(8);
    /**
     * This stays 0 until setSteps calls setTextSize, so a draw before then renders the count at
     * size 0.
     */
    private float textSizePx = 0;
    /**
     * formatNumber parses this with Integer.valueOf, so it must hold an integer string; setSteps
     * always stores String.valueOf of an int.
     */
    private String currentCountText = "0";
    private float startAngle = 135;//开始角度
    private float sweepAngle = 270;//最大经过角度
    /**
     * This is the progress angle currently drawn, in degrees, from 0 up to sweepAngle, and it is
     * written by the animator on each frame.
     */
    private float animatedSweep = 0;
    private int animDuration = 1500;
    private ValueAnimator sweepAnimator;
    private int totalStepNum;

    private ArrayList<RectF> clickRects = new ArrayList<RectF>();

    public StepArcView(Context context) {
        super(context);
    }

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setClickable(true);
        // getWidth()/2 is integer division before widening, so a width of 301 gives 150. The ring
        // is a square of side width, inset by strokeWidth; because the stroke is centered on the
        // path, half a stroke of gap is left at each edge.
        float centerx = this.getWidth() / 2;

        //背景圆弧(带间距)
        RectF backRect = new RectF(strokeWidth, strokeWidth, centerx * 2 - strokeWidth, centerx * 2 - strokeWidth);
        // The list is cleared first so that it holds only the current ring bounds and does not
        // grow with every redraw.
        clickRects.clear();
        clickRects.add(backRect);
        drawBackgroundArc(canvas, backRect);

        //进度圆弧
        drawProgressArc(canvas, backRect);

        //当前数字
        drawCurrentCount(canvas, centerx);

        //步
        drawWalkLabel(canvas, centerx);

        //杯
        drawTrophyBadge(canvas, centerx);
    }

    //进度圆弧
    private void drawProgressArc(Canvas canvas, RectF backRect) {
        Paint progressPaint = new Paint();
        progressPaint.setStrokeJoin(Paint.Join.ROUND);//设置接头处弧度
        progressPaint.setStrokeCap(Paint.Cap.ROUND);//设置笔触为圆笔
        progressPaint.setStyle(Paint.Style.STROKE);//设置为画笔
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);
        canvas.drawArc(backRect, startAngle, animatedSweep, false, progressPaint);
    }

    //dp2px
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding or subtracting 0.5 before truncating rounds half away from zero. For example, 8dp
        // at density 2.625 gives 21.0 + 0.5 = 21.5, which becomes 21.
        return (int) (dp >= 0 ? dp * density + 0.5f : dp * density - 0.5f);
    }

    //圆弧背景色(带间距)
    private void drawBackgroundArc(Canvas canvas, RectF backRect) {
        Paint backPaint = new Paint();
        backPaint.setColor(Color.parseColor("#33000000"));
        backPaint.setStrokeJoin(Paint.Join.ROUND);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setAntiAlias(true);
        backPaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(backRect, startAngle, sweepAngle, false, backPaint);
    }

    //当前数字
    private void drawCurrentCount(Canvas canvas, float centerx) {
        Paint currentPaint = new Paint();
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setAntiAlias(true);
        currentPaint.setTextSize(textSizePx);
        currentPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        currentPaint.setColor(Color.WHITE);

        Rect bounds = new Rect();
        String str = formatNumber(currentCountText);
        currentPaint.getTextBounds(str, 0, str.length(), bounds);
        int h = this.getHeight() / 2;
        // A baseline half the digits' height below the view's vertical middle centers the digits
        // on that middle.
        canvas.drawText(str, centerx, h + bounds.height() / 2, currentPaint);

    }

    //步（绘制圆弧中间的"步"字）
    private void drawWalkLabel(Canvas canvas, float centerx) {
        Paint walkPaint = new Paint();
        walkPaint.setTextSize(dpToPx(14));
        walkPaint.setTextAlign(Paint.Align.CENTER);
        walkPaint.setAntiAlias(true);
        walkPaint.setColor(Color.WHITE);
        String text = getContext().getString(R.string.walk);
        Rect bounds1 = new Rect();
        walkPaint.getTextBounds(text, 0, text.length(), bounds1);
        // The baseline is measured from the top. With height 300, a label 14px tall and digits
        // 40px tall, it is at 20 + 14 + 40 = 74.
        canvas.drawText(text, centerx, this.getHeight() / 15 + bounds1.height() + getTextHeight(textSizePx), walkPaint);
    }

    //杯
    private void drawTrophyBadge(Canvas canvas, float centerx) {
        Paint trophyPaint = new Paint();
        trophyPaint.setTextSize(dpToPx(13));
        trophyPaint.setTextAlign(Paint.Align.CENTER);
        trophyPaint.setAntiAlias(true);
        trophyPaint.setColor(Color.WHITE);
        String text2 = "\uD83C\uDFC6" + totalStepNum;
        Rect bounds2 = new Rect();
        trophyPaint.getTextBounds(text2, 0, text2.length(), bounds2);
        // The badge baseline is measured up from the bottom edge: half the badge text height, half
        // the count text height and 5dp.
        int endY = this.getHeight() - bounds2.height() / 2 - getTextHeight(textSizePx) / 2 - dpToPx(5);

        //圆角矩形矩形范围
        RectF rect = new RectF();
        // The badge rectangle pads the text by 15dp on each side and by 5dp above it, and ends
        // half a text height below the baseline.
        rect.left = centerx - bounds2.width()/2 - dpToPx(15);
        rect.top = endY - bounds2.height() - dpToPx(5);
        rect.right = bounds2.width()/2 + centerx + dpToPx(15);
        rect.bottom = bounds2.height() / 2 + endY;
        Paint p = new Paint();
        p.setColor(Color.parseColor("#33000000"));
        canvas.drawRoundRect(rect, dpToPx(10), dpToPx(10), p);
        canvas.drawText(text2, centerx, endY, trophyPaint);//显示运动目标
    }

    private void animateSweep(float oldSweep, float newSweep, int duration) {
        // The running animation is cancelled first so that two animators never write animatedSweep
        // at the same time.
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        ValueAnimator va = ValueAnimator.ofFloat(oldSweep, newSweep);
        sweepAnimator = va;
        va.setDuration(duration);
        va.setTarget(animatedSweep);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the new angle and requests a redraw, and onDraw reads it when
                // it draws the progress arc.
                animatedSweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        va.start();
    }

    /**
     * This always measures currentCountText at the given size, not an arbitrary string.
     */
    public int getTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(currentCountText, 0, currentCountText.length(), bounds);
        return bounds.height();
    }

    public void setSteps(int totalStepsNum, int currentNum) {
        this.totalStepNum = totalStepsNum;
        // 圆弧进度不超过目标步数，显示的数字保持实际步数
        int arcNum = currentNum > totalStepsNum ? totalStepsNum : currentNum;
        // The animation starts from the arc drawn now.
        float oldAngle = animatedSweep;
        // This is float arithmetic: 270 * 2500 / 10000 = 67.5 degrees. A target of 0 does not
        // throw; it yields NaN, or negative infinity when the count is negative.
        float newAngle = sweepAngle * arcNum / totalStepsNum;
        animateSweep(oldAngle, newAngle, animDuration);
        this.currentCountText = String.valueOf(currentNum);
        setTextSize(currentNum);

    }
    /**
     * 点击事件
     */
    public interface OnRectFClickListener {
        void onRectFRelease();
        void onRectFClick();
    }

    public void setOnRectFClickListener(OnRectFClickListener onRectFClickListener) {
        this.rectFClickListener=onRectFClickListener;
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-up is handled, and it is consumed whether or not it hits. Because onDraw
        // made the view clickable, super accepts the preceding down event, so the up event is
        // delivered here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float curX = event.getX();
            float curY = event.getY();
            for (int i = 0; i < clickRects.size(); i++) {
                RectF rectF = clickRects.get(i);
                // The hit test uses the ring's bounding square truncated to ints, so a tap in the
                // ring's center or its corners also counts.
                Region region = new Region();
                region.set((int) rectF.left, (int) rectF.top, (int) rectF.right,
                        (int) rectF.bottom);
                if (region.contains((int) curX, (int) curY)) {
                    if (rectFClickListener != null) {
                        rectFClickListener.onRectFClick();
                    }
                    break;
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public String formatNumber(String stepsStr) {
        // Chinese-locale grouping puts commas every three digits: 12345 becomes "12,345".
        NumberFormat customizedFormatter = NumberFormat.getInstance(Locale.CHINA);
        int steps = Integer.valueOf(stepsStr);
        return customizedFormatter.format(steps);
    }

    public void setTextSize(int count) {
        // The length is taken before grouping and includes a minus sign. For example, 9999 gives
        // 40dp, 12345 gives 30dp and 123456789 gives 15dp.
        int txtLength = String.valueOf(count).length();
        if (txtLength <= 4) {
            this.textSizePx = dpToPx(40);
        } else if (txtLength > 4 && txtLength <= 6) {
            this.textSizePx = dpToPx(30);
        } else if (txtLength > 6 && txtLength <= 8) {
            this.textSizePx = dpToPx(20);
        } else if (txtLength > 8) {
            this.textSizePx = dpToPx(15);
        }
    }
}
