/*
 * Static entry points that pass connect, with its scale and user, and disconnect on to the shared
 * HeightScaleController obtained from the context.
 */
package talnevex.device.scale.height;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import talnevex.core.heightscale.service.HeightScaleController;

public class HeightScaleHelper {
    public static void connect(Context context, BleScale bleScale, BleUser bleUser) {
        HeightScaleController.getInstance(context).connect(context, bleScale, bleUser);
    }

    public static void disconnect(Context context) {
        HeightScaleController.getInstance(context).disconnect();
    }
}
