package scale.app.core.settings.view.contract;

import android.content.Context;

import scale.app.core.report.model.MeasuredReport;

/**
 * The goal screen: shows the user's latest measurement and hears when the new goal is saved.
 */
public interface ISetGoalView {
    Context getContext();

    void showMeasuredReport(MeasuredReport report);

    void onGoalSaved();
}
