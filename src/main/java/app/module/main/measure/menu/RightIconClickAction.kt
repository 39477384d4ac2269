/*
 * Click handler for the title bar: each call passes the bar's right icon view to the share menu
 * handler, ignoring the clicked view argument.
 */
package app.module.main.measure.menu

import android.view.View
import com.torravel.foreign.titlebar.TitleBar
import app.module.widget.popup.share.menu.ShareMenuHandler

/**
 * 描述:        右边图标点击事件
 */
class RightIconClickAction(private val shareMenuHandler: ShareMenuHandler, private val titleBar: TitleBar) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        shareMenuHandler.bindRightIcon(titleBar.rightIv)
        return
    }

    /**
     * Runnable whose run does nothing, for callers that require one.
     */
    object EmptyRunnable : Runnable {
        override fun run() {

        }
    }
}
