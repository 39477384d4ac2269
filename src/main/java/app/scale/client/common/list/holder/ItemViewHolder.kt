/*
 * Wraps an ItemView in a list view holder with no extra behaviour.
 */
package app.scale.client.common.list.holder

import com.torravel.foreign.base.BaseViewHolder
import app.scale.client.common.list.item.ItemView

class ItemViewHolder(view: ItemView) :
    BaseViewHolder<ItemView>(view) {
}
