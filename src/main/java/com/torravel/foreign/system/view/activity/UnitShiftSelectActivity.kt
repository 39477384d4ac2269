/*
 * Shows a menu with a height row and a weight row, and opens UnitShiftActivity with a mode number
 * that depends on which row was tapped. The activity is itself the click listener for both rows,
 * and onClick routes by view id.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.torravel.foreign.base.view.activity.BaseActivity
import com.dravanex.runcobo.R

class UnitShiftSelectActivity : BaseActivity(), View.OnClickListener {

    override val resId: Int = R.layout.activity_unit_shift_select

    override fun initThemeColor() {

        titleBar?.setThemeColor(getThemeColor())

    }

    override fun initViews() {

        titleBar?.setTitle(resources.getString(R.string.circumference_change_unit))

        findViewById<RelativeLayout>(R.id.rl_height_unit_shift).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_weight_unit_shift).setOnClickListener(this)

    }

    override fun onClick(v: View?) {

        // A null view or any other id matches no branch, so the click is ignored.
        when(v?.id){
            R.id.rl_weight_unit_shift -> {
                // Weight opens mode 0 and height opens mode 1, which is the reverse of the order
                // the listeners are registered in.
                startActivity(UnitShiftActivity.createIntent(this,0))
            }
            R.id.rl_height_unit_shift -> {
                startActivity(UnitShiftActivity.createIntent(this,1))
            }
        }

    }

    companion object {

        fun createIntent(context: Context): Intent{

            return Intent(context,UnitShiftSelectActivity::class.java)

        }
    }
}
