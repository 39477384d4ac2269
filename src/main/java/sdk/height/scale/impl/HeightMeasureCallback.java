/*
 * Extends HeightCallback with one method that delivers the decoded height result bean.
 */
package sdk.height.scale.impl;

import com.dravanex.heightscale.model.ScaleHeightBean;

/**
 * <p>
 * 用来做蓝牙解析的统一callback，向外暴露蓝牙回调接口
 * </p>
 */

public interface HeightMeasureCallback extends HeightCallback {
    void onHeightMeasured(ScaleHeightBean scaleData);
}
