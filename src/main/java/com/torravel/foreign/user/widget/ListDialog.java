/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a header title, a close
 * area and a RecyclerView of TextItem rows. The items and the header are passed to the constructor
 * and are read later, in onCreate and by the adapter. A tap on a row reports its position, and a
 * tap on the close area reports -1. When a listener is set, the callback runs and then the dialog
 * dismisses. With no listener set through setClickListener, taps do nothing and the dialog stays
 * open.
 */
package com.torravel.foreign.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager;
import com.dravanex.runcobo.R;

import app.common.ui.support.helper.list.decoration.DividerDecoration;

import java.util.List;

public class ListDialog extends Dialog {

    /**
     * Must be non-null when the dialog is created, because onCreate reads its text and colour.
     */
    private TextItem headerItem;
    /**
     * The adapter reads this list directly for both the row count and each bound row, so the
     * caller's list is what gets displayed.
     */
    private List<TextItem> items;
    private TextView titleView;
    private RelativeLayout closeLayout;
    private OnItemClickListener clickListener;
    private RecyclerView recyclerView;
    private ItemAdapter adapter;

    public ListDialog(@NonNull Context context, List<TextItem> items, TextItem headerItem) {
        super(context);
        this.items = items;
        this.headerItem = headerItem;
    }

    /**
     * Runs when the dialog is first shown, so the views and the adapter exist only after that
     * point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_h5, null);
        setContentView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        closeLayout = view.findViewById(R.id.index_three_rl);
        titleView = view.findViewById(R.id.index_three_tv);
        titleView.setText(headerItem.getTextContent());
        // A null or empty colour leaves the default text colour in place. Any other value goes
        // through Color.parseColor, which throws IllegalArgumentException if it cannot parse the
        // string.
        if (!TextUtils.isEmpty(headerItem.getTextColor())) {
            titleView.setTextColor(Color.parseColor(headerItem.getTextColor()));
        }
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new ExtendLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration.Builder().setColor(getContext().getResources().getColor(R.color.color_gray_eeeeee)).build());
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // -1 sets the close area apart from row positions 0 to size-1. Dismissal
                    // happens only inside the listener check.
                    clickListener.onClick(-1);
                    dismiss();
                }
            }
        });

        // Sets match-parent width and wrap-content height with no vertical offset, then pins the
        // window to the bottom. Removing the window background leaves only the inflated layout
        // visible.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(null);
    }

    public void setClickListener(OnItemClickListener dialogClickListener) {
        this.clickListener = dialogClickListener;
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder myViewHolder, final int i) {
            // Position i is also captured by the click listener below, so each row reports the
            // index it was bound at.
            TextItem item = items.get(i);
            myViewHolder.textView.setText(item.getTextContent());
            if (!TextUtils.isEmpty(item.getTextColor())) {
                myViewHolder.textView.setTextColor(Color.parseColor(item.getTextColor()));
            }
            // The listener is replaced on every bind, so a recycled row view reports its newest
            // position.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(i);
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_layout_h5, viewGroup, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Caches the row's text view so binding does not repeat findViewById.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.index_one_tv);
        }
    }

    /**
     * The index is a row position from 0 upward, or -1 for the close area.
     */
    public interface OnItemClickListener {
        void onClick(int index);
    }
}
