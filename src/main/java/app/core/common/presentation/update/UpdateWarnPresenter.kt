package app.core.common.presentation.update

/** The presenter the consent screen attaches to. */
class UpdateWarnPresenter {
    var view: UpdateWarnView? = null
        private set

    fun attach(view: UpdateWarnView) {
        this.view = view
    }
}
