package scale.sdk.ble.config;

import com.dravanex.scale.model.belneLio_2;

public interface ResultListener {
    /**
     * It has a single abstract method, so a lambda can serve as the listener.
     */
    void onResult(belneLio_2 scanResult);
}
