/*
 * Starts a measurement session for a given scale and user, and stops it.
 */
package talnevex.ble.scale.measure;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public interface ScaleSession {
    void start(Context context, BleScale scale, BleUser user);

    void stop();
}
