package app.core.health.util.collection;

import java.util.ArrayList;
import java.util.List;

import app.core.health.measure.indicator.IndicatorItem;

/**
 * Joins the indicator lists of several devices into one with an item per indicator type.
 */
public final class IndicatorMerger {
    private IndicatorMerger() {
    }

    /**
     * The merged items, then each item of items whose type the merged list does not hold yet, in
     * their order. Neither list is changed.
     */
    public static ArrayList<IndicatorItem> merge(List<IndicatorItem> items, List<IndicatorItem> merged) {
        ArrayList<IndicatorItem> result = new ArrayList<>(merged);
        for (IndicatorItem item : items) {
            boolean held = false;
            for (IndicatorItem kept : result) {
                if (kept.getType() == item.getType()) {
                    held = true;
                    break;
                }
            }
            if (!held) {
                result.add(item);
            }
        }
        return result;
    }
}
