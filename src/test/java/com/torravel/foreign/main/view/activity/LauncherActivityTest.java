/*
 * Starts LauncherActivity with a launcher intent and checks its layout, its Arabic variant, a
 * brand banner click, and where it sends the user once LauncherPresenter.LAUNCH_DELAY_MS has
 * passed on the main looper. Each test first writes the state the launcher reads: the language
 * key, the language-set flag, a session from Accounts.signUp, device tables, or server records. It
 * then builds the activity and advances the looper to let the next screen start. tearDown clears
 * the token so sign-ins do not carry over between tests.
 */
package com.torravel.foreign.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.core.data.common.base.db.DaoManager;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.DeviceBinding;
import lib.app.common.launcher.presenter.LauncherPresenter;
import shared.base.common.core.ActivityTracker;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @After
    public void tearDown() {
        SpHelper.put(User.KEY_TOKEN, null);
    }

    private static Intent launcherIntent() {
        // Copies a home-screen tap: ACTION_MAIN with CATEGORY_LAUNCHER, aimed at LauncherActivity
        // by class name.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
    }

    @Test
    public void startFromManifestShowsLauncherLayout() {
        // Confirms Robolectric built the manifest's BaseApplication, and that
        // BaseApplication.getInstance returns that same instance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();

        ImageView image = activity.findViewById(R.id.imageView);
        assertNotNull(image);
        // The view in the layout and the activity's imageView field are the same object, so clicks
        // on the field reach the image that is shown.
        assertSame(image, activity.imageView);
        LinearLayout root = activity.findViewById(R.id.root_ll);
        // With no language stored, the image is the root's first child. In the Arabic case below,
        // a WebView takes that slot.
        assertSame(image, root.getChildAt(0));
        // Once created, the launcher is ActivityTracker's top activity.
        assertSame(activity, ActivityTracker.getInstance().getTopActivity().get());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void arabicPutsAWebViewFirst() {
        SpHelper.putString("sp_key_language", "ar");

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();

        LinearLayout root = activity.findViewById(R.id.root_ll);
        assertTrue(root.getChildAt(0) instanceof WebView);
        // The root holds exactly two children, with the WebView at index 0.
        assertEquals(2, root.getChildCount());
    }

    /** A signed-in account with a scale of the brand ACME, whose deal and banner the backend serves. */
    private static void signInWithABrandBanner() throws Exception {
        // The binding and the device-info row share internal model, scale name and device type,
        // which ties the bound scale to a brand name. The deal and the banner on the server carry
        // that same brand name, filed under this account.
        StandInServer server = StandInServer.ensureStarted();
        String account = Accounts.signUp().email;
        DeviceBinding scale = new DeviceBinding();
        scale.setMac("AA:00");
        // The binding belongs to the user that Accounts.signUp has just signed in.
        scale.setUserId(UserManager.INSTANCE.getUserId());
        scale.setInternalModel("0001");
        scale.setScaleName("QN-Acme");
        scale.setDeviceType(0);
        scale.setUploadStatus(1);
        DaoManager.INSTANCE.getDaoSession().getTorraVelDeviceDao().insert(scale);
        DeviceInfoModel acme = new DeviceInfoModel();
        acme.setInternalModel("0001");
        acme.setScaleName("QN-Acme");
        acme.setBrandName("ACME");
        acme.setDeviceType(0);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(acme);
        JsonObject deal = new JsonObject();
        deal.addProperty("brand_name", "ACME");
        server.keep(account, "brand_deals", deal);
        JsonObject banner = new JsonObject();
        banner.addProperty("brand_name", "ACME");
        banner.addProperty("image_url", "https://img.test/acme.png");
        banner.addProperty("link_url", "https://example.com/offer");
        server.keep(account, "banners", banner);
    }

    @Test
    public void theBrandsAdvertOpensItsLinkAndTheLaunchWaitsForTheReturn() throws Exception {
        signInWithABrandBanner();
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup();
        LauncherActivity activity = controller.get();

        // Tapping the launch image opens the banner's link_url as an ACTION_VIEW intent.
        activity.imageView.performClick();
        shadowOf(activity.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/offer", opened.getDataString());

        // Three whole launch delays pass with no next screen, so the launcher does not move on
        // while the link is open.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS * 3));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back from the link (no language chosen yet): on to the language choice.
        controller.pause().resume();
        // After the return, one delay is enough. No language is stored, so the destination is the
        // first-run language choice and the launcher finishes.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        assertEquals(FirstLanguageChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningStartWithALanguageButNoSessionGoesToWelcome() {
        // Only the language-set flag is stored and there is no token, so after the delay the
        // launcher starts WelcomeActivity.
        SpHelper.put("is_setting_language", true, 0L, 1);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));

        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
