/*
 * Lists each girth site of the current user with its latest length and its goal, and lets a tapped
 * site take a new goal typed in cm. select puts a site's cm value in the field, saveGoal checks
 * the range and hands the goal to GirthPresenter, and refresh rebuilds every row from
 * GirthRepository. toCm turns inch values into cm before any comparison, so every number shown is
 * in cm.
 */
package com.torravel.foreign.girth.view.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.client.core.girth.constant.GirthConst
import app.client.core.girth.goal.GirthPresenter
import app.core.main.girth.data.GirthRepository
import app.core.module.girth.model.GirthTypeResources
import app.main.core.presentation.girth.GirthViewHolder
import app.scale.sdk.ble.common.util.NumberUtils
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import common.support.core.widget.toast.ToastUtils
import org.jetbrains.anko.dip
import app.client.core.girth.goal.GirthView as GirthGoalView
import app.main.core.presentation.girth.GirthView as GirthListCallback

/**
 * The girth goals of the girth input: one row a site with its latest value, its goal and how far
 * the latest value has come from where the goal started; a tapped site takes a new goal in cm,
 * between the girth ruler's ends (above 0, at most 250 cm), through GirthPresenter.
 */
class GirthGoalActivity : BaseActivity(), GirthGoalView, GirthListCallback {

    override val ctx: Context get() = this

    /**
     * Both supers are named because the screen implements the view interfaces as well as
     * BaseActivity; the calls go to BaseActivity's versions.
     */
    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = R.layout.activity_girth_goal

    private val presenter by lazy { GirthPresenter(this) }
    lateinit var goalLl: LinearLayout
    lateinit var valueEt: EditText
    private var selectedType = 3

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.girth_goal_title))
        goalLl = findViewById(R.id.girthGoalLl)
        valueEt = findViewById(R.id.girthGoalValueEt)
        findViewById<Button>(R.id.girthGoalSaveBtn).setOnClickListener { saveGoal() }
        // After the lookups above: select writes to valueEt, and a lateinit field read before
        // assignment throws.
        select(selectedType)
        refresh()
    }

    private fun select(type: Int) {
        selectedType = type
        findViewById<TextView>(R.id.girthGoalTypeTv).setText(GirthTypeResources.nameResMap.getValue(type))
        valueEt.setText(NumberUtils.formatDouble(presenter.getGirthValue("cm", type).toDouble(), 1))
    }

    private fun saveGoal() {
        // Text that is not a number, including an empty field, becomes 0 and is then refused
        // below.
        val goal = valueEt.text.toString().toFloatOrNull() ?: 0f
        // Example: 250 is accepted, while 250.1 and 0 are refused with a toast.
        if (goal <= 0f || goal > MAX_GOAL_CM) {
            ToastUtils.show(this, R.string.girth_goal_out_of_range)
            return
        }
        // Unit 0, cm, since the field is filled and read in cm.
        presenter.saveGoal(selectedType, goal, 0)
    }

    /** The site's latest value in cm, or null without a record of it. */
    private fun latestCm(userId: Long, type: Int): Float? {
        val latest = GirthRepository.findGirthModels(userId, type).firstOrNull() ?: return null
        return presenter.buildValueMap(type, latest).entries.firstOrNull()?.let { toCm(it.key, it.value) }
    }

    /**
     * Any unit other than 0, null included, counts as inches; a null value counts as 0, so a
     * missing value gives 0 cm.
     */
    private fun toCm(unit: Int?, value: Float?): Float =
        if (unit == null || unit != 0) NumberUtils.inchToCm(value ?: 0f) else value ?: 0f

    /** The rows anew: each site's latest value and its goal's progress, 0 to 100 %. */
    override fun refresh() {
        // Cleared first so that each refresh replaces the rows instead of adding to them.
        goalLl.removeAllViews()
        // With no signed-in user the lookups use id 0.
        val userId = UserManager.currentUser?.serverId ?: 0L
        GirthTypeResources.nameResMap.forEach { (type, nameRes) ->
            val latest = latestCm(userId, type)
            val goal = GirthRepository.findGirth(userId, GirthConst.typeStrValues[type])
            val latestText = latest?.let { NumberUtils.formatDouble(it.toDouble(), 1) } ?: "-"
            val text = if (goal == null) {
                getString(R.string.girth_goal_row_none, getString(nameRes), latestText)
            } else {
                val start = toCm(goal.initialUnit, goal.initialValue)
                val target = toCm(goal.goalUnit, goal.goalValue)
                // Status 1 shows 100 %; no latest value, or start equal to target (a division by
                // zero), shows 0 %. Otherwise the share of the way covered: start 80, target 70,
                // latest 75 gives (80−75)/(80−70) = 0.5, so 50 %; latest 82 gives −0.2, clamped to
                // 0; latest 68 gives 1.2, clamped to 1.
                val done = if (goal.status == 1) 1f
                    else if (latest == null || start == target) 0f
                    else ((start - latest) / (start - target)).coerceIn(0f, 1f)
                getString(R.string.girth_goal_row, getString(nameRes), latestText,
                    NumberUtils.formatDouble(target.toDouble(), 1), Math.round(done * 100))
            }
            goalLl.addView(TextView(this).apply {
                this.text = text
                tag = GirthViewHolder(this@GirthGoalActivity)
                gravity = Gravity.CENTER_VERTICAL
                textSize = 16f
                setPadding(dip(16), dip(14), dip(16), dip(14))
                setOnClickListener { select(type) }
            })
        }
    }

    override fun showNoChange() {
        ToastUtils.show(this, R.string.girth_goal_no_change)
    }

    override fun showNoData() {
        ToastUtils.show(this, R.string.girth_goal_no_data)
    }

    companion object {
        /** The girth ruler's end in cm (GirthValueRulerView): a goal above it is refused. */
        const val MAX_GOAL_CM = 250f

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, GirthGoalActivity::class.java)
    }
}
