package sdk.core.scale.manager.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravanex.runcobo.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.ble.StandInFoodScale;
import testsupport.Accounts;
import testsupport.Broadcasts;
import testsupport.HomeTab;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** A connected kitchen scale (a "FoodScale") bound through the bind screen: the home tab connects to it and shows its load. */
@RunWith(RobolectricTestRunner.class)
public class FoodScaleFromHomeTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    @Rule
    public final HomeTab home = new HomeTab();
    private static final String MAC = "C4:7C:8D:6A:F0:04";

    @Before
    public void setUp() throws Exception {
        Broadcasts.isolate();
        Accounts.signUp(165, 1);
    }

    @Test
    public void theHomeTabShowsTheConnectedKitchenScalesLoad() throws Exception {
        StandInFoodScale scale = new StandInFoodScale(250, 5000);
        ScaleBinding.bindThroughApp(MAC, scale.advertisement("FoodScale", "7D02"), "7D02", "FoodScale", 0);
        ScaleBinding.place(MAC, scale);
        home.open(Duration.ofSeconds(2));

        View root = home.view();
        assertEquals("250.0", ((TextView) root.findViewById(R.id.measure_weight_tv)).getText().toString());

        // taring through the SDK manager the tab started: the scale reports 0 g, and the tab shows it
        ScaleFoodManager.getInstance(root.getContext()).setTare(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.0", ((TextView) root.findViewById(R.id.measure_weight_tv)).getText().toString());
    }
}
