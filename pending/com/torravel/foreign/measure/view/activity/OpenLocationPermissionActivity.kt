package com.torravel.foreign.measure.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import app.common.core.data.store.prefs.SpHelper
import app.common.core.permission.rx.PermissionRequester
import app.common.core.widget.drawable.DrawableUtils
import com.torravel.foreign.base.ui.activity.BaseKotlinActivity
import com.dravanex.runcobo.R
import kotlin.jvm.JvmStatic

class OpenLocationPermissionActivity : BaseKotlinActivity(){

    override fun initViews() {
        titleBar?.setBackAction { finish() }

        findViewById<Button>(R.id.openLocationBtn).setOnClickListener {
            PermissionRequester.request(this
                    ,Manifest.permission.ACCESS_COARSE_LOCATION
                    ,Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe {
                        if(it){
                            // Once the permission is granted, this prompt screen is no longer
                            // needed.
                            finish()
                        }else{
                            // after two refusals, send the user to the app's system settings page
                            var alertCount=SpHelper.getInt("KEY_ACTIVITY_PERMISSION",0)
                            // The stored count survives restarts. The first and second refusals
                            // only raise it to 1 and 2. From the third refusal on it stays at 2,
                            // and every refusal opens the settings page.
                            if(alertCount<2){
                                alertCount+=1
                                SpHelper.putInt("KEY_ACTIVITY_PERMISSION",alertCount)
                            }else{
                                val intent= Intent()
                                intent.action=Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The "package:" URI opens the details page for this app, where
                                // location can be granted by hand.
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
