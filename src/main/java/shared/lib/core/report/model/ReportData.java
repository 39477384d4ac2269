package shared.lib.core.report.model;

import java.util.List;

import shared.lib.core.base.model.WeightRecord;

/** The latest measurement and its report items, as the goal screen shows them. */
public class ReportData {
    public final WeightRecord record;
    public final List<ReportItem> items;

    public ReportData(WeightRecord record, List<ReportItem> items) {
        this.record = record;
        this.items = items;
    }
}
