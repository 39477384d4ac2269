/*
 * Starts and stops the height scale service through HeightScaleBleServiceManager; the controller
 * holds only a context.
 */
package talnevex.core.heightscale.service;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * HeightScaleHelper's way into the height scale service: connect starts its link, disconnect
 * tears it down.
 */
public class HeightScaleController {
    private final Context context;

    private HeightScaleController(Context context) {
        this.context = context;
    }

    /**
     * A new controller on each call; the service state lives in the service manager, found again
     * from the context.
     */
    public static HeightScaleController getInstance(Context context) {
        return new HeightScaleController(context);
    }

    /**
     * Uses the context passed here, not the stored one.
     */
    public void connect(Context context, BleScale bleScale, BleUser bleUser) {
        HeightScaleBleServiceManager.getInstance(context).start(context, bleScale, bleUser);
    }

    public void disconnect() {
        HeightScaleBleServiceManager.getInstance(context).onDestroy();
    }
}
