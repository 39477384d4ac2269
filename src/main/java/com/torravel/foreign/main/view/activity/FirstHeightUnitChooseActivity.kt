/*
 * Lets the user pick a height unit and keeps the choice in shared preferences under "unit_height".
 * initData reads any saved unit, falling back to "inch", then asks UnitSwitchPresenter for the
 * unit list. The list arrives through showUnits and fills the adapter. Tapping a row runs
 * selectUnit, which moves the check mark and saves the new unit at once, and the Next button opens
 * WelcomeActivity and closes this screen.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.torravel.foreign.system.view.adapter.HeightUnitAdapter
import com.torravel.foreign.user.view.activity.WelcomeActivity
import com.dravanex.runcobo.R

import app.base.ui.ext.style
import app.common.ui.support.helper.list.decoration.DividerDecoration
import app.core.common.util.ViewUtils
import app.core.module.system.settings.mvp.UnitItem
import app.core.module.system.settings.mvp.UnitSwitchPresenter
import app.core.module.system.settings.mvp.UnitSwitchView
import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.base.view.activity.BaseActivity

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.sdk25.listeners.onClick
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class FirstHeightUnitChooseActivity : BaseActivity(), UnitSwitchView {
    /**
     * The presenter receives this activity as its UnitSwitchView.
     */
    val presenter = UnitSwitchPresenter(this)
    /**
     * Name of the checked unit; a tap on the item with this same name is ignored by selectUnit.
     */
    var curUnitName = "inch"

    /** The first-run screens come before any sign-in. */
    override val needLogin = false

    override val ctx: Context get() = this

    /**
     * The super qualifier picks BaseActivity's implementation for a method that both supertypes
     * declare.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    companion object {
        fun newIntent(context: Context) = Intent(context, FirstHeightUnitChooseActivity::class.java)
    }

    override fun initData() {
        curUnitName = SpHelper.getString("unit_height", "", 0L)
        // An empty stored value means no unit has been saved yet, so the "inch" default applies.
        if ("" == curUnitName) {
            curUnitName = "inch"
        }
        presenter.loadHeightUnits()
    }

    private val unitAdapter: HeightUnitAdapter by lazy {
        // The adapter passes (data, index) while selectUnit takes (index, data), hence the swapped
        // order; being lazy, the adapter is built on first use in initViews or showUnits.
        HeightUnitAdapter(this, getThemeColor()) { data, index -> selectUnit(index, data) }
    }

    fun selectUnit(index: Int, data: UnitItem) {
        if (curUnitName != data.name) {
            // Only the tapped position ends up checked, e.g. tapping index 1 of two items leaves
            // [false, true].
            unitAdapter.getItems().forEachIndexed { i, bean ->
                bean.checked = i == index
            }
            // A full refresh is used because any item's flag may have changed.
            unitAdapter.notifyDataSetChanged()
            curUnitName = data.name
            // 保存当前身高单位,保存user unit
            SpHelper.putString("unit_height", data.name, 0L, 1)
        }
    }

    override fun initViews() {
        verticalLayout {
            backgroundColor = Color.WHITE
            textView {
                ViewUtils.setTextSizeAndColor(this, 25f, Color.BLACK)
                text = context.resources.getString(R.string.SetupDevice_selectedHeightUnit)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(80)
            }

            //选身高单位
            recyclerView {
                layoutManager = LinearLayoutManager(this@FirstHeightUnitChooseActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = unitAdapter
                addItemDecoration(
                    DividerDecoration.Builder().setStartPadding(dip(20)).setEndPadding(
                        dip(20)
                    ).setColor(context.resources.getColor(R.color.list_divider_color)).build()
                )
            }.lparams(width = matchParent, height = dip(200)) {
                topMargin = dip(40)
            }

            //space
            space().lparams(width = matchParent, height = 0) {
                // The weighted empty space takes the leftover height, pushing the button toward
                // the bottom.
                weight = 1f
            }

            button {
                style(getThemeColor(), Color.WHITE)
                padding = 0
                text = context.resources.getString(R.string.LoginAndRegister_next)
                onClick {
                    // Finishing removes this screen from the back stack, so Back from
                    // WelcomeActivity does not return here.
                    startActivity(WelcomeActivity.newIntent(context))
                    finish()
                }
            }.lparams(width = dip(310), height = dip(42)) {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = dip(130)
            }
        }
    }

    override fun showUnits(listData: List<UnitItem>) {
        unitAdapter.setData(listData)
        // Saves the current unit even when no row was tapped, so the "inch" fallback is stored
        // once the list is shown.
        SpHelper.putString("unit_height", curUnitName, 0L, 1)
    }
}
