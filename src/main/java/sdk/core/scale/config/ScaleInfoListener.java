package sdk.core.scale.config;

import com.dravanex.scale.model.ScaleInfo;

/** Told the versions of a scale once it has introduced itself. */
public interface ScaleInfoListener {
    void onScaleInfo(ScaleInfo scaleInfo);
}
