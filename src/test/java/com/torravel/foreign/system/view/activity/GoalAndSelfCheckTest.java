/*
 * Covers two flows under Robolectric against StandInServer. The goal flow saves one 70 kg
 * measurement and opens SetGoalActivity from the home goal text. It then drags the RulerView to
 * its upper bound and back, and checks the goal on the current user, in the server's records and
 * on the home text after the main activity restarts. The self-check flow goes from the mine list's
 * feedback entry through the feedback types to the Bluetooth detection screens, first with
 * Bluetooth off and then with a StandInScale advertising. It ends in a feedback that the server
 * links to the recorded Bluetooth log. setUp signs up a new user and sets the current unit to 1;
 * tearDown releases the main activity, the scanner, the token and the user.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.LogUploader;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.system.view.widget.SetGoalBarView;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.module.common.units.UnitUtils;
import standin.backend.StandInServer;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/** The weight goal from the home screen, and the Bluetooth self-check from the feedback types. */
@RunWith(RobolectricTestRunner.class)
public class GoalAndSelfCheckTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String email;
    /**
     * Kept in a field so tearDown can destroy it; it stays null in tests that never open the main
     * activity.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        email = Accounts.signUp().email;
        SpHelper.put("is_setting_language", true, 0L, 1);
        UnitUtils.setCurrentUnit(1);
    }

    @After
    public void tearDown() throws Exception {
        if (mainController != null) mainController.pause().stop().destroy();
        ScaleBinding.releaseScanner(app);
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity openMain() {
        mainController = AppStart.mainPastGuide();
        return mainController.get();
    }

    /**
     * Takes the next activity start recorded on from and checks that it targets type. It then
     * builds the activity from that very Intent and idles so its startup work is done, letting
     * callers chain screens one by one.
     */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Drags the ruler by ticks small divisions (positive: to higher values). */
    private static void drag(RulerView ruler, int ticks) {
        // One small division is taken as 8 dp, converted to pixels with the screen density.
        float spacing = 8 * ruler.getResources().getDisplayMetrics().density;
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, 10, 0));
        // The finger moves left by ticks plus half a division in the drag's direction, so rounding
        // settles on the intended tick; for ticks -1155 at density 1 the up event lands at 10000 +
        // 1155.5 * 8 = 19244 px, a move to the right, toward lower values.
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000 - (ticks + Math.signum(ticks) / 2) * spacing, 10, 0));
    }

    @Test
    public void aWeightGoalIsSetOnTheRulerSavedOnTheBackendAndShownAtHome() {
        long userId = UserManager.INSTANCE.getUserId();
        MeasuredDataModel measured = new MeasuredDataModel();
        measured.setUserId(userId);
        measured.setWeight(70f);
        measured.setScaleName("QN-Scale");
        measured.setInternalModel("0001");
        measured.setGender(1);
        measured.setHeight(170);
        measured.setTimeStamp(System.currentTimeMillis());
        // The 70 kg measurement is stored before main opens, so the goal screen shows it as the
        // current weight and the server later receives it as initial_weight.
        MeasuredDataRepository.INSTANCE.save(measured);
        MainActivity main = openMain();
        TextView goalTv = main.findViewById(R.id.measure_goal_tv);
        // With no goal yet the home text reads home_goal_none, and clicking it must start
        // SetGoalActivity.
        assertEquals(main.getString(R.string.home_goal_none), goalTv.getText().toString());
        goalTv.performClick();
        SetGoalActivity goal = start(main, SetGoalActivity.class);
        SetGoalBarView bar = goal.findViewById(R.id.reportBarView);
        assertEquals(goal.getString(R.string.current_weight) + ":70.0kg", bar.getHint());

        // the ruler stops at 180 kg: a goal beyond it can't be chosen
        RulerView ruler = goal.findViewById(R.id.rulerView);
        // 5000 divisions overshoots on purpose; the value must stop at 180.
        drag(ruler, 5000);
        assertEquals(180f, ruler.getValue(), 0.001f);
        // From 180, 1155 divisions down must give 64.5, which makes one division 0.1 kg: 180 -
        // 115.5 = 64.5.
        drag(ruler, -1155);
        assertEquals(64.5f, ruler.getValue(), 0.001f);
        goal.findViewById(R.id.sureBtn).performClick();
        idle();
        assertTrue(goal.isFinishing());

        // The goal must be on the in-memory current user, requested at users/update_weight_goal,
        // and in the last users record with the 70 kg measurement as initial_weight.
        assertEquals(64.5f, UserManager.INSTANCE.getCurrentUser().goalWeight, 0.001f);
        assertTrue(server.requests().contains("users/update_weight_goal"));
        List<JsonObject> sent = server.records(email, "users");
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals(64.5f, last.get("weight_goal").getAsFloat(), 0.001f);
        assertEquals(70f, last.get("initial_weight").getAsFloat(), 0.001f);

        // Taking the main activity through pause, stop, restart and resume is expected to refresh
        // the goal text to 64.5, formatted by UnitUtils.
        mainController.pause().stop().restart().start().resume();
        idle();
        assertEquals(main.getString(R.string.home_goal_weight, UnitUtils.formatWeightDisplay(main, 64.5f)), goalTv.getText().toString());
    }

    @Test
    public void aStoredGoalConfirmedWithoutMovingTheRulerStays() {
        // The goal is set on the current user directly and SetGoalActivity is built without an
        // Intent; confirming without touching the ruler must keep 64.5 rather than reset it.
        UserManager.INSTANCE.getCurrentUser().goalWeight = 64.5f;
        SetGoalActivity goal = Robolectric.buildActivity(SetGoalActivity.class).setup().get();
        goal.findViewById(R.id.sureBtn).performClick();
        idle();
        assertEquals(64.5f, UserManager.INSTANCE.getCurrentUser().goalWeight, 0.001f);
    }

    @Test
    public void theSelfCheckFailsWithBluetoothOffThenFindsTheScaleAndLeadsToFeedback() throws Exception {
        // LogUploader's key pair is registered on the server before the feedback after the
        // self-check uploads the log.
        server.addAccessKey(LogUploader.ACCESS_KEY, LogUploader.SECRET_KEY);
        // the app's log, which the feedback after a self-check uploads
        File logs = new File(app.getFilesDir(), "logger");
        logs.mkdirs();
        // A small ble.log under files/logger gives the feedback a log to upload.
        Files.write(new File(logs, "ble.log").toPath(), "scan started".getBytes());
        MainActivity main = openMain();
        AppStart.mineTab(main);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.mine_recycler_view);
        // The list is measured and laid out by hand at 1080x1920 so its view holders exist; item 0
        // holds the feedback entry.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedbackLly).performClick();
        FeedBackTypeActivity types = start(main, FeedBackTypeActivity.class);
        // The path goes from the content view to its first child, then to that child's second
        // child, to reach the list of types; it follows the screen's layout as it stands and
        // breaks if that layout changes.
        ViewGroup typeList = (ViewGroup) ((ViewGroup) ((ViewGroup) types.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // "the scale won't connect" (type 5)
        typeList.getChildAt(1).performClick();
        BleDetectionDescActivity desc = start(types, BleDetectionDescActivity.class);

        // Bluetooth off: a failure, whose retry checks again
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        desc.findViewById(R.id.ble_detection_start_btn).performClick();
        BleDetectionActivity check = start(desc, BleDetectionActivity.class);
        BleDetectionResultActivity failed = start(check, BleDetectionResultActivity.class);
        assertEquals(failed.getString(R.string.ble_detection_ble_off),
                ((TextView) failed.findViewById(R.id.ble_detection_state_tv)).getText().toString());
        // The first button must finish the failure screen and start a new check, which is later
        // taken from failed's recorded start.
        failed.findViewById(R.id.ble_detection_first_btn).performClick();
        assertTrue(failed.isFinishing());

        // Bluetooth on and a scale nearby: success, and feedback from there
        ScaleBinding.allowScans();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The scale is built with an empty array, 60.0 and 500; only its advertisement is used
        // here.
        StandInScale scale = new StandInScale(new double[0], 60.0, 500);
        // One scan result carries the advertisement StandInScale builds for QN-Scale and 0001,
        // with RSSI -60.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice("C4:7C:8D:6A:02:21"),
                ScanRecord.parseFromBytes(scale.advertisement("QN-Scale", "0001")), -60, 0L));
        BleDetectionActivity retry = start(failed, BleDetectionActivity.class);
        // Two seconds of main-looper time let the scan run before a result screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BleDetectionResultActivity found = start(retry, BleDetectionResultActivity.class);
        assertEquals(found.getString(R.string.ble_detection_success),
                ((TextView) found.findViewById(R.id.ble_detection_state_tv)).getText().toString());
        found.findViewById(R.id.ble_detection_feedback_btn).performClick();
        NewFeedBackActivity feedback = start(found, NewFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("Found it only after a retry");
        feedback.findViewById(R.id.feedback_send_btn).performClick();
        // One idle may not be enough for the feedback record to appear, so the loop idles 20 ms of
        // looper time at a time until the server has one or 5 seconds of wall-clock time pass; if
        // none came, the assertions below fail.
        long end = System.currentTimeMillis() + 5000;
        while (server.records(email, "feedbacks").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        idle();
        List<JsonObject> registered = server.records(email, "bluetooth_logs");
        // The last Bluetooth log must carry error_code 0, and the feedback's bluetooth_log_id must
        // equal that log's id, linking the two.
        assertEquals("0", registered.get(registered.size() - 1).get("error_code").getAsString());
        List<JsonObject> sent = server.records(email, "feedbacks");
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("Found it only after a retry", last.get("content").getAsString());
        assertEquals(registered.get(registered.size() - 1).get("id").getAsString(), last.get("bluetooth_log_id").getAsString());
        assertTrue(feedback.isFinishing());
    }
}
