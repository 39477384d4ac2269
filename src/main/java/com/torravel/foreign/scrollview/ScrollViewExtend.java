/*
 * A ScrollView that lets horizontal drags pass to its children: from each ACTION_DOWN it sums the
 * absolute x and y movement, and once horizontal travel exceeds vertical travel it declines to
 * intercept.
 */
package com.torravel.foreign.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

    private float lastX;
    private float lastY;
    private float sumDx;
    private float sumDy;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // Totals are reset for each gesture, so earlier drags don't bias the comparison.
                sumDx = sumDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                final float dx = x - lastX;
                final float dy = y - lastY;
                // Absolute steps are summed, so back-and-forth motion still counts; for example,
                // steps (5,2) then (-3,4) give sumDx 8 and sumDy 6, so the move is left to the
                // child.
                sumDx += Math.abs(dx);
                sumDy += Math.abs(dy);

                // 横向滑动累计距离大于纵向时不拦截，交给子视图处理
                lastX = x;
                lastY = y;
                if (sumDx>sumDy)return false;
        }

        return super.onInterceptTouchEvent(ev);

    }
}
