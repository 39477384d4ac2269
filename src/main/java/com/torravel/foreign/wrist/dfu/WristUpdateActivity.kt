/*
 * Firmware update screen. handleIntent copies the band's address, name and firmware URL from the
 * intent. initViews starts the presenter, downloads the file to wrist_firmware.zip under filesDir,
 * and on completion passes its path to presenter.startUpdate on the UI thread. The presenter
 * reports back through the WristUpdateView methods, which only rewrite stateTv. onDestroy
 * unregisters the presenter's listener.
 */
package com.torravel.foreign.wrist.dfu

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.core.sdk.lib.network.http.progress.listener.ProgressResponseListener
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.download.listener.DownloadListener
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import java.io.File
import java.io.IOException

/**
 * Updates the band's firmware: loads the firmware file, then hands it to Nordic's update service
 * for the band's bootloader address, showing the progress.
 */
class WristUpdateActivity : BaseActivity(), WristUpdateView {

    /**
     * Both overrides settle clashes between BaseActivity and the view interface by using the
     * BaseActivity version.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    /**
     * Lazy, so the presenter is created on its first use in initViews.
     */
    private val presenter by lazy { WristUpdatePresenter(this) }
    private lateinit var stateTv: TextView
    /**
     * Each of these falls back to an empty string when its extra is missing.
     */
    private var mac = ""
    private var name = ""
    private var downUrl = ""

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_wrist_update

    /**
     * initViews reads these fields, so they must be filled before it runs.
     */
    override fun handleIntent(intent: Intent) {
        mac = intent.getStringExtra(EXTRA_MAC) ?: ""
        name = intent.getStringExtra(EXTRA_NAME) ?: ""
        downUrl = intent.getStringExtra(EXTRA_URL) ?: ""
    }

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.wristbandUpdate))
        // The version text is shown exactly as the caller passed it.
        findViewById<TextView>(R.id.dfu_version_tv).text = intent.getStringExtra(EXTRA_VERSION)
        stateTv = findViewById(R.id.dfu_state_tv)
        presenter.start()
        // The file name is fixed, so each update writes to the same file in filesDir.
        val file = File(filesDir, "wrist_firmware.zip")
        ApiClient.getInstance().download(downUrl, file.path, object : DownloadListener {
            override fun onResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                // Progress callbacks are ignored until done is true. runOnUiThread makes the
                // hand-over happen on the main thread whichever thread reports progress.
                if (done) runOnUiThread { presenter.startUpdate(mac, name, file.path) }
            }

            override fun onError(e: IOException) {
                onUpdateFailed()
            }
        })
    }

    override fun onUpdateStart() {
        stateTv.text = getString(R.string.wristbandUpdating)
    }

    override fun updateProgress(percent: Int) {
        // Shows the raw number, so 42 appears as "42%".
        stateTv.text = "$percent%"
    }

    override fun onUpdateSucceeded() {
        stateTv.text = getString(R.string.wristbandUpdateSuccess)
    }

    override fun onUpdateFailed() {
        stateTv.text = getString(R.string.wristbandSetFail)
    }

    override fun onDestroy() {
        // Unregistered before super so the presenter stops calling into the activity as it is
        // destroyed.
        presenter.unregisterListener()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_VERSION = "extra_version"
        const val EXTRA_MAC = "extra_mac"
        const val EXTRA_NAME = "extra_name"
        const val EXTRA_URL = "extra_url"
        /**
         * buildIntent writes this extra, but this activity never reads it back.
         */
        const val EXTRA_FROM_REMIND = "extra_from_remind"

        /**
         * Puts in every extra the activity uses, plus the remind flag.
         */
        fun buildIntent(context: Context, version: String, mac: String, name: String, downUrl: String, fromRemind: Boolean): Intent =
            Intent(context, WristUpdateActivity::class.java)
                .putExtra(EXTRA_VERSION, version)
                .putExtra(EXTRA_MAC, mac)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_URL, downUrl)
                .putExtra(EXTRA_FROM_REMIND, fromRemind)
    }
}
