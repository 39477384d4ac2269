package talnevex.core.scale.manager.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.ble.Peripherals;
import standin.ble.StandInBroadcastFoodScale;
import testsupport.Accounts;
import testsupport.Broadcasts;
import testsupport.HomeTab;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** A broadcasting kitchen scale bound through the bind screen: the home tab watches it, shows its load and lists the foods weighed. */
@RunWith(RobolectricTestRunner.class)
public class KitchenScaleFromHomeTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    @Rule
    public final HomeTab home = new HomeTab();
    private static final String MAC = "C4:7C:8D:6A:F0:03";

    @Before
    public void setUp() throws Exception {
        Broadcasts.isolate();
        Accounts.signUp(165, 1);
    }

    @Test
    public void theHomeTabShowsTheKitchenScalesLoad() throws Exception {
        StandInBroadcastFoodScale scale = new StandInBroadcastFoodScale(124, 0x0102, 5000);
        ScaleBinding.bindThroughApp(MAC, scale.advertisement(), "7C01", "KitchenScale", 0);
        ScaleBinding.forgetScans(); // the pan has moved on
        home.open(Duration.ofMillis(600));

        scale.place(250);
        Peripherals.advertise(MAC, scale.advertisement());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

        View root = home.view();
        assertEquals("250.0", ((TextView) root.findViewById(R.id.measure_weight_tv)).getText().toString());

        // the food list under it: the add row takes the load as a food, the footer sums the foods
        RecyclerView foods = root.findViewById(R.id.measure_food_rv);
        assertEquals("Foods|+ Add the load on the scale", rows(foods));
        row(foods, 1).performClick();
        // the scanner tells a device once per scan: the next window hears the new load
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        scale.place(120);
        Peripherals.advertise(MAC, scale.advertisement());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals("120.0", ((TextView) root.findViewById(R.id.measure_weight_tv)).getText().toString());
        row(foods, 2).performClick();
        assertEquals("Foods|Food 1: 250.0|Food 2: 120.0|+ Add the load on the scale|Total: 370.0", rows(foods));
    }

    private static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list laid out whole, its rows' texts. */
    private static String rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.append(i == 0 ? "" : "|").append(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText());
        }
        return texts.toString();
    }
}
