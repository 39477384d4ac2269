package app.main.core.device.setting.antilost.impl

import com.torravel.foreign.base.BasePresenter
import app.main.core.device.command.CommandSender
import app.main.core.data.storage.prefs.SpHelper
import app.main.core.device.setting.view.AntiLostView
import app.main.core.device.setting.antilost.IAntiLostPresenter

/**
 * anti-lost related business
 */
class AntiLostPresenter(view: AntiLostView) : BasePresenter<AntiLostView>(view), IAntiLostPresenter {

    val spHelper: SpHelper by lazy { SpHelper.getInstance() }

    override fun onResume() {
        loadState()
    }

    /**
     * Index 0 is the anti-lost reminder; any other value is treated as find phone, for both the
     * stored key and the command code.
     */
    override fun onCheckChanged(cmdIndex: Int, checkState: Boolean) {
        val editor = spHelper.getEditor()

        if (cmdIndex == 0) {
            editor.putBoolean("key_set_anti_lost_reminder", checkState)
        } else {
            editor.putBoolean("key_set_find_phone", checkState)
        }
        // The choice is committed before the command is sent, so the next loadState reads the new
        // value.
        editor.commit()

        if (cmdIndex == 0) {
            CommandSender.sendSwitchCommand(view.getContext(), 2011, checkState)
        } else {
            CommandSender.sendSwitchCommand(view.getContext(), 2012, checkState)
        }
    }

    /**
     * load switch status from preferences and show it in the view
     */
    override fun loadState() {
        val antiLost = spHelper.getBoolean("key_set_anti_lost_reminder", false)
        val findPhone = spHelper.getBoolean("key_set_find_phone", false)

        // Array order matches cmdIndex: element 0 is anti-lost, element 1 find phone; both are
        // false until first set.
        view.onFlags(booleanArrayOf(antiLost, findPhone))
    }
}
