/*
 * Shows a live weight from MeasureManager and lets go of the scale once a reading is stable.
 * initViews registers one listener on MeasureManager. Its other callbacks are empty or answer with
 * a fixed value, while onWeightChanged shows each weight. On a stable weight, onWeightChanged runs
 * setMeasuring(false), which exits the manager, before the done text appears. onDestroy clears the
 * listener again.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import app.library.base.domain.util.sp.SpHelper
import com.dravanex.runcobo.R
import com.ixrivio.common.measure.MeasureManager
import com.ixrivio.common.measure.UnitUtil
import com.ixrivio.common.measure.listener.OnMeasuredListener
import com.torravel.foreign.base.ui.activity.KotlinBaseActivity
import com.torravel.foreign.base.utils.LoginUtil
import com.torravel.foreign.measure.model.MeasuredDataModel
import io.reactivex.Observable

/**
 * A weighing on the bound scale on a screen of its own: it shows each weight until the scale
 * settles; its close button (ScaleMeasureFinishListener) ends it and goes back to where the
 * binding started (BindDeviceActivity keeps that as "key_is_from_main").
 */
class ScaleMeasureActivity : KotlinBaseActivity() {

    override val resId: Int
        get() = R.layout.activity_scale_measure

    private lateinit var stateTv: TextView
    private lateinit var weightTv: TextView

    override fun initViews() {
        val titleRl = findViewById<RelativeLayout>(R.id.title_rl)
        // Each tap on the title row builds a fresh ScaleMeasureFinishListener from the row and
        // this screen and runs it with the tapped view.
        titleRl.setOnClickListener { ScaleMeasureFinishListener(titleRl, this).invoke(it) }
        stateTv = findViewById(R.id.measure_state_tv)
        weightTv = findViewById(R.id.weight_tv)
        // The prompt stays until the first stable weight replaces it with the done text.
        stateTv.text = getString(R.string.measure_prompt_message)
        MeasureManager.setOnMeasuredListener(object : OnMeasuredListener {
            override fun onDataMeasured(bean: MeasuredDataModel?) {}

            override fun onFinish(): Observable<Boolean> = Observable.just(true)

            override fun onUnitChanged(unit: Float) {}

            override fun onWeightChanged(weight: Float, stable: Boolean) {
                // Every weight, stable or not, is converted to the user's unit before it is
                // formatted, so the number shown follows the scale as it moves.
                weightTv.text = UnitUtil.formatWeightDisplay(this@ScaleMeasureActivity, UnitUtil.convertWeight(this@ScaleMeasureActivity, weight))
                setMeasuring(!stable)
                if (stable) stateTv.text = getString(R.string.measure_done)
            }

            // setMeasuring(true) takes no action, so a start leaves the scale connected.
            override fun onStart() = setMeasuring(true)

            override fun onCancel(): Observable<Boolean> = Observable.just(false)

            override fun onMeasuring(stable: Boolean) {}
        })
    }

    /** Once measuring stops the scale is let go. */
    fun setMeasuring(measuring: Boolean) {
        if (!measuring) MeasureManager.exit(false)
    }

    fun isLoggedIn(): Boolean = LoginUtil.isLogin()

    /**
     * With no stored flag, the screen counts as opened from the main screen.
     */
    fun isFromMain(): Boolean = SpHelper.getBoolean("key_is_from_main", true)

    override fun onDestroy() {
        // Clearing the listener first stops further weights from reaching this screen's views once
        // it is gone.
        MeasureManager.setOnMeasuredListener(null)
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ScaleMeasureActivity::class.java)
    }
}
