package com.torravel.foreign.other.widget.numberpicker;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel over the texts of a WheelAdapter; the current item is the row the wheel settles on.
 * Changes are reported only once initialized is set, so setting up the wheel reports nothing.
 */
public class WheelPicker extends ScrollWheelView {

    public boolean initialized;
    private boolean cyclic;
    private int currentItem;
    private NumberPicker.OnWheelValueChangedListener onWheelChangedListener;

    public WheelPicker(Context context) {
        super(context);
        setOnWheelViewListener(new OnWheelViewListener() {
            @Override
            public void onSelected(ScrollWheelView view, int selectedIndex, String item) {
                int oldItem = currentItem;
                currentItem = selectedIndex;
                if (initialized && onWheelChangedListener != null && oldItem != currentItem) {
                    onWheelChangedListener.onWheelValueChanged(WheelPicker.this, oldItem, currentItem,
                            (LinearLayout) getChildAt(0));
                }
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            texts.add(adapter.getItem(i));
        }
        setItems(texts);
        currentItem = 0;
    }

    public void setCurrentItem(int index) {
        setSelection(index);
        currentItem = getSelectedIndex();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Whether the wheel is meant to wrap from its last item to its first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setThemeColor(int color) {
        setSelectedColor(color);
    }

    public void setOnWheelChangedListener(NumberPicker.OnWheelValueChangedListener listener) {
        this.onWheelChangedListener = listener;
    }
}
