/*
 * Wraps a SecondItemView in a list view holder with no extra behaviour.
 */
package app.scale.client.common.list.holder

import com.torravel.foreign.base.BaseViewHolder
import app.scale.client.common.list.item.SecondItemView

class SecondItemViewHolder(view: SecondItemView) :
    BaseViewHolder<SecondItemView>(view) {
}
