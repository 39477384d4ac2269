package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.torravel.foreign.base.adapter.BaseRecyclerAdapter
import com.torravel.foreign.base.adapter.BaseViewHolder
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.widget.itemview.SwipeOnItemListener
import app.main.module.device.list.adapter.holder.item.DeviceFooterViewHolder
import app.main.module.device.list.adapter.holder.item.DeviceViewHolder

class DeviceListAdapter(
    context: Context,
    mDatas: ArrayList<TorraVelDeviceModel> = ArrayList(),
    swipeOnItemListener: SwipeOnItemListener
) : BaseRecyclerAdapter<TorraVelDeviceModel>(context, mDatas) {
    var swipeOnItemListener: SwipeOnItemListener

    init {
        this.swipeOnItemListener = swipeOnItemListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TorraVelDeviceModel> {
        return when (viewType) {
            1 -> {
                // Only device rows receive the swipe listener.
                DeviceFooterViewHolder.create(getContext(), parent)
            }
            else -> DeviceViewHolder.create(
                getContext(),
                parent,
                swipeOnItemListener
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun reset(sections: MutableList<out TorraVelDeviceModel>) {
        // Clearing first makes reset replace the contents, so an empty input leaves no rows and no
        // footer.
        getItems().clear()
        getItems().addAll(sections)
        // a non-empty list gets one extra blank item shown as the footer
        if (!getItems().isNullOrEmpty()) {
            // The blank model sits in the item list, so anything reading items or the size sees
            // one more entry than devices.
            getItems().add(TorraVelDeviceModel())
        }
        notifyDataSetChanged()
    }

    // view type 1 is the trailing footer item, 0 a regular device
    override fun getItemViewType(position: Int, data: TorraVelDeviceModel): Int {
        // Only the final position counts as the footer, so it must stay the last item added.
        return if (getItems().size <= 0 || position != getItems().size - 1) 0 else 1
    }
}
