/*
 * Click handler that shares the activity's content through ShareUtil.shareData, gated on the
 * write-external-storage permission. When the permission is missing, a non-cancelable message
 * dialog with one confirm item is shown. Its click starts an RxJava permission request, and the
 * share runs inside that subscription only once every requested permission is granted.
 * shareContent() is read at the moment of sharing, not when the click arrives.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View
import android.widget.Button
import com.torravel.foreign.base.ShareUtil
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog
import app.shared.core.permission.request.PermissionResult
import app.shared.core.permission.request.PermissionUtil
import app.core.module.common.utils.text.StringFormatUtils as StringUtil
import io.reactivex.functions.Consumer

// Shares the data once storage access is granted; otherwise explains why it is needed and asks for it.
internal class ShareDataWriteClick(val button: Button, val activity: ShareDataActivity) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // On the granted path the data is shared at once, with no dialog.
        if (PermissionUtil.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ShareUtil.shareData(button.context, activity.shareContent())
        } else {
            // The message is the storage rationale string with the app name formatted into it.
            val messageDialog = MessageDialog.Builder()
                    .setMessage(StringUtil.format(button.context.resources.getString(com.dravanex.runcobo.R.string.android_write_external_storage), button.context.resources.getString(com.dravanex.runcobo.R.string.app_name)))
                    .setItems(button.context.resources.getString(com.dravanex.runcobo.R.string.sure))
                    .setCancelable(false)
                    .setContext(button.context)
                    .setOnClickListener(object : BaseDialog.OnClickListener {
                        // Only one item exists, so index is not inspected; any click starts the
                        // request.
                        override fun onClick(index: Int) {
                            PermissionUtil.request(activity, "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(object : Consumer<PermissionResult?> {
                                override fun accept(data: PermissionResult?) {
                                    if (data!!.isAllGranted) {
                                        ShareUtil.shareData(button.context, activity.shareContent())
                                    }
                                }
                            })
                        }
                    })
                    .build()
            messageDialog.show()
        }
    }
}
