package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.dravanex.wrist.model.WristDevice;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.wrist.bean.AlarmClockBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import sdk.device.wrist.ble.WristBleHelper;
import standin.ble.Peripherals;
import standin.ble.StandInWristband;

/** The settings screens send the band the frames their commands build, through the stand-in band. */
@RunWith(RobolectricTestRunner.class)
public class WristSettingsCommandsTest {
    private static final String MAC = "C4:7C:8D:6A:04:33";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * New for each test instance, so frames received and refusals never carry between tests.
     */
    private final StandInWristband band = new StandInWristband();

    @Before
    public void connectTheBand() throws Exception {
        // screens earlier tests left started would take the band's answers too
        testsupport.Broadcasts.isolate();
        SpHelper.putString("session_key", "wrist-session");
        UserModel user = new UserModel();
        user.serverId = 5;
        UserManager.INSTANCE.setCurrentUser(user);
        Peripherals.place(app, MAC, band);
        WristBleHelper.connect(app, new WristDevice(MAC), false);
        // Lets the connection finish on the main looper before any screen is built.
        idle();
    }

    @After
    public void disconnect() {
        WristBleHelper.disconnect(app);
        idle();
    }

    /**
     * Runs everything queued on the main looper, which is how band replies and posted UI work
     * reach the screens.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the list at 480 by 800 so its view holders exist; called again after a
     * change so new rows are bound.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Last frame the band got; it throws when none arrived, so a check against it also proves
     * something was sent.
     */
    private byte[] lastFrame() {
        List<byte[]> received = band.received();
        return received.get(received.size() - 1);
    }

    /** Adds an alarm on the alarm screen and switches it on. */
    private NewAlarmClockActivity switchOnANewAlarm() {
        NewAlarmClockActivity activity = Robolectric.buildActivity(NewAlarmClockActivity.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.recyclerView));
        // Taps the row at position 1; the list changes after this, so it is laid out again after
        // idling and the row now at position 1 is used for the alarm switch.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.alarm_switch).performClick();
        idle();
        return activity;
    }

    @Test
    public void anAlarmSwitchedOnGoesToTheBandAndIsKeptOnceTheBandTookIt() {
        switchOnANewAlarm();

        // 0x08, command 2005, slot 1, 00:08, every day, on
        assertArrayEquals(new byte[]{0x08, 0x07, (byte) 0xD5, 1, 0, 8, (byte) 254, 1}, lastFrame());
        // The alarm sent as slot 1 is kept under index 0 of the key.
        assertTrue(AlarmClockBean.Companion.parse(SpHelper.getString("wrist_band_alarm_0", "")).getEnabled());
    }

    @Test
    public void anAlarmSwitchedOffIsKeptOffOnceTheBandTookIt() {
        NewAlarmClockActivity activity = switchOnANewAlarm();
        // Clicking the same switch a second time turns the alarm off; the band takes that frame
        // too.
        laidOut(activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.alarm_switch).performClick();
        idle();

        assertFalse(AlarmClockBean.Companion.parse(SpHelper.getString("wrist_band_alarm_0", "")).getEnabled());
    }

    @Test
    public void aNewAlarmOpensTheSetScreenAndTakesTheUsersTime() {
        NewAlarmClockActivity activity = Robolectric.buildActivity(NewAlarmClockActivity.class).setup().get();
        laidOut(activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetAlarmClockActivity.class.getName(), opened.getComponent().getClassName());

        // The set screen gets the new alarm as the "model" extra; the test edits it and hands it
        // back with RESULT_OK, as that screen would.
        AlarmClockBean set = opened.getParcelableExtra("model");
        set.setHour(6);
        set.setMinute(45);
        shadowOf(activity).receiveResult(opened, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("model", set));
        // Read back with no idling in between, so the alarm screen stores the result as soon as it
        // receives it.
        AlarmClockBean kept = AlarmClockBean.Companion.parse(SpHelper.getString("wrist_band_alarm_0", ""));
        assertEquals(6, kept.getHour());
        assertEquals(45, kept.getMinute());
    }

    @Test
    public void anAlarmTheBandRefusesIsSwitchedOffAgainAfterTheWait() {
        band.refuse(2005);
        NewAlarmClockActivity activity = switchOnANewAlarm();

        // Moves the main looper clock 5 s ahead so the screen's wait runs out: the alarm is stored
        // off and the progress dialog hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(AlarmClockBean.Companion.parse(SpHelper.getString("wrist_band_alarm_0", "")).getEnabled());
        assertFalse(activity.getProgressDialog().isShowing());
    }

    @Test
    public void smartRemindersAreStoredPerAppUnderTheMasterSwitch() {
        SmartReminderActivity activity = Robolectric.buildActivity(SmartReminderActivity.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.notificationRecyclerView));
        // Only the master switch row shows while reminders are off.
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchBtn).performClick();
        // Switching the master on adds the per-app rows, so the list is laid out again; row 1 is
        // the one stored under the facebook key.
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switchBtn).performClick();

        assertTrue(SpHelper.getBoolean("key_intelligent_reminder", false));
        assertTrue(SpHelper.getBoolean("key_intelligent_reminder_facebook", false));
        // The master row plus 8 app rows.
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void theSedentaryReminderGoesToTheBandAndIsStoredOnceTheBandTookIt() {
        SedentaryActivity activity = Robolectric.buildActivity(SedentaryActivity.class).setup().get();
        activity.findViewById(R.id.sedentary_switch).performClick();
        // The 60-minute interval is the 60 in the frame and in the stored string.
        activity.findViewById(R.id.sedentary_interval_60).performClick();
        activity.findViewById(R.id.sedentary_save_btn).performClick();
        idle();

        // 0x08, command 2004, on, every 60 min, 08:30 to 18:00, Monday to Friday (with the on bit)
        assertArrayEquals(new byte[]{0x08, 0x07, (byte) 0xD4, 1, 60, 8, 30, 18, 0, 0x3F}, lastFrame());
        // The same values as the frame, kept as one semicolon-separated string.
        assertEquals("true;60;8;30;18;0;0,1,1,1,1,1,0", SpHelper.getString("key_wrist_band_set_sedentary", ""));
        // The screen closes itself once the band took the settings.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSwitchNoBandAnsweredIsTurnedBackAfterTheWait() {
        // Disconnects first so no band can answer the find-phone command.
        WristBleHelper.disconnect(app);
        idle();
        SetMoreActivity activity = Robolectric.buildActivity(SetMoreActivity.class).setup().get();
        SwitchButton findPhone = activity.findViewById(R.id.findPhoneSwitch);

        findPhone.performClick();
        // Stored on at once; with false as the default, a missing key fails here.
        assertTrue(SpHelper.getBoolean("key_set_find_phone", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // With true as the default only a stored false passes: after the 5 s wait the switch is
        // turned back and stored off.
        assertFalse(SpHelper.getBoolean("key_set_find_phone", true));
        assertFalse(findPhone.isChecked());
    }
}
