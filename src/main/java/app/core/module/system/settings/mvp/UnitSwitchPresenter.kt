/*
 * Builds lists of weight and height unit labels, with the current unit checked, and saves the unit
 * the user picks. Weight uses the numeric code from UnitHelper to mark its checked entry. Height
 * uses the stored "unit_height" label, which is compared with the localized resource strings.
 * Saving maps the picked label back to a numeric code and enqueues a UnitRequest. The weight save
 * also stores the code and sends the local broadcast "action_weight_unit" before the request goes
 * out.
 */
package app.core.module.system.settings.mvp

import android.content.Intent
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.BasePresenter
import com.dravanex.runcobo.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.health.core.unit.UnitHelper
import app.library.base.domain.util.sp.SpHelper
import app.core.module.system.network.UnitRequest

class UnitSwitchPresenter(view: UnitSwitchView) : BasePresenter<UnitSwitchView>(view) {

    /**
     * An entry is checked when its code matches: kg 1, lb 2, st 4, and the combined st + lb 3, so
     * the list order is not code order.
     */
    fun loadWeightUnits() {
        val units = ArrayList<UnitItem>()

        val unit1 = view.ctx.resources.getString(R.string.system_weight_kg)
        units.add(createUnit(unit1, UnitHelper.getWeightUnitCode() == 1))

        val unit2 = view.ctx.resources.getString(R.string.system_weight_lb)
        units.add(createUnit(unit2, UnitHelper.getWeightUnitCode() == 2))

        val unit3 = view.ctx.resources.getString(R.string.system_weight_st)
        units.add(createUnit(unit3, UnitHelper.getWeightUnitCode() == 4))

        // The combined label is the st and lb strings joined by " + ".
        val unit4 = view.ctx.resources.getString(R.string.system_weight_st) + " + " + view.ctx.resources.getString(R.string.system_weight_lb)
        units.add(createUnit(unit4, UnitHelper.getWeightUnitCode() == 3))

        view.showUnits(units)
    }

    fun loadHeightUnits() {
        // The preference holds the localized label, not a code. When it is empty, inch is treated
        // as checked. When a stored label matches neither string, nothing is checked.
        val unitPref = SpHelper.getString("unit_height", "", 0)
        var defUnit = unitPref
        if ("" == unitPref) {
            defUnit = view.ctx.resources.getString(R.string.system_unit_switch_height_names_inch)
        }
        val units = ArrayList<UnitItem>()

        val unit1 = view.ctx.resources.getString(R.string.system_unit_switch_height_names_inch)
        units.add(createUnit(unit1, view.ctx.resources.getString(
            R.string.system_unit_switch_height_names_inch) == defUnit
        ))

        val unit2 = view.ctx.resources.getString(R.string.system_unit_switch_height_names_cm)
        units.add(createUnit(unit2, view.ctx.resources.getString(
            R.string.system_unit_switch_height_names_cm) == defUnit
        ))

        view.showUnits(units)
    }


    fun createUnit(name: String, checked: Boolean): UnitItem {
        val unit = UnitItem(name, checked)
        return unit
    }

    /**
     * 保存身高单位，并同步服务器
     */
    fun saveHeightUnit(unit: String) {
        // The label is stored as is; the mapping below sends inch to 1 and cm or any other text to
        // 0.
        SpHelper.put("unit_height", unit, 0, 1)

        val heightUnit = if (unit == view.ctx.resources.getString(R.string.system_unit_switch_height_names_inch)) {
            1
        } else if (unit == view.ctx.resources.getString(R.string.system_unit_switch_height_names_cm)) {
            0
        } else {
            0
        }
        UnitRequest().heightUnit(heightUnit).enqueue(UnitSwitchPresenter.HeightUnitCallback(false))
    }

    /**
     * The constructor inverts silent, so passing false gives BaseSubscriber true.
     */
    class HeightUnitCallback(silent: Boolean) : BaseSubscriber<JsonObject>(!silent)

    /**
     * 保存体重单位，并同步服务器
     */
    fun saveWeightUnit(position: Int, unit: String) {
        // 体重单位，1-kg，2-lb，3-st + lb，4-st
        val weightUnit = if (unit == view.ctx.resources.getString(R.string.system_weight_kg)) {
            1
        } else if (unit == view.ctx.resources.getString(R.string.system_weight_lb)) {
            2
        } else if (unit == view.ctx.resources.getString(R.string.system_weight_st)) {
            4
        } else {
            3
        }
        /**
         * The code is stored before the broadcast, so a receiver that reads "unit_weight" sees the
         * new value.
         */
        SpHelper.put("unit_weight", weightUnit, 0, 1)

        val intent = Intent("action_weight_unit")
        LocalBroadcastManager.getInstance(view.ctx).sendBroadcast(intent)

        /**
         * Local storage and the broadcast do not wait on this request.
         */
        UnitRequest().weightUnit(weightUnit).enqueue(WeightUnitCallback(false))
    }

    /**
     * This callback inverts silent the same way as HeightUnitCallback.
     */
    class WeightUnitCallback(silent: Boolean) : BaseSubscriber<JsonObject>(!silent)
}
