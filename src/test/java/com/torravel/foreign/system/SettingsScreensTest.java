/*
 * Runs settings screens and presenters under Robolectric, with a fresh account on StandInServer
 * for each test, and checks both local SpHelper state and what the server recorded. Screens are
 * built directly. Presenters get small views written here that record the calls the presenter
 * makes: FeedbackScreen, AboutScreen, an anonymous ISetGoalView and a lambda. Photo uploads go
 * through PhotoGridAdapter, and the feedback presenter then sends the URL it produced. waitFor
 * polls for such background results without failing on timeout. The version-check and device-lock
 * tests read the toast and dialog that Robolectric last saw.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.LogUploader;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.main.model.VersionData;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.system.view.activity.ThemeColorActivity;
import com.torravel.foreign.system.view.activity.UnitShiftActivity;
import com.torravel.foreign.system.view.activity.UnitShiftSelectActivity;
import com.torravel.foreign.system.view.widget.PhotoGridAdapter;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.client.core.system.view.contract.FeedbackView;
import app.client.domain.core.common.network.UrlConstants;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.client.system.presentation.impl.AboutPresenter;
import app.scale.client.system.presentation.impl.FeedBackPresenter;
import app.scale.client.system.view.contract.AboutView;
import app.scale.client.widget.dialog.UpgradeDialog;
import scale.app.core.report.model.MeasuredReport;
import scale.app.core.settings.presentation.impl.DevicePassWordPresenter;
import scale.app.core.settings.presentation.impl.DevicePassWordSetPresenter;
import scale.app.core.settings.presentation.impl.SetGoalPresenter;
import scale.app.core.settings.view.contract.ISetGoalView;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The settings jobs as the screens and presenters run them against the stand-in backend: theme
 * colour, units, weight goal, feedback with a photo, the version check and the device lock.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * Email of the account signed up before each test, used to look up the server's records.
     */
    private String account;

    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.ensureStarted();
        account = Accounts.signUp().email;
    }

    /**
     * Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds. On timeout it
     * just returns, and the assertion after it reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void choosingAThemeColourStoresItAndRecoloursTheApp() {
        ThemeColorActivity activity = Robolectric.buildActivity(ThemeColorActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.themeColorRecyclerView);
        // The RecyclerView binds view holders only after measure and layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(12, list.getAdapter().getItemCount());

        // Position 1 picks the second colour, #0FBFEF. Both its index and its colour value are
        // stored, and the app's theme colour follows.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        int blue = Color.parseColor("#0FBFEF");
        assertEquals(1, SpHelper.getInt("sp_key_theme_color_index", 0));
        assertEquals(blue, SpHelper.getInt("theme_color", 0));
        assertEquals(blue, BaseApplication.getInstance().getThemeColor());
        // Laying out again rebinds the rows, so the chosen mark reflects the new selection.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextView chosen = (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        // The chosen row's first child shows the mark character.
        assertEquals("\u2713", chosen.getText().toString());
    }

    @Test
    public void switchingUnitsStoresThemAndTellsTheBackend() {
        UnitShiftSelectActivity select = Robolectric.buildActivity(UnitShiftSelectActivity.class).setup().get();
        select.findViewById(R.id.rl_weight_unit_shift).performClick();
        UnitShiftActivity weight = Robolectric.buildActivity(UnitShiftActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        LinearLayout weights = weight.findViewById(R.id.unitListLayout);
        // Four weight units. Choosing child 0 stores code 1 and makes that row the only selected
        // one.
        assertEquals(4, weights.getChildCount());
        weights.getChildAt(0).performClick();

        assertEquals(1, SpHelper.getInt("unit_weight", 0));
        assertTrue(weights.getChildAt(0).isSelected());
        assertFalse(weights.getChildAt(1).isSelected());

        select.findViewById(R.id.rl_height_unit_shift).performClick();
        UnitShiftActivity height = Robolectric.buildActivity(UnitShiftActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        LinearLayout heights = height.findViewById(R.id.unitListLayout);
        // With no height unit stored, the first row, inch, shows as selected. Choosing child 1
        // stores "cm".
        assertTrue("inch is shown while none is stored", heights.getChildAt(0).isSelected());
        heights.getChildAt(1).performClick();

        assertEquals("cm", SpHelper.getString("unit_height", ""));
        // Each change is also sent to the backend: weight_unit 1, and height_unit 0 for cm, among
        // the account's users records.
        List<JsonObject> sent = server.records(account, "users");
        assertTrue(sent.stream().anyMatch(r -> r.has("weight_unit") && r.get("weight_unit").getAsInt() == 1));
        assertTrue(sent.stream().anyMatch(r -> r.has("height_unit") && r.get("height_unit").getAsInt() == 0));
    }

    @Test
    public void stonesAreStoredUnderTheirOwnCodes() {
        UnitShiftActivity weight = Robolectric.buildActivity(UnitShiftActivity.class,
                UnitShiftActivity.createIntent(BaseApplication.appContext, 0)).setup().get();
        LinearLayout weights = weight.findViewById(R.id.unitListLayout);

        // The stone rows map to codes out of row order: child 2 stores 4 and child 3 stores 3.
        weights.getChildAt(2).performClick();
        assertEquals(4, SpHelper.getInt("unit_weight", 0));
        assertTrue(weights.getChildAt(2).isSelected());

        weights.getChildAt(3).performClick();
        assertEquals(3, SpHelper.getInt("unit_weight", 0));
        assertTrue(weights.getChildAt(3).isSelected());
    }

    @Test
    public void savingTheWeightGoalUpdatesTheUserAndTheBackend() {
        Activity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Records each view callback by name, so the list shows which ones ran and in what order.
        List<String> calls = new ArrayList<>();
        SetGoalPresenter presenter = new SetGoalPresenter();
        presenter.attachView(new ISetGoalView() {
            public Context getContext() { return screen; }
            public void showMeasuredReport(MeasuredReport report) { calls.add("report"); }
            public void onGoalSaved() { calls.add("saved"); }
        });
        UserGoalBean goal = new UserGoalBean();
        goal.id = UserManager.INSTANCE.getUserId();
        goal.weightGoal = 62.5f;
        goal.bodyfatGoal = 20f;

        // showMeasuredReport is not reached here; only saveGoal's callback lands in calls.
        presenter.loadLatestMeasuredData(goal.id);
        presenter.saveGoal(goal);

        assertEquals(Collections.singletonList("saved"), calls);
        // Saving updates the current user's goalWeight and sends weight_goal 62.5 to the backend.
        assertEquals(62.5f, UserManager.INSTANCE.getCurrentUser().goalWeight, 0.001f);
        assertTrue(server.records(account, "users").stream()
                .anyMatch(r -> r.has("weight_goal") && r.get("weight_goal").getAsFloat() == 62.5f));
    }

    /** A feedback screen as the presenter reports to it. */
    private static class FeedbackScreen implements FeedbackView {
        final Context context;
        /**
         * Set by onFeedbackSent; every other callback of this view is ignored.
         */
        boolean sent;

        FeedbackScreen(Context context) {
            this.context = context;
        }

        public void showFeedbacks(List<FeedBackModel> feedbacks) { }
        public void onFeedbackSent() { sent = true; }
        public void showLoading() { }
        public void hideLoading() { }
        public void showError() { }
        public void showEmpty() { }
        public Context getContext() { return context; }
        public void showToast(String msg) { }
        public void finish() { }
    }

    /**
     * Writes a 120 by 80 red PNG into the cache dir and returns its path. The file name is fixed,
     * so each call overwrites the same file.
     */
    private static String photo(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "scale.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void feedbackPhotoIsUploadedThenSentWithTheText() throws Exception {
        server.addAccessKey(LogUploader.ACCESS_KEY, LogUploader.SECRET_KEY);
        Activity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoGridAdapter photos = new PhotoGridAdapter(screen, new PhotoHandler(screen));
        String path = photo(screen);

        // Adding a path starts its upload; the test waits until allDone reports every photo
        // uploaded.
        photos.addFiles(Collections.singletonList(path));
        waitFor(() -> photos.allDone());

        // The server's request log serves as the failure message, showing what arrived if the
        // upload did not finish.
        assertTrue(server.requests().toString(), photos.allDone());
        String key = photos.getUploadedPaths().get(0);
        // The stored object holds exactly the bytes of the file on disk.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()),
                server.object("oversea-feedback", key.replace(server.baseUrl() + "/qiniu/oversea-feedback/", "")));

        FeedbackScreen view = new FeedbackScreen(screen);
        FeedBackPresenter presenter = new FeedBackPresenter();
        presenter.attachView(view);
        // The uploaded URL goes in as the file argument. The sent record carries the text, that
        // URL as file_url and the account email.
        presenter.submitFeedBackWithCheck("The scale shows 0", key, 0, false, account);

        assertTrue(view.sent);
        JsonObject sent = server.records(account, "feedbacks").get(0);
        assertEquals("The scale shows 0", sent.get("content").getAsString());
        assertEquals(key, sent.get("file_url").getAsString());
        assertEquals(account, sent.get("email").getAsString());
    }

    @Test
    public void aPhotoTheStoreRefusesStaysUnsentAndCanBeTriedAgain() throws Exception {
        // A secret the server does not match, so the store refuses the upload.
        server.addAccessKey(LogUploader.ACCESS_KEY, "another secret");
        Activity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoGridAdapter photos = new PhotoGridAdapter(screen, new PhotoHandler(screen));
        photos.addFiles(Collections.singletonList(photo(screen)));
        waitFor(() -> server.requests().contains("qiniu/put"));
        // The full five-second wait lets the refusal be handled before the state is checked.
        waitFor(() -> false);

        assertFalse(photos.allDone());
        assertTrue(photos.getUploadedPaths().isEmpty());

        // With the right secret restored, clicking the photo's cell starts the upload again, and
        // this time it succeeds.
        server.addAccessKey(LogUploader.ACCESS_KEY, LogUploader.SECRET_KEY);
        // getView builds a new cell for position 0, and that cell's click handler is what retries.
        View cell = photos.getView(0, null, new LinearLayout(screen));
        cell.performClick();
        waitFor(() -> photos.allDone());
        assertEquals(1, photos.getUploadedPaths().size());
    }

    private static class AboutScreen implements AboutView {
        final Context context;

        AboutScreen(Context context) {
            this.context = context;
        }

        public Context getContext() { return context; }
        public void showNewVersionIndicator(boolean hasNewVersion) { }
    }

    @Test
    public void versionCheckSaysLatestUntilAReleaseIsPublishedThenOffersIt() {
        Activity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutPresenter presenter = new AboutPresenter();
        presenter.attachView(new AboutScreen(screen));
        presenter.start();
        // the catalogue fetched at sign-in keeps the time it came as a number (DeviceInfoRepository)
        SpHelper.put("device_info_updated_stamp", System.currentTimeMillis(), 0L, 1);

        // With no release published, the check toasts that the version is the latest and shows no
        // dialog.
        presenter.checkVersion();
        assertEquals(screen.getString(R.string.version_is_latest), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Publishes a release through the app's own ApiClient, with force_update set to 1, so the
        // next check finds it.
        RequestParams release = new RequestParams().put("message", "Faster weighing").put("download_url", "https://store.test/app")
                .put("message_flag", 1).put("show_flag", 1).put("app_revision", "2.0.0").put("force_update", 1);
        ApiClient.getInstance().post(UrlConstants.SERVER_URL + "apps/create_app_revision.json", release);
        presenter.checkVersion();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeDialog);
        assertTrue(dialog.isShowing());
        assertTrue(server.requests().contains("apps/check_app_revision"));
        // a forced update offers the upgrade alone
        ViewGroup buttons = dialog.findViewById(R.id.dialog_btn_bar);
        // The button bar holds a single button, the upgrade.
        assertEquals(1, buttons.getChildCount());
        presenter.destroy();
    }

    @Test
    public void aPasswordSetInTheSettingsLocksTheNextScreenThatNeedsALogin() {
        // Building this screen while no password is set puts up no lock dialog.
        ActivityController<ThemeColorActivity> screen = Robolectric.buildActivity(ThemeColorActivity.class).setup();
        assertNull("no lock while no password is set", ShadowDialog.getLatestDialog());

        DevicePassWordSetPresenter setPassword = new DevicePassWordSetPresenter();
        // Password 2580 and the lock flag are saved through the set presenter, as the set screen
        // would save them.
        setPassword.savePassword("2580");
        setPassword.saveLockFlag(true);
        List<Boolean> shown = new ArrayList<>();
        DevicePassWordPresenter settings = new DevicePassWordPresenter();
        // The view is a single-method interface, so a method reference collects each lock state it
        // is shown. initData reports the flag as on.
        settings.attachView(shown::add);
        settings.initData();
        assertEquals(Collections.singletonList(true), shown);

        // Pausing and resuming the screen runs its resume path again, which now puts up a dialog
        // holding a LockPwdView.
        screen.pause().resume();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertNotNull(lock);
        assertTrue(lock.isShowing());
        assertTrue(((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0) instanceof LockPwdView);
    }
}
