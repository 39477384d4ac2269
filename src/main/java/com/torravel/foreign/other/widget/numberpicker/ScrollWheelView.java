/*
 * Vertical wheel picker built on ScrollView. Each item string becomes a fixed-height TextView row
 * in one vertical LinearLayout, with blank padding views above and below so that scroll offset 0
 * centers the first row. The centered index is scrollY divided by itemHeight, rounded to the
 * nearest row. Each scroll change restyles the rows around the center. When the finger lifts,
 * scrollerTask waits for scrolling to settle, snaps to the nearest row and reports it.
 */
package com.torravel.foreign.other.widget.numberpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮式列表选择控件
 *
 */
public class ScrollWheelView extends ScrollView {
    public static final String TAG = ScrollWheelView.class.getSimpleName();

    public interface OnWheelViewListener {
        void onSelected(ScrollWheelView view, int selectedIndex, String item);
    }

    private Context context;
    private LinearLayout itemsLayout;
    private OnWheelViewListener listener;
    int initialOffset;
    int initialY;
    int scrollDelay = 50;
    boolean isReady = false;
    int selectedColor = Color.parseColor("#0288ce");
    int unselectedColor = Color.parseColor("#bbbbbb");
    final List<String> items = new ArrayList<>();
    int itemHeight = 0;
    float fadeStep = 0;
    int selectedIndex = 0;
    /**
     * Polls getScrollY every scrollDelay ms, and two equal readings in a row mean scrolling has
     * stopped. It then snaps to the nearest row. With itemHeight 100, scrollY 260 gives remainder
     * 60 > 50, so index 3 and a scroll to 300; scrollY 240 gives index 2 and a scroll to 200. The
     * listener is notified at once, before the smooth scroll finishes.
     */
    Runnable scrollerTask = new Runnable() {
        public void run() {
            int newY = getScrollY();
            if (initialY == newY) {//停止了滚动
                int remainder = initialY % itemHeight;
                int divided = initialY / itemHeight;
                if (remainder > itemHeight / 2) {
                    selectedIndex = divided + 1;
                    smoothScrollTo(0, (initialY - remainder + itemHeight));
                } else {
                    selectedIndex = divided;
                    smoothScrollTo(0, (initialY - remainder));
                }
                notifySelected();
            } else {
                initialY = getScrollY();
                ScrollWheelView.this.postDelayed(ScrollWheelView.this.scrollerTask, scrollDelay);
            }
        }
    };


    public ScrollWheelView(Context context) {
        super(context);
        init(context);
    }

    public ScrollWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private TextView createItemView(String item) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        textView.setText(item);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Rounds to the nearest pixel: 35 dp at density 1.5 gives 52.5 + 0.5 = 53.
     */
    private int dpToPx(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }

    private void init(Context context) {
        this.context = context;
        itemHeight = dpToPx(35);
        this.setVerticalScrollBarEnabled(false);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        this.addView(itemsLayout);
    }

    /**
     * Rows are rebuilt without padding and the selection goes back to 0. If the view has no height
     * yet, onSizeChanged adds the padding later.
     */
    private void rebuildItems() {
        itemsLayout.removeAllViews();
        for (String item : items) {
            itemsLayout.addView(createItemView(item));
        }
        selectedIndex = 0;
        if (getHeight() > 0) {
            prepareLayout();
        }
    }


    private void notifySelected() {
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(this, selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * Rounds selectedY to the nearest row the same way scrollerTask does, then adds 1 because
     * child 0 is the top padding. The loop stops before the last child, so neither padding view is
     * styled.
     */
    private void updateItemStyles(int selectedY) {
        int sel = 0;
        int child = itemsLayout.getChildCount() - 1;
        int remainder = selectedY % itemHeight;
        int dividedScrollY = selectedY / itemHeight;
        if (remainder > itemHeight / 2) {
            sel = dividedScrollY + 1;
        } else {
            sel = dividedScrollY;
        }

        sel += 1;

        for (int i = 1; i < child; i++) {
            TextView cell = (TextView) itemsLayout.getChildAt(i);
            if (cell == null) break;
            if (sel == i) {
                cell.setTextColor(selectedColor);
                cell.setAlpha(1f);
                cell.setScaleX(1f);
                cell.setScaleY(1f);
            } else {
                // Each row away from the center loses fadeStep of alpha and scale. With fadeStep
                // 0.35, neighbours get 0.65, rows two away get 0.3, and rows three away would get
                // -0.05, which is clamped to 0.
                float alpha = 1f - Math.abs(sel - i) * fadeStep;
                if (alpha < 0) alpha = 0;
                cell.setAlpha(alpha);
                cell.setScaleX(alpha);
                cell.setScaleY(alpha);
                cell.setTextColor(unselectedColor);
            }
        }
    }

    @Override
    public void fling(int velocityY) {
        // Passing a third of the velocity shortens flings; for example, 3000 becomes 1000.
        super.fling(velocityY / 3);
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.get(selectedIndex);

    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateItemStyles(t);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With h 350 and itemHeight 70, the centering padding is (350 - 70) / 2 = 140, and
        // fadeStep is 0.7 / ((350 / 70) / 2) = 0.7 / 2 = 0.35.
        initialOffset = (h - itemHeight) / 2;
        fadeStep = 0.7f / ((h / itemHeight) / 2);
        if (items.size() > 0) {
            prepareLayout();
        }
    }

    //当手指抬起时，自己手动将当前值设置到中间
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Polling starts on ACTION_UP so that snapping waits until any fling after the lift
            // has come to rest.
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    public void startScrollerTask() {
        initialY = getScrollY();
        ScrollWheelView.this.postDelayed(scrollerTask, scrollDelay);
    }

    View createPaddingView(int height) {
        View topView = new View(context);
        topView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return topView;
    }

    void prepareLayout() {
        if (getHeight() == 0) return;
        if (!isReady) return;
        isReady = true;
        // More children than items means padding from an earlier call is still in place. The last
        // and first children are removed first, so only one pair remains.
        if (itemsLayout.getChildCount() > items.size()) {
            itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
            itemsLayout.removeViewAt(0);
        }
        itemsLayout.addView(createPaddingView(initialOffset));
        itemsLayout.addView(createPaddingView(initialOffset), 0);

        // Index 0 matches scroll offset 0 and is styled at once. Any other index is scrolled to
        // selectedIndex * itemHeight after 20 ms.
        if (selectedIndex == 0) {
            updateItemStyles(0);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    int selY = selectedIndex * itemHeight;
                    smoothScrollTo(0, selY);
                    updateItemStyles(selY);
                }
            }, 20);

        }
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        isReady = true;
        rebuildItems();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.listener = onWheelViewListener;
    }


    public void setSelectedColor(int color) {
        this.selectedColor = color;
        this.unselectedColor = color;
    }

    public void setSelection(int index) {
        // Clamps index to the range 0 to size-1. With an empty list, size-1 is -1 and the next
        // check lifts it to 0. The scroll happens only after setItems has run.
        if (index >= items.size()) {
            index = items.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        this.selectedIndex = index;
        if (isReady) {
            smoothScrollTo(0, selectedIndex * itemHeight);
        }
    }


}
