/*
 * Draws a clockwise arc from the top whose sweep is progress/max of a full circle, and holds
 * runnables until progress reaches max. setProgress clamps the value, repaints and drains the
 * queue. runWhenFinished runs at once or queues.
 */
package com.torravel.foreign.system.view.widget.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring that fills as a download goes on; what waits for the end runs once it is full.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final List<Runnable> whenFinished = new ArrayList<>();
    private int max = 100;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, max);
        invalidate();
        if (this.progress >= max) {
            // The list is copied and cleared before running, so a runnable that calls
            // runWhenFinished or setProgress cannot change the list being iterated, and each runs
            // once.
            List<Runnable> waiting = new ArrayList<>(whenFinished);
            whenFinished.clear();
            for (Runnable runnable : waiting) {
                runnable.run();
            }
        }
    }

    /** Runs runnable once the ring is full: now, if it already is. */
    public void runWhenFinished(Runnable runnable) {
        if (progress >= max) {
            runnable.run();
        } else {
            whenFinished.add(runnable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the stroke inside the view's bounds.
        float inset = paint.getStrokeWidth();
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 starts at the top: progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(ring, -90, 360f * progress / max, false, paint);
    }
}
