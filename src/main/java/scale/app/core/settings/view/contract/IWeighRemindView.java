package scale.app.core.settings.view.contract;

import com.torravel.foreign.system.model.ClockModel;

import java.util.List;

/**
 * The weigh-reminder screen: shows the three reminder clocks.
 */
public interface IWeighRemindView {
    void showClocks(List<ClockModel> clocks);
}
