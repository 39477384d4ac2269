/*
 * Shows a network-error screen for the device model passed in the launching intent. Its setup
 * button sends that model on to the next setup screen. newIntent writes the model under
 * EXTRA_MODEL and initViews reads it back, so the activity has to be started with that extra
 * present.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.view.NativeWifiScaleActivity
import com.torravel.foreign.measure.view.view.PairTipsActivity
import com.dravanex.runcobo.R
import sdk.common.core.device.category.DeviceCategoryUtils
import sdk.common.ui.widget.applyThemeColor

class DoubleScaleNetErrorActivity : BaseActivity() {

    private lateinit var torraVelDeviceModel: TorraVelDeviceModel

    override fun initViews() {
        // The non-null assertion throws at startup if the extra is missing, because the lateinit
        // property cannot hold null.
        torraVelDeviceModel = intent.getParcelableExtra<TorraVelDeviceModel>(EXTRA_MODEL)!!
        val setUpBtn = findViewById<Button>(R.id.setup_btn)
        setUpBtn.applyThemeColor(themeColor, -1)

        setUpBtn.setOnClickListener {
            // DeviceCategoryUtils.needsPairTips decides the route by product category: pairing
            // tips when it returns true, the Wi-Fi scale screen otherwise.
            if (torraVelDeviceModel != null && DeviceCategoryUtils.needsPairTips(torraVelDeviceModel.productCategory)) {
                val bundle = Bundle().apply {
                    // PairTipsActivity receives the model in a bundle under the key "device",
                    // while NativeWifiScaleActivity takes it directly through its newIntent.
                    putParcelable("device", torraVelDeviceModel)
                }
                startActivity(PairTipsActivity.newIntent(this, bundle))
            } else {
                startActivity(NativeWifiScaleActivity.newIntent(this, torraVelDeviceModel))
            }
        }
    }

    override val resId: Int
        get() = R.layout.activity_double_scale_net_error

    companion object {
        const val EXTRA_MODEL = "extra_model"

        @JvmStatic
        fun newIntent(context: Context, torraVelDeviceModel: TorraVelDeviceModel): Intent =
                Intent(context, DoubleScaleNetErrorActivity::class.java).putExtra(EXTRA_MODEL, torraVelDeviceModel)
    }
}
