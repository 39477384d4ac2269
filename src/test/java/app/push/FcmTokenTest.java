package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.torravel.foreign.firebase.MyFirebaseInstanceIDService;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import standin.backend.StandInServer;
import testsupport.TrampolineRx;

/** The phone's push token reaches the backend when it changes, while someone is signed in. */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private String account;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        account = "push" + System.nanoTime() + "@scale.test";
        UserModel user = new UserModel();
        user.email = account;
        user.birthday = new Date(631152000000L);
        new UserApi().register(user, "secret1", 0, "US", null, null, false).test().assertComplete();
    }

    @Test
    public void aRefreshedTokenIsRegisteredForTheSignedInAccount() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        List<JsonObject> tokens = server.records(account, "fcm_tokens");
        assertEquals(1, tokens.size());
        assertEquals(token, tokens.get(0).get("fcm_token").getAsString());
    }

    @Test
    public void signedOutARefreshSendsNothing() {
        String before = String.valueOf(server.requests().stream().filter(p -> p.startsWith("fcm_tokens")).count());
        SpHelper.put(User.KEY_TOKEN, null);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();

        assertEquals(before, String.valueOf(server.requests().stream().filter(p -> p.startsWith("fcm_tokens")).count()));
        assertTrue(server.records(account, "fcm_tokens").isEmpty());
    }
}
