package com.torravel.foreign.base.dialog

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * A message that stays in front of whatever screen is open, until the user confirms it: the
 * given text, or for type TYPE_SCAN_TIMEOUT the scan's "no device found".
 */
class GlobalDialogActivity : BaseActivity() {
    override val needLogin = false

    override val resId: Int
        get() = R.layout.activity_global_dialog

    override fun initViews() {
        val message = intent.getStringExtra(EXTRA_MESSAGE)
        findViewById<TextView>(R.id.message_tv).text = message
            ?: if (intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_SCAN_TIMEOUT) getString(R.string.no_scan_device) else ""
        findViewById<Button>(R.id.confirm_btn).setOnClickListener { finish() }
    }

    companion object {
        const val TYPE_SCAN_TIMEOUT = 2
        private const val EXTRA_TYPE = "extra_dialog_type"
        private const val EXTRA_MESSAGE = "extra_dialog_message"

        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, type: Int, message: String? = null): Intent =
            Intent(context, GlobalDialogActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
