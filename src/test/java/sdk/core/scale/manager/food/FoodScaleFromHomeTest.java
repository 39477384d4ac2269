package sdk.core.scale.manager.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.user.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.home.MeasureFragmentTest;
import app.library.base.domain.util.sp.SpHelper;
import standin.ble.StandInFoodScale;
import testsupport.Accounts;
import testsupport.Broadcasts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** A connected kitchen scale (a "FoodScale") bound through the bind screen: the home tab connects to it and shows its load. */
@RunWith(RobolectricTestRunner.class)
public class FoodScaleFromHomeTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:F0:04";
    private ActivityController<MeasureFragmentTest.HostActivity> home;

    @Before
    public void setUp() throws Exception {
        Broadcasts.isolate();
        Accounts.signUp(165, 1);
    }

    @After
    public void tearDown() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @Test
    public void theHomeTabShowsTheConnectedKitchenScalesLoad() throws Exception {
        StandInFoodScale scale = new StandInFoodScale(250, 5000);
        ScaleBinding.bindThroughApp(MAC, scale.advertisement("FoodScale", "7D02"), "7D02", "FoodScale", 0);
        ScaleBinding.place(MAC, scale);
        home = Robolectric.buildActivity(MeasureFragmentTest.HostActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = home.get().getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("250.0", ((TextView) root.findViewById(R.id.measure_weight_tv)).getText().toString());

        // taring through the SDK manager the tab started: the scale reports 0 g, and the tab shows it
        ScaleFoodManager.getInstance(root.getContext()).setTare(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.0", ((TextView) root.findViewById(R.id.measure_weight_tv)).getText().toString());
    }
}
