/*
 * Marker view contract that adds nothing to BasePresenter.View's members.
 */
package app.scale.main.ui.device.scaleuser

import com.torravel.foreign.base.BasePresenter

interface ScaleUserIntentView : BasePresenter.View
