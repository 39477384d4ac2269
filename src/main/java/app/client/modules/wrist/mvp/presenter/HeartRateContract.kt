package app.client.modules.wrist.mvp.presenter

/** The heart-rate detection setting: 0 automatic, 1 manual. */
interface HeartRateContract {
    fun loadData()
}
