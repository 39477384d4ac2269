/*
 * A vertical picker that stacks one fixed-height text row per string inside a scroll view, with
 * blank padding above and below so the first and last rows can reach the middle. Every scroll
 * change restyles the rows by their distance from the centre row. When a touch is released, a
 * check runs every 50 ms until the scroll stops, then snaps to the nearest row, stores its index
 * and tells the listener. Padding needs both a measured height and items, so setItems and
 * onSizeChanged each try to add it, and it is added only once both are present.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {
    private Context context;
    private LinearLayout itemContainer;

    private OnWheelViewListener onWheelViewListener;
    public static final String TAG = WheelView.class.getSimpleName();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    private TextView createItemView(String item) {
        TextView itemView = new TextView(context);
        // Every row is exactly itemHeight tall, which the index and snapping arithmetic relies on.
        itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight));
        itemView.setSingleLine(true);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        itemView.setText(item);
        itemView.setGravity(Gravity.CENTER);
        return itemView;
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 35 dp at density 2.0 gives
        // 70.5, so 70 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init(Context context) {
        this.context = context;
        // Set before any row is built, since rows and all scroll arithmetic read it.
        itemHeight = dpToPx(35);
        setVerticalScrollBarEnabled(false);

        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        addView(itemContainer);
    }

    private void rebuildItems() {
        // This also removes any padding views, and the selection returns to item 0; if the view is
        // not measured yet, onSizeChanged adds the padding later.
        itemContainer.removeAllViews();
        for (String item : items) {
            itemContainer.addView(createItemView(item));
        }
        selectedIndex = 0;
        if (getHeight() > 0) {
            addPaddingViews();
        }
    }

    private void notifySelected() {
        // Skipped for an empty list, where get(selectedIndex) would throw.
        if (this.onWheelViewListener != null && !items.isEmpty()) {
            this.onWheelViewListener.onItemSelected(this, selectedIndex, items.get(selectedIndex));
        }
    }


    /**
     * 描述：根据滚动位置更新各项的透明度和缩放（子视图下标含顶部的填充视图）
     */
    private void updateItemStyles(int y) {
        // Child 0 is the top padding, so the centred row is child y/itemHeight + 1, or one more
        // once past half a row. With 35 px rows, y = 50 leaves 15 (not over 17), giving child 2,
        // which is item 1; y = 55 leaves 20, giving child 3.
        int index;
        if (y % itemHeight > itemHeight / 2) {
            index = (y / itemHeight + 2);
        } else {
            index = (y / itemHeight + 1);
        }
        // Runs from 1 to the second-last child so the two padding views are never faded.
        for (int i = 1, len = itemContainer.getChildCount() - 1; i < len; i++) {
            View item = itemContainer.getChildAt(i);

            if (item == null) {
                return;
            }

            if (index == i) {
                item.setAlpha(1);
                item.setScaleX(1.0f);
                item.setScaleY(1.0f);
            } else {
                // Alpha and scale both drop by fadeStep per row of distance and stop at 0: with
                // fadeStep 0.35, neighbours get 0.65, rows two away 0.3, rows three away 0.
                float alpha = 1 - Math.abs(index - i) * fadeStep;
                if (alpha < 0) {
                    alpha = 0;
                }
                item.setAlpha(alpha);
                item.setScaleX(alpha);
                item.setScaleY(alpha);
            }
        }

    }

    @Override
    public void fling(int velocityY) {
        // Only a third of the velocity is passed on, so a flick travels a shorter distance.
        super.fling(velocityY / 3);
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        // Throws IndexOutOfBoundsException when the list is empty.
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
        // Half the height left beside one centred row: h = 175 and itemHeight = 35 give 70 px, so
        // scroll 0 centres item 0 and scroll k * itemHeight centres item k.
        edgePadding = (h - itemHeight) / 2;
        // Integer division counts the rows visible on one side of the centre: 175 / 35 / 2 = 2, so
        // fadeStep is 0.35.
        fadeStep = 0.7f / (h / itemHeight / 2);
        if (items.size() > 0) {
            addPaddingViews();
        }
    }

    int lastScrollY;
    Runnable scrollChecker = new Runnable() {

        @Override
        public void run() {
            int scrollY = getScrollY();

            // The same position 50 ms apart means the scroll has stopped; otherwise the position
            // is recorded and checked again.
            if (lastScrollY == scrollY) {
                int y;
                // Rounds to the nearest row. With 35 px rows, 80 leaves 10, so index 2 and y = 70;
                // 100 leaves 30, so index 3 and y = 105. This index counts items, not children.
                if (lastScrollY % itemHeight > itemHeight / 2) {
                    selectedIndex = lastScrollY / itemHeight + 1;
                    y = lastScrollY - lastScrollY % itemHeight + itemHeight;
                } else {
                    selectedIndex = lastScrollY / itemHeight;
                    y = lastScrollY - lastScrollY % itemHeight;
                }

                smoothScrollTo(0, y);
                notifySelected();

            } else {
                lastScrollY = getScrollY();
                postDelayed(scrollChecker, scrollDelay);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only the release starts the check; a fling that follows is covered because the check
            // repeats until the position stops changing.
            startScrollCheck();
        }
        return super.onTouchEvent(ev);
    }

    int scrollDelay = 50;

    public void startScrollCheck() {
        lastScrollY = getScrollY();
        postDelayed(scrollChecker, scrollDelay);
    }


    int edgePadding;
    boolean dataReady = false;

    View createPaddingView(int height) {
        View view = new View(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    void addPaddingViews() {
        // Padding height comes from the measured height, and padding is only wanted once items
        // exist.
        if (getHeight() == 0 || dataReady == false) {
            return;
        }
        dataReady = true;
        // A new size replaces the padding views of the last one, so child 0 stays the top padding.
        if (itemContainer.getChildCount() > items.size()) {
            itemContainer.removeViewAt(itemContainer.getChildCount() - 1);
            itemContainer.removeViewAt(0);
        }
        // The bottom spacer is appended first and the top one inserted at 0, so item k stays at
        // child k + 1 as updateItemStyles expects.
        itemContainer.addView(createPaddingView(edgePadding));
        itemContainer.addView(createPaddingView(edgePadding), 0);

        if (selectedIndex == 0) {
            updateItemStyles(0);
        } else {
            // The scroll waits 20 ms instead of running here, because the padding views just added
            // have not been laid out yet.
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    int y = selectedIndex * itemHeight;
                    smoothScrollTo(0, y);
                    updateItemStyles(y);
                }
            }, 20);
        }
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);

        if (selectedIndex >= items.size()) {
            selectedIndex = items.size() - 1;
        }

        // Set before rebuildItems so that addPaddingViews, which rebuildItems may call, does not
        // return early.
        dataReady = true;
        rebuildItems();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        this.normalColor = selectedColor;
    }

    public void setSelection(int position) {
        // Clamps to the last item and then to 0, so with an empty list -1 becomes 0.
        if (position >= items.size()) {
            position = items.size() - 1;
        }

        if (position < 0) {
            position = 0;
        }

        this.selectedIndex = position;

        // Before any items are set, only the index is stored.
        if (dataReady) {
            int y = position * itemHeight;
            smoothScrollTo(0, y);
        }
    }

    int selectedColor = Color.parseColor("#0288ce");
    int normalColor = Color.parseColor("#bbbbbb");

    /**
     * Refilled in place by setItems and shared by every method that maps indexes to text.
     */
    final List<String> items = new ArrayList<>();
    int itemHeight = 0;
    float fadeStep = 0.0f;

    int selectedIndex = 0;


    /**
     * Called once a scroll has settled, with the item's index in the list and its text.
     */
    public interface OnWheelViewListener {
        void onItemSelected(WheelView wheelView, int index, String item);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
