/*
 * Drives the weighing reminder screen end to end under Robolectric. A freshly signed-up user
 * reaches the reminder screen through the main activity's mine tab and a settings row, toggles one
 * clock entry, and the test reads the shadow AlarmManager and NotificationManager. The alarm's
 * PendingIntent is sent and the main looper idled so the notification is posted before it is
 * counted. The same toggle must then cancel the alarm, and the teardown clears the stored token.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.activity.WeighRemindActivity;
import com.torravel.foreign.user.model.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The weighing reminders, switched on in the settings hub, remind each day at their time. */
@RunWith(RobolectricTestRunner.class)
public class WeighRemindTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        // Putting null under the token key clears the sign-in that Accounts.signUp leaves behind,
        // so later tests in the same process don't start signed in.
        SpHelper.put(User.KEY_TOKEN, null);
    }

    @Test
    public void aSwitchedOnReminderNotifiesAtItsTimeEachDayUntilSwitchedOff() throws Exception {
        Accounts.signUp();
        ActivityController<MainActivity> main = AppStart.mainPastGuide();
        AppStart.mineTab(main.get());
        // The settings row is picked by its title string; the Intent it yields is used to build
        // the reminder activity directly.
        Intent toRemind = AppStart.settingsRow(main.get(), R.string.weigh_remind_title);
        ActivityController<WeighRemindActivity> screen = Robolectric.buildActivity(WeighRemindActivity.class, toRemind).setup();
        LinearLayout clocks = screen.get().findViewById(R.id.clockListLayout);
        // Child 2 of the clock list is its third row, and that row's child 1 is the view whose
        // click toggles the reminder; the assertions below expect this row to be the 19:00 one.
        View evening = ((ViewGroup) clocks.getChildAt(2)).getChildAt(1);

        evening.performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        long now = System.currentTimeMillis();
        // The trigger must fall within the next 24 hours, so a 19:00 reminder switched on at 20:30
        // must be set for tomorrow, 22.5 hours ahead, still within INTERVAL_DAY.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Reading the trigger back in the default time zone checks the wall-clock time, not just
        // that it lies in the window.
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        // Sending the alarm's PendingIntent delivers what the system would deliver at trigger
        // time; idling the main looper lets the notification be posted before it is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // Exactly one notification, with the reminder text from resources, shows the alarm fired
        // once.
        assertEquals(context.getString(R.string.weigh_remind_notice), shadowOf(shown.get(0)).getContentText().toString());

        // A second click on the same view switches the reminder off, which must leave no alarm
        // scheduled.
        evening.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
