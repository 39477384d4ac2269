/*
 * Tests ApiClient against the backend that StandInServer.ensureStarted brings up before each test,
 * using the shared ApiClient.getInstance object. The first test signs up, stores the returned
 * session key in SpHelper, then creates and lists a record under API_URL. The second test checks
 * that each kind of failure reaches the caller as its own exception type, and that the withCode
 * flag returns an error answer unchanged. The third test checks that an unrecognised session key
 * makes a get return null and sends the local logout broadcast.
 */
package app.library.base.domain.remote.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException;
import com.torravel.foreign.domain.base.exception.MyNetworkException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.client.domain.core.common.network.UrlConstants;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ApiClient client;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the client is fetched, so no request in a test runs
        // without a server.
        StandInServer.ensureStarted();
        client = ApiClient.getInstance();
    }

    /**
     * Every account gets the same password, so only the email tells two sign-ups apart; the error
     * test relies on that to sign up the same address twice.
     */
    private JsonObject signUp(String email) {
        return client.post(UrlConstants.SERVER_URL + "users/sign_up.json",
                new RequestParams().put("email", email).put("password", "secret"));
    }

    @Test
    public void requestsRoundTripTheirJson() {
        JsonObject user = signUp("round@trip.test");
        assertEquals("round@trip.test", user.get("email").getAsString());
        // Calls under API_URL need this key; the third test shows that an unrecognised key makes
        // such a call return null.
        SpHelper.putString("session_key", user.get("terminal_user_session_key").getAsString());

        JsonObject saved = client.post(UrlConstants.API_URL + "drink_waters/create_drink_water",
                new RequestParams().put("volume", 250).put("cup_type", "glass"));
        JsonObject listed = client.get(UrlConstants.API_URL + "drink_waters/list_drink_water", new RequestParams());

        // Each test signs up a new address, so this list holds only the record created just above.
        assertEquals(1, listed.getAsJsonArray("drink_waters_ary").size());
        JsonObject record = listed.getAsJsonArray("drink_waters_ary").get(0).getAsJsonObject();
        // The volume was sent as the int 250; getAsString accepts the value whether it comes back
        // as a JSON number or a string.
        assertEquals("250", record.get("volume").getAsString());
        // Compares the id elements themselves, so the listed record must be the one the create
        // call returned.
        assertEquals(saved.getAsJsonArray("drink_waters_ary").get(0).getAsJsonObject().get("id"), record.get("id"));
    }

    @Test
    public void errorAnswersReachTheCallerAsTheAppsErrors() {
        signUp("taken@twice.test");
        try {
            signUp("taken@twice.test");
            fail();
        } catch (BizErrorException e) {
            // The second sign-up with an address already taken fails with the backend's business
            // code 40003.
            assertEquals(40003, e.getCode());
        }
        try {
            client.post(UrlConstants.UPLOAD_SERVER_URL + "/no/such/path", new RequestParams());
            fail();
        } catch (HttpResponseErrorException e) {
            // A path the server does not know gives a non-success HTTP status, and the exception
            // carries that status rather than a business code.
            assertEquals(404, e.getHttpCode());
        }
        try {
            // Nothing listens on port 1 of the loopback address, so the connection itself fails
            // and no HTTP status exists.
            client.post("http://127.0.0.1:1/users/sign_in.json", new RequestParams());
            fail();
        } catch (MyNetworkException expected) {
        }
        // withCode false hands the error envelope back as it is
        JsonObject raw = client.post(UrlConstants.SERVER_URL + "users/sign_in.json",
                new RequestParams().put("email", "nobody@here.test").put("password", "x"), false);
        // Signing in as an unknown user gives business code 40004, which would otherwise be
        // thrown.
        assertEquals(40004, raw.get("status_code").getAsInt());
    }

    @Test
    public void anExpiredSessionSendsTheLogoutBroadcast() {
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(BaseApplication.appContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("kit_new_action_user_logout"));
        // A key the backend never issued stands for an expired session.
        SpHelper.putString("session_key", "unknown-session");

        assertNull(client.get(UrlConstants.API_URL + "drink_waters/list_drink_water", new RequestParams()));
        // LocalBroadcastManager delivers through a handler on the main looper, so the receiver
        // sees nothing until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertTrue(received.get(0).getBooleanExtra("key_other_login", false));
        assertNotNull(received.get(0).getStringExtra("key_other_login_message"));
    }
}
