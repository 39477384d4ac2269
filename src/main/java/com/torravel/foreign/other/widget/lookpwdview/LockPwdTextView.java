/*
 * Password indicator that draws four gray placeholder circles and a theme-colored dot for each
 * entered character, keeping at most four characters in a buffer. Callers append and delete
 * characters, read the result through toString, and clear it with reset, and each change triggers
 * a redraw.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.runcobo.R;

public class LockPwdTextView extends View {

    private StringBuffer pwdBuffer = new StringBuffer(4);

    private int color;

    private Paint dotPaint;

    private Paint circlePaint;

    public LockPwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dotPaint = new Paint();

        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(R.color.color_gray_f4f4f4));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // With a width of 330: dotRadius = 330/3/11 = 10 and circleRadius = 15, so the centers sit
        // at x = 66, 132, 198, 264 and y = 30. Dots are drawn after the circles so they appear on
        // top.
        int dotRadius = getWidth() / 3 / 11;
        int circleRadius = getWidth() / 22;

        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(getWidth() * (i + 1) / 5, dotRadius * 3, circleRadius, circlePaint);
        }

        for (int i = 0; i < pwdBuffer.length(); i++) {
            canvas.drawCircle(getWidth() * (i + 1) / 5, dotRadius * 3, dotRadius, dotPaint);
        }
        super.onDraw(canvas);
    }

    public void deleteLast() {
        if (pwdBuffer.length() == 0) return;
        pwdBuffer.deleteCharAt(pwdBuffer.length() - 1);
        invalidate();
    }


    /**
     * Returns the length after the attempt, so a full buffer returns 4 again and stays unchanged.
     */
    public int append(String key) {
        if (pwdBuffer.length() < 4) {
            pwdBuffer.append(key);
            invalidate();
        }
        return pwdBuffer.length();
    }

    public void setThemeColor(int themeColor) {
        this.color = themeColor;
        dotPaint.setColor(themeColor);
    }

    /**
     * 重设密码状态
     */
    public void reset(final Runnable callback) {
        // After 300 ms on the calling thread's looper, the buffer is replaced with an empty one,
        // the view is redrawn, and then callback runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LockPwdTextView.this.pwdBuffer = new StringBuffer(4);
                invalidate();
                callback.run();
            }
        }, 300);

    }

    @Override
    public String toString() {
        return pwdBuffer.toString();
    }
}
