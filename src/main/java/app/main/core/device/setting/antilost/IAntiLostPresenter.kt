package app.main.core.device.setting.antilost

/** The anti-lost reminder (switch 0) and find-phone (switch 1) settings of the wristband. */
interface IAntiLostPresenter {
    fun onCheckChanged(cmdIndex: Int, checkState: Boolean)

    fun loadState()
}
