/*
 * Draws expanding, fading circles centred in the view, like a radar pulse. While running,
 * spawnRunnable adds a Ripple every speed milliseconds and re-posts itself. Each Ripple works out
 * its radius and alpha from the time since it was created. onDraw paints the live ripples, drops
 * the expired ones and schedules another frame while any remain. stop() only halts new spawns;
 * reset() also clears the ripples on screen.
 */
package com.torravel.foreign.measure.widget.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RippleView extends View {

    /**
     * Holds only its creation time, so a ripple needs no per-frame updates: every call works out
     * its state from the time elapsed.
     */
    private class Ripple {
        private long startTime = System.currentTimeMillis();

        float getRadius() {
            // Example: 500 ms into a 2000 ms duration gives 0.25; with the linear interpolator,
            // initialRadius 0 and maxRadius 100 this yields radius 25.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / RippleView.this.duration;
            float interpolation = RippleView.this.interpolator.getInterpolation(percent);
            float deltaRadius = RippleView.this.maxRadius - RippleView.this.initialRadius;
            return RippleView.this.initialRadius + interpolation * deltaRadius;
        }

        int getAlpha() {
            float radius = getRadius();
            // Maps the radius back to a 0..1 progress and fades against it: progress 0.25 gives
            // 255 - 63.75, truncated to 191, and alpha reaches 0 at maxRadius.
            float percent = (radius - RippleView.this.initialRadius) / (RippleView.this.maxRadius - RippleView.this.initialRadius);
            float interpolation = RippleView.this.interpolator.getInterpolation(percent);
            float alpha = 255 - interpolation * 255;
            return (int) alpha;
        }
    }

    private long duration = 2000;
    private long lastSpawnTime;
    private float initialRadius;
    private float maxRadius;
    private boolean maxRadiusSet;
    private int speed = 500;
    private boolean running;

    /**
     * Share of the shorter side used as the ripple diameter when no explicit maxRadius has been
     * set.
     */
    private float maxRadiusRate = 0.85f;

    private List<Ripple> ripples = new ArrayList<>();

    // 运行中时按 speed 间隔不断生成新的波纹
    private Runnable spawnRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                spawnRipple();
                postDelayed(spawnRunnable, speed);
            }
        }
    };
    private Interpolator interpolator = new LinearInterpolator();
    private Paint paint;

    public RippleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void spawnRipple() {
        long now = System.currentTimeMillis();
        // Keeps spawns at least speed ms apart even when two spawn callbacks are pending, as after
        // stop() and then start() before the posted callback has run.
        if (now - lastSpawnTime < speed) {
            return;
        }

        Ripple ripple = new Ripple();
        ripples.add(ripple);
        // The first ripple starts the self-scheduling onDraw loop.
        invalidate();
        lastSpawnTime = now;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Ripple> iterator = ripples.iterator();
        // Expired ripples are removed through the iterator, because removing from the list inside
        // the loop would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            Ripple ripple = iterator.next();
            float radius = ripple.getRadius();
            long currentTime = System.currentTimeMillis();
            if (currentTime - ripple.startTime < duration) {
                paint.setAlpha(ripple.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        // A redraw every 10 ms keeps the animation moving; once the list is empty, onDraw stops
        // scheduling itself.
        int size = ripples.size();
        if (size > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // Example: 400x300 with rate 0.85 gives 300 * 0.85 / 2 = 127.5. An explicit
            // setMaxRadius value takes precedence.
            maxRadius = (Math.min(w, h) * maxRadiusRate) / 2.0f;
        }
    }

    public void start() {
        // The guard stops repeated calls from starting a second loop; run() spawns the first
        // ripple immediately.
        if (!running) {
            running = true;
            spawnRunnable.run();
        }
    }

    public void stop() {
        // Ripples already drawn keep expanding until their duration ends.
        running = false;
    }

    public void reset() {
        running = false;
        ripples.clear();
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // A null interpolator falls back to linear, so getRadius and getAlpha always have one to
        // call.
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        // Applies only at the next onSizeChanged, and only if setMaxRadius has not been called.
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }
}
