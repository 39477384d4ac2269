package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import android.content.Context;

import com.dravanex.runcobo.R;

public class ThreeLevelIndicator extends EmptyIndicatorBase {
    public ThreeLevelIndicator(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelNames() {
        // Three level names, low, normal and high, in ascending order.
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.normality), context.getResources().getString(R.string.scale_target_hight)};
    }
}
