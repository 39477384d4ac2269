/*
 * Supplies one adapter item for each view-type integer, acting as an (Int) -> AdapterItem
 * function. The constructor values are shared as follows: viewKind and manager go to several of
 * the fixed item classes, and context is used when the fallback item binds data. Type 0 hands back
 * the supplied firstItem. Types 1–4, 6 and 7 build fixed item classes. Every other value,
 * including 5, builds an anonymous item whose createView must run before bindData, because
 * bindData uses the views that createView stores.
 */
package app.module.ui.measure.view.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import app.module.ext.textview.applyDefaultStyle
import app.module.ext.textview.defaultTextColor
import app.module.ext.textview.setTextSizeAndColor
import app.module.ui.base.AdapterItem
import app.module.ui.id.ViewIdGenerator
import app.module.ui.measure.view.adapter.items.StyledIndicateItem
import app.module.ui.util.log.core.LogHelper

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.config.DeviceConfig
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R

import org.jetbrains.anko.OooO0o
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.o0ooOOo
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import kotlin.jvm.internal.Lambda

internal class IndicateItemCreator(
    private val viewKind: Int,
    private val firstItem: AdapterItem<*>?,
    private val manager: IndicateGridLayoutManager,
    private val context: Context) : Lambda<AdapterItem<*>>(1), (Int) -> AdapterItem<*> {
    /**
     * Each call builds a new item, except type 0, which returns the same firstItem every time. For
     * example, viewType 6 gives StyledGridIndicateItem(viewKind, manager), while 5 or -1 fall
     * through to the else branch.
     */
    override fun invoke(viewType: Int): AdapterItem<*> =
        when (viewType) {
            // The !! throws NullPointerException when firstItem is null, so type 0 must only be
            // requested when a first item was passed in.
            0 -> firstItem!!
            1 -> FirstMeasureIndicateItem(viewKind,manager)
            2 -> GridIndicateItem(manager)
            3 -> PlainIndicateItem()
            4 -> SimpleIndicateItem()
            6 -> StyledGridIndicateItem(viewKind,manager)
            7 -> StyledIndicateItem(viewKind)
            // Shows the text entry, or a hint and a suggestion when the data is "noData"
            else -> object : AdapterItem<String>() {
                // These three views are assigned inside createView through also. Calling bindData
                // first throws UninitializedPropertyAccessException.
                lateinit var hintTextview: TextView
                lateinit var medicalTv: TextView
                lateinit var suggestTextview: TextView

                override fun createView(ctx: Context) = ctx.relativeLayout {
                    textView {
                        applyDefaultStyle()
                        // A generated id lets RelativeLayout rules such as below() refer to this
                        // view.
                        id = ViewIdGenerator.generateId()
                        setLineSpacing(0f, 1f)
                        // All three text views start GONE, and bindData decides which ones to
                        // show.
                        visibility = View.GONE
                    }.lparams(wrapContent, wrapContent){
                        centerHorizontally()
                        OooO0o.fenbeTra(this, dip(20))
                        OooO0o.runcoboOruncobo0OOo(this, dip(15))
                    }.also {
                        medicalTv = it
                    }

                    textView {
                        id = ViewIdGenerator.generateId()
                        // viewKind is passed straight through as the second argument of
                        // setTextSizeAndColor.
                        setTextSizeAndColor(18f, viewKind)
                        setLineSpacing(10f, 1f)
                        visibility = View.GONE
                        gravity = Gravity.START
                        LogHelper.log("SecondIndicateAdapter", "左边显示")
                    }.lparams(matchParent, wrapContent){
                        topMargin = dip(20)
                        if ("left" != "center") {
                            marginStart = dip(20)
                            marginEnd = dip(20)
                        }
                    }.also {
                        hintTextview = it
                    }

                    textView {
                        id = ViewIdGenerator.generateId()
                        setTextSizeAndColor(15f, defaultTextColor(
                            ctx
                        ))
                        setLineSpacing(10f, 1f)
                        visibility = View.GONE
                    }.lparams(matchParent, wrapContent){
                        // This works only because hintTextview was assigned by the earlier also
                        // block, so this view must be built after it.
                        below(hintTextview)
                        topMargin = dip(20)
                        bottomMargin = dip(20)
                        marginStart = dip(20)
                        marginEnd = dip(20)
                    }.also {
                        suggestTextview = it
                    }
                    LogHelper.log("SecondIndicateAdapter", "以前空数据")
                }

                // The comparison ignores case, so "NODATA" also counts as noData. Any other
                // string, including an empty one, is shown as-is in medicalTv.
                override fun bindData(data: String, position: Int) {
                    if (data.equals("noData", true)) {
                        medicalTv.visibility = View.GONE
                        hintTextview.visibility = View.VISIBLE
                        suggestTextview.visibility = View.VISIBLE
                        // The text pair is chosen by whether DeviceConfig.supportedTypes()
                        // contains "bathroom".
                        if (DeviceConfig.supportedTypes().contains("bathroom")) {
                            hintTextview.text = context.resources.getString(R.string.main_bathroom_descrip_1)
                            suggestTextview.text = context.resources.getString(R.string.main_bathroom_descrip_2)
                        }else{
                            hintTextview.text = context.resources.getString(R.string.detection_nodata_contentText)
                            suggestTextview.text = context.resources.getString(R.string.detection_nodata_description)
                        }
                        // The application context must be a BaseApplication, otherwise this cast
                        // throws ClassCastException.
                        o0ooOOo.OooOoO0(hintTextview, (context.applicationContext as BaseApplication).themeColor())
                        LogHelper.log("SecondIndicateAdapter", "以前空数据设置界面")
                    }else {
                        // Both branches set all three visibilities, so a view bound earlier in the
                        // other mode is fully reset.
                        medicalTv.visibility = View.VISIBLE
                        hintTextview.visibility = View.GONE
                        suggestTextview.visibility = View.GONE
                        medicalTv.text = data
                    }
                }
            }
        }
}
