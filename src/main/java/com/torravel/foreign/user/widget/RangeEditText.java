/*
 * A numeric EditText that clamps the typed value to a range. setRange switches the input type to
 * decimal numbers and stores the bounds. addRangeWatcher attaches a watcher that parses the whole
 * text on each change and rewrites it when it falls outside the bounds. Until setRange is called,
 * both bounds are 0, so any positive value is clamped to "0.0". The bounds have no effect unless
 * addRangeWatcher is also called.
 */
package com.torravel.foreign.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

public class RangeEditText extends AppCompatEditText {

    private Context context;
    /**
     * Both bounds default to 0 until setRange is called.
     */
    private float maxNum;
    private float minNum;

    public RangeEditText(Context context) {
        super(context);
        this.context = context;
    }

    public void addRangeWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start >= 0) {
                    try {
                        // Empty text or a lone "." throws NumberFormatException here. The
                        // exception is logged and the text is left unchanged.
                        float result = Float.parseFloat(s.toString());
                        if (result > maxNum) {
                            // setText runs onTextChanged again, this time with the clamped value,
                            // which is within range, so the rewriting stops. For example, with a
                            // maximum of 250, typing "300" becomes "250.0".
                            setText(String.valueOf(maxNum));
                        } else if(result < minNum && result * 10 > maxNum) {
                            // Below the minimum only once no further digit can bring it into the
                            // range: with 30 to 250, "2" waits for the next digit, "28" becomes
                            // "30.0".
                            setText(String.valueOf(minNum));
                        }
                    } catch (NumberFormatException e) {
                        Log.e("ontextchanged", "==" + e.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The maximum comes first and the minimum second. Swapping them makes every value above the
     * intended minimum get clamped.
     */
    public void setRange(float maxNum, float minNum) {
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.maxNum = maxNum;
        this.minNum = minNum;
    }


    public RangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RangeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
