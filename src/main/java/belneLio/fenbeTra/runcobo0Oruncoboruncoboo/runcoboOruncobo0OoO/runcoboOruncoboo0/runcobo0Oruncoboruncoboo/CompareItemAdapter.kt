/*
 * Builds comparison list rows by handing BaseAdapter two lambdas: viewType picks a code from the
 * model's class, and holderFactory turns that code into a UI object.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo

import android.content.Context

import app.common.ui.measure.compare.share.CompareHeadUi
import app.core.ui.measure.compare.item.CompareItemUi
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseAdapter
import com.torravel.foreign.measure.model.CompareHeadModel

class CompareItemAdapter @JvmOverloads constructor(
        val context: Context,
        val isPregnantWomen: Int = 0
) : BaseAdapter<Any, Any>(holderFactory = { viewType: Int ->
    when (viewType) {
        // Data that is not one of the three listed models gets code 1, which reaches the else
        // branch as a CompareItemUi built with isPregnantWomen.
        0 -> CompareHeadUi(context)
        2 -> CompareGroupItemUi(context)
        3 -> CompareBlankItemUi()
        else -> CompareItemUi(context, isPregnantWomen)
    }
}, viewType = { data, index ->
    when (data) {
        is CompareHeadModel -> 0
        is CompareGroupModel -> 2
        is CompareBlankModel -> 3
        else -> 1
    }
})
