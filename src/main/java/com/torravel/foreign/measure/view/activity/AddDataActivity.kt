/*
 * Lets the user record a weight by hand, with an optional body-fat value and an optional
 * measurement time, and hands them to AddDataPresenter for saving. initViews loads the latest
 * stored record of the active user (the baby user when one is set, else the main user) and the
 * main user's last valid record. It seeds the weight and fat rulers from these and wires the two
 * toggle switches and the record button. Ruler and picker listeners keep weightCurrentValue (in
 * kg), fatCurrentValue and dateCurrentMillion current. The presenter calls back through
 * AddDataView: closeView finishes the screen and clearInput only shows a toast.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View

import com.torravel.foreign.base.role.RoleChangeUtil
import com.torravel.foreign.base.view.activity.BaseActivity as BaseKotlinActivity
import com.torravel.foreign.wrist.widget.picker.PickTimeView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.system.view.widget.RulerView
import com.torravel.foreign.user.model.CurUser
import com.dravanex.runcobo.R

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_add_data.*

import com.torravel.foreign.measure.model.MeasuredDataModel
import com.app.base.common.utils.date.DateUtils as DateUtil
import app.core.common.base.util.log.LogUtils as LogUtil
import shared.core.common.data.util.unit.UnitUtil
import shared.core.common.measure.RulerUtil
import shared.core.common.measure.adddata.presentation.AddDataPresenter
import shared.core.common.measure.adddata.presentation.AddDataView
import shared.core.common.measure.store.MeasuredDataStore
import app.common.ui.util.drawable.DrawableUtils as DrawableUtil
import common.support.core.widget.toast.ToastUtils as ToastUtil

class AddDataActivity : BaseKotlinActivity(), AddDataView {

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, AddDataActivity::class.java)
            return intent
        }
    }

    /**
     * Latest stored record of the active user, or null when none exists; its positive weight
     * becomes the weight ruler's starting value.
     */
    private var initData: MeasuredDataModel? = null
    /**
     * Main user's last valid record, read even when a baby user is active; its positive bodyfat
     * becomes the fat ruler's starting value.
     */
    private var validData: MeasuredDataModel? = null
    /**
     * Stays 0 until the picker or the date switch sets a time; the record button replaces 0 with
     * the current time before saving.
     */
    private var dateCurrentMillion: Long = 0
    private var isBabyUser: Boolean = false
    /**
     * Set only by the fat ruler's listener and cleared on every fat-switch toggle, so an untouched
     * fat ruler saves 0.
     */
    private var fatCurrentValue: Float = 0f
    /**
     * Starts at the ruler's seeded kg weight, so saving without moving the ruler stores that
     * seeded value.
     */
    private var weightCurrentValue: Float = 0f
    /**
     * Created on first access, which happens when the record button is pressed.
     */
    val present: AddDataPresenter by lazy {
        AddDataPresenter(this)
    }

    override val resId: Int
        get() = R.layout.activity_add_data

    override val ctx: Context
        get() = this

    override fun initViews() {

        titleBar!!.setTitle(getString(R.string.detection_manually))

        isBabyUser = CurUser.babyUser != null
        initData = if (CurUser.babyUser != null) {
            MeasuredDataStore.getLastData(CurUser.babyUser!!.serverId)
        } else {
            MeasuredDataStore.getLastData(CurUser.mainUser!!.serverId)
        }

        validData = MeasuredDataStore.getLastValidData(CurUser.mainUser!!.serverId)
        // The body-fat goal row appears only when the role enables it and no baby user is active.
        if (RoleChangeUtil.isBodyFatGoalEnabled() && !isBabyUser) {
            bodyFatGoalLl.visibility = View.VISIBLE
        } else {
            bodyFatGoalLl.visibility = View.GONE
        }

        // When the fat-switch feature is off, the switch keeps the selection state set by its
        // layout.
        if (RoleChangeUtil.isFatSwitchEnabled()) {
            // the fat input starts open when either stored record is missing
            if (initData == null || validData == null) {
                fatSwitch.isSelected = true
            } else {
                fatSwitch.isSelected = false
            }
        }
        updateFatVisibility()
        fatSwitch.setOnClickListener {
            fatSwitch.isSelected = !fatSwitch.isSelected
            updateFatVisibility()
            // Zeroing here means that hiding and reopening the fat ruler drops any earlier pick; a
            // new ruler move is needed to save a fat value.
            fatCurrentValue = 0.0f
        }

        updateDateVisibility()
        dateSwitch.setOnClickListener {
            dateSwitch.isSelected = !dateSwitch.isSelected
            updateDateVisibility()
            // Toggling in either direction resets the measurement time to now, discarding any time
            // picked earlier.
            val curMillion = Date().time
            dateCurrentMillion = curMillion
            updateDateText(curMillion)
        }

        initWeightRuler()
        initFatRuler()
        initDatePicker()


        recodeBtn.setOnClickListener {

            // The presenter checks dateCurrentMillion as it stands, which can still be 0 here;
            // only after that check passes is 0 replaced by the current time.
            if (present.checkMeasureTime(dateCurrentMillion)) {
                if (dateCurrentMillion == 0L) {
                    dateCurrentMillion = Date().time
                }
                present.saveData(weightCurrentValue, fatCurrentValue, dateCurrentMillion)
            } else {
                ToastUtil.show(this, getString(R.string.text_error_measure_time))
            }
        }
    }

    private fun initDatePicker() {
        date_picker.setViewType(2)
        val curDate = Calendar.getInstance()
        val curMillion = curDate.timeInMillis
        // Picker and label both start at the current time, but dateCurrentMillion stays 0 until
        // the picker reports a change.
        date_picker.setTimeMillis(curMillion)
        updateDateText(curMillion)
        date_picker.setOnSelectedChangeListener(object : PickTimeView.OnSelectedChangeListener {
            override fun onSelectedChange(view: PickTimeView?, millions: Long) {
                dateCurrentMillion = millions
                LogUtil.d("initDatePicker", dateCurrentMillion.toString() + "----" + curMillion + "-----" + (dateCurrentMillion > curMillion))
                updateDateText(millions)
            }
        })
    }

    private fun updateDateText(millions: Long) {
        date_tv.setTextColor(themeColor)
        val tips = DateUtil.formatWithPattern(Date(millions), DateUtil.DATE_TIME_PATTERN)

        val monthAndDay = tips.substring(5, 10)
        val endDate = tips.substring(tips.length - 5, tips.length)
        monthAndDay.split("-")

        // The label shows the localized date-time form of the given instant.
        date_tv.text = DateUtil.formatDateTimeLocalized(Date(millions), 1, 3)
    }

    private fun initFatRuler() {
        // Default of 20 is used unless the last valid record has a positive bodyfat; for example,
        // a stored 18.5 starts the ruler at 18.5.
        var height = 20f

        if (validData != null) {
            if (validData!!.bodyfat > 0) {
                height = validData!!.bodyfat
            }
        }

        fatRulerView.setThemeColor(themeColor)
        fatRulerView.setIsWeightUnit(false)
        fatRulerView.setValueColor(themeColor)
        // The fat ruler spans 6 to 70 in the unit returned by RulerUtil.getUnit(4, context).
        fatRulerView.setStartValue(6)
        fatRulerView.setEndValue(70f)
        if (height != 0f) {
            fatRulerView.setDefaultValue(height)
        }
        var unit = RulerUtil.getUnit(4, context)

        fatRulerView.setUnit(unit)
        // initViewParam is called last, once range, default value and unit are set.
        fatRulerView.initViewParam()
        fatRulerView.setValueChangeListener(object : RulerView.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                // The age is taken from the main user's birthday, so a main user aged 10 or
                // younger always has fat saved as 0, whatever the ruler shows.
                if (DateUtil.getAge(CurUser.mainUser!!.birthday) <= 10) {
                    fatCurrentValue = 0f
                } else {
                    fatCurrentValue = value
                }
            }
        })
    }

    private fun initWeightRuler() {

        var smallRuler = 0
        // Defaults are 4 kg for a baby and 50 kg otherwise; a positive last weight replaces them,
        // e.g. a stored 72.5 starts the ruler at 72.5 kg.
        var weight = if (isBabyUser) 4f else 50f

        if (initData != null) {
            if (initData!!.weight > 0) {
                weight = initData!!.weight
            }
        }
        weightCurrentValue = weight

        rulerView_weight.setThemeColor(themeColor)
        rulerView_weight.setValueColor(themeColor)

        // Start and end values are in kg here and are converted below for lb and st-lb display.
        var start = if (isBabyUser) 2 else 5
        var maxValue = if (isBabyUser) 25f else 180f

        if (weight != 0f) {
            if (RulerUtil.isKg()) {
                // The default value is capped at 180 kg, even though a baby's ruler ends at 25.
                if (weight >= 180) {
                    rulerView_weight.setDefaultValue(180f)
                } else {
                    rulerView_weight.setDefaultValue(weight)
                }
                smallRuler = start
            } else if (RulerUtil.isLb()) {
                // The start value is converted to lb and truncated to an integer, and the end
                // value is converted to lb as well.
                smallRuler = UnitUtil.kgToLb(start.toFloat()).toInt()
                maxValue = UnitUtil.kgToLb(maxValue)
                if (UnitUtil.kgToLb(weight) >= 396.8) {
                    rulerView_weight.setDefaultValue(396.8f)
                } else {
                    rulerView_weight.setDefaultValue(UnitUtil.kgToLb(weight))
                }
            } else if (RulerUtil.isSt()) {
                if (UnitUtil.kgToSt(weight) >= 28.34) {
                    rulerView_weight.setDefaultValue(28.34f)
                } else {
                    rulerView_weight.setDefaultValue(UnitUtil.kgToSt(weight))
                }
                // the start value stays 0 here
                maxValue = 28.34f
            } else if (RulerUtil.isStLb()) {
                // The st-lb ruler uses 14 small partitions per major mark, and its start and end
                // are converted with kgToStLb.
                smallRuler = UnitUtil.kgToStLb(start.toFloat()).toInt()
                maxValue = UnitUtil.kgToStLb(maxValue)
                rulerView_weight.setSmallPartitionCount(14)

                if (UnitUtil.kgToLb(weight) > 396.8) {
                    rulerView_weight.setDefaultValue(UnitUtil.stToStLb(28.342857142857145))
                } else {
                    rulerView_weight.setDefaultValue(UnitUtil.kgToStLb(weight))
                }
            } else {
                smallRuler = start
            }
        } else {
            if (RulerUtil.isStLb()) {
                rulerView_weight.setSmallPartitionCount(14)
            }
            rulerView_weight.setDefaultValue(weight)
            smallRuler = start
        }

        // smallRuler is whatever the unit branch above chose, and stays 0 in the st branch.
        rulerView_weight.setStartValue(smallRuler)
        rulerView_weight.setEndValue(maxValue)
        val rulerUnit = RulerUtil.getWeightUnit(context)
        rulerView_weight.setUnit(rulerUnit)
        rulerView_weight.initViewParam()

        rulerView_weight.setValueChangeListener(object : RulerView.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                // the weight is stored in kg
                if (RulerUtil.isLb()) {
                    // Every unit other than lb and kg, st-lb included, is converted back with
                    // stToKg.
                    weightCurrentValue = UnitUtil.lbToKg(value)
                } else if (RulerUtil.isKg()) {
                    weightCurrentValue = value
                } else {
                    weightCurrentValue = UnitUtil.stToKg(value)
                }
            }
        })
    }

    private fun updateDateVisibility() {
        // Both icons are decoded and recoloured with themeColor on every call; the close icon is
        // shown while the section is open.
        val open = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.add_fat_open), themeColor)
        val close = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.add_fat_close), themeColor)
        if (dateSwitch.isSelected) {
            dateSwitch.setImageBitmap(close)
        } else {
            dateSwitch.setImageBitmap(open)
        }

        date_picker.visibility = if (dateSwitch.isSelected) View.VISIBLE else View.GONE
        // The picker and its date label are shown only while the date switch is selected.
        date_tv.visibility = if (!dateSwitch.isSelected) View.GONE else View.VISIBLE
    }

    private fun updateFatVisibility() {
        val open = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.add_fat_open), themeColor)
        val close = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.add_fat_close), themeColor)
        if (fatSwitch.isSelected) {
            fatSwitch.setImageBitmap(close)
        } else {
            fatSwitch.setImageBitmap(open)
        }

        // The fat ruler is visible only while the fat switch is selected.
        fatRulerView.visibility = if (fatSwitch.isSelected) View.VISIBLE else View.GONE
    }

    override fun initThemeColor() {
        //颜色样式
        recodeBtn.background = DrawableUtil.createButtonBackground(themeColor)
    }

    /**
     * newIntent adds no extras, so there is nothing to read here.
     */
    override fun handleIntent(intent: Intent) {

    }

    override fun closeView() {
        finish()
    }

    override fun clearInput() {
        // Only a toast is shown; the rulers, switches and stored values keep their current state.
        ToastUtil.show(this, R.string.text_same_time_measure)
    }
}
