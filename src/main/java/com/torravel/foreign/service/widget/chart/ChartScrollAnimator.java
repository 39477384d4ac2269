/*
 * Scrolls a ChartView by first computing a list of horizontal offsets, then posting a runnable to
 * the view that applies one offset per 25 ms frame and redraws. The runnable reschedules itself
 * until the list is used up. animateTo cancels any pending frame before rebuilding the list.
 */
package com.torravel.foreign.service.widget.chart;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.support.util.DensityUtils;

public class ChartScrollAnimator {

    ChartView chartView;
    
    volatile boolean running; //是否正在动画
    
    final List<Float> offsets = new ArrayList<>(); //动画每帧计算好的偏移量
    
    int index; //动画当前帧
    
    Runnable endAction;
    
    public ChartScrollAnimator(ChartView chartView) {
        this.chartView = chartView;
    }
    
    Runnable frameRunnable = new Runnable() {
        public void run() {
            if(index < offsets.size()) {
                final float offset = offsets.get(index++);
                chartView.setOffset(offset);
                chartView.invalidate();
                chartView.postDelayed(ChartScrollAnimator.this.frameRunnable, FRAME_DELAY_MS);
            } else {
                // When the offsets run out, the end action runs, the view returns to offset 0 and
                // running is cleared, but all of this happens only if endAction is set.
                if(endAction != null) {
                    endAction.run();
                    endAction = null;
                    chartView.setOffset(0);
                    chartView.invalidate();
                    running = false;
                }
            }
        }
    };
    
    static final long FRAME_DELAY_MS = 25;
    
    static final float STEP_SIZE = DensityUtils.dpToPx(20);
    
    void animateTo(float curOffset, float destOffset) {
        if(running)
            chartView.removeCallbacks(frameRunnable);
        
        float step = destOffset - curOffset > 0 ? STEP_SIZE : -STEP_SIZE;
        
        offsets.clear();
        index = 0;
        // Offsets advance one step toward destOffset and stop once within a step of it. With a 40
        // px step, going from 0 to 100 gives frames at 40 and 80. Equal offsets still yield one
        // frame, at -STEP_SIZE.
        do {
            curOffset += step;
            offsets.add(curOffset);
        } while(Math.abs(curOffset - destOffset) > STEP_SIZE);
        running = true;
        chartView.post(frameRunnable);
    }
}
