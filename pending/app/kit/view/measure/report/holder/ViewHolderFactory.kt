/*
 * Turns an integer view type into the item holder that shows that kind of row in a measurement
 * report list. Type 0 returns a holder supplied from outside, several types build holders that
 * share the given grid layout manager, and the remaining types build holders inline that show
 * either a fixed no-data hint or a text row. The type value given to the constructor is passed to
 * several holders and is also the colour argument to textStyle for the hint texts. The stored
 * context is used only to look up strings and the theme colour while binding the fallback holder.
 */
package app.kit.view.measure.report.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import app.kit.style.text.defaultStyle
import app.kit.style.text.secondaryTextColor
import app.kit.style.text.textStyle
import app.kit.view.adapter.ItemHolder
import app.kit.view.ids.newViewId
import app.kit.view.measure.report.holder.basic.DefaultHolder

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.config.DeviceConfig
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
 * Used as a function from view type to holder; each call except type 0 creates a new holder
 * instance.
 */
internal class ViewHolderFactory(private val type: Int, private val firstHolder: ItemHolder<*>?, private val layoutManager: IndicateGridLayoutManager, private val context: Context): (Int)-> ItemHolder<*> {
    override fun invoke(viewType: Int): ItemHolder<*> {

        return when (viewType) {
            // Requires firstHolder to be non-null whenever view type 0 is requested, or the call
            // throws a NullPointerException; the same instance is returned on every request.
            0 -> firstHolder!!
            1 -> {
                // The indicator and no-data holders all receive the same layoutManager instance.
                IndicatorHolder(type, layoutManager)
            }
            2 -> {
                IndicatorGridHolder(layoutManager)
            }
            3 -> {
                EmptyHolder()
            }
            // Shows the standard no-data hint and description, both fixed when the view is built;
            // bindData ignores its data, so every row of this type looks the same. View type 5,
            // like any number not listed, falls to the else branch.
            4 ->
                object : ItemHolder<Int>() {
                    lateinit var hintTextview: TextView
                    lateinit var suggestTextview: TextView

                    // The context parameter here shadows the factory's own context, so the strings
                    // in this holder come from the context passed to createView.
                    override fun createView(context: Context): RelativeLayout = context.relativeLayout {
                        backgroundColor = Color.WHITE
                        verticalLayout {
                            hintTextview = textView {
                                id = newViewId()
                                textStyle(18f, type)
                                setLineSpacing(10f, 1f)
                                text = context.resources.getString(R.string.detection_nodata_contentText)
                                // Casting the application context to BaseApplication throws
                                // ClassCastException if the app uses another Application class.
                                textColor = (context.applicationContext as BaseApplication).themeColor()
                            }.lparams(matchParent, wrapContent) {
                                topMargin = dip(70)
                                marginStart = dip(30)
                            }
                            suggestTextview = textView {
                                id = newViewId()
                                textStyle(15f, secondaryTextColor(context))
                                setLineSpacing(10f, 1f)
                                text = context.resources.getString(R.string.detection_nodata_description)
                            }.lparams(matchParent, wrapContent) {
                                topMargin = dip(40)
                                marginStart = dip(30)
                            }
                        }.lparams(matchParent, wrapContent)
                    }

                    override fun bindData(data: Int, position: Int) {
                    }
                }
            6 -> {
                NoDataHolder(type,layoutManager)
            }
            7 -> {
                DefaultHolder(type)
            }
            else -> object : ItemHolder<String>() {
                // These lateinit views are assigned only in createView, so bindData must not run
                // before createView or it throws on first access.
                lateinit var medicalTv: TextView
                lateinit var hintTextview: TextView
                lateinit var suggestTextview: TextView

                override fun createView(context: Context): RelativeLayout = context.relativeLayout {
                    // medicalTv and hintTextview have no relative rule between them, so both sit
                    // at the top of the layout; bindData keeps only one of them visible at a time,
                    // and all three start as GONE until bound.
                    medicalTv = textView {
                        defaultStyle()
                        id = newViewId()
                        setLineSpacing(0f, 1f)
                        visibility = View.GONE
                    }.lparams {
                        verticalMargin = dip(20)
                        horizontalMargin = dip(15)
                    }
                    hintTextview = textView {
                        id = newViewId()
                        textStyle(18f, type)
                        setLineSpacing(10f, 1f)
                        visibility = View.GONE
                    }.lparams {
                        topMargin = dip(70)
                        marginStart = dip(30)
                    }
                    suggestTextview = textView {
                        id = newViewId()
                        textStyle(15f, secondaryTextColor(context))
                        setLineSpacing(10f, 1f)
                        visibility = View.GONE
                    }.lparams {
                        // Anchoring to hintTextview needs that view's id, which is why each text
                        // view gets an id from newViewId.
                        below(hintTextview)
                        topMargin = dip(40)
                        marginStart = dip(30)
                    }
                }

                override fun bindData(data: String, position: Int) {
                    // The match ignores case: "NODATA" or "noData" shows the hint texts, while any
                    // other string, for example "Normal", is shown as it is in medicalTv.
                    if (data.equals("noData", true)) {
                        medicalTv.visibility = View.GONE
                        hintTextview.visibility = View.VISIBLE
                        suggestTextview.visibility = View.VISIBLE
                        // Bathroom scales show their own hint texts
                        if (DeviceConfig.deviceTypes().contains("bathroom")) {
                            // The label selects the factory's stored context rather than the
                            // holder's own scope.
                            hintTextview.text = this@ViewHolderFactory.context.resources.getString(R.string.main_bathroom_descrip_1)
                            suggestTextview.text = this@ViewHolderFactory.context.resources.getString(R.string.main_bathroom_descrip_2)
                        } else {
                            hintTextview.text = this@ViewHolderFactory.context.resources.getString(R.string.detection_nodata_contentText)
                            suggestTextview.text = this@ViewHolderFactory.context.resources.getString(R.string.detection_nodata_description)
                        }
                        // The theme colour is applied only in this branch; the text row keeps the
                        // colour set by defaultStyle.
                        hintTextview.textColor = (this@ViewHolderFactory.context.applicationContext as BaseApplication).themeColor()
                    } else {
                        medicalTv.visibility = View.VISIBLE
                        hintTextview.visibility = View.GONE
                        suggestTextview.visibility = View.GONE
                        // The data string is displayed as received, with no formatting.
                        medicalTv.text = data
                    }
                }
            }
        }

    }

}
