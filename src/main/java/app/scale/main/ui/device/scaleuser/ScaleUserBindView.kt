/*
 * View contract for the scale-user binding screen, adding one refresh callback.
 */
package app.scale.main.ui.device.scaleuser

import com.torravel.foreign.base.BasePresenter

interface ScaleUserBindView:BasePresenter.View {
    fun refresh()
}
