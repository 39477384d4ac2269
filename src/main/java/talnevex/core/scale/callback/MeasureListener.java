package talnevex.core.scale.callback;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * A scale service's measurements: one result, the stored ones and the measuring state.
 */
public interface MeasureListener {

    void onMeasured(ScaleMeasuredBean scaleMeasuredBean);

    void onMeasuredList(List<ScaleMeasuredBean> scaleMeasuredBeans);

    void onMeasureStateChange(int state);
}
