/*
 * Exercises the Wi-Fi scale flow under Robolectric. setUp signs up an account with height 182 and
 * binds the scale at one address. Each test then places a StandInWspScale there and either hosts
 * the measure fragment directly (measureWith) or runs the launcher and then the main screen
 * (startApp). The tests check what the scale received, which user slots it holds, the local
 * WspUserDao record, the saved measurements, the pending deletes in ScaleUserDeleteManager and
 * what the backend stored. tearDown destroys the started screens and clears the user table,
 * pending deletes and token, because these singletons outlive a single test.
 */
package garsabex.core.device.wsp.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.bean.OnScaleUserBean;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.home.MeasureFragmentTest;
import app.library.base.domain.util.sp.SpHelper;
import app.main.module.device.user.ScaleUserDeleteManager;
import app.module.scale.data.db.WspUserModel;
import app.module.scale.data.db.dao.WspUserDao;
import lib.app.common.launcher.presenter.LauncherPresenter;
import standin.backend.StandInServer;
import standin.ble.StandInWspScale;
import testsupport.Accounts;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * A Wi-Fi (WSP) scale bound through the bind screen: the home tab measures with it through
 * WspScaleManager, registering the user on the scale first and naming them by slot and key after.
 */
@RunWith(RobolectricTestRunner.class)
public class WspScaleTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:17:01";
    /**
     * Each run starts either home or main; both are held so stopHome can tear down whichever
     * exists.
     */
    private ActivityController<MeasureFragmentTest.HostActivity> home;
    private ActivityController<MainActivity> main;
    /**
     * Email of the signed-up account, used to look up the backend's scale_users records.
     */
    private String account;

    @Before
    public void setUp() throws Exception {
        // The height 182 passed here is checked later as the third byte of the registration
        // command.
        account = Accounts.signUp(182, 1).email;
        // This StandInScale only provides the advertisement for binding; every test places its own
        // WSP scale afterwards.
        ScaleBinding.bindThroughApp(MAC, new standin.ble.StandInScale(new double[0], 0, 0).advertisement("QN-WSP", "0230"),
                "0230", "QN-WSP", 0, 2);
    }

    @After
    public void tearDown() {
        // Started screens are destroyed before the WSP user table, the pending scale-user deletes
        // and the stored token are cleared.
        stopHome();
        WspUserDao.INSTANCE.deleteAll();
        ScaleUserDeleteManager.INSTANCE.clearUsers();
        SpHelper.put(User.KEY_TOKEN, null);
    }

    private void stopHome() {
        // Each controller is nulled after it is destroyed, so the later call from tearDown does
        // nothing after the first test has already called stopHome.
        if (home != null) {
            home.pause().stop().destroy();
            home = null;
        }
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    private View measureWith(StandInWspScale scale) {
        ScaleBinding.place(MAC, scale);
        // The measure fragment is hosted in its own test activity, skipping the launcher, and two
        // seconds of looper time let the connection and measurement finish.
        home = Robolectric.buildActivity(MeasureFragmentTest.HostActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first fragment is taken as the measure fragment; requireView throws if its view was
        // never created.
        return home.get().getSupportFragmentManager().getFragments().get(0).requireView();
    }

    /** The launcher, then the main screen it opens, whose home tab measures with the bound scale. */
    private View startApp(StandInWspScale scale) {
        ScaleBinding.place(MAC, scale);
        // The language is marked as already set before launch; the launcher's next started intent
        // is then used to build the main screen.
        SpHelper.put("is_setting_language", true, 0L, 1);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        // Idling exactly the launcher's delay lets its deferred navigation run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        // Robolectric records started activities without launching them, so the intent is taken
        // here and MainActivity is built from it.
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        launcher.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The decor view is returned so lookups reach every view in the window, including the home
        // tab's.
        return main.get().getWindow().getDecorView();
    }

    private List<MeasuredDataModel> saved() {
        return MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
    }

    @Test
    public void theUserIsRegisteredOnTheScaleThenKnownByKeyAndBothMeasurementsAreKept() throws Exception {
        // Resistance 512 is later expected on every saved record, and both stepOn weights are
        // expected among the results after the two starts.
        StandInWspScale scale = new StandInWspScale(512, 0x03).stepOn(81.45).stepOn(80.9);
        View root = startApp(scale);

        // After the first start, the state label must show the measure_done text.
        assertEquals(root.getContext().getString(R.string.measure_done),
                ((TextView) root.findViewById(R.id.measure_state_tv)).getText().toString());
        String userId = String.valueOf(UserManager.INSTANCE.getUserId());
        // The local record for this user and address must hold slot 1 and key 0x1234, matching the
        // scale's own user table.
        WspUserModel kept = WspUserDao.INSTANCE.find(userId, MAC);
        assertEquals(1, (int) kept.getIndex());
        assertEquals(0x1234, kept.getKey());
        assertEquals(Collections.singletonMap(1, 0x1234), scale.users());
        // the registration: height, age and gender of the user
        byte[] register = scale.received().stream().filter(c -> c[0] == 0x20).findFirst().get();
        // 182 does not fit in a signed byte, so the expected side is cast too and (byte) 182
        // compares as -74.
        assertEquals((byte) 182, register[2]);
        // The age byte is sign-extended before comparison, so only ages under 128 compare equal.
        assertEquals(UserManager.INSTANCE.getCurrentUser().getAge(), register[3]);
        // After the first start, the manager from getInstance must report that Wi-Fi is connected.
        assertTrue(WspScaleManager.getInstance(root.getContext()).isWifiConnected());

        // The app starts again against the same scale object, so its registered user and its
        // second stepOn weight carry over.
        stopHome();
        startApp(scale);

        // the second time the user is named by slot and key, not registered again
        assertEquals(1, scale.received().stream().filter(c -> c[0] == 0x20).count());
        byte[] visit = scale.received().stream().filter(c -> c[0] == 0x22).findFirst().get();
        // The visit is 0x22 and 9, then slot 1, then key 0x1234 split high byte first into 0x12
        // and 0x34; bytes after the fifth are ignored.
        assertArrayEquals(new byte[]{0x22, 9, 1, 0x12, 0x34}, Arrays.copyOf(visit, 5));
        // distinct: a home tab another test class left started in this JVM saves the same result again
        List<Float> weights = saved().stream().map(MeasuredDataModel::getWeight).distinct().sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList(80.9f, 81.45f), weights);
        // Every saved record must carry the bound address and resistance 512.
        assertTrue(saved().stream().allMatch(m -> MAC.equals(m.getMac()) && (int) m.getResistance() == 512));
        // the next start sent the scale's user to the backend with its slot and key
        JsonObject onServer = StandInServer.ensureStarted().records(account, "scale_users").get(0);
        assertEquals(MAC, onServer.get("mac").getAsString());
        assertEquals(1, onServer.get("index").getAsInt());
        assertEquals(0x1234, onServer.get("key").getAsInt());
    }

    @Test
    public void aUserTheScaleNoLongerKnowsIsRegisteredAnew() {
        WspUserModel stale = new WspUserModel();
        stale.setMac(MAC);
        stale.setUserId(String.valueOf(UserManager.INSTANCE.getUserId()));
        stale.setIndex(3);
        stale.setKey(0x0777);
        WspUserDao.INSTANCE.save(stale);
        StandInWspScale scale = new StandInWspScale(500, 0).stepOn(70.2);
        measureWith(scale);

        // The record for this user and address now holds slot 1, the same slot the first
        // registration received in the previous test.
        assertEquals(1, (int) WspUserDao.INSTANCE.find(stale.getUserId(), MAC).getIndex());
        assertEquals(Collections.singletonMap(1, 0x1234), scale.users());
        assertEquals(70.2f, saved().get(0).getWeight(), 1e-4f);
    }

    @Test
    public void usersTheServerDeletedAreDeletedFromTheScale() {
        OnScaleUserBean gone = new OnScaleUserBean();
        gone.setMac(MAC);
        gone.setIndex(5);
        gone.setKey(0x0A0B);
        gone.setUserId("99");
        gone.setScaleUserId("7");
        ScaleUserDeleteManager.INSTANCE.groupScaleUsers(new ArrayList<>(Collections.singletonList(gone)));
        StandInWspScale scale = new StandInWspScale(500, 0).withUser(5, 0x0A0B).withUser(6, 0x0C0D).stepOn(70.0);
        measureWith(scale);

        assertNull(scale.users().get(5));
        // Slot 5 is removed and the current user is registered, so {5, 6} becomes slot 6 plus the
        // new user: two entries.
        assertEquals(2, scale.users().size());
        // An accepted delete leaves nothing pending for this address.
        assertTrue(ScaleUserDeleteManager.INSTANCE.getVisitUsers(MAC).isEmpty());
    }

    @Test
    public void aDeleteTheScaleRefusesStaysForTheNextConnection() {
        OnScaleUserBean gone = new OnScaleUserBean();
        gone.setMac(MAC);
        gone.setIndex(5);
        gone.setKey(0x0A0B);
        OnScaleUserBean wrongKey = new OnScaleUserBean();
        wrongKey.setMac(MAC);
        wrongKey.setIndex(6);
        wrongKey.setKey(0x0001);
        // Slot 6 is named with key 0x0001 while the scale holds 0x0C0D for that slot, so the scale
        // refuses that delete.
        ScaleUserDeleteManager.INSTANCE.groupScaleUsers(new ArrayList<>(Arrays.asList(gone, wrongKey)));
        StandInWspScale scale = new StandInWspScale(500, 0).withUser(5, 0x0A0B).withUser(6, 0x0C0D).stepOn(70.0);
        measureWith(scale);

        assertNull(scale.users().get(5));
        // The refused delete stays queued as the only entry for this address, while slot 5 is
        // removed.
        assertEquals(6, ScaleUserDeleteManager.INSTANCE.getVisitUsers(MAC).get(0).getIndex());
        assertEquals(1, ScaleUserDeleteManager.INSTANCE.getVisitUsers(MAC).size());
    }

    @Test
    public void aResultFrameWithAWrongSumIsRejected() {
        // corruptNextResult spoils the sum of the next result frame; rejection means nothing is
        // saved and the report button stays hidden.
        View root = measureWith(new StandInWspScale(500, 0).stepOn(70.0).corruptNextResult());

        assertTrue(saved().isEmpty());
        assertEquals(View.GONE, root.findViewById(R.id.measure_report_btn).getVisibility());
    }
}
