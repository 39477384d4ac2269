/*
 * Checks state that outlives the app's process: the family listed on the mine page after repeated
 * cold starts and a new sign-in, a tourist who measures with no account and sends only
 * account-free requests, and the language upload that goes out only with a session. The tests
 * drive the real activities under Robolectric and read what StandInServer recorded. tearDown
 * resets the token, the tourist flag, the local users table and the UserManager singleton, so no
 * test inherits another's account.
 */
package com.torravel.foreign.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.GdprDescActivity;
import com.torravel.foreign.user.view.activity.RegisterActivity;
import com.torravel.foreign.user.view.activity.UserRegisterActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.language.LanguageRepository;
import app.scale.core.data.user.UserApi;
import app.scale.core.presentation.measure.viewmodel.MeasureViewModel;
import app.scale.data.core.user.repository.UserRepository;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The account's family kept over restarts and sign-ins, and the tourist who uses the app without one. */
@RunWith(RobolectricTestRunner.class)
public class AccountKeptTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @After
    public void tearDown() {
        // All four resets are needed: the token and tourist flag live in shared preferences, the
        // users live in the local database, and UserManager.INSTANCE caches the current user in
        // memory across tests.
        SpHelper.put(User.KEY_TOKEN, null);
        SpHelper.put("key_is_tourist_enter", false, 0L, 1);
        new UserRepository().deleteAllUsers();
        UserManager.INSTANCE.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app started again from its launcher, as after the process ended (nothing of the last run
     * held), to the mine page: the names its users' rows show.
     */
    private static List<String> restart() {
        // Dropping the singleton's cached state stands in for the process ending, so the mine page
        // must rebuild its users from storage and the backend.
        UserManager.INSTANCE.release();
        ActivityController<MainActivity> main = AppStart.mainPastGuide();
        AppStart.mineTab(main.get());
        RecyclerView list = main.get().findViewById(R.id.mine_recycler_view);
        // RecyclerView binds no rows until it is measured and laid out; 3000 pixels of height lets
        // every row of this list be bound so it can be found by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        List<String> shown = new ArrayList<>();
        // Position 0 is the header, so counting starts at 1; rows without an accountNameTv, such
        // as a trailing tip, add nothing to the list.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.accountNameTv);
            if (name != null) {
                shown.add(name.getText().toString());
            }
        }
        // The activity is torn down before returning so that the next call starts a fresh
        // MainActivity, as a cold start would.
        main.pause().stop().destroy();
        return shown;
    }

    @Test
    public void theFamilyIsListedAgainAfterRestartsAndANewSignIn() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        SpHelper.put("is_setting_language", true, 0L, 1);
        // The first sign-up makes the account that will join the family from outside; the second,
        // made later, is the signed-in account whose family is built.
        UserModel dora = Accounts.user(165, 0);
        dora.accountName = "Dora";
        String other = Accounts.signUp(dora).email;
        String email = Accounts.signUp().email;
        // This is a different UserManager from the imported com.torravel one; it sends the family
        // edits for the account currently signed in.
        app.core.lib.user.manager.UserManager family = new app.core.lib.user.manager.UserManager();
        UserModel ben = new UserModel();
        ben.userType = -1;
        ben.nickName = "Ben";
        ben.birthday = new Date(946684800000L);
        ben.height = 180;
        family.editorUser(ben).test().assertComplete();
        UserModel cleo = new UserModel();
        cleo.userType = -1;
        cleo.nickName = "Cleo";
        // The baby is about 300 days old: 86,400,000 ms per day times 300.
        cleo.birthday = new Date(System.currentTimeMillis() - 86400000L * 300);
        family.editorBaby(cleo).test().assertComplete();
        // the other account takes the invite and becomes a remote member
        family.doAdd(other).test().assertComplete();
        // The invite is answered under the other account's session, so it signs in first and reads
        // its first inbox message from the server's records.
        new UserApi().login(other, Accounts.PASSWORD, "US").test().assertComplete();
        JsonObject invite = server.records(other, "messages").get(0);
        new app.client.core.user.api.MessageApi().updateStatus(invite.get("id").getAsString(), 1).test().assertComplete();
        // Signing back in as the family's own account makes its session the current one before the
        // mine page is listed.
        new UserApi().login(email, Accounts.PASSWORD, "US").test().assertComplete();
        // the mine page: the account's own user, the remote member, the member and the baby
        List<String> all = java.util.Arrays.asList("Ann", "Dora", "Ben", "Cleo");

        // Two cold starts in a row must list the same four names in the same order, showing
        // nothing is lost or duplicated by rebuilding.
        assertEquals(all, restart());
        assertEquals(all, restart());
        // A fresh sign-in to the same account must not change what the mine page lists afterwards.
        new UserApi().login(email, Accounts.PASSWORD, "US").test().assertComplete();
        assertEquals(all, restart());
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The next activity of that type the app started, passing over the others. */
    private static Intent started(Class<?> type) {
        Intent intent;
        // Each getNextStartedActivity call consumes one recorded intent, so the loop skips over
        // screens started along the way and returns the first one of the asked type.
        while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        // Running out of recorded intents means the expected screen was never started.
        throw new AssertionError(type.getName() + " not started");
    }

    @Test
    public void aTouristStaysOnTheMainScreenAndWeighs() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // Only the requests sent after this count are checked at the end, since the server is
        // shared and keeps earlier tests' traffic.
        int before = server.requests().size();
        SpHelper.put("is_setting_language", true, 0L, 1);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.registerBtn);
        // Each screen is built from the intent the previous one started, so its extras reach it as
        // they would in the app.
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, started(UserRegisterActivity.class)).setup().get();
        click(register, R.id.touristModeTv);
        GdprDescActivity gdpr = Robolectric.buildActivity(GdprDescActivity.class, started(GdprDescActivity.class)).setup().get();
        click(gdpr, R.id.check_layout);
        click(gdpr, R.id.confirmBtn);
        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class, started(RegisterActivity.class)).setup().get();
        ((EditText) profile.findViewById(R.id.nameEt)).setText("Tess");
        ((EditText) profile.findViewById(R.id.heightEt)).setText("158");
        click(profile, R.id.submitBtn);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        idle();
        // Pausing and resuming runs the main screen's resume work a second time; idling then runs
        // anything that work posted to the main looper.
        main.pause().resume();
        idle();
        UserModel tess = UserManager.INSTANCE.getCurrentUser();
        com.dravanex.scale.model.BleScaleData data = new com.dravanex.scale.model.BleScaleData();
        data.setWeight(52.0);
        data.setResistance50(500);
        data.setResistance500(450);
        data.setMeasureTime(new Date());
        data.setMac("AA:BB:CC:DD:EE:02");
        // The measurement is handed straight to the view model for the tourist user, with no scale
        // involved; the last argument is 0.0.
        new MeasureViewModel().onMeasured(data, tess, main.get(), 0.0);
        idle();

        // no logout: the main screen stays, on the tourist, with the measurement
        assertFalse(main.get().isFinishing());
        Intent next;
        // Every intent the main screen started is drained and checked, so a Welcome screen started
        // at any point fails the test with its class name.
        while ((next = shadowOf(main.get()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName(), next.getComponent().getClassName().equals(WelcomeActivity.class.getName()));
        }
        assertEquals("Tess", UserManager.INSTANCE.getCurrentUser().accountName);
        assertEquals(52f, MeasuredDataRepository.INSTANCE.queryByUserId(tess.serverId).get(0).getWeight(), 0.01f);
        // only what needs no account went out: the notice, the model catalogue and the version check
        List<String> sent = server.requests().subList(before, server.requests().size());
        // Comparing sets ignores the order and any repeats of the three paths, but fails on any
        // extra path, such as one that needs a session.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("service_notices/notice", "devices/list_lastest_model",
                "apps/check_app_revision")), new java.util.HashSet<>(sent));
        main.pause().stop().destroy();
    }

    @Test
    public void theLanguageIsSentOnlyWithASession() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        int before = server.requests().size();
        // With no session the upload completes without a value and sends no update_language
        // request.
        LanguageRepository.INSTANCE.uploadLanguage("de").test().assertNoErrors().assertNoValues().assertComplete();
        assertFalse(server.requests().subList(before, server.requests().size()).contains("users/update_language"));
        String email = Accounts.signUp().email;
        // After sign-up the same call emits one value, and the account's latest users record on
        // the server carries the new language code.
        LanguageRepository.INSTANCE.uploadLanguage("de").test().assertNoErrors().assertValueCount(1);
        List<JsonObject> sent = server.records(email, "users");
        assertEquals("de", sent.get(sent.size() - 1).get("local_language").getAsString());
    }
}
