/*
 * Starts MainActivity under Robolectric against the StandInServer backend and checks the work
 * MainPresenterImpl does on start and resume. This covers syncing the area's measure method, scale
 * users, scale secret keys and messages, adding a trailing " •" to the home and product tabs,
 * sending an ended session to the welcome screen, offering app updates, and showing the server's
 * status message and notice once. Each test uses a freshly signed-up account, and the results are
 * read back from the server's records and request log, SpHelper, the local DAOs, the tab texts and
 * the dialogs Robolectric recorded. tearDown clears the stored token so no session outlives a
 * test.
 */
package app.module.scale.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.dialog.MessageDialog;
import com.torravel.foreign.system.view.activity.UpgradeActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.domain.data.user.secret.repository.ScaleSecretInfoRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.module.scale.data.db.WspUserModel;
import app.module.scale.data.db.dao.WspUserDao;
import app.module.scale.data.util.region.RegionUtils;
import app.client.domain.core.common.network.UrlConstants;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import app.scale.client.widget.dialog.UpgradeDialog;
import app.scale.data.model.entity.DeviceBinding;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;
import testsupport.Views;

/** The main screen's resume work, done by MainPresenterImpl against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterImplTest {
    /**
     * One scale address shared by the device binding, the scale users and the secret key in the
     * resume test.
     */
    private static final String MAC = "C8:B2:1E:00:00:01";

    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private String account;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        account = Accounts.signUp().email;
        SpHelper.put("key_is_first_enter_guide", false, 0L, 1);
    }

    @After
    public void tearDown() {
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /**
     * Saves a scale user for MAC in the local DAO with key 7 and method 2; uploaded sets both the
     * uploaded and the method-synced flags, so false marks a user that has not yet been sent up.
     */
    private static WspUserModel scaleUser(String userId, int index, boolean uploaded) {
        WspUserModel model = new WspUserModel();
        model.setMac(MAC);
        model.setUserId(userId);
        model.setIndex(index);
        model.setKey(7);
        model.setMethod(2);
        model.setUploaded(uploaded);
        model.setMethodSynced(uploaded);
        WspUserDao.INSTANCE.save(model);
        return model;
    }

    @Test
    public void onResumeTheAccountsAreaScaleUsersKeysAndMessagesMeetTheBackend() {
        // The signed-in user's server id, used for the binding, the local scale user and the key.
        long serverId = UserManager.INSTANCE.getUserId();
        JsonObject area = new JsonObject();
        // The area record carries this device's region code and measure method 2, which resume
        // copies into SpHelper's measure_method.
        area.addProperty("area_code", RegionUtils.getRegionCode());
        area.addProperty("measure_method", 2);
        server.keep(account, "areas", area);
        // An empty message record, enough to mark the home tab as unread.
        server.keep(account, "messages", new JsonObject());
        // a Wi-Fi scale of the user, one of whose users the server has deleted
        DeviceBinding scale = new DeviceBinding();
        scale.setMac(MAC);
        scale.setUserId(serverId);
        scale.setDeviceType(2);
        scale.setScaleName("QN-Wifi");
        scale.setInternalModel("0001");
        scale.setProductCategory(0);
        DaoManager.INSTANCE.getDaoSession().getTorraVelDeviceDao().insert(scale);
        // The server's record of a deleted scale user matches the local uploaded user "900" at
        // index 2 on the same MAC, and resume must remove that local user.
        JsonObject deleted = new JsonObject();
        deleted.addProperty("mac", MAC);
        deleted.addProperty("user_id", "900");
        deleted.addProperty("scale_user_id", "31");
        deleted.addProperty("index", 2);
        deleted.addProperty("key", 5);
        server.keep(account, "deleted_scale_users", deleted);
        scaleUser("900", 2, true);
        // The current user's local scale user is not uploaded yet, so resume must send it up with
        // its method.
        scaleUser(String.valueOf(serverId), 1, false);
        // The key kept here must be sent up and then dropped locally.
        ScaleSecretInfoRepository.INSTANCE.saveSecretKey(String.valueOf(serverId), "k1", MAC);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, SpHelper.getInt("measure_method", 0));
        // The request log shows the presenter fetched the scale's users and the device model.
        List<String> asked = server.requests();
        assertTrue(asked.contains("users/get_all_users"));
        assertTrue(asked.contains("devices/get_model"));
        // the user went up with its method, and the server's deletion came down
        List<JsonObject> kept = server.records(account, "scale_users");
        // Only the current user's scale user reaches the server, with method 2, and the local copy
        // is then marked uploaded and synced.
        assertEquals(1, kept.size());
        assertEquals(String.valueOf(serverId), kept.get(0).get("user_id").getAsString());
        assertEquals(2, kept.get(0).get("method").getAsInt());
        WspUserModel local = WspUserDao.INSTANCE.find(String.valueOf(serverId), MAC);
        assertTrue(local.isUploaded());
        assertTrue(local.isMethodSynced());
        // User 900 is gone locally after the server's deletion came down.
        assertNull(WspUserDao.INSTANCE.find("900", MAC));
        // the scale's key went up and is no longer kept here
        assertEquals("k1", server.records(account, "secret_keys").get(0).get("secret_key").getAsString());
        assertTrue(ScaleSecretInfoRepository.INSTANCE.queryInfos(String.valueOf(serverId)).isEmpty());
        // the unread message marks the home tab
        assertTrue(((TextView) main.mainTabHost.getChildAt(0)).getText().toString().endsWith(" •"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aProductNewerThanTheOneLastSeenMarksTheProductTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 3 of the tab host is the product tab, unmarked while the server has no product.
        TextView productTab = (TextView) main.mainTabHost.getChildAt(3);
        assertFalse(productTab.getText().toString().endsWith(" •"));

        JsonObject product = new JsonObject();
        product.addProperty("product_id", 3);
        // Product 3 is newer than the stored key_product_id, so the next resume marks the tab.
        server.keep(account, "fabius_products", product);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(productTab.getText().toString().endsWith(" •"));

        // once the app has seen it, the dot goes
        SpHelper.put("key_product_id", 3L);
        // With key_product_id at 3, the same product no longer marks the tab on the next resume.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(productTab.getText().toString().endsWith(" •"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aSessionTheServerEndedReturnsToTheWelcomeScreenWithItsMessage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the server no longer knows the stored session
        SpHelper.put(User.KEY_TOKEN, "ended", 0L, 0);

        // The resume sends the stored session to the server, which rejects the unknown token.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The token is cleared and the welcome screen is started with the server's message as an
        // extra.
        assertEquals("", SpHelper.getString(User.KEY_TOKEN, ""));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("session expired", next.getStringExtra("key_other_login_message"));
        // Building the welcome screen from that intent shows the message in a MessageDialog.
        Robolectric.buildActivity(WelcomeActivity.class, next).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof MessageDialog);
        assertTrue(shown.isShowing());
        controller.pause().stop().destroy();
    }

    /**
     * Publishes an app revision on the server; force 1 makes it a forced update.
     */
    private static void publish(String revision, int force) throws Exception {
        ApiClient.getInstance().post(UrlConstants.SERVER_URL + "apps/create_app_revision.json", new RequestParams()
                .put("message", "Release " + revision).put("download_url", "https://store.test/app").put("message_flag", 1)
                .put("show_flag", 1).put("app_revision", revision).put("force_update", force));
    }

    /**
     * The dialog's button bar, whose child count tells an optional offer from a forced one.
     */
    private static ViewGroup buttons(Dialog dialog) {
        return dialog.findViewById(R.id.dialog_btn_bar);
    }

    @Test
    public void aNewVersionIsOfferedOnceAndAForcedOneOnEveryResumeWithoutAWayOut() throws Exception {
        // System.nanoTime() keeps each revision string unique across tests that share the server.
        publish("7.1." + System.nanoTime(), 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof UpgradeDialog);
        assertTrue(offer.isShowing());
        // cancel and upgrade; cancel closes it, and the same version is not offered again
        assertEquals(3, buttons(offer).getChildCount());
        // Child 0 of the optional offer is cancel.
        buttons(offer).getChildAt(0).performClick();
        assertFalse(offer.isShowing());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The same revision is not offered again after it was dismissed.
        assertFalse(offer.isShowing());

        publish("7.2." + System.nanoTime(), 1);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.isShowing());
        // A forced update shows a single button.
        assertEquals(1, buttons(offer).getChildCount());
        // neither back nor the upgrade button closes a forced update; the upgrade opens the upgrade screen
        offer.onBackPressed();
        assertTrue(offer.isShowing());
        buttons(offer).getChildAt(0).performClick();
        assertTrue(offer.isShowing());
        // The upgrade button starts UpgradeActivity while the dialog stays open.
        Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // a forced update comes back on every resume, even once shown
        offer.dismiss();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theServerStatusMessageAndTheNoticeAreShownOnce() {
        JsonObject notice = new JsonObject();
        notice.addProperty("status", 1);
        notice.addProperty("message", "Down for maintenance");
        notice.addProperty("content", "New features this week");
        // The notice's status 1 and message give the status dialog, and its content gives the
        // notice dialog.
        server.setServiceNotice(notice);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                    MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
            MainActivity main = controller.get();
            shadowOf(Looper.getMainLooper()).idle();

            // Each text must appear in exactly one recorded dialog.
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            int status = 0;
            int content = 0;
            for (Dialog dialog : shown) {
                status += Views.find(dialog.getWindow().getDecorView(), TextView.class, "Down for maintenance") != null ? 1 : 0;
                content += Views.find(dialog.getWindow().getDecorView(), TextView.class, "New features this week") != null ? 1 : 0;
            }
            assertEquals(1, status);
            assertEquals(1, content);
            // the notice's entry: the inbox marker on the main screen
            assertTrue(((TextView) main.mainTabHost.getChildAt(0)).getText().toString().endsWith(" •"));

            // A later resume adds no dialogs, so both were shown once.
            int before = ShadowDialog.getShownDialogs().size();
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before, ShadowDialog.getShownDialogs().size());
            controller.pause().stop().destroy();
        } finally {
            // Resets the server's notice in finally, even when an assert fails, so later tests on
            // the shared server see no notice.
            server.setServiceNotice(new JsonObject());
        }
    }
}
