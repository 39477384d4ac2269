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

import lib.core.common.device.unit.height.HeightUnitPresenter
import lib.core.common.device.unit.height.HeightUnitView
import lib.core.common.device.unit.height.UnitItem
import lib.core.common.storage.prefs.sp.SpHelper
import lib.core.common.view.recycler.decoration.divider.LinearDivider
import lib.core.ui.activity.ktx.base.KtBaseActivity
import lib.core.ui.widget.setButtonStyle
import lib.core.ui.widget.setTextSizeAndColor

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

class FirstHeightUnitChooseActivity : KtBaseActivity(), HeightUnitView {
    val presenter = HeightUnitPresenter(this)
    var curUnitName = "inch"

    companion object {
        fun newIntent(context: Context) = Intent(context, FirstHeightUnitChooseActivity::class.java)
    }

    override fun initData() {
        // An empty stored value means no unit has been chosen yet, so the default "inch" is
        // restored below.
        curUnitName = SpHelper.getString("unit_height", "", 0L)
        if ("" == curUnitName) {
            curUnitName = "inch"
        }
        presenter.loadUnits()
    }

    private val unitAdapter: HeightUnitAdapter by lazy {
        // The adapter passes (data, index), and selectUnit takes them in the reverse order.
        HeightUnitAdapter(this, getThemeColor()) { data, index -> selectUnit(index, data) }
    }

    fun selectUnit(index: Int, data: UnitItem) {
        // Tapping the unit that is already current changes nothing: no list refresh and no save.
        if (curUnitName != data.getUnitName()) {
            // Clears every other flag so exactly one item stays selected.
            unitAdapter.getItems().forEachIndexed { i, bean ->
                bean.setSelected(i == index)
            }
            unitAdapter.notifyDataSetChanged()
            curUnitName = data.getUnitName()
            // 保存当前身高单位,保存user unit
            SpHelper.putString("unit_height", data.getUnitName(), 0L, 1)
        }
    }

    override fun initView() {
        verticalLayout {
            backgroundColor = Color.WHITE
            textView {
                setTextSizeAndColor(25f, Color.BLACK)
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
                    LinearDivider.Builder().setMargin(
                        dip(20)
                    ).setColor(context.resources.getColor(R.color.list_divider_color)).build()
                )
            }.lparams(width = matchParent, height = dip(200)) {
                topMargin = dip(40)
            }

            //space
            space().lparams(width = matchParent, height = 0) {
                // Takes up the leftover height, which pushes the button toward the bottom.
                weight = 1f
            }

            button {
                setButtonStyle(getThemeColor(), Color.WHITE)
                padding = 0
                text = context.resources.getString(R.string.LoginAndRegister_next)
                onClick {
                    // Saves nothing here. The choice was already written when the list loaded or
                    // on each tap.
                    startActivity(WelcomeActivity.newIntent(context))
                    finish()
                }
            }.lparams(width = dip(310), height = dip(42)) {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = dip(130)
            }
        }
    }

    override fun showUnits(listData: MutableList<UnitItem>) {
        unitAdapter.setData(listData)
        // Persists the current choice as soon as the list loads, so the stored or default unit is
        // saved even if the user never taps an item.
        SpHelper.putString("unit_height", curUnitName, 0L, 1)
    }
}
