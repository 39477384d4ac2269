/*
 * Shows a dialog holding a vertical list of names, each name paired with the image at the same
 * position in imageRes. The init block builds a RelativeLayout wrapping a RecyclerView and stores
 * that RecyclerView in recycleView. The list stays empty until setupList attaches an adapter and a
 * divider decoration to it. setupList marks the row at curIndex with themeColor. A tap on a row
 * passes its index to onIndexClickListener and then closes the dialog.
 */
package app.ui.kit.widget.dialog.index

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.measure.widget.BaseDialog
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager

import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding

import android.widget.TextView

import app.ui.kit.recycler.ItemHolder
import app.ui.kit.recycler.LinearDecoration
import app.ui.kit.recycler.SimpleListAdapter
import app.ui.kit.util.ViewIdGenerator

/**
 * imageRes and names are matched by position, so imageRes needs at least names.size entries.
 */
class IndexDialog(context: Context, val imageRes: Array<Int>, val names: Array<String>) : BaseDialog() {
    lateinit var recycleView: RecyclerView
    /**
     * Receives the position of the tapped row in names; it stays null until set.
     */
    var onIndexClickListener: ((index: Int) -> Unit)? = null

    /**
     * The default themeColor of -0x1000000 is 0xFF000000 as a 32-bit ARGB int.
     */
    fun setupList(themeColor: Int = -0x1000000, curIndex: Int = 0) {
        val adapter = SimpleListAdapter(names.asList()) {
            object : ItemHolder<String>() {
                lateinit var tv: TextView

                override fun onBind(data: String, index: Int) {
                    Log.e("initData", "++++++++++" + data + "++++++++++++")
                    tv.text = data
                    val res: Resources = context.resources
                    // Each bind decodes a fresh bitmap from the image at the row's position.
                    var bitmap = BitmapFactory.decodeResource(res, imageRes[index])
                    if (curIndex == index) {
                        // OR-ing with -0x1000000 sets the alpha byte to 0xFF, so a theme color
                        // given without alpha, such as 0x3366CC, is drawn as 0xFF3366CC.
                        tv.textColor = themeColor or -0x1000000
                        // The passed-in bitmap is replaced by the one ImageUtils.replaceColorPix
                        // returns for themeColor; other rows keep the decoded bitmap.
                        bitmap = ImageUtils.replaceColorPix(themeColor, bitmap)
                    } else {
                        // Holders are recycled, so this reset keeps a holder that last showed the
                        // current row from carrying the theme color onto another row.
                        tv.textColor = 0xFF999999.toInt()
                    }
                    val bitmapDrawable = BitmapDrawable(res, bitmap)

                    // The icon goes at the start (left) edge of the text, spaced by
                    // compoundDrawablePadding.
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                        bitmapDrawable, null,
                        null, null
                    )
                }

                override fun onItemClick(data: String, index: Int) {
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    onIndexClickListener?.invoke(index)
                    dismiss()
                }

                override fun createView(context: Context): LinearLayout {
                    return context.linearLayout {
                        layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                        gravity = Gravity.CENTER_HORIZONTAL
                        // onBind writes to tv, so createView must have run for a holder before it
                        // is bound.
                        tv = textView {
                            id = ViewIdGenerator.generateViewId()
                            textColor = 0xFF999999.toInt()
                            textSize = 14F
                            gravity = Gravity.CENTER_HORIZONTAL
                            minWidth = dip(122)
                            padding = dip(8)
                            topPadding = dip(5)
                            bottomPadding = dip(5)
                            singleLine = true
                            compoundDrawablePadding = dip(5)
                        }.lparams(matchParent, dip(30))
                    }
                }
            }
        }

        recycleView.adapter = adapter
        // a divider under every item except the last one
        recycleView.addItemDecoration(LinearDecoration.create(adapter) { any: Any, i: Int, view: View, recyclerView: RecyclerView ->
            if (i != names.lastIndex) {
                LinearDecoration.Divider(recycleView.dip(1), recycleView.dip(10), recycleView.dip(10), 0x7DDFDFDF)
            } else {
                LinearDecoration.empty()
            }
        })
    }

    init {
        // The content is built at construction time, so recycleView is assigned before any call to
        // setupList can touch it.
        setContentView(context.relativeLayout {
            id = ViewIdGenerator.generateViewId()
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            recycleView = recyclerView {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                // The layout manager also adds 1dp of space between items.
                layoutManager = ExtendLinearLayoutManager(context).withItemSpace(dip(1))
            }.lparams(matchParent, matchParent)
        })
    }
}
