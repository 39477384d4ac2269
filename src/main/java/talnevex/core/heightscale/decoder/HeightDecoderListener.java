package talnevex.core.heightscale.decoder;

import com.dravanex.heightscale.model.ScaleHeightBean;

/**
 * A height scale's height readings: live, the result, a failed height, and a pair of values the
 * scale averages.
 */
public interface HeightDecoderListener {

    void onRealTimeHeight(double realTimeHeight);

    void onHeightMeasured(ScaleHeightBean scaleHeightBean);

    void onMeasureHeightFail();

    void dispatchDoubleValues(double average, double cp30aValue);
}
