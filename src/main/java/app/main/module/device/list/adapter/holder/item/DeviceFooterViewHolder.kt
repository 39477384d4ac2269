/*
 * Builds the footer row in code: a single centred grey TextView with the unbind hint. Its bind
 * does nothing because the text never depends on the data.
 */
package app.main.module.device.list.adapter.holder.item

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.holder.BaseItemHolder
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import org.jetbrains.anko.dip

/** The row under the bound devices: how to unbind one. */
class DeviceFooterViewHolder private constructor(context: Context, view: TextView) :
    BaseItemHolder<TorraVelDeviceModel>(context, view) {

    /**
     * The hint is set once in create, so the device and position passed here are ignored.
     */
    override fun bind(data: TorraVelDeviceModel, position: Int) {
    }

    companion object {
        /**
         * parent is not used. The tip fills the width, wraps its height and has 12 dp of padding
         * above and below.
         */
        fun create(context: Context, parent: ViewGroup): DeviceFooterViewHolder {
            val tip = TextView(context)
            tip.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tip.gravity = Gravity.CENTER
            tip.textSize = 12f
            tip.setTextColor(Color.GRAY)
            tip.setPadding(0, context.dip(12), 0, context.dip(12))
            tip.text = context.getString(R.string.device_list_unbind_tip)
            return DeviceFooterViewHolder(context, tip)
        }
    }
}
