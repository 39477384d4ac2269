/*
 * Shows the outcome of a height device scan and picks the success or failure layout from an int
 * extra that createIntent puts in the Intent. initData reads that extra into scanResult, styles
 * the title bar and confirm button, and then fills the views for the matching case. onClick
 * branches on the same stored value. On success it returns to the main screen and clears the stack
 * above it. On failure it finishes with a RESULT_CANCELED reply that carries a "RE_SCAN" marker.
 */
package com.torravel.foreign.measure.view.view

import com.torravel.foreign.main.view.activity.MainActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.runcobo.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor
import app.base.ui.ext.style
import org.jetbrains.anko.dip

class ScanHeightDeviceResultActivity : BaseActivity(),View.OnClickListener {
    companion object {
        const val scanResultSuccess = 0
        const val scanResultFailed = 1

        /**
         * Defaults to failed when no result is given, and the extra key must match the one read in
         * initData.
         */
        fun createIntent(context: Context, scanResult:Int = scanResultFailed): Intent = Intent(context, ScanHeightDeviceResultActivity::class.java)
                .putExtra("scan_height_device_result",scanResult)

    }

    /**
     * This initial value is overwritten in initData, where a missing extra falls back to success.
     */
    private var scanResult = scanResultSuccess

    override fun initData() {
        scanResult = intent.getIntExtra("scan_height_device_result", scanResultSuccess)
        titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar?.run {
            setThemeColor(getThemeColor())
            titleTv.textColor = Color.BLACK
            bottomLineView.visibility = View.VISIBLE
            backBtn.backgroundResource = R.mipmap.title_bar_logo_back_gray
            backBtn.setOnClickListener { finish() }
        }

        val btnSure = findViewById<Button>(R.id.btn_sure)
        btnSure.style(getThemeColor(),Color.WHITE,corner = dip(15f))
        // Any value other than the two constants keeps the layout's default text and image, and
        // onClick then does nothing.
        when(scanResult){
            scanResultSuccess -> showScanSuccess()
            scanResultFailed -> showScanFailed()
        }
        btnSure.setOnClickListener(this)
    }

    override val resId: Int
        get() = R.layout.activity_scan_height_device_result


    override fun onClick(view: View?) {
        when(scanResult){
            scanResultSuccess -> {
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity,
                // so this screen and the scan screens leave the back stack.
                val intent = MainActivity.createTabIntent(this, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            scanResultFailed -> {
                // Tells the caller to search for the device again
                val intent = Intent()
                intent.putExtra("result","RE_SCAN")
                // The caller receives RESULT_CANCELED with data and must read the "result" extra
                // to tell a rescan request from an ordinary back press.
                setResult(Activity.RESULT_CANCELED,intent)
                finish()
            }
        }
    }

    fun showScanSuccess() {
        val tvDesc = findViewById<TextView>(R.id.tv_description)
        tvDesc.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).setText(R.string.add_success)
        tvDesc.setText(R.string.height_device_note)
        findViewById<ImageView>(R.id.iv_result).setBackgroundResource(R.drawable.add_height_device_success_icon)
        findViewById<Button>(R.id.btn_sure).setText(R.string.sure)
    }

    fun showScanFailed() {
        val tvDesc = findViewById<TextView>(R.id.tv_description)
        // INVISIBLE rather than GONE keeps the description's space, so the surrounding views do
        // not shift.
        tvDesc.visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_title).setText(R.string.no_scan_device)
        findViewById<ImageView>(R.id.iv_result).setBackgroundResource(R.drawable.scan_height_device_failed_icon)
        findViewById<Button>(R.id.btn_sure).setText(R.string.re_search)
    }
}
