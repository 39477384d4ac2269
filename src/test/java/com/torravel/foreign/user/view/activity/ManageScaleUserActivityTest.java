/*
 * Exercises the screen that lists the users a Wi-Fi scale keeps, a list it loads from the server.
 * The success test binds the scale to the signed-up account and posts two scale users to the
 * server. It also listens for the local broadcast the screen sends when it leaves. Unbinding the
 * first row must remove that user from the list, the server and the phone's device store. The back
 * button must then finish the screen and send that broadcast once. The failure test replaces the
 * session key so the server refuses the list; the screen then hides the list and shows the
 * loading-error text and reload button.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.client.domain.core.common.network.UrlConstants;
import app.health.core.domain.data.repository.DeviceRepository;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.DeviceBinding;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * Managing the users a Wi-Fi scale keeps: the screen lists them from the server, and unbinding
 * one drops it on the server and the phone, lists the rest and tells the waiting screens on leave.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageScaleUserActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    /**
     * One MAC is used for the binding, the reported scale users and the screen's intent, so all
     * three refer to the same scale.
     */
    private static final String MAC = "C4:7C:8D:6A:04:01";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
    }

    private ManageScaleUserActivity open() {
        ActivityController<ManageScaleUserActivity> controller = Robolectric.buildActivity(ManageScaleUserActivity.class,
                ManageScaleUserActivity.Companion.newIntent(app, 8, MAC)).setup();
        // Idling the main looper runs the posted work, so the server's list is bound to the
        // RecyclerView before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static List<String> names(RecyclerView list) {
        // A RecyclerView creates no row views until it is measured and laid out; measure(0, 0)
        // passes unspecified specs, and 480 by 800 is the layout area both rows must fit in.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child of each row holds the user's name; only rows that were laid out are
            // read, so rows beyond the 800-pixel height would be missed.
            names.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    @Test
    public void unbindingAScaleUserDropsItOnServerAndPhoneAndTellsTheWaitingScreens() throws Exception {
        String email = Accounts.signUp().email;
        long userId = UserManager.INSTANCE.getUserId();
        DeviceBinding binding = new DeviceBinding();
        binding.setMac(MAC);
        binding.setUserId(userId);
        // The Rx stream from bindDevice is run through test() and must complete, so the phone
        // holds the binding that the unbind later removes.
        new DeviceRepository().bindDevice(binding, null, false).test().assertComplete();
        // what the scale reported about the users it keeps
        ApiClient.getInstance().post(UrlConstants.SERVER_URL + "scale_users/save_scale_users.json", new RequestParams()
                .put("scale_user_json", "{\"scale_users\":[{\"mac\":\"" + MAC + "\",\"user_id\":\"" + userId + "\",\"name\":\"Ann\"},"
                        + "{\"mac\":\"" + MAC + "\",\"user_id\":\"77\",\"name\":\"Guest\"}]}"));
        // Registered before the screen opens, so the broadcast the screen sends on leaving is
        // caught and can be counted.
        List<Intent> finished = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finished.add(intent);
            }
        }, new IntentFilter("broadcast_scale_user_insufficient_finish_action"));

        ManageScaleUserActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.manage_scale_user_Rv);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The rows follow the order the server stored them in: the account's own user first, then
        // the guest with user id 77.
        assertEquals(List.of("Ann", "Guest"), names(list));

        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        // The row's second child is its unbind control; idling lets the server call and the list
        // refresh complete before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Guest"), names(list));
        assertEquals(app.getString(R.string.cancel_bind_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.records(email, "scale_users").size());
        // Only the guest entry is left on the server, so the unbind removed just the chosen user.
        assertEquals("77", server.records(email, "scale_users").get(0).get("user_id").getAsString());
        // The phone's binding for this MAC and account is gone too, so findDevice returns null.
        assertNull(new DeviceRepository().findDevice(MAC, userId));

        activity.getTitleBar().getBackBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Leaving through the back button sends the finish action exactly once; that action is
        // what closes the scale-full screen.
        assertEquals(1, finished.size());
    }

    @Test
    public void aListTheServerRefusesShowsTheReloadButton() {
        // No account is signed up in this test, and the session key is replaced, so the server
        // refuses the list request.
        SpHelper.putString("session_key", "expired-session");

        ManageScaleUserActivity activity = open();

        // On refusal the list stays hidden, and the error text and reload button take its place.
        assertEquals(View.GONE, activity.findViewById(R.id.manage_scale_user_Rv).getVisibility());
        assertEquals(app.getString(R.string.data_loading_exception),
                ((TextView) activity.findViewById(R.id.h5_error_tv)).getText().toString());
        Button reload = activity.findViewById(R.id.h5_reload_btn);
        assertEquals(View.VISIBLE, reload.getVisibility());
    }
}
