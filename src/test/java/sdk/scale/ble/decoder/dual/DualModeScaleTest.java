/*
 * Robolectric tests that bind a StandInDualScale through the app, let the home screen measure with
 * it, and then call ScaleConnectService.startWifiConfig to hand it a network. setUp signs an
 * account up and starts collecting every connection-state broadcast into states. measureWith binds
 * the scale, places it and starts the home host activity. The tests then assert on the saved
 * measurement, on what the scale received, and on the states from the first set-up state onward.
 * tearDown destroys the home activity and clears the stored token.
 */
package sdk.scale.ble.decoder.dual;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.home.MeasureFragmentTest;
import app.library.base.domain.util.sp.SpHelper;
import standin.ble.StandInDualScale;
import talnevex.core.scale.measure.ble.service.ScaleConnectService;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * A dual-mode scale (model scale type 8) bound through the bind screen: the home tab measures with
 * it over Bluetooth, and the app hands it the Wi-Fi network to join.
 */
@RunWith(RobolectricTestRunner.class)
public class DualModeScaleTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:08:01";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every state broadcast since setUp, including those from binding and measuring, so the
     * assertions slice from the first 20 or 201.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * Set only by measureWith; it stays null if a test fails before that point.
     */
    private ActivityController<MeasureFragmentTest.HostActivity> home;

    @Before
    public void setUp() throws Exception {
        Accounts.signUp();
        // Registered before any binding, so no state broadcast of the test is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -1));
            }
        }, new IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE"));
    }

    @After
    public void tearDown() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        // Puts a null token back so the next test does not start with this one's token.
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /** Binds the scale through the app, opens the home tab and lets it measure. */
    private void measureWith(StandInDualScale scale) throws Exception {
        // The name and model in the advertisement match the name and model passed alongside, with
        // scale type 8.
        ScaleBinding.bindThroughApp(MAC, scale.advertisement("QN-Dual", "0108"), "0108", "QN-Dual", 8);
        // Placed after binding; the connection the home screen opens next reaches this scale.
        ScaleBinding.place(MAC, scale);
        home = Robolectric.buildActivity(MeasureFragmentTest.HostActivity.class).setup();
        // Idling lets the measurement finish and be saved before the repository is queried.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theScaleMeasuresOverBluetoothAndJoinsTheNetworkItIsGiven() throws Exception {
        // 68.4 is the weight the scale reports, and the last two arguments are the only network it
        // joins, as the failure test shows.
        StandInDualScale scale = new StandInDualScale(new double[]{50.0}, 68.4, 480, "home-net", "a-long-home-password-2024");
        measureWith(scale);
        // The first saved measurement for the signed-up user is the one this scale produced.
        MeasuredDataModel saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).get(0);
        assertEquals(MAC, saved.getMac());
        assertEquals(68.4f, saved.getWeight(), 1e-4f);

        // The last two arguments come back as bytes 3 and 4 of the password header checked below.
        assertTrue(ScaleConnectService.startWifiConfig(app, "home-net", "a-long-home-password-2024", 3, 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("home-net", scale.ssid());
        assertEquals("a-long-home-password-2024", scale.password());
        // the set-up started (20), the scale joined (22) and reached its server (24)
        assertEquals(List.of(20, 22, 24), states.subList(states.indexOf(20), states.size()));
        List<byte[]> written = scale.received();
        // the password header carries its chunk count (25 bytes: 2), security and encryption modes
        assertTrue(written.stream().anyMatch(c -> c[0] == 0x64 && c[2] == 2 && c[3] == 3 && c[4] == 1));
    }

    @Test
    public void aNetworkTheScaleCannotJoinEndsTheSetUpInFailure() throws Exception {
        // This scale accepts only "the-right-password", so the password sent below is refused.
        StandInDualScale scale = new StandInDualScale(new double[0], 60.0, 0, "home-net", "the-right-password");
        measureWith(scale);

        assertTrue(ScaleConnectService.startWifiConfig(app, "home-net", "a-wrong-password", 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // After the set-up starts (20), the failure state 21 is the last state.
        assertEquals(List.of(20, 21), states.subList(states.indexOf(20), states.size()));
        // the refusal (0x68 status 0) is echoed back with its status
        List<byte[]> written = scale.received();
        assertArrayEquals(new byte[]{0x69, 4, 0, 0x6D}, written.get(written.size() - 1));
    }

    @Test
    public void aSetUpWhoseStartWentUnansweredCanBeStartedAgain() throws Exception {
        // Drops the first three start commands (0x60) and passes every other write on. On the
        // dropped ones unanswered goes 3, 2, 1, each still above 0; the fourth start command sees
        // 0, passes, and takes it to -1.
        StandInDualScale scale = new StandInDualScale(new double[0], 60.0, 0, "home-net", "secret12") {
            private int unanswered = 3;

            @Override
            protected void onWrite(UUID characteristic, byte[] command) {
                if (command == null || command[0] != 0x60 || unanswered-- <= 0) {
                    super.onWrite(characteristic, command);
                }
            }
        };
        measureWith(scale);

        for (int attempt = 0; attempt < 2; attempt++) {
            assertTrue(ScaleConnectService.startWifiConfig(app, "home-net", "secret12", 0, 0));
            // Two seconds of looper time let the set-up's timed retries run and give up before the
            // next attempt starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }

        // the first set-up gave up after three start commands (21); the second one was sent
        assertEquals("home-net", scale.ssid());
        assertEquals(List.of(20, 21, 20, 22, 24), states.subList(states.indexOf(20), states.size()));
    }

    @Test
    public void anSsidOrPasswordOfTheWrongLengthIsNotSent() throws Exception {
        StandInDualScale scale = new StandInDualScale(new double[0], 60.0, 0, "home-net", "secret12");
        measureWith(scale);
        int sent = scale.received().size();

        // A network name over 32 bytes is refused with false before anything is written.
        assertFalse(ScaleConnectService.startWifiConfig(app, "a-network-name-longer-than-32-bytes", "secret12", 0, 0));
        // "short", five characters, is refused too, while the eight-character "secret12" is
        // accepted in the other tests.
        assertFalse(ScaleConnectService.startWifiConfig(app, "home-net", "short", 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Neither refusal wrote anything to the scale.
        assertEquals(sent, scale.received().size());
        // Each refusal is still broadcast: 201 for the name, then 202 for the password.
        assertEquals(List.of(201, 202), states.subList(states.indexOf(201), states.size()));
    }
}
