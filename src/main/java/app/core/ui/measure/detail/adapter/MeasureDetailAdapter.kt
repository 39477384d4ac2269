/*
 * Shows a measurement detail list whose rows are built from mixed data types, starting empty. The
 * viewType lambda maps each item to an integer code by its runtime type, and holderFactory turns
 * that code into a holder. A CompareResultData item gets the supplied measureHc holder. A
 * ReportItem gets a special, selected-grid or first-indicator holder. A String gets a blank
 * placeholder when empty and a text holder otherwise. An Int gets a static no-data screen.
 */
package app.core.ui.measure.detail.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.base.ui.ext.font
import app.base.ui.ext.font3
import app.base.ui.ext.normalTextColor
import app.scale.core.report.model.ReportItem
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseAdapter
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.FirstMeasureIndicateItem
import app.core.ui.measure.detail.adapter.holder.SpecialReportItemHolder
import com.app.core.ext.generateViewId
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.config.FeatureConfig
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

//测量详情适配器
class MeasureDetailAdapter(val context: Context,
                           val measureHc : BaseViewHolder<CompareResultData>?,
                           val gridLayoutManager: IndicateGridLayoutManager, var themeColor: Int) : BaseAdapter<Any, Any>(
        datas = emptyList(),

        holderFactory = {viewType: Int ->
            when(viewType){
                // Returns the same measureHc instance every time code 0 is requested; if measureHc
                // is null, a CompareResultData item makes the !! throw a NullPointerException.
                0 -> measureHc!!
                1 -> FirstMeasureIndicateItem(themeColor, gridLayoutManager)
                2 -> GridReportItemHolder(gridLayoutManager)
                3 -> PlaceholderHolder()
                4 -> NoDataHolder(themeColor)
                // Codes 5 (non-empty strings) and -1 (any other data type) have no branch of their
                // own, so both reach the else branch and get a MedicalDetailHolder.
                6 -> SpecialReportItemHolder(themeColor)
                else -> MedicalDetailHolder(context, themeColor)
            }
        },

        viewType = { data: Any, position: Int ->
            when (data) {
                is CompareResultData -> 0
                is ReportItem -> {
                    // The special check runs before isSelected, so a ReportItem that is both
                    // special and selected gets code 6 rather than 2.
                    when {
                        data.isSpecialItem() -> 6
                        data.isSelected -> 2
                        else -> 1
                    }
                }
                is String -> if (data.isEmpty()) 3 else 5
                is Int -> 4
                else -> -1
            }
        }
)

/**
 * Shows either one block of text or a two-line no-data message in the same layout, switching
 * between them by visibility in initData.
 */
class MedicalDetailHolder(override val context: Context, private val themeColor: Int) : BaseViewHolder<String>() {
    lateinit var medicalTv: TextView
    lateinit var hintTextview: TextView
    lateinit var suggestTextview: TextView

    // All three views start GONE, so nothing shows until initData picks a mode; each view gets a
    // generated id so relative rules such as below() can reference it.
    override fun createView(context: Context): RelativeLayout {
        return with(context) {
            relativeLayout {
                medicalTv = textView {
                    font3()
                    id = generateViewId()
                    setLineSpacing(0f, 1f)
                    visibility = View.GONE
                }.lparams(width = wrapContent, height = wrapContent) {
                    verticalMargin = dip(20)
                    horizontalMargin = dip(15)
                }

                hintTextview = textView {
                    id = generateViewId()
                    font(18f, themeColor)
                    setLineSpacing(10f, 1f)
                    visibility = View.GONE
                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(70)
                    marginStart = dip(30)
                }

                suggestTextview = textView {
                    id = generateViewId()
                    font(15f, context.normalTextColor)
                    setLineSpacing(10f, 1f)
                    visibility = View.GONE
                }.lparams(width = wrapContent, height = wrapContent) {
                    // Works only because hintTextview already has its generated id from the block
                    // above.
                    below(hintTextview)
                    topMargin = dip(40)
                    marginStart = dip(30)
                }
            }
        }

    }

    // The match ignores case, so "NODATA" or "NoData" also shows the no-data message; any other
    // string, including text that merely contains "noData", is shown as-is in medicalTv.
    override fun initData(data: String, position: Int) {

        if(data.equals("noData",true)){
            medicalTv.visibility = View.GONE
            hintTextview.visibility = View.VISIBLE
            suggestTextview.visibility = View.VISIBLE

            // When the configured scale types include "bathroom", the bathroom descriptions
            // replace the generic no-data texts.
            if (FeatureConfig.getScaleTypes().contains("bathroom")){
                hintTextview.text = context.resources.getString(R.string.main_bathroom_descrip_1)
                suggestTextview.text =  context.resources.getString(R.string.main_bathroom_descrip_2)
            }else{
                hintTextview.text = context.resources.getString(R.string.detection_nodata_contentText)
                suggestTextview.text = context.resources.getString(R.string.detection_nodata_description)
            }
            (context.applicationContext as BaseApplication).getThemeColor().apply {
                hintTextview.textColor = this
            }

        }else{
            // Hiding the hint views here matters when a holder is rebound: a holder that last
            // showed the no-data message would otherwise keep showing those views.
            medicalTv.visibility = View.VISIBLE
            hintTextview.visibility = View.GONE
            suggestTextview.visibility = View.GONE
            medicalTv.text = data
        }
    }
}

/**
 * Backs empty strings with an empty frame; nothing is bound to it.
 */
class PlaceholderHolder: BaseViewHolder<String>(){
    override fun createView(context: Context) = with(context){
        frameLayout {
        }
    }

    override fun initData(data: String, position: Int) {
        //占位用的
    }
}

/**
 * Builds a fixed no-data message once, at view creation, so the Int it is bound to has no effect
 * on what is shown.
 */
class NoDataHolder(private val themeColor: Int): BaseViewHolder<Int>() {
    lateinit var hintTextview: TextView
    lateinit var suggestTextview: TextView

    override fun createView(context: Context): RelativeLayout {
        return with(context) {
            relativeLayout {
                // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                backgroundColor = -1
                verticalLayout {
                    hintTextview = textView {
                        id = generateViewId()
                        font(18f, themeColor)
                        setLineSpacing(10f, 1f)
                        text = context.resources.getString(R.string.detection_nodata_contentText)
                        // Overrides the themeColor passed to font() just above with the
                        // application's theme color.
                        textColor = (context.applicationContext as BaseApplication).getThemeColor()

                    }.lparams(width = matchParent, height = wrapContent) {
                        topMargin = dip(70)
                        marginStart = dip(30)
                    }

                    suggestTextview = textView {
                        id = generateViewId()
                        font(15f, context.normalTextColor)

                        setLineSpacing(10f, 1f)
                        text = context.resources.getString(R.string.detection_nodata_description)
                    }.lparams(width = matchParent, height = wrapContent) {
                        topMargin = dip(40)
                        marginStart = dip(30)
                    }
                }.lparams(width = matchParent, height = wrapContent)

            }

        }
    }

    /**
     * Left empty because the texts are already set in createView.
     */
    override fun initData(data: Int, position: Int) {

    }
}
