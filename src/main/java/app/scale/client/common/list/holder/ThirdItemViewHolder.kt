/*
 * Wraps a ThirdItemView in a list view holder with no extra behaviour.
 */
package app.scale.client.common.list.holder

import com.torravel.foreign.base.BaseViewHolder
import app.scale.client.common.list.item.ThirdItemView

class ThirdItemViewHolder(view: ThirdItemView) :
    BaseViewHolder<ThirdItemView>(view) {
}
