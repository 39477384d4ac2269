package com.torravel.foreign.other.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch drawn in the theme colour when on and grey when off. Only the user's tap toggles
 * it and tells the change listener; setting the state from code does not, so a screen can restore a
 * stored state without hearing it back. A switch with touches disabled ignores taps.
 */
public class SwitchButton extends View implements Checkable {

    /** Hears the user turning the switch on or off. */
    public interface OnChangeListener {
        default void onCheckedChanged(boolean checked) {
            onCheckChanged(checked);
        }

        /** The same change, under the name the body-composition screen hears it by. */
        default void onCheckChanged(boolean checkStatus) {
        }

        /** The switch's sliding animation; this switch does not animate, so it reports none. */
        default void onToggleAnimation(int duration, boolean hasEndRunnable) {
        }

        /** Status changes of the switch's row; the switch itself reports none. */
        default void onStatusChanged(int visibility, boolean isOnSendClick) {
        }

        /** A switch at position in a list is being turned; the switch itself reports none. */
        default void onPositionChanged(int position, boolean isChecking) {
        }
    }

    private static final int OFF_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int themeColor = 0xFF0FBFEF;
    private boolean checked;
    private boolean touchDisable;
    private OnChangeListener changeListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        invalidate();
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setTouchDisable(boolean touchDisable) {
        this.touchDisable = touchDisable;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public boolean getCheckStatus() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        if (touchDisable) {
            return false;
        }
        toggle();
        super.performClick();
        if (changeListener != null) {
            changeListener.onCheckedChanged(checked);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? themeColor : OFF_COLOR);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        float radius = h / 2 - h / 15;
        float cx = checked ? getWidth() - h / 2 : h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2, radius, paint);
    }
}
