package shared.lib.core.goal.view.contract;

import android.app.Activity;

import scale.app.core.report.model.MeasuredReport;
import scale.app.core.settings.view.contract.ISetGoalView;
import shared.lib.core.report.model.ReportData;

/**
 * The goal screen as SetGoalPresenter drives it: the latest weight comes as a ReportData on the
 * goal bar, and the screen closes once the goal is saved.
 */
public interface GoalView extends ISetGoalView {
    void showReport(ReportData reportData);

    @Override
    default void showMeasuredReport(MeasuredReport report) {
    }

    @Override
    default void onGoalSaved() {
        ((Activity) getContext()).finish();
    }
}
