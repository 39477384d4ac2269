package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

/**
 * Base for an indicator whose value is a share of body weight in percent, such as the muscle
 * rate; each subclass gives its own standards, labels and resources.
 */
public abstract class PercentIndicator extends IndexCalculatorBase {
    public PercentIndicator(Context context) {
        super(context);
    }
}
