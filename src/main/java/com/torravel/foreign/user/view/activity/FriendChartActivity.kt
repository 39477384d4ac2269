/*
 * Shows a friend's chart screen by reading a UserModel from the launch intent and placing one of
 * two chart fragments into the content frame. Launch it through newIntent so the extra that
 * addChartFragment requires is present.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import com.torravel.foreign.base.config.FeatureSwitch
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserModel
import com.dravanex.runcobo.R
import module.common.ui.view.widget.StatusBarHelper
import module.data.ui.view.chart.friend.WeightChartFragment
import module.data.ui.view.chart.friend.BodyChartFragment

class FriendChartActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_friend_chart

    override fun initViews() {
        bindViews()
        addChartFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Assigned in bindViews, which initViews runs first; reading it earlier throws.
     */
    lateinit var contentFl: FrameLayout

    private fun bindViews() {
        contentFl = findViewById(R.id.content_fl)
        StatusBarHelper.setup(this)
    }

    private fun addChartFragment() {
        // The !! throws if the activity was started without the KEY_USER_MODEL extra.
        val userAdapterModel = intent.getParcelableExtra<UserModel>(KEY_USER_MODEL)!!
        val ft = supportFragmentManager.beginTransaction()
        // The feature switch decides which chart fragment is shown
        if (FeatureSwitch.isEnabled()) {
            // Both branches use the same container and tag, so later lookups by "chartFragment"
            // work whichever fragment type was chosen.
            ft.replace(R.id.content_fl, WeightChartFragment.newInstance(userAdapterModel.hasSmartChart(), userAdapterModel.serverId), "chartFragment")
        }else ft.replace(R.id.content_fl, BodyChartFragment.newInstance(userAdapterModel.hasSmartChart(), userAdapterModel.serverId), "chartFragment")
        ft.commit()
    }

    companion object {
        const val KEY_USER_MODEL = "key_user_model"

        /**
         * Puts the model under KEY_USER_MODEL, the key addChartFragment reads back.
         */
        fun newIntent(context: Context, userModel: UserModel): Intent {
            return Intent(context, FriendChartActivity::class.java).putExtra(KEY_USER_MODEL, userModel)
        }
    }

}
