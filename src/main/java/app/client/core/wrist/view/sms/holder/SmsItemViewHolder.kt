/*
 * Binds one wrist-reminder row of a RecyclerView, showing the WristItem's icon and name and a
 * themed switch. Switch toggles are reported through switchBtnChangeListener as the item name and
 * the new state. On Android 6.0 and later, turning on the row whose name equals presenter.sms
 * first subscribes to the PermissionProvider's observable, and the change is passed on only when
 * it emits true. The owner assigns both listener fields, and while either one is null the changes
 * that go through it are dropped.
 */
package app.client.core.wrist.view.sms.holder

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.WristItem
import com.dravanex.runcobo.R

import app.lib.main.wrist.reminder.presenter.ReminderPresenter
import common.support.core.widget.toast.ToastUtils

import io.reactivex.Observable

class SmsItemViewHolder(itemView: View, val themeColor: Int, val presenter: ReminderPresenter) : RecyclerView.ViewHolder(itemView) {

    val iconIv = itemView.findViewById<View>(R.id.iconIv) as ImageView
    val nameTv = itemView.findViewById<View>(R.id.nameTv) as TextView
    val switchBtn = itemView.findViewById<View>(R.id.switchBtn) as SwitchButton

    var switchBtnChangeListener: ((name: String, checked: Boolean) -> Unit)? = null

    /**
     * Supplies the permission result for the SMS row; while null, enabling that row on 6.0+
     * reports nothing.
     */
    var mOnSmsClickListener: PermissionProvider? = null

    fun bind(data: WristItem, context: Context) {
        iconIv.setImageResource(data.iconRes)
        nameTv.text = data.name
        switchBtn.isChecked = false
        switchBtn.setThemeColor(themeColor)
        switchBtn.isChecked = data.checked
        // A new listener is set on every bind, so a recycled holder reports against the item it
        // last bound.
        switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                //6.0以上，需要申请短信权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //只有与presenter返回的名称相同的项在开启时需要先申请权限
                    if (data.name == presenter.sms && isChecked) {
                        // Each emission is handled; a false result shows a toast and leaves the
                        // change unreported.
                        mOnSmsClickListener?.permissionObservable()?.subscribe {
                            if (it) {
                                // Both flags are true on this path, so the reported state is
                                // always true.
                                switchBtnChangeListener?.invoke(data.name, it && isChecked)
                            } else {
                                ToastUtils.show(context, context.getString(R.string.android_permission_request_sms_after))
                            }
                        }
                    } else {
                        switchBtnChangeListener?.invoke(data.name, isChecked)
                    }
                } else {
                    switchBtnChangeListener?.invoke(data.name, isChecked)
                }
            }

            override fun onPositionChanged(position: Int, isChecking: Boolean) {}
        })

    }

    interface PermissionProvider {
        fun permissionObservable(): Observable<Boolean>
    }
}
