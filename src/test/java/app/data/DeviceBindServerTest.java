/*
 * Signs a user up on the backend through ApiClient, keeps the session key, and binds a device
 * through DeviceRepository with the upload on. The request is built from a TorraVelDeviceModel,
 * while the local row is a DeviceBinding with the same mac, user and names. Afterwards both the
 * backend's device_binds and the local list are read.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import app.client.domain.core.common.network.UrlConstants;
import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.DeviceBinding;
import standin.backend.StandInServer;

/**
 * Binding a scale through DeviceRepository with the server: the backend keeps the bind and the
 * phone keeps the device, marked as uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindServerTest {

    @Test
    public void boundDeviceIsListedByTheServerAndLocally() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        JsonObject user = ApiClient.getInstance().post(UrlConstants.SERVER_URL + "users/sign_up.json",
                new RequestParams().put("email", "binder@scale.test").put("password", "secret"));
        // The session key from the sign-up is stored under session_key before any bind call.
        SpHelper.putString("session_key", user.get("terminal_user_session_key").getAsString());
        long userId = user.get("id").getAsLong();

        TorraVelDeviceModel model = new TorraVelDeviceModel();
        model.mac = "C4:7C:8D:6A:00:01";
        model.scaleName = "QN-Scale";
        model.internalModel = "0001";
        model.wifiName = "home";
        // Bind time in milliseconds; the backend receives it as 1700000000 seconds.
        model.bindTime = new Date(1700000000000L);
        DeviceBinding device = new DeviceBinding();
        device.setMac(model.mac);
        device.setUserId(userId);
        device.setScaleName(model.scaleName);
        device.setInternalModel(model.internalModel);

        // true sends the bind to the server; the stream emits one value and completes.
        new DeviceRepository().bindDevice(device, model.buildBindRequest(), true).test().assertValueCount(1).assertComplete();

        List<JsonObject> kept = server.records("binder@scale.test", "device_binds");
        assertEquals(1, kept.size());
        assertEquals(model.mac, kept.get(0).get("mac").getAsString());
        assertEquals(1700000000L, kept.get(0).get("created_at").getAsLong());
        List<DeviceBinding> listed = new DeviceRepository().listDevices(userId);
        assertEquals(1, listed.size());
        // Upload status 2 marks the row as uploaded, and the wifi name set only on the model ends
        // up on the row.
        assertEquals(2, (int) listed.get(0).getUploadStatus());
        assertEquals("home", listed.get(0).getWifiName());
    }
}
