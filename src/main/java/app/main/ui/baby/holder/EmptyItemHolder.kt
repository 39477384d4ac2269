/*
 * Builds a blank row for the baby list whose background is a flat drawable in the theme color and
 * which displays no item data.
 */
package app.main.ui.baby.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dravanex.runcobo.R
import app.main.ui.base.BaseHolder
import app.common.ui.util.drawable.DrawableUtils
import app.main.ui.baby.model.BabyItem

class EmptyItemHolder(val themeColor:Int) : BaseHolder<BabyItem>() {
    override fun createView(context: Context): View {
        val convertView = LayoutInflater.from(context).inflate(R.layout.item_baby_empty, null)
        val solidBg = DrawableUtils.createRoundDrawable(themeColor, 0f, 0f, 0f, 0f)
        convertView.background = solidBg
        return convertView
    }

    /**
     * Binding does nothing, so every item and index gets the same unchanged row.
     */
    override fun bindView(data: BabyItem, index: Int) {}
}
