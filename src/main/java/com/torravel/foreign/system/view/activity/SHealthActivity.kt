/*
 * Builds a settings screen whose single switch links the app to Samsung Health so it can write
 * weight data. The switch state lives in the "sHealth_switch" preference: turning it on stores
 * true, asks SHealthHelper for the weight write permission, and then replaces both the stored
 * value and the switch with the permission result, reporting any failure to ApiService. Turning it
 * off disconnects the helper and stores false. The helper is also disconnected when the activity
 * is destroyed.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.dravanex.runcobo.R
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import app.base.ui.ext.font2
import app.base.ui.ext.font4
import app.core.data.remote.service.api.ApiService
import app.library.base.domain.util.sp.SpHelper
import app.scale.core.health.samsung.SHealthHelper
import com.torravel.foreign.base.view.activity.BaseActivity
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class SHealthActivity : BaseActivity() {
    lateinit var switchBtn: SwitchButton

    /**
     * Holds one key, write access to "com.samsung.health.weight", and is passed to
     * requestPermissions each time the switch is turned on.
     */
    private val pmsKeySet by lazy {
        setOf(
                HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE)
        )
    }

    /**
     * Built lazily, so the helper is created on first use; if the switch was never touched, the
     * disconnect call in onDestroy is what creates it.
     */
    val sHealth by lazy { SHealthHelper(this) }

    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, SHealthActivity::class.java)
        }

        /**
         * Delegates to intent, so both return the same explicit intent with no extras.
         */
        fun createIntent(context: Context) = intent(context)
    }

    /**
     * Reads the same key as the switch setup does. Needs initViews to have run first, because
     * switchBtn is lateinit.
     */
    override fun initData() {
        switchBtn.isChecked = SpHelper.getBoolean("sHealth_switch", false)
    }

    override fun initViews() {

        verticalLayout {
            // Title bar is themed with the activity's theme color
            ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                title = context.resources.getString(R.string.samsung_health)
            }.apply {
                id = R.id.titleBar
                setThemeColor(getThemeColor())
                layoutParams.height = TITLE_BAR_HEIGHT
                // The back handler is attached only when backBtnFlag is false.
                if (!backBtnFlag) {
                    backBtn.setOnClickListener { onBackPressed() }
                }
                // Keeps a reference to the built bar in titleBar.
                titleBar = this
            }

            imageView {
                imageResource = R.drawable.samsung_health_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                margin = dip(30)
            }

            // A full-width row 50dp tall holding the label, a flexible gap and the switch.
            ankoView(::_LinearLayout, 1) {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL

                textView {
                    font2()
                    text = context.resources.getString(R.string.samsung_health)
                }.lparams {
                    marginStart = dip(20)
                }
                space {
                    // 占位
                }.lparams {
                    // Weight 1 makes the space absorb the leftover width, which pushes the switch
                    // to the end of the row.
                    weight = 1f
                }
                switchBtn = SwitchButton(context, null).apply {
                    themeColor = getThemeColor()
                    // The switch starts from the stored value, so the later assignment in initData
                    // sets the same value again.
                    isChecked = SpHelper.getBoolean("sHealth_switch", false)
                    setChangeListener(object : SwitchButton.OnChangeListener {
                        override fun onCheckedChanged(checked: Boolean) {
                            if (checked) {
                                switchBtn.isChecked = true
                                // True is saved before the permission answer arrives; the callback
                                // below then overwrites it.
                                SpHelper.put("sHealth_switch", true)
                                sHealth.requestPermissions(pmsKeySet)
                                sHealth.setPermissionCallback(object : SHealthHelper.PermissionCallback {
                                    override fun onResult(result: Boolean, msg: String?) {
                                        // The result replaces the optimistic true, so a denial
                                        // stores false and flips the switch back off.
                                        SpHelper.put("sHealth_switch", result)
                                        switchBtn.isChecked = result
                                        if (!result) {
                                            // When the helper gives no message, the code "1301" is
                                            // sent instead; the empty handlers ignore both the
                                            // response and any error.
                                            ApiService.reportError("samsung_health", "auth_fail", msg ?: "1301")
                                                    .subscribe({ }, { })
                                        }
                                    }
                                })
                            } else {

                                // Turning off disconnects first, then clears the switch and the
                                // stored flag.
                                sHealth.disconnect()
                                switchBtn.isChecked = false
                                SpHelper.put("sHealth_switch", false)
                            }
                        }

                        // Status changes from the switch are ignored.
                        override fun onStatusChanged(visibility: Int, isOnSendClick: Boolean) {}
                    })
                    layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                        // END with CENTER_VERTICAL keeps the switch at the row's end, 20dp from
                        // the edge.
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        marginEnd = dip(20)
                    }
                }
                addView(switchBtn)
            }.lparams(width = matchParent, height = dip(50))

            textView {
                font4()
                // The app name is substituted into the description's format placeholder.
                text = context.resources.getString(R.string.shealth_description).format(context.getString(R.string.app_name))
            }.lparams(width = wrapContent, height = wrapContent) {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    override fun onDestroy() {
        // Disconnects the helper before the base class tears down the activity.
        sHealth.disconnect()
        super.onDestroy()
    }

    override fun onResume() {
        // Only forwards to the base class; no state is refreshed here.
        super.onResume()
    }
}
