/*
 * Click handler that logs an analytics event and opens a deep report web page in Html5Activity for
 * the measurement held by an IndicateActivity. The measurement data is read from the activity when
 * the button is clicked, not when the handler is built.
 */
package com.torravel.foreign.history.view

import android.view.View
import android.widget.Button
import com.torravel.foreign.h5.view.activity.Html5Activity
import app.shared.core.analytics.EventTracker
import app.scale.core.measure.device.ElectrodeTypeChecker

internal class IndicateActivityDeepReportClick(val button: Button, val activity: IndicateActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Eight-electrode data opens a separate report with sharing enabled, and other data opens
        // the standard report with weighting prediction disabled.
        if (ElectrodeTypeChecker.isEightElectrode(activity.measureData?.md)) {
            EventTracker.onEvent(button.context, "app_look_deepreport_eight")
            // A missing timestamp is sent as 0 in the query.
            button.context.startActivity(
                Html5Activity.createIntent(
                    button.context, "eight_electrodes_report.html?user_id="
                            + activity.measureData?.md?.getUserId() + "&timestamp=" + (activity.measureData?.md?.getTimeStamp() ?: 0L) + "&support_share=1", false
                )
            )
        } else {
            EventTracker.onEvent(button.context, "app_look_deepreport")
            button.context.startActivity(
                Html5Activity.createIntent(
                    button.context, "scale_deep_report.html?user_id="
                            + activity.measureData?.md?.getUserId() + "&timestamp=" + (activity.measureData?.md?.getTimeStamp() ?: 0L) + "&support_weighting_prediction=0", false
                )
            )
        }
    }

}
