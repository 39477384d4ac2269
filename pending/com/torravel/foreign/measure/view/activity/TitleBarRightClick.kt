package com.torravel.foreign.measure.view.activity

import android.view.View
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.runcobo.R

/**
 * The right label doubles as the mode state: each tap reads it to pick enter-choose-mode,
 * select-all or clear-all.
 */
internal class TitleBarRightClick(private val titleBar: TitleBar, private val activity: UnKnownMeasureDataActivity) : Function1<View?, Unit> {

    override fun invoke(view: View?) {
        if (titleBar.getRightTv().text == titleBar.context.getString(R.string.choose_data)) {
            activity.isChooseMode = true
            activity.setBottomVisible(false)
        } else if (titleBar.getRightTv().text == titleBar.context.getString(R.string.chooseDatedistribution_selectedAll)) {
            for (data in activity.allData()) {
                data.isSelected = true
            }
            // Items are flagged and added to the selection together, so the adapter and the
            // selection agree.
            activity.selectedList().addAll(activity.allData())
            activity.refreshAdapter()
            // After this label change, the next tap takes the else branch and clears everything.
            titleBar.setRightText(titleBar.context.getString(R.string.cancel_choose_all))
        } else {
            for (data in activity.allData()) {
                data.isSelected = false
            }
            activity.selectedList().clear()
            activity.refreshAdapter()
            activity.setBottomVisible(true)
        }
        activity.adapter().notifyDataSetChanged()
    }
}
