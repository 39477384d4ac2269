/*
 * Builds list row holders by view type: 1 gives an EmptyHolder, 2 a row showing one UnKnownData's
 * weight, height, time and a choose mark, and any other type a DefaultHolder. The row's views are
 * created in createView and kept in lateinit fields, which bind and onClick then use, so
 * createView must run first. A click flips the item's isChoose flag, swaps the mark image and then
 * passes the item and its position to the listener given to the factory.
 */
package app.core.main.measure.unknown.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.runcobo.R

import java.util.Date

import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.endOf
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sameLeft
import org.jetbrains.anko.textView

import app.core.main.adapter.BaseHolder
import app.core.main.measure.UnitFormatter
import app.core.main.util.format.convert.toInch
import com.app.base.common.utils.date.DateUtils.formatDateTimeLocalized
import app.core.main.util.format.span.spanColor
import app.core.main.util.format.span.spanColorOf
import com.app.core.ext.generateViewId as newViewId
import app.core.ui.text.applyDefaultTextStyle
import app.base.ui.ext.font as applyTextStyle

// Creates the list holder for a view type; type 2 shows one unknown measurement with a choose mark.
internal class UnknownDataHolderFactory(private val chooseColor:Int,private val listener:(UnKnownData,Int)->Unit):(Int)->BaseHolder<out Any>{
    /**
     * Each call returns a new holder instance; a type-2 holder shares only chooseColor and the
     * listener with the factory.
     */
    override fun invoke(viewType: Int): BaseHolder<out Any> {
        return when(viewType){
            1->EmptyHolder()
            2->object : BaseHolder<UnKnownData>(){
                // These are assigned only inside createView; reading one earlier throws
                // UninitializedPropertyAccessException.
                lateinit var chooseIv:ImageView
                lateinit var weightTv:TextView
                lateinit var heightTv:TextView
                lateinit var timeTv:TextView
                override fun createView(context: Context): RelativeLayout {
                    return context.relativeLayout{
                        // Rows are full width and a fixed 55dp tall.
                        layoutParams = ViewGroup.LayoutParams(matchParent,dip(55))
                        backgroundColor = Color.WHITE
                        gravity = Gravity.CENTER_VERTICAL
                        weightTv = textView {
                            id = newViewId()
                            applyTextStyle(15f, Color.BLACK)
                        }.lparams(){
                            marginStart = dip(15)
                        }
                        heightTv = textView {
                            id = newViewId()
                            applyTextStyle(15f, Color.BLACK)
                        }.lparams(){
                            marginStart = dip(15)
                            // Placing heightTv after weightTv puts weight and height side by side
                            // on one line.
                            endOf(weightTv)
                        }
                        timeTv = textView{
                            id = newViewId()
                            applyDefaultTextStyle()
                        }.lparams(){
                            // Being below both text views keeps timeTv under whichever of the two
                            // is taller.
                            below(weightTv)
                            below(heightTv)
                            // Aligns timeTv's left edge with weightTv's, so the time starts under
                            // the weight.
                            sameLeft(weightTv)
                        }
                        chooseIv = imageView {
                            id = newViewId()
                            // The starting mark is the unchosen image with its non-white pixels
                            // recolored to chooseColor; bind replaces it for each item.
                            setImageBitmap(ImageUtils.replaceColorPixExceptWhite(
                                BitmapFactory.decodeResource(context.resources,R.drawable.unchoose_background),chooseColor))

                        }.lparams(){
                            // The mark sits at the row's end edge, 15dp in and centred vertically.
                            alignParentEnd()
                            marginEnd = dip(15)
                            centerVertically()
                        }

                    }
                }

                override fun onClick(data: UnKnownData, position: Int) {
                    // The flag is flipped before the image is picked, so the branch shows the new
                    // state; the item itself is changed, so a later bind shows the same state.
                    data.isChoose = !data.isChoose
                    if(data.isChoose){
                        chooseIv.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(
                                BitmapFactory.decodeResource(context.resources,R.drawable.choose_blue_background),chooseColor))
                    }else{
                        // Here the unchosen image is used as stored, without the chooseColor
                        // recolor.
                        chooseIv.setImageBitmap((context.resources.getDrawable(R.drawable.unchoose_background) as BitmapDrawable).bitmap)
                    }
                    // The listener runs after the toggle, so it sees the updated isChoose.
                    listener.invoke(data,position)
                }

                override fun bind(data: UnKnownData, position: Int) {
                    // The height text is only set for a positive height. A zero or negative height
                    // clears heightTv.
                    if(data.height>0){

                        // For unit "inch" the height goes through toInch; otherwise it is used as
                        // is. Either way it is passed to formatHeight as a Float, with 0 as the
                        // third argument.
                        heightTv.text = spanColor(UnitFormatter.run{
                            formatHeight((if(unit=="inch") data.height.toInch() else data.height.toDouble()).toFloat(),unit,0,context) },color = Color.BLACK)
                    }else{
                        heightTv.text = ""
                    }
                    // Weight goes to formatWeight without the unit branch used for height.
                    weightTv.text = spanColorOf(UnitFormatter.run{formatWeight(data.weight,context)},color = Color.BLACK)

                    // time is read as seconds: a value of 1,600,000,000 becomes 1,600,000,000,000
                    // ms, and the Long conversion happens before the multiply so the product fits.
                    timeTv.text = formatDateTimeLocalized(Date(data.time.toLong() * 1000),1,2)
                    // The mark is set from isChoose on every bind, so it shows this item's state
                    // and not whatever an earlier bind or click left.
                    chooseIv.setImageBitmap(if(data.isChoose)ImageUtils.replaceColorPixExceptWhite(
                            BitmapFactory.decodeResource(context.resources,R.drawable.choose_blue_background),chooseColor) else
                        (context.resources.getDrawable(R.drawable.unchoose_background) as BitmapDrawable).bitmap)


                }
            }
            else->DefaultHolder()
        }
    }
}
