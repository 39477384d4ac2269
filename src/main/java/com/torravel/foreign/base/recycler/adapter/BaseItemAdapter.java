/*
 * Shows a list of models in a RecyclerView. setItems swaps the list and redraws it;
 * onCreateViewHolder inflates getItemLayoutId and wraps the view with createViewHolder;
 * onBindViewHolder hands each row's model to bindItem. A click on a row comes back to the adapter,
 * which looks up the row's current position and reports it with its model.
 */
package com.torravel.foreign.base.recycler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.base.ui.contract.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of models. Rows are inflated from getItemLayoutId unless a subclass
 * builds them; a click on a row reports its position and model to the item click listener.
 */
public abstract class BaseItemAdapter<T, VH extends BaseItemAdapter.BaseViewHolder>
        extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    private List<T> items = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    protected abstract int getItemLayoutId();

    protected abstract void bindItem(VH holder, T model);

    protected abstract VH createViewHolder(View view);

    public void setItems(List<T> items) {
        // Keeps the caller's list itself rather than a copy; it must not be null, since
        // getItemCount reads its size.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        // Each inflated row shares this adapter as its click listener, so a holder needs no
        // listener of its own.
        view.setOnClickListener(this);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener == null || !(view.getParent() instanceof RecyclerView)) {
            return;
        }
        // The position is looked up at click time rather than at bind time, so a reused or moved
        // row reports where it is now; NO_POSITION, as for a row being removed, is skipped.
        int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(position, items.get(position));
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
