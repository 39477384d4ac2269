package app.push;

import static testsupport.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.torravel.foreign.firebase.MyFirebaseInstanceIDService;
import com.torravel.foreign.user.model.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.system.view.adapter.SystemAdapter;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The phone's push token reaches the backend when it changes, while someone is signed in, and at
 * sign-up and sign-in; the logout drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenTest {
    /**
     * The assertions read the server straight after each call, with no waiting, so they depend on
     * this rule running the Rx work before the call returns.
     */
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private String account;

    @Before
    public void setUp() throws Exception {
        // ensureStarted hands back one server shared across tests, so its request log may already
        // hold earlier tests' requests.
        server = StandInServer.ensureStarted();
        // A new account per test keeps this test's "fcm_tokens" records apart from other tests'
        // records.
        account = Accounts.signUp().email;
    }

    /**
     * Counts logged request paths equal to the given path, exact match only. For example, 3
     * matches before the refresh and 4 after gives the +1 asserted below.
     */
    private long sent(String path) {
        return server.requests().stream().filter(path::equals).count();
    }

    @Test
    public void aRefreshedTokenIsRegisteredForTheSignedInAccount() {
        // Read before the refresh so the stored record can be compared against the token the phone
        // holds.
        String token = FirebaseInstanceId.getInstance().getToken();
        long before = sent("fcm_tokens/create_fcm_token");
        // The service is created through Robolectric and onTokenRefresh is called directly,
        // standing in for the system's callback.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        assertEquals(before + 1, sent("fcm_tokens/create_fcm_token"));
        List<JsonObject> tokens = server.records(account, "fcm_tokens");
        // One record, not two: the refresh must not add a second entry beside the one made at
        // sign-up.
        assertEquals(1, tokens.size());
        assertEquals(token, tokens.get(0).get("fcm_token").getAsString());
    }

    @Test
    public void signedOutARefreshSendsNothing() {
        // Matches by prefix, so any "fcm_tokens" request counts, whether create or drop. Both
        // counts are turned into strings and compared.
        String before = String.valueOf(server.requests().stream().filter(p -> p.startsWith("fcm_tokens")).count());
        // Clearing the stored session token is what makes the app signed out for this test.
        SpHelper.put(User.KEY_TOKEN, null);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        assertEquals(before, String.valueOf(server.requests().stream().filter(p -> p.startsWith("fcm_tokens")).count()));
        // The record from sign-up is still the only one, so nothing was added or removed.
        assertEquals(1, server.records(account, "fcm_tokens").size());
    }

    @Test
    public void theTokenIsDroppedAtTheHubsLogoutAndRegisteredAgainAtSignIn() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // the sign-up registered it
        assertEquals(token, server.records(account, "fcm_tokens").get(0).get("fcm_token").getAsString());

        // setup() takes the activity through create, start and resume, so its list is built and
        // attached.
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class).setup().get();
        RecyclerView rows = find(hub.getWindow().getDecorView(), RecyclerView.class);
        // With no measure and layout pass the RecyclerView binds no rows. A 480 by 20000 exact
        // size gives room for every row, including the logout row, to be bound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 20000);
        View logout = null;
        // Picks the child whose view type is the logout type. If no child matches, logout stays
        // null and the click below throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildViewHolder(rows.getChildAt(i)).getItemViewType() == SystemAdapter.TYPE_LOGOUT) {
                logout = rows.getChildAt(i);
            }
        }
        logout.performClick();
        // Runs the work the click posted to the main looper, so the drop request has finished
        // before the records are read.
        ShadowLooper.idleMainLooper();
        assertTrue(server.records(account, "fcm_tokens").isEmpty());

        // Signing in again with the same account must register the phone's unchanged token once
        // more.
        new UserApi().login(account, Accounts.PASSWORD, "US").test().assertComplete();
        List<JsonObject> tokens = server.records(account, "fcm_tokens");
        assertEquals(1, tokens.size());
        assertEquals(token, tokens.get(0).get("fcm_token").getAsString());
    }
}
