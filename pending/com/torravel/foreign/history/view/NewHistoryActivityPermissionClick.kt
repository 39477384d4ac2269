package com.torravel.foreign.history.view

import android.view.View
import app.shared.core.support.permission.Permission
import app.shared.core.support.permission.PermissionHelper
import app.shared.core.ui.widget.ToastMaker
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.runcobo.R
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda
import kotlin.o00O0O00.runcoboo00O0oO0.oruncobo0oo

/**
 * Click handler that writes the history to a file, asking for storage permissions first when
 * either is missing.
 */
class NewHistoryActivityPermissionClick(
    @JvmField
    val titleBar:TitleBar,
    @JvmField
    val activity:NewHistoryActivity,
    @JvmField
    val ref: oruncobo0oo.runcoboOruncobo0Oo_2,
    @JvmField
    val list:List<Any>?,
    @JvmField
    val id:Long
) : Lambda<Unit>(1), (View?) -> Unit {
    public override fun invoke(view: View?) {
        // Clicks while the activity is busy are ignored, so a second file generation never starts.
        if (this.activity.isBusy()) {
            return
        }

        // The file is generated once both storage permissions are available
        if (PermissionHelper.INSTANCE.isGranted(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") &&
            PermissionHelper.INSTANCE.isGranted(this.activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            NewHistoryActivity.generateFile(this.activity)
        } else {
            // Permissions are requested one at a time: write first, then read only after write is
            // granted.
            PermissionHelper.INSTANCE.request(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(object :
                Consumer<Permission?> {
                override fun accept(permission: Permission?) {
                    if (permission!!.isGranted()) {
                        PermissionHelper.INSTANCE.request(this@NewHistoryActivityPermissionClick.activity, "android.permission.READ_EXTERNAL_STORAGE")
                            .subscribe(object : Consumer<Permission?> {
                                override fun accept(readPermission: Permission?) {
                                    NewHistoryActivity.generateFile(this@NewHistoryActivityPermissionClick.activity);
                                }
                            })
                        return
                    }
                    // Reached only when write permission is refused.
                    ToastMaker.show(this@NewHistoryActivityPermissionClick.activity.getCtx(), this@NewHistoryActivityPermissionClick.activity.getString(R.string.get_write_permission_fail))
                }
            }, object : Consumer<Throwable?> {
                // Any error from the write request is shown as a failed file generation.
                public override fun accept(th: Throwable?) {
                    ToastMaker.show(this@NewHistoryActivityPermissionClick.activity.getCtx(), this@NewHistoryActivityPermissionClick.activity.getString(R.string.file_generate_fail))
                }
            })
        }
    }
}
