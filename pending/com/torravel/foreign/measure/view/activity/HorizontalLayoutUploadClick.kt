package com.torravel.foreign.measure.view.activity

import android.view.View
import android.widget.Button
import com.torravel.foreign.base.utils.LoginUtil
import com.torravel.foreign.user.model.UserManager

internal class HorizontalLayoutUploadClick(private val button: Button, private val activity: UnKnownMeasureDataActivity) : Function1<View?, Unit> {


    override fun invoke(view: View?) {
        // Does nothing when nothing is selected.
        if (activity.selectedList().isNotEmpty())
            // Logged-in users pick a target first (request code 100). Otherwise the items go to
            // the current user, which must exist or `!!` throws.
            if (LoginUtil.isLogin())
                activity.startActivityForResult(UnKnownAssignActivity.newIntent(button.context, activity.selectedList()), 100)
            else
                activity.presenter().upload(activity.selectedList(), UserManager.instance.currentUser()!!.serverId)
    }
}
