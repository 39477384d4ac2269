/*
 * Shows a screen that asks for coarse and fine location permission through PermissionHelper. A
 * granted result closes the screen. Each denial is counted in shared preferences under
 * KEY_ACTIVITY_PERMISSION. Once the stored count reaches 2, a denial opens this app's system
 * details page instead of counting again. The button gets a theme-colored background.
 */
package com.torravel.foreign.measure.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import app.library.base.domain.util.sp.SpHelper
import core.common.module.measure.permission.PermissionHelper
import app.common.ui.util.drawable.DrawableUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import com.dravanex.runcobo.R
import kotlin.jvm.JvmStatic

class OpenLocationPermissionActivity : BaseActivity(){

    override fun initViews() {
        titleBar?.setOnBackListener { finish() }

        findViewById<Button>(R.id.openLocationBtn).setOnClickListener {
            PermissionHelper.request(this
                    ,Manifest.permission.ACCESS_COARSE_LOCATION
                    ,Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe {
                        // The subscriber receives one Boolean for both permissions. True closes
                        // the screen.
                        if(it){
                            finish()
                        }else{
                            // after two refusals, send the user to the app's system settings page
                            var alertCount=SpHelper.getInt("KEY_ACTIVITY_PERMISSION",0)
                            // Trace: a stored 0 becomes 1 and a stored 1 becomes 2. At 2 the count
                            // stays unchanged, so that denial and every later one opens the
                            // settings page.
                            if(alertCount<2){
                                alertCount+=1
                                // The count lives in preferences, so it survives leaving and
                                // reopening this screen. Nothing here resets it after a later
                                // grant.
                                SpHelper.put("KEY_ACTIVITY_PERMISSION",alertCount)
                            }else{
                                val intent= Intent()
                                intent.action=Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The package: scheme with this app's package name makes the
                                // details page open for this app and not another.
                                intent.data=Uri.parse("package:"+this.getContext().packageName)
                                this.startActivity(intent)
                            }
                        }
                    }
        }
    }

    override fun initData() {
        findViewById<Button>(R.id.openLocationBtn).let{
            it.background= DrawableUtils.createButtonBackground(this.getThemeColor())
        }
    }

    override val resId: Int
        get() = R.layout.activity_open_location_permission


    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, OpenLocationPermissionActivity::class.java)
        }
    }
}
