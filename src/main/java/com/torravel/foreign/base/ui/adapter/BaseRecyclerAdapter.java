/*
 * Base RecyclerView adapter that holds a list of models, inflates each row from a subclass layout
 * id and leaves view-holder creation and binding to subclasses. Binding stores the row's position
 * in the item view's tag. Every BaseViewHolder registers the adapter itself as its view's click
 * listener, and onClick reads that tag back to look up the model and pass both to the
 * OnItemClickListener. setModels swaps the list and refreshes all rows.
 */
package com.torravel.foreign.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torravel.foreign.base.ui.contract.OnItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    protected List<T> models;

    public OnItemClickListener<T> listener;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(List<T> models) {
        this.models = models;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T model = models.get(position);
        // The tag is the position at bind time, and onClick depends on it to find the clicked
        // model.
        holder.itemView.setTag(position);
        bindItem(holder, model);
    }

    protected abstract VH createViewHolder(View itemView);

    public List<T> getModels() {
        return models;
    }

    protected abstract int getItemLayoutId();

    protected View createItemView(ViewGroup parent) {
        int layoutId = getItemLayoutId();
        // A layout id of 0 yields a blank View instead of an inflated one; attachToRoot false
        // leaves attaching the row to RecyclerView.
        if (layoutId != 0) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        } else {
            return new View(parent.getContext());
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(this.createItemView(parent));
    }

    public void setModels(List<T> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    protected abstract void bindItem(VH holder, T model);

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // The adapter handles clicks for all rows, and ButterKnife binds the subclass holder's
            // annotated fields from this row view.
            itemView.setOnClickListener(BaseRecyclerAdapter.this);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null && v.getTag() != null) {
            int position = (int) v.getTag();
            T model = null;
            // If the list shrank since this row was bound, the stale position misses the list and
            // the listener gets a null model.
            if (position < models.size()) {
                model = models.get(position);
            }
            listener.onItemClick(position, model);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before models is set.
        return models == null ? 0 : models.size();
    }
}
