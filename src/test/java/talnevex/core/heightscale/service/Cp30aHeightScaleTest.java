package talnevex.core.heightscale.service;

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
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.home.MeasureFragmentTest;
import app.library.base.domain.util.sp.SpHelper;
import standin.ble.StandInCp30aScale;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.Broadcasts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * A CP30A height scale bound through the bind screen: the home tab measures with it through the
 * height scale service, and the record holds its weight and height.
 */
@RunWith(RobolectricTestRunner.class)
public class Cp30aHeightScaleTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:30:0A";
    private ActivityController<MeasureFragmentTest.HostActivity> home;

    @Before
    public void setUp() throws Exception {
        Broadcasts.isolate();
        Accounts.signUp(160, 1);
    }

    @After
    public void tearDown() {
        // home stays null when the test fails before the activity is built, so the teardown guards
        // against that.
        if (home != null) {
            home.pause().stop().destroy();
        }
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @Test
    public void theHeightAndWeightReachTheRecordPastAFrameCutShort() throws Exception {
        // The bind sees only a StandInScale advertisement named CP30A carrying 0F30; the
        // peripheral that measures is placed separately below.
        ScaleBinding.bindThroughApp(MAC, new StandInScale(new double[0], 0, 0).advertisement("CP30A", "0F30"),
                "0F30", "CP30A", 1);
        // The 655 matches the 65.5 weight checked below; the height check casts to int, so any
        // value of 172.x passes.
        StandInCp30aScale scale = new StandInCp30aScale(655, 1723, 500, true);
        ScaleBinding.place(MAC, scale);
        home = Robolectric.buildActivity(MeasureFragmentTest.HostActivity.class).setup();
        // Two seconds cover connecting, measuring and saving before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The measure screen is the host's first fragment.
        View root = home.get().getSupportFragmentManager().getFragments().get(0).requireView();

        assertEquals(home.get().getString(R.string.measure_done),
                ((TextView) root.findViewById(R.id.measure_state_tv)).getText().toString());
        List<MeasuredDataModel> saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
        assertEquals(1, saved.size()); // once, whatever screens earlier tests left started
        assertEquals(MAC, saved.get(0).getMac());
        assertEquals(65.5f, saved.get(0).getWeight(), 1e-4f);
        assertEquals(172, (int) saved.get(0).getHeight());
        // the result is answered with the stop command, on the CP30A's write characteristic
        assertTrue(scale.received().stream().anyMatch(c -> c[0] == 0x1F));
    }
}
