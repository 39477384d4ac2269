/*
 * Builds and binds one cell of an index strip: a frame that holds a hidden triangle marker, a 40dp
 * round icon and a hidden name label. The holder keeps the three child views in fields. bind needs
 * createView to have run first. bind asks the ConverterListener to map the position and compares
 * the result with the item's index. It then draws either a highlighted state (theme-filled circle,
 * white icon, marker and label shown) or a plain one (stroked circle, gray icon, marker and label
 * hidden).
 */
package app.main.ui.index.view.adapter.holder

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.runcobo.R

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import app.main.ext.view.getStrokeColor
import app.main.ext.view.setTextStyle
import app.main.ui.base.BaseRlyHolder
import app.main.ui.index.model.item.IndexRlyItem
import app.main.ui.util.ViewIds

class IndexRlyHolder(override val context: Context, val themeColor: Int,
                     private val onIndexRlyHolderConverterListener: ConverterListener) : BaseRlyHolder<IndexRlyItem>() {
    /**
     * These fields are assigned only in createView, so calling bind before it throws an
     * uninitialized-property error.
     */
    lateinit var topImage: ImageView
    lateinit var indexImage: ImageView
    lateinit var indexNameTv: TextView

    override fun createView(context: Context): View {
        return with(context) {
            frameLayout {
                // Width is wrapContent, so this floor keeps a cell at least 60dp wide.
                minimumWidth = dip(60)

                layoutParams = ViewGroup.LayoutParams(wrapContent, matchParent)
                topImage = imageView {
                    id = ViewIds.next()
                    visibility = View.GONE
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                indexImage = imageView {
                    id = ViewIds.next()
                    // CENTER draws the decoded bitmap at its own size inside the 40x40dp box,
                    // without scaling it.
                    scaleType = ImageView.ScaleType.CENTER
                }.lparams(dip(40), dip(40)) {
                    topMargin = dip(10)
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                indexNameTv = textView {
                    id = ViewIds.next()
                    setTextStyle(13f, themeColor)
                    visibility = View.GONE
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(wrapContent, wrapContent) {
                    // 52dp is the icon's 10dp top margin plus its 40dp height plus 2dp, so the
                    // label sits just under the circle.
                    topMargin = dip(52)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
        }
    }

    override fun bind(data: IndexRlyItem, index: Int) {
        val bitmap = BitmapFactory.decodeResource(context.resources, data.imageRes)
        // Highlighted when the listener's mapping of this position equals the item's index, e.g.
        // indexOf(3) == 5 and data.index == 5.
        if (onIndexRlyHolderConverterListener.indexOf(index) == data.index) {
            topImage.imageBitmap = ImageUtils.replaceColorPix(context, R.drawable.up_triangle, themeColor)
            topImage.visibility = View.VISIBLE
            indexImage.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // theme color with full alpha
                setColor(themeColor or -0x1000000)
            }
            indexImage.imageBitmap = ImageUtils.replaceColorPix(Color.WHITE, bitmap)
            indexNameTv.text = data.name
            indexNameTv.textColor = themeColor
            indexNameTv.visibility = View.VISIBLE
        } else {
            // Puts back every view the highlighted branch changed, so a view that was last bound
            // as highlighted loses its marker and label.
            indexImage.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke(context.dip(1), getStrokeColor(context))
            }
            indexImage.imageBitmap = ImageUtils.replaceColorPix(Color.GRAY, bitmap)
            topImage.visibility = View.GONE
            indexNameTv.visibility = View.GONE
        }
    }

    /**
     * All of the work is handed to the listener.
     */
    override fun bindConverter(data: IndexRlyItem, index: Int) {
        onIndexRlyHolderConverterListener.bind(data, index)
    }
    /**
     * bind gets each item with its position, and indexOf gives the value that bind compares with
     * IndexRlyItem.index.
     */
    interface ConverterListener {
        fun bind(data: IndexRlyItem, index: Int)
        fun indexOf(index: Int): Int
    }
}
