/*
 * Maps an adapter view type number to the AdapterItem that draws rows of that type, implementing
 * Function1 so one call per view type yields one item. The constructor values are captured once
 * and shared by every item built: the layout manager goes to the body-shape and grid holders, and
 * type goes to the body-shape holder, the color item and the styling of the hint text. Each call
 * builds a new item, except view type 0, which returns the same header item every time. The
 * no-data item and the fallback text item build their views in code with Anko layout calls.
 */
package app.ui.common.measure.adapter.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import app.ui.common.adapter.AdapterItem
import app.ui.common.measure.adapter.view.item.ColorItem
import app.ui.common.util.ViewIdGenerator
import app.ui.theme.text.TextStyles

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.config.ProductFlavor
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R

import org.jetbrains.anko.OooO0o
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.o00Ooo
import org.jetbrains.anko.o0ooOOo
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Builds the adapter item for each view type.
 */
private class ItemCreator(
    private val type: Int,
    private val headerItem: AdapterItem<out Any>?,
    private val layoutManager: IndicateGridLayoutManager,
    private val context: Context
) : Function1<Int, AdapterItem<out Any>> {
    /**
     * The choice is by exact value: 0 header, 1 body shape, 2 grid, 3 data shape, 4 fixed no-data
     * text, 6 color. Every other value, 5 and negatives included, falls to the string text item.
     */
    override fun invoke(viewType: Int): AdapterItem<out Any> {
        return when(viewType) {
            0 -> {
                // The header is optional at construction but must be non-null whenever view type 0
                // is requested, or the !! throws NullPointerException.
                headerItem!!
            }
            1 -> {
                // Holders for types 1 and 2 receive the same layout manager instance given to this
                // creator.
                BodyShapeHolder(type, layoutManager)
            }
            2 -> {
                IndicateGridHolder(layoutManager)
            }
            3 -> {
                DataShapeHolder()
            }
            4 -> {
                // No data.
                object: AdapterItem<Int>() {
                    /**
                     * Both fields are assigned only inside createView, so they cannot be read
                     * before the view exists.
                     */
                    lateinit var hintTextview: TextView
                    lateinit var suggestTextview: TextView
                    /**
                     * This item ignores its Int data and position; its two texts are set once in
                     * createView and never change on bind.
                     */
                    override fun bindData(data: Int, position: Int) {}
                    override fun createView(context: Context): RelativeLayout {
                        return context.relativeLayout {
                            // White background
                            o0ooOOo.OooO00o(this, -1)
                            verticalLayout {
                                // The two texts stack inside a vertical layout, so each top margin
                                // (70dp, then 40dp) is measured from the view above it rather than
                                // by relative rules.
                                hintTextview = textView {
                                    id = ViewIdGenerator.nextId()
                                    // Size 18 is paired with the creator's type value as the
                                    // colour argument; the fallback item styles its hint the same
                                    // way.
                                    TextStyles.setSizeAndColor(this, 18f, type)
                                    setLineSpacing(10f, 1f)
                                    text = context.resources.getString(R.string.detection_nodata_contentText)
                                    o0ooOOo.OooOoO0(this, (context.applicationContext as BaseApplication).themeColor())
                                }.lparams(matchParent, wrapContent) {
                                    topMargin = dip(70)
                                    marginStart = dip(30)
                                }
                                suggestTextview = textView {
                                    id = ViewIdGenerator.nextId()
                                    TextStyles.setSizeAndColor(this, 15f, TextStyles.secondaryColor(context))
                                    setLineSpacing(10f, 1f)
                                    text = context.resources.getString(R.string.detection_nodata_description)
                                }.lparams(matchParent, wrapContent) {
                                    topMargin = dip(40)
                                    marginStart = dip(30)
                                }
                            }.lparams(matchParent, wrapContent)
                        }
                    }
                }
            }
            6 -> {
                ColorItem(type)
            }
            else -> object: AdapterItem<String>() {
                // medicalTv shows the bound string, while the other two show the no-data texts;
                // bindData keeps only one of these modes visible.
                lateinit var medicalTv: TextView
                lateinit var hintTextview: TextView
                lateinit var suggestTextview: TextView
                override fun bindData(data: String, position: Int) {
                    // Only the literal noData, in any letter case, selects the no-data mode; any
                    // other string, including an empty one, is shown as is in medicalTv.
                    if (data.equals("noData", ignoreCase = true)) {
                        medicalTv.visibility = View.GONE
                        hintTextview.visibility = View.VISIBLE
                        suggestTextview.visibility = View.VISIBLE
                        // Flavors whose current name contains bathroom get their own pair of
                        // strings; every other flavor gets the generic detection texts.
                        if (ProductFlavor.current().contains(
                                "bathroom"
                            )) {
                            hintTextview.text = context.resources.getString(R.string.main_bathroom_descrip_1)
                            suggestTextview.text = context.resources.getString(R.string.main_bathroom_descrip_2)
                        } else {
                            hintTextview.text = context.resources.getString(R.string.detection_nodata_contentText)
                            suggestTextview.text = context.resources.getString(R.string.detection_nodata_description)
                        }
                        // The hint view is handed the application's theme colour again on each
                        // no-data bind, after its text is set.
                        o0ooOOo.OooOoO0(hintTextview, (context.applicationContext as BaseApplication).themeColor())
                    } else {
                        // Resetting all three visibilities matters: an item bound first with
                        // noData and later with real text would otherwise keep showing both modes.
                        medicalTv.visibility = View.VISIBLE
                        hintTextview.visibility = View.GONE
                        suggestTextview.visibility = View.GONE
                        medicalTv.text = data
                    }
                }
                // All three views start GONE, so nothing shows until bindData picks a mode.
                override fun createView(context: Context): RelativeLayout {
                    return context.relativeLayout {
                        medicalTv = textView {
                            TextStyles.applyBaseStyle(this)
                            id = ViewIdGenerator.nextId()
                            setLineSpacing(0f, 1f)
                            visibility = View.GONE
                        }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                            OooO0o.fenbeTra(this, dip(20))
                            OooO0o.runcoboOruncobo0OOo(this, dip(15))
                        }

                        hintTextview = textView {
                            // Each view gets a freshly generated id; the suggestion view's
                            // placement rule below refers to hintTextview and so depends on it
                            // having one.
                            id = ViewIdGenerator.nextId()
                            TextStyles.setSizeAndColor(this, 18f, type)
                            setLineSpacing(10f, 1f)
                            visibility = View.GONE
                        }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                            topMargin = dip(70)
                            marginStart = dip(30)
                        }

                        suggestTextview = textView {
                            id = ViewIdGenerator.nextId()
                            TextStyles.setSizeAndColor(this, 15f, TextStyles.secondaryColor(context))
                            setLineSpacing(10f, 1f)
                            // Unlike the type 4 item, these views sit directly in the relative
                            // layout, so the suggestion is placed by a rule relative to the hint
                            // rather than by stacking.
                            visibility = View.GONE
                        }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                            // Place below the hint text
                            o00Ooo.runcoboOruncoboOOo(this, hintTextview)
                            topMargin = dip(40)
                            marginStart = dip(30)
                        }
                    }
                }
            }
        }
    }
}
