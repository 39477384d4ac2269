/*
 * Shows a screen that asks the user to turn on device location. Its button opens the system
 * location-source settings. initData tints a GPS illustration and the button with the activity's
 * theme color. createIntent builds the Intent that launches the screen.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.Settings
import android.widget.Button
import android.widget.ImageView
import app.common.ui.util.drawable.DrawableUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.runcobo.R
import kotlin.jvm.JvmStatic

class OpenGpsSwitchActivity : BaseActivity(){


    override fun initViews() {
        titleBar?.setOnBackListener { finish() }

        findViewById<Button>(R.id.openGpsBtn).setOnClickListener{
            // The activity is not finished here, so it stays on the back stack and the user
            // returns to it from the settings screen.
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    override fun initData() {
        findViewById<ImageView>(R.id.GpsImageview).let{view->
            val bit= BitmapFactory.decodeResource(this.resources, R.drawable.img_gps_bg)
            // The decoded drawable is passed to ImageUtils.replaceColorPixExceptWhite with the
            // theme color, and the returned bitmap is the one displayed.
            view.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(bit,this.getThemeColor()))
        }

        findViewById<Button>(R.id.openGpsBtn).let{
           // The button background is built from the same theme color as the image, so the two
           // match.
           it.background= DrawableUtils.createButtonBackground(this.getThemeColor())
        }
    }

    override val resId: Int
        get() = R.layout.activity_open_gps_switch


    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, OpenGpsSwitchActivity::class.java)
        }
    }
}
