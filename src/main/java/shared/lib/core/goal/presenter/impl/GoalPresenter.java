/*
 * Loads the user's newest stored weight, finds the boundaries of its weight standard for the scale
 * that measured it, and passes the view a single weight bar. Before the superclass stores a goal,
 * it stamps the goal with the user's id and copies its weight and body fat into the initial
 * values.
 */
package shared.lib.core.goal.presenter.impl;

import com.dravanex.runcobo.R;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.measure.model.DeviceInfoModel;

import java.util.ArrayList;
import java.util.List;

import app.core.module.feature.repository.DeviceInfoProvider;
import app.health.core.analysis.indicator.WeightIndicator;
import scale.app.core.settings.presentation.impl.SetGoalPresenter;
import scale.app.core.settings.view.contract.ISetGoalView;
import shared.lib.core.base.model.WeightRecord;
import shared.lib.core.data.repository.GoalRepository;
import shared.lib.core.goal.view.contract.GoalView;
import shared.lib.core.report.model.ReportData;
import shared.lib.core.report.model.ReportItem;

/**
 * SetGoalPresenter for the goal bar: loads the user's latest weight with the boundaries of its
 * weight standard, and saves a goal for bean.userId, with the weight and body fat it starts from as
 * its initial values.
 */
public class GoalPresenter extends SetGoalPresenter {
    private GoalView view;
    private final DeviceInfoProvider deviceInfoHelper = new DeviceInfoProvider();

    @Override
    public void attachView(ISetGoalView goalView) {
        super.attachView(goalView);
        // The cast requires the attached view to be a GoalView, so any other ISetGoalView throws
        // here.
        this.view = (GoalView) goalView;
    }

    /** Without a stored weight nothing is shown. */
    public void loadGoal(long userId) {
        WeightRecord record = GoalRepository.INSTANCE.findWeight(userId);
        if (record == null) {
            return;
        }
        DeviceInfoModel device = deviceInfoHelper.findDeviceInfo(record.getData().getScaleName(), record.getData().getInternalModel());
        if (device == null) {
            // A scale the provider does not know still gets a model, built from the measurement's
            // scale name and internal model.
            device = DeviceInfoModel.create(record.getData().getScaleName(), record.getData().getInternalModel());
        }
        // setRange turns a null boundary array into an empty one.
        record.setRange(new WeightIndicator(view.getContext()).createIndex(record.getData(), device).getBoundaries());
        ReportItem weightItem = new ReportItem();
        weightItem.setName(view.getContext().getString(R.string.weight));
        // The item shares the record's array rather than taking a copy.
        weightItem.setRange(record.getRange());
        weightItem.setMarkerDrawable(R.drawable.bar_cyan);
        List<ReportItem> items = new ArrayList<>();
        items.add(weightItem);
        view.showReport(new ReportData(record, items));
    }

    @Override
    public void saveGoal(UserGoalBean bean) {
        // The goal takes the user's id as its own id.
        bean.id = bean.userId;
        // The values being saved also become the starting values.
        bean.initialWeight = bean.weight;
        bean.initialBodyfat = bean.bodyfat;
        super.saveGoal(bean);
    }
}
