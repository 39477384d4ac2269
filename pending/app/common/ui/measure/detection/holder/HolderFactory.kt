/*
 * Maps an integer item type to the holder that builds and fills that kind of list row. It is
 * itself a function from Int to ItemHolder, so it can be passed wherever such a factory function
 * is expected. Types 0 to 4, 6 and 7 each pick a holder, while 5 and any other number fall through
 * to a text row. The two inline holders keep their text views in lateinit fields, so createView
 * must run on a holder before bind.
 */
package app.common.ui.measure.detection.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.theme.text.applyDefaultStyle
import app.common.theme.text.applyTextStyle
import app.common.theme.text.defaultTextColor
import app.common.ui.adapter.ItemHolder
import app.common.ui.measure.detection.holder.placeholder.PlaceholderHolder
import app.common.ui.view.newId
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.util.BathroomState
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

/**
 * 创建不同的ViewHoler
 */

internal class HolderFactory(private val textColor: Int,
                             private val defaultHolder: ItemHolder<*>?,
                             private val layoutManager: IndicateGridLayoutManager,
                             private val context: Context) : (Int) -> ItemHolder<*> {

    /**
     * Each call builds a new holder except for type 0, which returns the same defaultHolder
     * instance every time; if defaultHolder is null, type 0 throws a NullPointerException.
     */
    override fun invoke(p1: Int): ItemHolder<*> {
        return when (p1) {
            0 -> defaultHolder!!
            1 -> HeaderHolder(textColor, layoutManager)
            2 -> SummaryHolder(layoutManager)
            3 -> EmptyHolder()
            // No-data row whose two texts are chosen from BathroomState when createView runs, so a
            // later change of that state does not reach views already built.
            4 -> object : ItemHolder<Any?> {
                lateinit var hintTextview: TextView
                lateinit var suggestTextview: TextView

                override fun bind(data: Any?, position: Int) {
                    // The data must be a number; null or any other type fails the cast and throws.
                    bindValue((data as Number).toInt(), position)
                }

                fun bindValue(data: Int, position: Int) {
                }

                override fun createView(context: Context): RelativeLayout {
                    return with(context) {
                        relativeLayout {
                            backgroundColor = Color.WHITE
                            // The vertical layout stacks the hint above the suggestion, so no
                            // relative positioning rules are needed here, unlike in the fallback
                            // row.
                            verticalLayout {
                                // 无数据显示
                                hintTextview = textView {
                                    id = newId()
                                    // The qualified name is needed because inside the textView
                                    // block a bare textColor resolves to the TextView's own
                                    // property, not the factory's constructor value.
                                    applyTextStyle(18f, this@HolderFactory.textColor)
                                    setLineSpacing(10f, 1f)
                                    // When the current bathroom state contains "bathroom", the
                                    // bathroom description replaces the generic no-data text; the
                                    // suggestion below makes the same test.
                                    if (BathroomState.current().contains("bathroom")){
                                        this.text   = context.resources.getString(R.string.main_bathroom_descrip_1)
                                    }else{
                                        this.text = context.resources.getString(R.string.detection_nodata_contentText)
                                    }
                                    // This assignment runs after applyTextStyle, so the hint's
                                    // final color is the application's font() value rather than
                                    // the factory's textColor.
                                    textColor = (context.applicationContext as BaseApplication).font()
                                }.lparams(width = matchParent, height = wrapContent) {
                                    topMargin = dip(70)
                                    marginStart = dip(30)
                                }

                                suggestTextview = textView {
                                    id = newId()
                                    applyTextStyle(15f, defaultTextColor())
                                    setLineSpacing(10f, 1f)
                                    if (BathroomState.current().contains("bathroom")){
                                        this.text   = context.resources.getString(R.string.main_bathroom_descrip_2)
                                    }else{
                                        this.text = context.resources.getString(R.string.detection_nodata_description)
                                    }
                                }.lparams(width = matchParent, height = wrapContent) {
                                    topMargin = dip(40)
                                    marginStart = dip(30)
                                }
                            }.lparams(width = matchParent, height = wrapContent)
                        }
                    }
                }
            }

            6 -> MeasureHolder(textColor,layoutManager)

            7-> PlaceholderHolder(textColor)
            else -> object : ItemHolder<String> {

                // Fallback row for type 5 and every unlisted type; all three text views share one
                // RelativeLayout, and bind shows only one group at a time.
                lateinit var medicalTv: TextView
                lateinit var hintTextview: TextView
                lateinit var suggestTextview: TextView

                // "noData" is matched ignoring case, so "NODATA" also hides medicalTv and shows
                // the hint and suggestion with the no-data texts; any other string, such as
                // "cough", shows medicalTv with exactly that text and hides the other two. Here
                // context is the factory's constructor Context, not the one passed to createView.
                override fun bind(data: String, position: Int) {
                    // 展示病征
                    if (data.equals("noData", true)) {
                        medicalTv.visibility = View.GONE
                        hintTextview.visibility = View.VISIBLE
                        suggestTextview.visibility = View.VISIBLE
                        hintTextview.text = context.resources.getString(R.string.detection_nodata_contentText)
                        hintTextview.textColor = (context.applicationContext as BaseApplication).font()
                        suggestTextview.text = context.resources.getString(R.string.detection_nodata_description)
                    } else {
                        medicalTv.visibility = View.VISIBLE
                        hintTextview.visibility = View.GONE
                        suggestTextview.visibility = View.GONE
                        medicalTv.text = data
                    }
                }

                override fun createView(context: Context): RelativeLayout {
                    return with(context) {
                        relativeLayout {
                            // medicalTv and hintTextview both sit at the top with no rule between
                            // them; they never overlap on screen because bind always makes one of
                            // them GONE.
                            medicalTv = textView {
                                applyDefaultStyle()
                                id = newId()
                                // All three views start hidden, so nothing shows until bind picks
                                // a group.
                                visibility = View.GONE
                                setLineSpacing(0f,1f)
                            }.lparams {
                                verticalMargin = dip(20)
                                horizontalMargin = dip(15)
                            }

                            hintTextview = textView {
                                id = newId()
                                visibility = View.GONE
                                applyTextStyle(18f, this@HolderFactory.textColor)
                                setLineSpacing(10f, 1f)
                            }.lparams {
                                topMargin = dip(70)
                                marginStart = dip(30)
                            }

                            suggestTextview = textView {
                                id = newId()
                                visibility = View.GONE
                                applyTextStyle(15f, defaultTextColor())
                                setLineSpacing(10f, 1f)
                            }.lparams {
                                // below() positions the suggestion by hintTextview's id, which is
                                // why each view gets newId() before its layout params are set.
                                below(hintTextview)
                                topMargin = dip(40)
                                marginStart = dip(30)
                            }
                        }
                    }
                }
            }
        }
    }
}
