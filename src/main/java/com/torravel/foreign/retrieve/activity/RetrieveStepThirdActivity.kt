/*
 * Third step of account retrieval: the user picks a weight on a ruler and it is submitted in kg.
 * initViews sets the ruler to the user's unit (kg, lb, or stone for any other unit) and fills in
 * the default. The ruler's listener converts each reading back to kg into weightCurrentValue. The
 * button click saves that value and submits it through the presenter, and goToNextStep, the
 * RetrieveView callback, opens step four.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import lib.app.common.widget.drawable.DrawableFactory
import app.core.feature.retrieve.mvp.RetrieveParam
import app.core.feature.retrieve.mvp.RetrievePresenter
import app.core.feature.retrieve.mvp.RetrieveView
import shared.core.common.measure.RulerUtil as UnitUtils
import shared.core.common.data.util.unit.UnitUtil as WeightConverter
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper
import app.core.ui.base.activity.common.BaseActivity
import com.torravel.foreign.system.view.widget.RulerView
import com.dravanex.runcobo.R

class RetrieveStepThirdActivity : BaseActivity(), View.OnClickListener, RetrieveView {
    override val needLogin: Boolean = false

    val present = RetrievePresenter(this)

    /**
     * Default weight in kg; the ruler shows it converted to the current unit.
     */
    private val weightDefaultValue: Float = 60f
    /**
     * Starts at the default weight and follows the ruler once it reports a change.
     */
    private var weightCurrentValue: Float = weightDefaultValue

    private val weightMinValue: Int = 2
    private val weightMaxValue: Int = 200

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RetrieveStepThirdActivity::class.java)
        }
    }

    override fun initData(intent: Intent) {

    }

    override fun initViews() {
        tbTitleBarView!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_third))
        findViewById<RulerView>(R.id.rvWeight).setThemeColor(getThemeColor())
        findViewById<RulerView>(R.id.rvWeight).setValueColor(getThemeColor())

        // Cap the default value at the ruler's upper bound for the current unit
        if (weightDefaultValue != 0f) {
            if (UnitUtils.isKg()) {
                // Kg case: the default of 60 is not above 180, so the ruler starts at 60.
                if (weightDefaultValue > 180) {
                    findViewById<RulerView>(R.id.rvWeight).setDefaultValue(180f)
                } else {
                    findViewById<RulerView>(R.id.rvWeight).setDefaultValue(weightDefaultValue)
                }
            } else if (UnitUtils.isLb()) {
                // The lb check compares the converted value, not the kg value, against the lb cap.
                if (WeightConverter.kgToLb(weightDefaultValue) > 396.8) {
                    findViewById<RulerView>(R.id.rvWeight).setDefaultValue(396.8f)
                } else {
                    findViewById<RulerView>(R.id.rvWeight).setDefaultValue(WeightConverter.kgToLb(weightDefaultValue))
                }
            } else {
                // Any unit that is neither kg nor lb goes through the stone path, with 14 small
                // divisions on the ruler.
                findViewById<RulerView>(R.id.rvWeight).setSmallPartitionCount(14)
                if (WeightConverter.kgToLb(weightDefaultValue) > 396.8) {
                    findViewById<RulerView>(R.id.rvWeight).setDefaultValue(WeightConverter.roundToFloat(28.342857142857145))
                } else {
                    findViewById<RulerView>(R.id.rvWeight).setDefaultValue(WeightConverter.kgToSt(weightDefaultValue))
                }
            }
        } else {
            if (UnitUtils.isSt()) {
                findViewById<RulerView>(R.id.rvWeight).setSmallPartitionCount(14)
            }
            findViewById<RulerView>(R.id.rvWeight).setDefaultValue(weightDefaultValue)
        }
        findViewById<RulerView>(R.id.rvWeight).setUnit(UnitUtils.getUnitName(context))
        // Called only after the divisions, default and unit have been set.
        findViewById<RulerView>(R.id.rvWeight).refresh()
        findViewById<RulerView>(R.id.rvWeight).setValueChangeListener(object : RulerView.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                // The stored weight is always kept in kg
                if (UnitUtils.isLb()) {
                    weightCurrentValue = WeightConverter.lbToKg(value)
                } else if (UnitUtils.isKg()) {
                    weightCurrentValue = value
                } else {
                    // This mirrors the stone fallback in the setup, so any unit that is neither lb
                    // nor kg is read as stone.
                    weightCurrentValue = WeightConverter.stToKg(value)
                }
            }
        })
        findViewById<Button>(R.id.retrieve_step3_btn).setOnClickListener(this)
    }

    override fun onClick(view: View?) {

        // A null view gives a null id, so it falls through to the logging branch.
        when (view?.id) {
            R.id.retrieve_step3_btn -> {
                // The kg value is stored and submitted as its Float string; 60f gives "60.0".
                SpHelper.instance.putString("KEY_USER_WEIGHT", weightCurrentValue.toString(), 0L, 1)
                present.submitStep(2, listOf(RetrieveParam("weight", weightCurrentValue.toString() + "")))
            }
            else -> LogUtils.log("StepSecond", "null")
        }
    }

    override fun initButtonBackground() {
        // Uses the same theme color as the ruler, so the button matches it.
        findViewById<Button>(R.id.retrieve_step3_btn).setBackground(DrawableFactory.createButtonBackground(getThemeColor()))
    }

    override val resId: Int
        get() = R.layout.retrieve_step3_activity

    override val ctx: Context
        get() = context

    override fun goToNextStep() {
        // Replaces this screen with step four.
        startActivityAndFinish(RetrieveStepFourActivity.newIntent(this))
    }
}
