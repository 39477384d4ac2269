package app.client.core.wrist.view.sms.holder

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.SmsItem
import com.dravanex.runcobo.R

import app.client.core.wrist.presenter.setting.sms.SmsPresenter
import app.client.core.util.message.SmsHelper

import fenbeTra.runcobo0Oruncoboruncoboo.OooO00o

class SmsItemViewHolder(itemView: View, val themeColor: Int, val presenter: SmsPresenter) : RecyclerView.ViewHolder(itemView) {

    val iconIv = itemView.findViewById<View>(R.id.iconIv) as ImageView
    val nameTv = itemView.findViewById<View>(R.id.nameTv) as TextView
    val switchBtn = itemView.findViewById<View>(R.id.switchBtn) as SwitchButton

    var switchBtnChangeListener: ((name: String, checked: Boolean) -> Unit)? = null

    var mOnSmsClickListener: PermissionProvider? = null

    fun bind(data: SmsItem, context: Context) {
        iconIv.setImageResource(data.iconRes)
        nameTv.text = data.name
        switchBtn.isChecked = false
        switchBtn.setThemeColor(themeColor)
        // The listener below is attached only after these assignments, so restoring the bound
        // state never reaches it.
        switchBtn.isChecked = data.isChecked
        switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                //6.0以上，需要申请短信权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //只有与presenter返回的名称相同的项在开启时需要先申请权限
                    if (data.name == presenter.currentUserName() && isChecked) {
                        // With no permission provider set, turning this item on reports nothing to
                        // switchBtnChangeListener. The switch itself stays on.
                        mOnSmsClickListener?.permissionObservable()?.o00oruncoboO {
                            if (it) {
                                // Both flags are true here, so this always reports the item as
                                // enabled.
                                switchBtnChangeListener?.invoke(data.name, it && isChecked)
                            } else {
                                // On denial the switch is not turned back off, and the listener is
                                // not told.
                                SmsHelper.showMessage(context, context.getString(R.string.android_permission_request_sms_after))
                            }
                        }
                    } else {
                        switchBtnChangeListener?.invoke(data.name, isChecked)
                    }
                } else {
                    // Below Android 6.0 there are no runtime permissions, so every change is
                    // reported directly.
                    switchBtnChangeListener?.invoke(data.name, isChecked)
                }
            }

            override fun onPositionChanged(position: Int, isChecking: Boolean) {}
        })

    }

    interface PermissionProvider {
        fun permissionObservable(): OooO00o<Boolean>
    }
}
