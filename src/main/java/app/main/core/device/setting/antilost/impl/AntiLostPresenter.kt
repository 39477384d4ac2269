/*
 * Stores the anti-lost reminder and find-phone switches in preferences and mirrors them to the
 * view and the wristband. onResume reloads the stored values into the view, and onCheckChanged
 * saves a toggle before sending the matching band command.
 */
package app.main.core.device.setting.antilost.impl

import com.torravel.foreign.base.BasePresenter
import app.module.main.wrist.util.WristCmdHelper
import app.library.base.domain.util.sp.SpHelper
import app.feature.wrist.band.presentation.view.FlagsView
import app.main.core.device.setting.antilost.IAntiLostPresenter

/**
 * anti-lost related business
 */
class AntiLostPresenter(view: FlagsView) : BasePresenter<FlagsView>(view), IAntiLostPresenter {

    val spHelper: SpHelper by lazy { SpHelper }

    override fun onResume() {
        loadState()
    }

    /**
     * Index 0 means anti-lost and any other index means find-phone, so cmdIndex 1 with true stores
     * key_set_find_phone and sends command 2012.
     */
    override fun onCheckChanged(cmdIndex: Int, checkState: Boolean) {
        if (cmdIndex == 0) {
            spHelper.put("key_set_anti_lost_reminder", checkState)
        } else {
            spHelper.put("key_set_find_phone", checkState)
        }
        // The value is committed before the command is sent.
        spHelper.commit()

        if (cmdIndex == 0) {
            WristCmdHelper.sendCmd(view.ctx, 2011, checkState)
        } else {
            WristCmdHelper.sendCmd(view.ctx, 2012, checkState)
        }
    }

    /**
     * load switch status from preferences and show it in the view
     */
    override fun loadState() {
        val antiLost = spHelper.getBoolean("key_set_anti_lost_reminder", false)
        val findPhone = spHelper.getBoolean("key_set_find_phone", false)

        // The array order matches cmdIndex, with anti-lost at 0 and find-phone at 1, and a key
        // never saved reads as false.
        view.onFlags(booleanArrayOf(antiLost, findPhone))
    }
}
