package common.library.kit.mvp.view

/**
 * A screen that shows loaded data and is told when there is none.
 */
interface DataView {
    fun onDataEmpty()

    /** Loads the screen's data; a screen that loads in its presenter leaves it empty. */
    fun onLoadData() {
    }
}
