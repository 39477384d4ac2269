/*
 * View contract that displays a list of weight unit items.
 */
package app.client.core.system.view.contract;

import app.core.module.system.settings.mvp.UnitItem;

import java.util.List;

public interface WeightUnitView extends com.torravel.foreign.base.ui.contract.BaseView {
    void showWeightUnits(List<UnitItem> weightUnits);
}
