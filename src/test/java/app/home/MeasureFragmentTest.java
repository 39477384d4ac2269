/*
 * Hosts the home measure fragment alone in HostActivity, which HomeHeaderTest reuses, and drives
 * it with a StandInScale under MAC and the StandInServer started in setUp for a freshly signed-up
 * account. bindScale keeps the MAC bound and places the scale. open builds a host and records it
 * so tearDown can destroy it and clear the token. After the main looper is idled, the tests read
 * what the fragment shows, what MeasuredDataRepository stored for the user, what the server kept
 * for the account, and which screen a tap started.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.torravel.foreign.history.view.IndicateActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity;
import com.dravanex.runcobo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.data.remote.service.api.ApiService;
import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.module.common.units.UnitUtils;
import app.scale.core.data.user.UserApi;
import app.scale.main.thirdparty.fitbit.FitbitManager;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o.MeasureFragment;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** The home measure tab in a plain host activity, against the stand-in scale and backend. */
@RunWith(RobolectricTestRunner.class)
public class MeasureFragmentTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:02:AB";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String account;

    /** Stands in for MainActivity, whose home tab the fragment is. */
    public static class HostActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // A generated id gives the container an id that the fragment transaction can target.
            root.setId(View.generateViewId());
            setContentView(root);
            // commitNow creates the fragment and its view before setup returns; fragment() relies
            // on it being the only fragment in the manager.
            getSupportFragmentManager().beginTransaction().add(root.getId(), new MeasureFragment()).commitNow();
        }

        MeasureFragment fragment() {
            return (MeasureFragment) getSupportFragmentManager().getFragments().get(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        account = Accounts.signUp().email;
    }

    private final List<ActivityController<HostActivity>> opened = new java.util.ArrayList<>();

    /** A host whose fragment stops listening when the test ends (the broadcast manager outlives it). */
    private ActivityController<HostActivity> open() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        opened.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        // Destroying every opened host stops its fragment listening, so receivers from earlier
        // tests do not react to a later test's broadcasts.
        opened.forEach(c -> c.pause().stop().destroy());
        SpHelper.put(User.KEY_TOKEN, null);
    }

    private void bindScale(StandInScale scale) {
        // Binding and placement use the same MAC, so the fragment finds the scale it is bound to.
        ScaleBinding.keepBound(MAC);
        Peripherals.place(app, MAC, scale);
    }

    @Test
    public void aMeasurementIsShownSavedForTheUserAndOffersTheReport() {
        bindScale(new StandInScale(new double[]{40.2, 71.9}, 72.5, 512));
        ActivityController<HostActivity> controller = open();
        HostActivity activity = controller.get();
        View root = activity.fragment().requireView();
        // Idling after the view is taken lets the measurement finish, so the assertions below see
        // the saved and shown result.
        shadowOf(Looper.getMainLooper()).idle();

        long userId = UserManager.INSTANCE.getUserId();
        List<MeasuredDataModel> saved = MeasuredDataRepository.INSTANCE.queryByUserId(userId);
        // Exactly one record is saved, holding the scale's weight and its MAC.
        assertEquals(1, saved.size());
        assertEquals(72.5f, saved.get(0).getWeight(), 1e-4f);
        assertEquals(MAC, saved.get(0).getMac());
        String shown = ((TextView) root.findViewById(R.id.measure_weight_tv)).getText().toString();
        // shown in the unit the settings hold (lb unless set): 72.5 kg
        assertEquals("159.8lb", shown);
        assertEquals(activity.getString(R.string.measure_done), ((TextView) root.findViewById(R.id.measure_state_tv)).getText().toString());

        View report = root.findViewById(R.id.measure_report_btn);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        // The click starts the report screen without idling, so the queued intent can be read at
        // once.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndicateActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aMeasurementShowsTheWeightTheTrendHeadsFor() {
        // 73.5 kg ten days ago, 72.5 kg now: 0.1 kg a day less, 69.5 kg in 30 days
        MeasuredDataModel earlier = new MeasuredDataModel();
        earlier.setUserId(UserManager.INSTANCE.getUserId());
        earlier.setWeight(73.5f);
        // Ten days in milliseconds: 10 × 24 × 3600 × 1000 = 864,000,000; the 1000L literal makes
        // the product a long.
        earlier.setTimeStamp(System.currentTimeMillis() - 10 * 24 * 3600 * 1000L);
        // The earlier record is saved before the host opens, so the trend has two points when the
        // new weighing arrives.
        MeasuredDataRepository.INSTANCE.save(earlier);
        bindScale(new StandInScale(new double[]{40.2}, 72.5, 512));
        HostActivity activity = open().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView prediction = activity.fragment().weightPredictionView.weightPredictionTv;
        // The expected text goes through the same formatter, so it follows whatever unit is set.
        assertEquals(activity.getString(R.string.weight_prediction, UnitUtils.formatWeightWithSuffix(69.5f, activity)),
                prediction.getText().toString());
        assertEquals(View.VISIBLE, prediction.getVisibility());
    }

    @Test
    public void withoutABoundScaleNothingIsMeasured() {
        ActivityController<HostActivity> controller = open();
        View root = controller.get().fragment().requireView();
        // With no binding the fragment reports the missing scale, and the user's store stays
        // empty.
        assertEquals(controller.get().getString(R.string.measure_no_scale),
                ((TextView) root.findViewById(R.id.measure_state_tv)).getText().toString());
        assertTrue(MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).isEmpty());
    }

    @Test
    public void theHeaderShowsBatteryAndTheUnreadDotWhichOpensTheInbox() {
        JsonObject message = new JsonObject();
        message.addProperty("content", "hello");
        message.addProperty("view_flag", 0);
        // A message kept on the server for this account before the host opens makes the dot
        // visible on first load.
        server.keep(account, "messages", message);
        ActivityController<HostActivity> controller = open();
        HostActivity activity = controller.get();
        View root = activity.fragment().requireView();
        View dot = root.findViewById(R.id.measure_message_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        Intent battery = new Intent("com.dravanex.ble.BROADCAST_BATTERY_LEVEL");
        battery.putExtra("com.dravanex.ble.EXTRA_BATTERY_LEVEL", 20);
        // The battery level arrives as a local broadcast to the fragment; a level of 20 is
        // expected to show the low-battery drawable.
        LocalBroadcastManager.getInstance(app).sendBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView batteryIv = root.findViewById(R.id.measure_battery_iv);
        assertEquals(View.VISIBLE, batteryIv.getVisibility());
        assertEquals(R.drawable.battery_low, shadowOf(batteryIv.getDrawable()).getCreatedFromResId());

        root.findViewById(R.id.measure_message_layout).performClick();
        // Tapping the message area hides the dot at once and queues the inbox screen.
        assertEquals(View.GONE, dot.getVisibility());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(NewSystemMessageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aMeasurementGetsItsCompositionReachesTheServerAndComesBackAfterANewSignIn() {
        bindScale(new StandInScale(new double[]{50.1}, 82.3, 468));
        ActivityController<HostActivity> controller = open();
        shadowOf(Looper.getMainLooper()).idle();
        // The host is removed from opened before being destroyed here, so tearDown does not
        // destroy it a second time.
        opened.remove(controller);
        controller.pause().stop().destroy();
        long userId = UserManager.INSTANCE.getUserId();
        MeasuredDataModel first = MeasuredDataRepository.INSTANCE.queryByUserId(userId).get(0);
        // Composition values are derived before storage; the checks ask only for plausible
        // positive numbers and a server id.
        assertTrue(first.getBodyfat() > 5 && first.getMuscle() > 0 && first.getWater() > 0 && first.getBone() > 0);
        assertTrue(first.getServerId() > 0);
        assertEquals(0, (int) first.getOnlineType());

        // A second weighing with a new weight goes through a new host for the same user.
        bindScale(new StandInScale(new double[]{50.1}, 79.6, 503));
        controller = open();
        shadowOf(Looper.getMainLooper()).idle();
        // the comparison takes the measurement before
        assertEquals((long) first.getTimeStamp(), SpHelper.getLong("key_measure_fragment_vs_timestamp", 0L, userId));
        List<JsonObject> kept = server.records(account, "measurements");
        // The server kept both measurements in the order they were sent, so index 1 is the 79.6 kg
        // one.
        assertEquals(2, kept.size());
        assertEquals(79.6, kept.get(1).get("weight").getAsDouble(), 1e-4);

        // the phone's data is gone; a new sign-in brings the records back from the server
        MeasuredDataRepository.INSTANCE.getMeasuredDataDao().deleteAll();
        DaoManager.INSTANCE.getDaoSession().getTorraVelDeviceDao().deleteAll();
        // Clearing the token signs the phone out before the new login.
        SpHelper.put(User.KEY_TOKEN, null);
        // test().assertComplete() fails unless the login finished without error.
        new UserApi().login(account, Accounts.PASSWORD, "US").test().assertComplete();
        ActivityController<com.torravel.foreign.main.view.activity.MainActivity> main =
                Robolectric.buildActivity(com.torravel.foreign.main.view.activity.MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
        // The history is read only after the main screen has been set up and idled following the
        // sign-in.
        List<MeasuredDataModel> history = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
        assertEquals(2, history.size());
        // The assertions expect the newest record first: 79.6 kg, then the first weighing with the
        // body fat computed for it earlier.
        assertEquals(79.6f, history.get(0).getWeight(), 1e-4f);
        assertEquals(first.getBodyfat(), history.get(1).getBodyfat(), 1e-4f);
    }

    @Test
    public void aMeasurementGoesToTheHealthServiceTurnedOn() {
        // Fitbit, linked and switched on; its web API answers through an ApiService that keeps the calls
        List<String> logged = new java.util.ArrayList<>();
        // A dynamic proxy implements ApiService: every call is logged as its method name and first
        // argument and answered with an empty JSON object.
        FitbitManager.INSTANCE.setApi((ApiService) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                    logged.add(method.getName() + " " + args[0]);
                    return io.reactivex.Observable.just(new JsonObject());
                }));
        SpHelper.put("fit_bit_switch", true);
        SpHelper.put("fit_bit_access_token", "access-1");
        SpHelper.put("fit_bit_refresh_token_time", System.currentTimeMillis() + 60_000L);
        try {
            bindScale(new StandInScale(new double[]{50.1}, 82.3, 468));
            open();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restoring the API in finally keeps the proxy from answering later tests, even if the
            // weighing throws.
            FitbitManager.INSTANCE.setApi(null);
        }
        // Passes only if getBodyLog was called with "weight" as its first argument; the whole log
        // is printed on failure.
        assertTrue(logged.toString(), logged.contains("getBodyLog weight"));
    }
}
