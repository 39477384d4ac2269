/*
 * Fixes the list at construction, one row for each LanguageType value. The selection is just an
 * index, which the caller sets through setSelectedIndex; that redraws every row. A tap reports the
 * row's position and data to the listener without moving the check itself, so the caller must set
 * the new index for the check to follow.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.ui.contract.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.core.common.base.util.language.LanguageUtils.LanguageType;

/**
 * The languages the app offers, one row each in LanguageType order, with a check on the chosen
 * one in the theme colour.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

    /**
     * Wraps one LanguageType for the rows and the click listener.
     */
    public static class LanguageData {
        public final LanguageType type;

        LanguageData(LanguageType type) {
            this.type = type;
        }
    }

    private final Context context;
    private final boolean centered;
    private final int themeColor;
    private final List<LanguageData> items = new ArrayList<>();
    /**
     * -1 matches no position, so every check stays hidden until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    private OnItemClickListener<LanguageData> listener;

    /** centered puts the names in the middle of their rows, as the first-run screen shows them. */
    public LanguageAdapter(Context context, boolean centered, int themeColor) {
        this.context = context;
        this.centered = centered;
        this.themeColor = themeColor;
        for (LanguageType type : LanguageType.values()) {
            items.add(new LanguageData(type));
        }
    }

    /**
     * The index isn't checked: a value outside 0 to size minus one simply leaves every check
     * hidden.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemClickListener(OnItemClickListener<LanguageData> listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        LanguageData data = items.get(position);
        holder.name.setText(data.type.displayName);
        // Centred rows put the name in the middle; otherwise it sits at the start, centred
        // vertically.
        holder.name.setGravity(centered ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        holder.check.setTextColor(themeColor);
        // INVISIBLE rather than GONE keeps the check's space in the row, so checked and unchecked
        // rows lay out alike.
        holder.check.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Read when tapped, so a row that is no longer bound to an item (NO_POSITION) is
            // ignored.
            int p = holder.getAdapterPosition();
            if (listener != null && p != RecyclerView.NO_POSITION) {
                listener.onItemClick(p, items.get(p));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView check;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.languageName);
            check = itemView.findViewById(R.id.languageCheck);
        }
    }
}
