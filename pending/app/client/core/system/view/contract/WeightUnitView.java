package app.client.core.system.view.contract;

import com.torravel.foreign.system.model.WeightUnitModel;

import java.util.List;

/**
 * showWeightUnits receives the full list of units each time.
 */
public interface WeightUnitView extends com.torravel.foreign.base.mvp.view.BaseView {
    void showWeightUnits(List<WeightUnitModel> weightUnits);
}
