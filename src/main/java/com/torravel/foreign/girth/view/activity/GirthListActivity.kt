/*
 * Lists one site's girth records, newest first, with a day and a month view. initViews reads the
 * site from the intent, titles the screen with it and asks GirthListPresenter for the day view;
 * the presenter answers through showGirthList, which rebuilds the rows and takes each record's
 * length and unit for the site through valueOf.
 */
package com.torravel.foreign.girth.view.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.core.main.girth.presenter.GirthListPresenter
import app.core.main.girth.presenter.GirthListView
import app.core.module.girth.model.GirthTypeResources
import app.scale.sdk.ble.common.util.NumberUtils
import com.app.base.common.utils.date.DateUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.user.model.UserManager
import org.jetbrains.anko.dip

/**
 * The girth records of one site (0 neck ... 11 right calf) of the current user, as
 * GirthListPresenter gives them: the last record of each day, or of each month.
 */
class GirthListActivity : BaseActivity(), GirthListView {

    override val ctx: Context get() = this

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = R.layout.activity_girth_list

    private val presenter by lazy { GirthListPresenter(this) }
    lateinit var listLl: LinearLayout
    private var type = 0

    override fun initViews() {
        // Without the extra the site is 0, the neck; the number must be a key of nameResMap, or
        // getValue below throws.
        type = intent.getIntExtra(EXTRA_TYPE, 0)
        titleBar?.setTitle(getString(GirthTypeResources.nameResMap.getValue(type)))
        listLl = findViewById(R.id.girthListLl)
        findViewById<TextView>(R.id.girthListDayTv).setOnClickListener { bind(TIME_DAY) }
        findViewById<TextView>(R.id.girthListMonthTv).setOnClickListener { bind(TIME_MONTH) }
        // The screen opens on the day view; each tab tap asks the presenter again for the whole
        // list.
        bind(TIME_DAY)
    }

    private fun bind(timeIndex: Int) {
        // No signed-in user means id 0.
        presenter.bindGirthList(UserManager.currentUser?.serverId ?: 0L, type, timeIndex)
    }

    /** Newest first: the date, the site's length and its unit. */
    override fun showGirthList(list: List<OnGirthModel>) {
        // Rows are dropped first so that switching between day and month replaces the list.
        listLl.removeAllViews()
        // Reversed because the presenter's list comes oldest first.
        list.reversed().forEach { model ->
            val (value, unit) = valueOf(model)
            listLl.addView(TextView(this).apply {
                text = getString(R.string.girth_list_row, DateUtils.formatDateLocalized(model.date, 1),
                    NumberUtils.formatDouble(value.toDouble(), if (unit == 0) 1 else 2), if (unit == 0) "cm" else "inch")
                gravity = Gravity.CENTER_VERTICAL
                textSize = 16f
                setPadding(dip(16), dip(14), dip(16), dip(14))
            })
        }
    }

    /**
     * Sites 1 to 11 each pick their own pair; 0 and any other number fall to the neck.
     */
    private fun valueOf(m: OnGirthModel): Pair<Float, Int> = when (type) {
        1 -> m.shoulderValue to m.shoulderUnit
        2 -> m.chestValue to m.chestUnit
        3 -> m.waistValue to m.waistUnit
        4 -> m.abdomenValue to m.abdomenUnit
        5 -> m.hipValue to m.hipUnit
        6 -> m.leftArmValue to m.leftArmUnit
        7 -> m.rightArmValue to m.rightArmUnit
        8 -> m.leftThighValue to m.leftThighUnit
        9 -> m.rightThighValue to m.rightThighUnit
        10 -> m.leftCalfValue to m.leftCalfUnit
        11 -> m.rightCalfValue to m.rightCalfUnit
        else -> m.neckValue to m.neckUnit
    }

    companion object {
        private const val EXTRA_TYPE = "girth_type"
        /** GirthListPresenter's periods: one record a day, or (2) a month. */
        const val TIME_DAY = 0
        const val TIME_MONTH = 2

        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = Intent(context, GirthListActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}
