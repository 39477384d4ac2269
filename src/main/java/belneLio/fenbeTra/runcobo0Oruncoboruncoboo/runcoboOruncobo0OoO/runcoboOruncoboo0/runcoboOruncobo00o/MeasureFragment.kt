package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import app.scale.core.measure.data.MeasureData
import app.scale.core.measure.device.ElectrodeTypeChecker
import app.scale.core.analytics.EventTracker
import app.scale.core.presentation.measure.viewmodel.MeasureViewModel

class MeasureFragment {
    internal class CurDataClickListener(private val button: Button, private val fragment: MeasureFragment, private val data: MeasureData?) : (View?) -> Unit {
        override fun invoke(p1: View?) {
            // Eight-electrode scales open their own report page
            if (ElectrodeTypeChecker.isEightElectrode(data?.measuredDataModel)) {
                EventTracker.logEvent(button.context, "app_look_deepreport_eight")
                // A missing model makes the timestamp 0, while a missing userId is put into the
                // URL by the string template as the literal text "null".
                button.context.startActivity(Html5Activity.createIntent(button.context, "eight_electrodes_report.html?user_id=${data?.measuredDataModel?.userId}&timestamp=${data?.measuredDataModel?.timeStamp ?: 0L}&support_share=1", false))
            } else {
                EventTracker.logEvent(button.context, "app_look_deepreport")
                // Built like the eight-electrode URL, except that weighting prediction is turned
                // off and sharing is not turned on. A null data falls back to timestamp 0 here
                // too.
                button.context.startActivity(Html5Activity.createIntent(button.context, "scale_deep_report.html?user_id=${data?.measuredDataModel?.userId}&timestamp=${data?.measuredDataModel?.timeStamp ?: 0L}&support_weighting_prediction=0", false))
            }

        }

    }

    internal class OpenSystemMessageListener(private val group: ViewGroup) : (View?) -> Unit {
        override fun invoke(p1: View?) {
            group.context.startActivity(NewSystemMessageActivity.createIntent(group.context))
        }

    }

    internal class MessageLayoutListener(private val group: ViewGroup, private val fragment: MeasureFragment) : (View?) -> Unit {
        override fun invoke(p1: View?) {
            fragment.presenter.onMessageClicked()
        }

    }

    /**
     * Each call builds a new MeasureViewModel, and nothing is cached.
     */
    internal object ViewModelInitializer : () -> MeasureViewModel {
        override fun invoke(): MeasureViewModel {
            return MeasureViewModel()
        }
    }

    /**
     * Invoking this does nothing, so a click routed here has no effect.
     */
    private object EmptyClickListenerA : (View?) -> Unit {
        override fun invoke(p1: View?) {
        }

    }

    private object EmptyClickListenerB : (View?) -> Unit {
        override fun invoke(p1: View?) {
        }

    }

}
