/*
 * String key constants in an interface that extends BaseView but declares no methods.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

/**
 * 常用key
 */
public interface CommonKeys extends BaseView {
    String dataKey = "key_data";
    String pathKey = "key_path";
    String hostKey = "key_host";
    String idKey = "key_id";
    String codeKey = "key_code";
    String typeKey = "key_type";
    /**
     * Unlike the entries above, these last three values have no key_ prefix.
     */
    String measurementKey = "measurement";
    String wifiApiKey = "wifi_api";
    String unknownMeasurementKey = "unknown_measurement";
}
