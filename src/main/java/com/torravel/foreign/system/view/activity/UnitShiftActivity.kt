/*
 * Lists the units reported by UnitSwitchPresenter as rows in unitListLayout, rebuilding them on
 * every call of showUnits. The type read in handleIntent picks the title as well as which load and
 * save calls of the presenter run. A tap saves and then loads again, so the check mark moves only
 * when the presenter returns the new list.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.module.system.settings.mvp.UnitItem
import app.core.module.system.settings.mvp.UnitSwitchPresenter
import app.core.module.system.settings.mvp.UnitSwitchView
import app.common.ui.support.util.DensityUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * Picks the weight unit (type 0) or the height unit (type 1): the units are listed with the one
 * in use checked; a tap stores the unit, tells the backend and checks it.
 */
class UnitShiftActivity : BaseActivity(), UnitSwitchView {

    override val resId: Int = R.layout.system_unit_shift_activity

    /**
     * The presenter gets this activity as its context.
     */
    override val ctx: Context get() = this

    /**
     * Created along with the activity, but first used from initViews onward.
     */
    private val presenter = UnitSwitchPresenter(this)
    private var type = 0

    override fun handleIntent(intent: Intent) {
        type = intent.getIntExtra(EXTRA_TYPE, 0)
    }

    override fun initViews() {
        titleBar?.setTitle(getString(if (type == 0) R.string.system_weight_unit else R.string.system_height_unit))
        loadUnits()
    }

    override fun initThemeColor() {
        titleBar?.setThemeColor(getThemeColor())
    }

    /**
     * Both start methods delegate to BaseActivity's versions to satisfy UnitSwitchView.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    private fun loadUnits() = if (type == 0) presenter.loadWeightUnits() else presenter.loadHeightUnits()

    override fun showUnits(units: List<UnitItem>) {
        val list = findViewById<LinearLayout>(R.id.unitListLayout)
        // Cleared first, so each reload replaces the rows instead of adding to them.
        list.removeAllViews()
        units.forEachIndexed { position, unit ->
            val row = TextView(this)
            row.text = unit.name
            row.textSize = 16f
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(16f), 0)
            // Only the checked unit gets the end icon; 0 leaves every other row without one.
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (unit.checked) R.drawable.ic_unit_checked else 0, 0)
            row.isSelected = unit.checked
            row.setOnClickListener {
                // Weight saves pass the row index as well as the name, while height saves pass
                // only the name.
                if (type == 0) presenter.saveWeightUnit(position, unit.name) else presenter.saveHeightUnit(unit.name)
                // Loads again right after saving, so the rows show the presenter's new choice.
                loadUnits()
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50f)))
        }
    }

    companion object {
        private const val EXTRA_TYPE = "unit_type"

        /** type 0 lists the weight units, 1 the height units. */
        @JvmStatic
        fun createIntent(context: Context, type: Int): Intent =
            Intent(context, UnitShiftActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}
