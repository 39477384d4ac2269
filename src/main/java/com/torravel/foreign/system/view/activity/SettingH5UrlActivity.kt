/*
 * Developer screen that shows the stored H5 base URL and lets the user switch it to one of eight
 * preset addresses. initViews shows the current value from H5UrlStore and routes every preset
 * button to onClick. onClick picks the URL by button id, applyUrl shows and stores it, and then
 * restartApp relaunches the app in a fresh process.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.shared.core.h5.store.H5UrlStore
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.LauncherActivity
import com.dravanex.runcobo.R

/*
 *description: 切换H5页面地址页面
 */
class SettingH5UrlActivity : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // No extras are needed, because the screen reads everything it shows from H5UrlStore.
            return Intent(context, SettingH5UrlActivity::class.java)
        }
    }

    override fun initViews() {
        super.initViews()

        val h5UrlText = findViewById<TextView>(R.id.test_h5_url)
        // Shows the value already stored, before the user picks a new one.
        h5UrlText.text = H5UrlStore.Companion.getH5Url()

        val titleBar = titleBar
        // The back button is styled and wired only when the base class supplies a title bar.
        if (titleBar != null) {
            titleBar.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            titleBar.setBackClickAction { finish() }
        }

        findViewById<Button>(R.id.api_url).setOnClickListener(this)
        findViewById<Button>(R.id.jw_url).setOnClickListener(this)
        findViewById<Button>(R.id.lqq_url).setOnClickListener(this)
        findViewById<Button>(R.id.mx_url).setOnClickListener(this)
        findViewById<Button>(R.id.mzb_url).setOnClickListener(this)
        findViewById<Button>(R.id.oyj_url).setOnClickListener(this)
        findViewById<Button>(R.id.test_url).setOnClickListener(this)
        findViewById<Button>(R.id.wyf_url).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.api_url -> {
                applyUrl("https://web.vendor-one.example")
            }
            R.id.jw_url -> {
                applyUrl("http://192.168.2.66:4040")
            }
            R.id.lqq_url -> {
                applyUrl("http://192.168.2.169:4040")
            }
            R.id.mx_url -> {
                applyUrl("http://192.168.2.83:4040")
            }
            R.id.mzb_url -> {
                applyUrl("http://192.168.2.83:4040")
            }
            R.id.oyj_url -> {
                applyUrl("http://192.168.2.137:4040")
            }
            R.id.test_url -> {
                applyUrl("http://staging.vendor-one.example")
            }
            R.id.wyf_url -> {
                applyUrl("http://192.168.2.227:4040")
            }
        }
        // This sits outside the when, so any click routed here restarts the app, even for an id
        // with no branch.
        restartApp()
    }

    private fun applyUrl(url: String) {
        val h5UrlText = findViewById<TextView>(R.id.test_h5_url)
        h5UrlText.text = url
        // The store is written before restartApp kills the process, so the choice is set before
        // the app goes down.
        H5UrlStore.Companion.setH5Url(url)
    }

    /*
    重启app
     */
    private fun restartApp() {
        val i = Intent(this, LauncherActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the current task, so LauncherActivity becomes its only
        // activity.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
        // Ending the process means no in-memory state from this run carries over to the relaunched
        // launcher.
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_h5_url
    }
}
