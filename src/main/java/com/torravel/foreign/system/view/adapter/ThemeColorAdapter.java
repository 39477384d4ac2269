/*
 * setData copies the models, and setSelectedColor stores a colour. Binding compares each model's
 * themeId with that colour to decide which swatch shows the check, so themeId serves as both the
 * fill and the identity. A tap hands the position and model to the listener. The check moves only
 * when the caller passes the new colour to setSelectedColor, which redraws every swatch.
 */
package com.torravel.foreign.system.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.base.ui.contract.OnItemClickListener;
import com.torravel.foreign.system.model.ThemeColorModel;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.support.util.DensityUtils;

/**
 * The theme colours as round swatches; the one in use carries a check mark. A tap hands the
 * swatch's position and model to the listener.
 */
public class ThemeColorAdapter extends RecyclerView.Adapter<ThemeColorAdapter.Holder> {

    private final Context context;
    private final List<ThemeColorModel> data = new ArrayList<>();
    private OnItemClickListener<ThemeColorModel> listener;
    /**
     * Holds an ARGB colour value, not a position; it is matched against each model's themeId.
     */
    private int selectedColor;

    public ThemeColorAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ThemeColorModel> models) {
        data.clear();
        data.addAll(models);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ThemeColorModel> listener) {
        this.listener = listener;
    }

    /** Marks the swatch whose colour is color as the one in use. */
    public void setSelectedColor(int color) {
        // If two models share the same themeId, both swatches show the check.
        selectedColor = color;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The swatch is 60dp square, and the cell is 60 + 24 = 84dp tall, so the centred circle
        // has 12dp above and below it.
        int size = DensityUtils.dpToPx(60);
        FrameLayout cell = new FrameLayout(context);
        // MATCH_PARENT lets each cell fill the column width the layout manager gives it.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size + DensityUtils.dpToPx(24)));
        TextView swatch = new TextView(context);
        swatch.setGravity(Gravity.CENTER);
        swatch.setTextColor(Color.WHITE);
        swatch.setTextSize(24);
        // A fixed square, so the oval background is drawn as a circle, centred in the cell.
        cell.addView(swatch, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return new Holder(cell, swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ThemeColorModel model = data.get(position);
        // Each bind makes a new drawable, so every swatch has its own fill colour.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(model.themeId);
        holder.swatch.setBackground(circle);
        // A white check on the chosen swatch; the empty text clears a check left on a recycled
        // cell.
        holder.swatch.setText(model.themeId == selectedColor ? "\u2713" : "");
        holder.itemView.setOnClickListener(v -> {
            // Read when tapped, so a cell that is no longer bound (NO_POSITION) is ignored.
            int index = holder.getAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onItemClick(index, data.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView swatch;

        Holder(FrameLayout itemView, TextView swatch) {
            super(itemView);
            this.swatch = swatch;
        }
    }
}
