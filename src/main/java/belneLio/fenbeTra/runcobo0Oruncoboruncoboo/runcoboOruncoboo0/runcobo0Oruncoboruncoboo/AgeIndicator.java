/*
 * Keeps the inherited body age grading and only replaces its level labels with two localized
 * strings, younger then older, which are read from the resources on every call.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo;

import scale.app.core.report.indicator.BodyAgeIndicator;
import android.content.Context;

import com.dravanex.runcobo.R;

public class AgeIndicator extends BodyAgeIndicator {
    public AgeIndicator(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_younger), context.getResources().getString(R.string.scale_target_older)};
    }
}
