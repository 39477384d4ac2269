/*
 * Backs a DataSource with an AmazingAdapter's items. Reads go straight to those items, and update
 * either replaces them and notifies or hands the new data to addItems.
 */
package app.core.ui.adapter

import app.core.data.source.DataSource

class ListDataSource<T : Any>(val amazingAdapter: AmazingAdapter<T, *>) : DataSource<List<T>> {
    override fun getData(): ArrayList<T> = amazingAdapter.items

    override fun isEmpty(): Boolean = amazingAdapter.items.isEmpty()

    override fun update(data: List<T>, isRefresh: Boolean) {
        // A refresh clears the list, refills it and sends both notifications.
        if (isRefresh) {
            amazingAdapter.items.clear()
            amazingAdapter.items.addAll(data)
            amazingAdapter.notifyDataChanged()
            amazingAdapter.notifyViewsChanged()
        } else {
            // Otherwise the current item count is passed as the position to addItems.
            amazingAdapter.addItems(data, -1, amazingAdapter.getItemCount())
        }
    }

}
