/*
 * Divides its height into equal cells, one per entry of LETTERS, draws each letter at the middle
 * of the width within its cell, and maps a touch's y back to the cell under it. Every touch event
 * except ACTION_UP reports the letter under the finger, so dragging reports a letter on each move,
 * even when it is the same letter again.
 */
package com.torravel.foreign.other.widget.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The A-Z index beside a list: touching a letter tells the listener. */
public class SideBar extends View {
    public static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("");

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** The letter at height y of the bar. */
    public String letterAt(float y) {
        // The share of the height at y, times the number of letters, truncated, so halfway down
        // picks the middle entry.
        int index = (int) (y / getHeight() * LETTERS.length);
        // A finger above or below the bar (y below 0 or past the height) is clamped to the first
        // or last letter.
        return LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter cell above the bottom of the letter's cell, which keeps
            // the glyph roughly centred in it.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Skips touches before the view has a height, since y divided by the height would mean
        // nothing then.
        if (listener != null && event.getAction() != MotionEvent.ACTION_UP && getHeight() > 0) {
            listener.onTouchingLetterChanged(letterAt(event.getY()));
        }
        // Claiming every event keeps the later moves of the same gesture coming to this view.
        return true;
    }
}
