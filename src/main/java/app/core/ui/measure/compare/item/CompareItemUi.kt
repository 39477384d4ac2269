/*
 * Builds and fills one row of a comparison list with three equal-width columns: name, value and a
 * status badge. createView stores the three text views in lateinit fields, so it must run before
 * initData reads them. initData fills the row from a CompareItemModel and styles the status as an
 * outlined rounded badge. The status color comes from the model, or from the application's theme
 * color when the model gives none.
 */
package app.core.ui.measure.compare.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.module.common.units.UnitUtils
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import com.app.core.ext.generateViewId
import com.torravel.foreign.base.BaseApplication

import com.torravel.foreign.measure.model.CompareItemModel

import org.jetbrains.anko.*
import org.jetbrains.anko.custom.ankoView

class CompareItemUi(context: Context,val isPregnantWomen: Int=0) : BaseViewHolder<CompareItemModel>() {
    lateinit var txItemName: TextView
    lateinit var txItemData: TextView
    lateinit var txItemStatus2: TextView


    val COLOR_ERIOUSLY_LOW = 0xffA98CE9.toInt()
    val COLOR_LOW = 0xff39BEE7.toInt()
    val COLOR_HIGH = 0xffFFC028.toInt()
    val COLOR_ERIOUSLY_HIGH = 0xffE74C3C.toInt()




    val COLOR_ENOUGH = 0xff53A505.toInt()
    /**
     * COLOR_NO_STANDARD, COLOR_OVERWEIGHT and COLOR_FAT all resolve to the value of COLOR_HIGH
     * through this chain of aliases.
     */
    val COLOR_NO_STANDARD = COLOR_HIGH



    val COLOR_ERIOUSLY_FAT = 0xffAC271E.toInt()
    /**
     * COLOR_MODERATE_HIGH shares the value of COLOR_ERIOUSLY_HIGH.
     */
    val COLOR_MODERATE_HIGH = COLOR_ERIOUSLY_HIGH

    val COLOR_LIGHT_FAT = 0xffF7931E.toInt()
    val COLOR_OVERWEIGHT = COLOR_NO_STANDARD
    val COLOR_FAT = COLOR_OVERWEIGHT

    val COLOR_NORMAL = 0xffAACC1D.toInt()

    /**
     * A new GradientDrawable is built on each call, so badges in different rows never share one
     * background's radius or stroke.
     */
    private fun setStatusStyle(view: TextView, text: String, itName: String, bodyShapeColor: Int) {

        val drawable = GradientDrawable()
        // Status text of up to three characters gets a 10dp corner radius and longer text gets
        // 15dp, so "Low" uses 10dp and "Normal" uses 15dp.
        if (text.length <= 3) drawable.cornerRadius = context.dip(10).toFloat() else drawable.cornerRadius = context.dip(15).toFloat()

        view.textColor = bodyShapeColor
        view.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The stroke width is 1 raw pixel, not dip, while the outline takes the same color as the
        // text.
        drawable.setStroke(1, bodyShapeColor)

        view.background = drawable
    }

    override fun initData(data: CompareItemModel, index: Int) {
        txItemName.text = data.name

        // With isStAndLb set, only the value is shown; otherwise the unit is appended with no
        // space, so value "60" and unit "kg" give "60kg".
        if (UnitUtils.isStAndLb) {
            txItemData.text = data.value
        } else {
            txItemData.text = data.value + data.unit
        }
        if (data.status.length == 0) {
            txItemStatus2.visibility = View.INVISIBLE
        } else {
            txItemStatus2.visibility = View.VISIBLE
        }
        //孕妇不显示标准

        if (isPregnantWomen == 0&&data.status.length>0) {
            txItemStatus2.visibility = View.VISIBLE
            txItemStatus2.text = data.status
            // A statusColor of 0 counts as unset and falls back to the application's theme color.
            val color = if (data.statusColor != 0) {
                data.statusColor
            } else {
                (context.applicationContext as BaseApplication).themeColor
            }
            setStatusStyle(txItemStatus2, data.status, txItemName.text.toString(), color)
        }else if(data.status.length == 0){
            // An empty status stays INVISIBLE, whatever the value of isPregnantWomen.
            txItemStatus2.visibility = View.INVISIBLE
        }else{
            // A non-empty status is hidden with GONE when isPregnantWomen is non-zero.
            txItemStatus2.visibility = View.GONE
        }


    }

    override fun createView(context: Context): RelativeLayout {

        return context.relativeLayout {
            gravity = Gravity.CENTER_VERTICAL
            ankoView(::_LinearLayout, 1) {
                gravity = Gravity.CENTER_VERTICAL


                textView  {
                    txItemName = this
                    id = generateViewId()
                    textSize = 14f
                    textColor = 0xff808080.toInt()
                }.lparams(dip(0),wrapContent){
                    // A zero width with weight 1 on each of the three children splits the row into
                    // equal thirds.
                    weight = 1f
                }

                textView  {
                    txItemData = this
                    id = generateViewId()
                    textSize = 14f
                    textColor = 0xff808080.toInt()
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(dip(0),wrapContent){
                    weight = 1f
                }

                relativeLayout {
                    textView  {
                        txItemStatus2 = this
                        id = generateViewId()
                        textSize = 12f
                        padding = dip(3)
                    }.lparams(wrapContent,wrapContent){
                        // applies to the enclosing relative layout
                        gravity = Gravity.CENTER_HORIZONTAL
                        marginStart = dip(10)
                        centerVertically()
                        // The badge is pinned to the end of the third column and centered
                        // vertically in it.
                        alignParentEnd()
                    }
                }.lparams(dip(0),wrapContent){
                    weight = 1f
                }
            }.lparams(matchParent,wrapContent){
                marginStart = dip(20)
                // The 20dp margins on both sides inset the whole row from the edges of its parent.
                marginEnd = dip(20)
                // applies to the outer relative layout
                padding = dip(8)
            }
        }
    }

}
