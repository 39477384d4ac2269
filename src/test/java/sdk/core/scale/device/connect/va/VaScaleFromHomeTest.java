package sdk.core.scale.device.connect.va;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import standin.ble.StandInScale;
import standin.ble.StandInVaScale;
import testsupport.Accounts;
import testsupport.Broadcasts;
import testsupport.HomeTab;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** A VA scale (type 21) bound through the bind screen: the home tab connects it and saves its weight. */
@RunWith(RobolectricTestRunner.class)
public class VaScaleFromHomeTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    @Rule
    public final HomeTab home = new HomeTab();
    private static final String MAC = "C4:7C:8D:6A:0A:21";

    @Before
    public void setUp() throws Exception {
        Broadcasts.isolate();
        // The 165 cm height set here is the one the BMI below is figured from.
        Accounts.signUp(165, 1);
    }

    @Test
    public void theHomeTabSavesTheVaScalesWeightAndRejectsABrokenFrame() throws Exception {
        byte[] broken = StandInVaScale.weightFrame(80.0);
        // Changing a single byte is enough for decodeWeight to reject the frame.
        broken[4]++;
        assertNull(VaScaleReader.decodeWeight(broken));
        StandInVaScale scale = new StandInVaScale(broken, StandInVaScale.weightFrame(61.25));
        ScaleBinding.bindThroughApp(MAC, new StandInScale(new double[0], 0, 0).advertisement("VA21", "0021"), "0021", "VA21", 21);
        ScaleBinding.place(MAC, scale);
        home.open(Duration.ofSeconds(2));

        // 61.25 / 1.65² = 61.25 / 2.7225 ≈ 22.498, so a BMI within 1e-4 of 22.5 must be a rounded
        // value. The broken frame must add no record.
        List<MeasuredDataModel> saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
        assertEquals(1, saved.size());
        assertEquals(61.25f, saved.get(0).getWeight(), 1e-4f);
        // 61.25 kg at 1.65 m
        assertEquals(22.5f, saved.get(0).getBmi(), 1e-4f);
    }
}
