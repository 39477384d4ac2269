/*
 * Hosts the water record screen: the layout comes from resId, and initViews puts a new
 * WaterRecordFragment into the waterRecordFl container.
 */
package com.torravel.foreign.water.view

import android.content.Context
import android.content.Intent
import com.torravel.foreign.base.view.activity.BaseActivity
import com.dravanex.runcobo.R

class WaterRecordActivity : BaseActivity() {

    override val resId: Int = R.layout.activity_water_record

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, WaterRecordActivity::class.java)
        /**
         * newIntent returns the same intent as createIntent, so either can start this screen.
         */
        fun newIntent(context: Context): Intent = createIntent(context)
    }

    override fun initViews() {
        super.initViews()

        supportFragmentManager.beginTransaction().let {
            it.add(R.id.waterRecordFl, WaterRecordFragment.newInstance())
            it.commit()
        }
    }

}
