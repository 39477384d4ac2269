/*
 * Shows a settings screen that links the app to Google Fit through a switch, with an image,
 * explanatory texts and an FAQ entry that opens a web page. Turning the switch on shows a
 * non-cancelable loading dialog and starts a sign-in through GoogleFitManager. Activity results
 * are forwarded to GoogleFitManager, and a local receiver listens for "google_fit_success" and
 * "google_fit_failure". The receiver closes the dialog and sets both the switch and the stored
 * "google_fit_switch" flag. initViews must run before initThemeColor, which registers the receiver
 * that onDestroy unregisters.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.base.ui.ext.font2
import app.base.ui.ext.font4
import app.base.ui.ext.formatValueForWord
import app.core.common.base.util.language.LanguageUtils
import app.library.base.domain.util.sp.SpHelper
import com.app.main.sync.googlefit.GoogleFitManager
import com.torravel.foreign.base.view.activity.BaseActivity
import common.support.core.widget.toast.ToastUtils
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.other.widget.webview.WebActivity
import com.dravanex.runcobo.R

import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class GoogleFitActivity : BaseActivity() {

    companion object {
        const val GOOGLE_CONNECT_SUCCESS = 1 //绑定成功
        const val GOOGLE_CONNECT_FAIL = -1 //绑定失败
        const val GOOGLE_REQUST_CODE = 0X0B
        const val DEAL_GOOGLE_SWITCH_KEY = "DEAL_GOOGLE_SWITCH"
        const val DEAL_GOOGLE_ACTION = "DEAL_GOOGLE_ACTION"
        const val DEAL_GOOGLE_MESSAGE_KEY = "DEAL_GOOGLE_MESSAGE"
        /**
         * The value is in milliseconds: 20 * 1000 = 20000, that is 20 seconds.
         */
        const val GOOGLE_FIT_OUT_TIME = 20 * 1000L //超时时间


        /**
         * Returns only an explicit intent for this screen; the caller must start it.
         */
        fun createIntent(context: Context) = Intent(context, GoogleFitActivity::class.java)
    }

    /**
     * Assigned inside initViews; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var switchBtn: SwitchButton
    lateinit var faqTip: TextView
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Dismissing before the action is checked closes the dialog for both outcomes, because
            // the filter admits only these two actions.
            loadingDialog.dismiss()
            when (intent.action) {

                "google_fit_success" -> {
                    isNeedCancel=true
                    updateSwitchState(true)
                }

                "google_fit_failure" ->{
                    isNeedCancel=true
                    ToastUtils.show(getContext(), resources.getString(R.string.googlefit_connect_fail))
                    updateSwitchState(false)
                    // This runs after updateSwitchState(false), so the stored flag is already
                    // false when the disconnect is requested.
                    GoogleFitManager.disconnect(this@GoogleFitActivity)
                }
            }
        }
    }

    /**
     * faqTip and switchBtn are lateinit, so this must run after initViews has built them. The
     * receiver registered here is released in onDestroy.
     */
    override fun initThemeColor() {
        val content = getString(R.string.fitbit_checkQuestion)
        // The match ignores case; only when "FAQ" appears is that word colored with the theme
        // color, otherwise the plain text is shown.
        if(content.contains("FAQ", true)){
            faqTip.formatValueForWord(content,resources.getColor(R.color.color_gray_333333),getThemeColor(),"FAQ")
        }else{
            faqTip.text = content
        }

        // When the check fails, the switch stops taking touches, so no sign-in can start from this
        // screen, though it still shows the stored state.
        if(!GoogleFitManager.checkPlayServices(this, true)){
            switchBtn!!.setTouchDisable(true)
        }

        // The filter lists exactly the two actions that mReceiver's when branch handles.
        val filter = IntentFilter()
        filter.addAction("google_fit_success")
        filter.addAction("google_fit_failure")
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter)
    }

    fun onSyncComplete(){

    }

    /**
     * Writes the same key that initViews reads when it builds the switch, so the state survives a
     * restart of the screen.
     */
    fun updateSwitchState(isOpen: Boolean){
        switchBtn!!.setChecked(isOpen)
        SpHelper.put("google_fit_switch", isOpen)
    }
    /**
     * Built on first access. Being non-cancelable, it cannot be closed with Back while sign-in is
     * pending. The background is transparent and the message text is hidden, so only the progress
     * view shows.
     */
    val loadingDialog: Dialog by lazy {
        val dialog = Dialog(getContext(), R.style.progress_dialog)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.setCancelable(false)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.findViewById<TextView>(R.id.id_tv_loadingmsg).visibility = View.GONE
        dialog
    }
    //是否主动去取消
    var isNeedCancel = false
    override fun initViews() {
        verticalLayout {
            backgroundColor = 0xFFF4F3F4.toInt()
            val bar = ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                title = context.resources.getString(R.string.google_fit)
            }
            bar.id = R.id.titleBar
            bar.setThemeColor(getThemeColor())
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            // The back button gets finish() only when the bar's backBtnFlag is false.
            if (!bar.backBtnFlag) {
                bar.backBtn.setOnClickListener { finish() }
            }
            titleBar = bar
            imageView {
                imageResource = R.drawable.google_fit_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                margin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            ankoView(::_LinearLayout, 1) {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                textView {
                    font2()
                    text = context.resources.getString(R.string.google_fit)
                }.lparams {
                    marginStart = dip(20)
                }
                space().lparams {
                    weight = 1f
                }
                // The stored flag is applied before the listener is attached, so restoring the
                // state cannot start a sign-in.
                switchBtn = SwitchButton(context, null).apply {
                    setThemeColor(getThemeColor())
                    setChecked(SpHelper.getBoolean("google_fit_switch", false))
                    setChangeListener(object : SwitchButton.OnChangeListener {
                        override fun onCheckedChanged(checked: Boolean) {
                            // The stored flag is not written here; it becomes true only when the
                            // success broadcast arrives.
                            if (checked) {
                                loadingDialog.show()
                                isNeedCancel=false
                                GoogleFitManager.requestSignIn(this@GoogleFitActivity)
                            } else {
                                // Switching off does not call GoogleFitManager; it only unchecks
                                // the view and stores false.
                                updateSwitchState(false)
                            }
                        }

                        override fun onStatusChanged(visibility: Int, isOnSendClick: Boolean) {

                        }
                    })

                }.lparams {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = dip(20)
                }
                // The switch is built with its constructor rather than an Anko builder, so it must
                // be added to the row explicitly.
                addView(switchBtn)
            }.lparams(matchParent, dip(50))
            textView {
                font4()
                text = context.resources.getString(R.string.google_fit_line)
            }.lparams {
                topMargin = dip(15)
                horizontalMargin = dip(20)
            }
            textView {
                font4()
                text = context.resources.getString(R.string.google_fit_description)
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }


            // No text is set here; initThemeColor fills it later.
            faqTip= textView {
                font4()
                setOnClickListener {
                    // The stored language defaults to "zh", and "zh_CN" becomes "zh" in the page
                    // query. The app name has its spaces replaced by underscores, so "My App"
                    // becomes "My_App".
                    var language = SpHelper.getString("sp_key_language", "zh")
                    if (language == "zh_CN") {
                        language = "zh"
                    }
                    // The distributor FAQ address is empty, so the brand page is opened
                    val url = if ("".isNotEmpty()) {
                        "".replace("{language}", LanguageUtils.getCountryPrefix(language))
                    } else {
                        "https://web.vendor.example/" + getString(R.string.app_name).replace(" ", "_") +
                                "/index.html?lang=$language&id=how_to_connect_google_fit"  }
                    this@GoogleFitActivity.startActivity(WebActivity.createIntent(getContext(), url, false))
                }
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    /**
     * Each result goes to GoogleFitManager before the base class handles it, and this method does
     * not filter it by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        GoogleFitManager.onActivityResult(this , requestCode,resultCode,data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A dialog that is still showing is closed so that it is not left attached to the destroyed
     * activity. The receiver is then unregistered to match its registration in initThemeColor.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
    }
}
