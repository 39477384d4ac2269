package sdk.core.scale.decoder.food;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

import sdk.core.scale.decoder.FoodScaleDecoderCallback;

/**
 * The connected food scale's decoder: FoodDecoder, fed by ScaleFoodManager.
 */
public class FoodScaleDecoder extends FoodDecoder {

    public FoodScaleDecoder(BleScale bleScale, BleUser bleUser, FoodScaleDecoderCallback callback) {
        super(bleScale, bleUser, callback);
    }

    /** One notification from the scale. */
    public void handleData(UUID uuid, byte[] data) {
        onDataNotify(uuid, data);
    }
}
