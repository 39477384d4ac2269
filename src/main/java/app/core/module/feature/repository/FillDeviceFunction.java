/*
 * Wraps a JSON-to-device fill as an RxJava Function: each apply fills the one held device and
 * returns that same instance, so repeated calls change and share it.
 */
package app.core.module.feature.repository;

import com.google.gson.JsonObject;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import io.reactivex.functions.Function;

public final class FillDeviceFunction implements Function {

    public final DeviceJsonConverter converter;
    public final TorraVelDeviceModel device;

    public FillDeviceFunction(DeviceJsonConverter converter, TorraVelDeviceModel device) {
        this.converter = converter;
        this.device = device;
    }

    @Override
    public final Object apply(Object object) {
        // Input that is not a JsonObject throws ClassCastException.
        converter.fillFromJson(device, (JsonObject) object);
        return device;
    }
}
