/*
 * Binds two devices for a new account, lists them from the phone's DeviceRepository through
 * TorraVelDeviceConverter into a DeviceListAdapter, and shows the adapter in a RecyclerView on a
 * bare Activity. Clicking the second row's delete button hands the adapter's callback a position.
 * The test maps that position back to a MAC address, unbinds it through the repository and
 * rebuilds the list. The test then checks the server's device_binds records and the adapter's
 * items.
 */
package app.main.module.device.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.main.network.request.DeviceBindRequest;
import app.core.module.feature.mapper.TorraVelDeviceConverter;
import app.health.core.domain.data.repository.DeviceRepository;
import app.main.module.device.list.adapter.holder.item.DeviceViewHolder;
import app.scale.data.model.entity.DeviceBinding;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.DeviceListAdapter;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The device list shows the user's bound devices with a footer row, and a row's unbind button
 * reports its position: unbinding that device drops it on the server and the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    /**
     * Set by the test after sign-up and used to look up this account's records on the server.
     */
    private String email;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
    }

    /**
     * The bind request and bound() both read UserManager's user id, so the test signs up before
     * either call. The fixed model number and bind time keep the two records alike except for MAC
     * and name.
     */
    private static void bind(String mac, String name) {
        TorraVelDeviceModel model = new TorraVelDeviceModel();
        model.mac = mac;
        model.scaleName = name;
        model.internalModel = "0001";
        model.bindTime = new Date(1700000000000L);
        // RxJava's assertComplete checks for completion at the moment it is called, so the bind
        // must already have finished when test() returns.
        new DeviceBindRequest().bindRequest(model, UserManager.INSTANCE.getUserId(), true).test().assertComplete();
    }

    /**
     * Reads the phone's copy of the bindings, not the server's, so the list reflects the local
     * database after each bind or unbind.
     */
    private static List<TorraVelDeviceModel> bound() {
        List<TorraVelDeviceModel> models = new ArrayList<>();
        for (DeviceBinding device : new DeviceRepository().listDevices(UserManager.INSTANCE.getUserId())) {
            models.add(new TorraVelDeviceConverter().transform(device));
        }
        return models;
    }

    private static void layOut(RecyclerView list) {
        // Measure specs of 0 mean UNSPECIFIED with no size; the layout call then sets the real 480
        // by 800 bounds, and the RecyclerView creates its child views only during that layout.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void boundDevicesAreListedAndAnUnboundOneLeavesServerPhoneAndList() {
        email = Accounts.signUp().email;
        bind("C4:7C:8D:6A:03:01", "QN-Scale");
        bind("C4:7C:8D:6A:03:02", "QN-Scale Two");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<Integer> unbound = new ArrayList<>();
        // The third argument receives the position of a row whose delete button was pressed;
        // unbound::add records each such position.
        DeviceListAdapter adapter = new DeviceListAdapter(activity, new ArrayList<>(), unbound::add);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.reset(bound());
        layOut(list);

        // Two device rows plus the footer row give three children.
        assertEquals(3, list.getChildCount());
        assertTrue(((TextView) list.getChildAt(2)).getText().toString().contains("unbind"));
        DeviceViewHolder second = (DeviceViewHolder) list.findViewHolderForAdapterPosition(1);
        second.getDeleteBtn().performClick();
        // The second device row, at position 1, reports its own position.
        assertEquals(List.of(1), unbound);

        // Position 1 maps to the device ending in 03:02 and makes that the MAC to unbind.
        String mac = adapter.getItems().get(unbound.get(0)).mac;
        new DeviceRepository().unbindDevice(mac, UserManager.INSTANCE.getUserId(), true).test().assertComplete();
        adapter.reset(bound());
        layOut(list);

        // Only the first device's binding is left on the server.
        assertEquals(1, server.records(email, "device_binds").size());
        assertEquals("C4:7C:8D:6A:03:01", server.records(email, "device_binds").get(0).get("mac").getAsString());
        // One remaining device plus the footer.
        assertEquals(2, adapter.getItemCount());
        assertEquals("C4:7C:8D:6A:03:01", adapter.getItems().get(0).mac);

        adapter.reset(new ArrayList<>());
        // With no devices, the footer row is not counted either.
        assertEquals(0, adapter.getItemCount());
    }
}
