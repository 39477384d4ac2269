package app.main.modules.wrist.mvp.presenter

/** The heart-rate history of a wristband user, in week groups. */
interface IWristHeartDataPresenter {
    fun loadHeartData(braceletServerId: Long)
}
