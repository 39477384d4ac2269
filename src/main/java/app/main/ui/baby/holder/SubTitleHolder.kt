/*
 * Builds a fixed subtitle row for the baby list: the row is inflated from its layout and given the
 * theme color as its background, and the string it is bound to is ignored.
 */
package app.main.ui.baby.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dravanex.runcobo.R
import app.main.ui.base.BaseHolder
import app.common.ui.util.drawable.DrawableUtils

class SubTitleHolder(val themeColor:Int) : BaseHolder<String>() {
    override fun createView(context: Context): View {
        val convertView = LayoutInflater.from(context).inflate(R.layout.item_baby_sub_title, null)
        val title_ll = convertView.findViewById<LinearLayout>(R.id.baby_sub_title_ll)
        val solidBg = DrawableUtils.createRoundDrawable(themeColor, 0f, 0f, 0f, 0f)
        convertView.background = solidBg
        return convertView
    }

    /**
     * Binding does nothing, so the given string and index leave the row as it was inflated.
     */
    override fun bindView(data: String, index: Int) {}
}
