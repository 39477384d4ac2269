/*
 * Holds a chart point's drawn position and its original position, so horizontal scrolling can be
 * recomputed from the original each time.
 */
package com.torravel.foreign.service.widget.chart;

import core.base.common.data.model.chart.ChartEntry;

public class ChartPoint {
    public float x;
    public float y;

    public ChartEntry entry;

    public float originX;
    public float originY;


    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
        this.originX = x;
        this.originY = y;
    }

    //滚动中恢复原始坐标
    public void reset(){
        x = originX;
    }

    //按偏移量平移横坐标
    public void setOffset(float offset) {
        // Neither this method nor reset touches y, so only horizontal shifts are supported.
        x = originX + offset;
    }
}
