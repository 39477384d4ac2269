/*
 * Re-exposes the inherited basal metabolism indicator here, adding only a Context constructor.
 */
package app.core.health.report.indicator;

import android.content.Context;

/**
 * 基础代谢
 */
public class BmrIndicator extends scale.app.core.report.indicator.BmrIndicator {
    public BmrIndicator(Context context) {
        super(context);
    }
}
