/*
 * Builds its layout with Anko and keeps one switch in step with a stored flag. The switch listener
 * either opens the authorization page in a WebActivity or asks FitbitManager to disconnect,
 * handing over the main-thread handler that receives the reply. Turning the switch on stores
 * nothing here. Because onResume reads the flag back each time, the switch stays on only if the
 * flag has been stored true. onResume also calls FitbitManager.refreshAuth on each return.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import app.base.ui.ext.font2
import app.base.ui.ext.font4
import app.library.base.domain.remote.http.FitbitConfig
import app.library.base.domain.util.sp.SpHelper
import app.scale.main.thirdparty.fitbit.FitbitManager
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.other.widget.webview.WebActivity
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

/**
 * The Fitbit sync screen: one switch, stored under "fit_bit_switch". Turning it on opens Fitbit's
 * authorization page; turning it off revokes the authorization, and the switch is stored off once
 * Fitbit has confirmed (message 2 from FitbitManager.disconnect).
 */
class FitBitActivity : BaseActivity() {

    companion object {
        /**
         * createIntent only forwards to newIntent.
         */
        fun newIntent(context: Context) = Intent(context, FitBitActivity::class.java)

        fun createIntent(context: Context) = newIntent(context)

        /** Fitbit's page where the user allows the app to write the body log. */
        val authorizeUrl: String
            get() = "https://www.fitbit.com/oauth2/authorize?response_type=code&client_id=" +
                    FitbitConfig.CLIENT_ID + "&redirect_uri=" + Uri.encode(FitbitConfig.REDIRECT_URI) +
                    "&scope=weight%20profile"
    }

    /**
     * Assigned inside initViews; both the handler and onResume use it, so both need initViews to
     * have run.
     */
    lateinit var switchBtn: SwitchButton

    /**
     * Runs on the main looper, so the reply can touch the switch whichever thread sends it.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 2) {
            switchBtn.isChecked = false
            SpHelper.put("fit_bit_switch", false)
        }
        // Returns true for every message, so each one counts as handled, not only message 2.
        true
    }

    override fun initViews() {
        verticalLayout {
            ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                title = context.resources.getString(R.string.fit_bit)
            }.apply {
                id = R.id.titleBar
                setThemeColor(getThemeColor())
                backBtn.setOnClickListener { finish() }
                titleBar = this
            }
            imageView {
                imageResource = R.drawable.fitbit_image_and_text
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                margin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            // A plain horizontal row; 0 is the theme argument passed to ankoView.
            ankoView(::_LinearLayout, 0) {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                textView {
                    font2()
                    text = context.resources.getString(R.string.fit_bit)
                }.lparams {
                    marginStart = dip(20)
                }
                // The weighted space pushes the switch to the row's end.
                space().lparams {
                    weight = 1f
                }
                // Built outside the DSL, so lparams only sets its layout params, and the explicit
                // addView below attaches it with them.
                switchBtn = SwitchButton(context, null).apply {
                    setThemeColor(getThemeColor())
                    setChangeListener(object : SwitchButton.OnChangeListener {
                        override fun onCheckedChanged(checked: Boolean) {
                            if (checked) {
                                // The switch stays checked while the page is open. When the screen
                                // comes back, onResume resets it from the stored flag.
                                startActivity(WebActivity.createIntent(getContext(), authorizeUrl, true))
                            } else {
                                // Until message 2 arrives the stored flag is unchanged, so a
                                // return to the screen before then shows the switch as stored.
                                FitbitManager.disconnect(handler)
                            }
                        }
                    })
                }.lparams {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = dip(20)
                }
                addView(switchBtn)
            }.lparams(matchParent, dip(50))
            textView {
                font4()
                text = context.resources.getString(R.string.fitbit_description)
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    /** The switch shows the stored state each time the screen comes back. */
    override fun onResume() {
        super.onResume()
        // Overrides whatever the user left the switch at. For example, a switch turned on whose
        // flag was never stored true shows off again.
        switchBtn.isChecked = SpHelper.getBoolean("fit_bit_switch", false)
        FitbitManager.refreshAuth()
    }
}
