/*
 * Shows a device list that ends in a footer row. reset copies the devices into items and appends
 * one blank model when the list is not empty. getItemType marks the last position as type 1.
 * createItemViewHolder builds a footer holder for type 1 and a device holder, given the swipe
 * listener, for any other type.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.torravel.foreign.base.runcoboOruncobooO0.BaseSectionAdapter
import com.torravel.foreign.base.holder.BaseItemHolder
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.widget.itemview.SwipeOnItemListener
import app.main.module.device.list.adapter.holder.item.DeviceFooterViewHolder
import app.main.module.device.list.adapter.holder.item.DeviceViewHolder

class DeviceListAdapter(
    context: Context,
    mDatas: ArrayList<TorraVelDeviceModel> = ArrayList(),
    swipeOnItemListener: SwipeOnItemListener
) : BaseSectionAdapter<TorraVelDeviceModel>(context, mDatas) {
    /**
     * Read each time a device holder is created, so replacing it affects only holders made
     * afterwards.
     */
    var swipeOnItemListener: SwipeOnItemListener

    init {
        this.swipeOnItemListener = swipeOnItemListener
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseItemHolder<TorraVelDeviceModel> {
        return when (viewType) {
            1 -> {
                DeviceFooterViewHolder.create(context, parent)
            }
            else -> DeviceViewHolder.create(
                context,
                parent,
                swipeOnItemListener
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun reset(sections: List<TorraVelDeviceModel>) {
        items.clear()
        items.addAll(sections)
        // a non-empty list gets one extra blank item shown as the footer
        if (!items.isNullOrEmpty()) {
            // An empty list gets no footer, so nothing is shown.
            items.add(TorraVelDeviceModel())
        }
        notifyDataSetChanged()
    }

    // view type 1 is the trailing footer item, 0 a regular device
    override fun getItemType(position: Int, item: TorraVelDeviceModel): Int {
        // For example, three devices give four items: positions 0 to 2 are type 0 and position 3
        // is type 1.
        return if (items.size <= 0 || position != items.size - 1) 0 else 1
    }
}
