/*
 * Shows a Bluetooth self-check's outcome from the code passed in its intent. handleIntent stores
 * the code before initViews reads it to pick the status text and the handlers of its two buttons.
 * Every code that is not the success code maps onto one of three failure messages.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * The self-check's result. Success (code 0) offers the tips again and feedback; a failure says
 * what failed and offers a retry and feedback carrying its code. The title bar's right text leads
 * back to the tips.
 */
class BleDetectionResultActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_ble_detection_result

    /**
     * Stays 0 when the intent carries no extra, because that is the fallback given to getIntExtra.
     */
    var checkCode = 0

    override fun handleIntent(intent: Intent) {
        checkCode = intent.getIntExtra(KEY_CHECK_CODE, 0)
    }

    override fun initViews() {
        // The !! throws if titleBar is still null when the views are set up.
        val bar = titleBar!!
        bar.setTitle(getString(R.string.ble_detection_title))
        bar.setRightText(getString(R.string.ble_detection_tips))
        bar.rightTv.setOnClickListener(ToDescOnClickListener(bar, this))
        val stateTv = findViewById<TextView>(R.id.ble_detection_state_tv)
        val firstBtn = findViewById<Button>(R.id.ble_detection_first_btn)
        val feedbackBtn = findViewById<Button>(R.id.ble_detection_feedback_btn)
        firstBtn.setBackgroundColor(getThemeColor())
        if (checkCode == BleDetectionActivity.CODE_SUCCESS) {
            stateTv.setText(R.string.ble_detection_success)
            firstBtn.setText(R.string.ble_detection_tips)
            firstBtn.setOnClickListener(SuccessDescClick(firstBtn, this)::invoke)
            feedbackBtn.setOnClickListener(SuccessFeedbackClick(feedbackBtn, this)::invoke)
        } else {
            // Clamps the code into 1..FAILURES.size and then takes code minus one as the index.
            // For example, code 5 gives index 2 (ble_detection_no_scale), and code -1 gives index
            // 0 (ble_detection_ble_off).
            stateTv.text = getString(FAILURES[checkCode.coerceIn(1, FAILURES.size) - 1])
            firstBtn.setText(R.string.ble_detection_retry)
            firstBtn.setOnClickListener(FailureRetryClick(firstBtn, this)::invoke)
            // The code goes to the feedback handler, so the report carries the step that failed.
            feedbackBtn.setOnClickListener(FailureFeedbackClick(feedbackBtn, this, checkCode)::invoke)
        }
    }

    companion object {
        const val KEY_CHECK_CODE = "key_check_code"
        /**
         * Order matters: entry i is the text shown for failure code i+1.
         */
        private val FAILURES = intArrayOf(R.string.ble_detection_ble_off, R.string.ble_detection_no_location, R.string.ble_detection_no_scale)

        /**
         * handleIntent reads the code back under KEY_CHECK_CODE.
         */
        @JvmStatic
        fun newIntent(context: Context, checkCode: Int): Intent =
            Intent(context, BleDetectionResultActivity::class.java).putExtra(KEY_CHECK_CODE, checkCode)
    }
}
