package sdk.core.scale.decoder.eight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravanex.runcobo.R;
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
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.home.MeasureFragmentTest;
import app.library.base.domain.util.sp.SpHelper;
import standin.ble.StandInEightScale;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * An eight-electrode scale (model scale type 16) bound through the bind screen: the home tab
 * measures with it and the measurement the report is made from holds its segment resistances.
 */
@RunWith(RobolectricTestRunner.class)
public class EightElectrodeScaleTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:16:01";
    /**
     * Ten values in the order the saved getters read them back: left arm, right arm, left leg,
     * right leg and trunk, each at 20 kHz and then at 100 kHz.
     */
    private static final double[] SEGMENTS = {380.5, 340.2, 390.1, 350.7, 250.3, 230.6, 260.4, 240.8, 25.9, 22.1};
    /**
     * Stays null until measureWith runs, which is why tearDown checks it.
     */
    private ActivityController<MeasureFragmentTest.HostActivity> home;

    @Before
    public void setUp() throws Exception {
        Accounts.signUp();
    }

    /**
     * Takes the host activity down in reverse order of setup (pause, stop, destroy), then clears
     * the stored token.
     */
    @After
    public void tearDown() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        SpHelper.put(User.KEY_TOKEN, null);
    }

    private View measureWith(StandInEightScale scale) throws Exception {
        ScaleBinding.bindThroughApp(MAC, new standin.ble.StandInScale(new double[0], 0, 0).advertisement("QN-Eight", "0216"),
                "0216", "QN-Eight", 16);
        ScaleBinding.place(MAC, scale);
        home = Robolectric.buildActivity(MeasureFragmentTest.HostActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home.get().getSupportFragmentManager().getFragments().get(0).requireView();
    }

    @Test
    public void aStoredWeighingIsGivenToTheUserChosenInTheDialog() throws Exception {
        // A whole second one hour back: dividing by 1000 drops the milliseconds before the hour is
        // taken off. The same value is then used to look the record up exactly with
        // findByTimestamp.
        long time = (System.currentTimeMillis() / 1000 - 3600) * 1000;
        // 50 kg is not within 2 kg of the 66.35 just measured, so the app asks whose it is
        measureWith(new StandInEightScale(new double[]{66.0}, 66.35, SEGMENTS).withStored(50.0, time));
        // Ten more seconds let the stored weighing be dispatched and the dialog be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        com.torravel.foreign.measure.widget.dialog.StorageDataDispatchDialog dialog =
                (com.torravel.foreign.measure.widget.dialog.StorageDataDispatchDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Picks index 1 in the first user picker before confirming. The record is then looked up
        // under the current user's id.
        dialog.getUserPickers().get(0).setSelection(1);
        dialog.findViewById(R.id.storage_dispatch_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MeasuredDataModel saved = MeasuredDataRepository.INSTANCE.findByTimestamp(UserManager.INSTANCE.getUserId(), time);
        assertEquals(50f, saved.getWeight(), 1e-4f);
        assertEquals(MAC, saved.getMac());
        // 50 kHz: left and right foot at 20 kHz
        assertEquals(510, (int) saved.getResistance());
    }

    @Test
    public void theSegmentResistancesReachTheMeasurementOfTheReport() throws Exception {
        StandInEightScale scale = new StandInEightScale(new double[]{30.0, 66.0}, 66.35, SEGMENTS);
        View root = measureWith(scale);

        assertEquals(home.get().getString(R.string.measure_done),
                ((TextView) root.findViewById(R.id.measure_state_tv)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.measure_report_btn).getVisibility());
        MeasuredDataModel saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).get(0);
        assertEquals(MAC, saved.getMac());
        assertEquals(66.35f, saved.getWeight(), 1e-4f);
        assertEquals(380.5, saved.getResistance20LeftArm(), 1e-9);
        assertEquals(340.2, saved.getResistance100LeftArm(), 1e-9);
        assertEquals(390.1, saved.getResistance20RightArm(), 1e-9);
        assertEquals(350.7, saved.getResistance100RightArm(), 1e-9);
        assertEquals(250.3, saved.getResistance20LeftLeg(), 1e-9);
        assertEquals(230.6, saved.getResistance100LeftLeg(), 1e-9);
        assertEquals(260.4, saved.getResistance20RightLeg(), 1e-9);
        assertEquals(240.8, saved.getResistance100RightLeg(), 1e-9);
        assertEquals(25.9, saved.getResistance20Trunk(), 1e-9);
        assertEquals(22.1, saved.getResistance100Trunk(), 1e-9);
        // 50 kHz: left and right foot at 20 kHz, 250.3 + 260.4, truncated
        assertEquals(510, (int) saved.getResistance());

        List<byte[]> written = scale.received();
        // measure request: device type, frequency 1, user slot 16, height, age, gender (1 goes out as 0)
        byte[] request = written.get(0);
        assertArrayEquals(new byte[]{0x13, 9, 0x7F, 1, 16, (byte) 170}, Arrays.copyOf(request, 6));
        // Byte 6 holds the signed-up user's age.
        assertEquals(UserManager.INSTANCE.getCurrentUser().getAge(), request[6]);
        assertEquals(0, request[7]);
        // each segment packet is acknowledged with its packet byte
        assertTrue(written.stream().anyMatch(c -> c[0] == 0x1F && c.length == 6 && c[4] == 0x21));
        assertTrue(written.stream().anyMatch(c -> c[0] == 0x1F && c.length == 6 && c[4] == 0x22));
    }

    @Test
    public void segmentPacketsCutShortGiveNoMeasurement() throws Exception {
        View root = measureWith(new StandInEightScale(new double[]{66.0}, 66.35, SEGMENTS).cutShort());

        assertTrue(MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).isEmpty());
        assertEquals(View.GONE, root.findViewById(R.id.measure_report_btn).getVisibility());
    }
}
