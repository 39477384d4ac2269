package com.torravel.foreign.measure.view.activity

import android.view.View
import android.widget.Button
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.ConfirmDialog
import com.dravanex.runcobo.R

internal class HorizontalLayoutDeleteClick(private val button: Button, private val activity: UnKnownMeasureDataActivity) : Function1<View?, Unit> {


    override fun invoke(view: View?) {
        // With nothing selected, no confirmation dialog appears.
        if (activity.selectedList().isNotEmpty())
            ConfirmDialog.Builder()
                    .setTitle(R.string.HistoryViewController_doDelete)
                    .setContext(button.context)
                    .setButtons(R.string.cancel, R.string.sure)
                    .setOnClickListener(object : BaseDialog.OnClickListener {
                        override fun onClick(which: Int) {
                            // 1 is the "sure" button
                            if (which == 1)
                                // The selection is read when "sure" is tapped, not when the dialog
                                // opened, so the current selection is deleted.
                                activity.presenter().delete(activity.selectedList())
                        }
                    }).build().show()
    }
}
