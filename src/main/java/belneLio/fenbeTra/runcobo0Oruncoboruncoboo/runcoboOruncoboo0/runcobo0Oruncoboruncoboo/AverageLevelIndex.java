/*
 * Adds a two-entry level label list, read from string resources, to the inherited BmrIndicator
 * behaviour; the constructor only passes the context up.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import scale.app.core.report.indicator.BmrIndicator;
import android.content.Context;

import com.dravanex.runcobo.R;

/**
 * 人均水平指数
 */
public class AverageLevelIndex extends BmrIndicator {
    public AverageLevelIndex(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelLabels() {
        // Order matters: entry 0 is the below-average label and entry 1 the above-average one.
        return new String[]{
                context.getResources().getString(R.string.scale_below_average),
                context.getResources().getString(R.string.scale_above_average)
        };
    }
}
