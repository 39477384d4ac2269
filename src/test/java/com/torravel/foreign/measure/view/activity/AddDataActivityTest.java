/*
 * Enters measurements by hand in AddDataActivity, for an account signed up with 170 and 0 and with
 * the unit set to 1. It then reads what MeasuredDataRepository stored and what StandInServer
 * received. drag moves a RulerView the way a finger would, and findPicker finds the first
 * NumberPicker inside PickTimeView so tests can step its date and hour columns. The tests cover
 * the default values, saving without moving a ruler, refusing a future or already-recorded minute,
 * and an hour step across midnight.
 */
package com.torravel.foreign.measure.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dravanex.runcobo.R;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.wrist.widget.picker.PickTimeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.module.common.units.UnitUtils;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/** Manual entry of a measurement, for a signed-in account on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AddDataActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    /**
     * Set for each test: the server and the email its records are filed under.
     */
    private StandInServer server;
    private String account;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        account = Accounts.signUp(170, 0).email;
        UnitUtils.INSTANCE.setCurrentUnit(1);
    }

    @After
    public void tearDown() {
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /** Drags the ruler by that many small divisions to the right (values up). */
    public static void drag(RulerView ruler, int ticks) {
        // One tick is 8 dp, turned into pixels by the screen density. Moving the finger left
        // raises the value, and one extra pixel goes in the drag's direction. At density 1, 25
        // ticks end at x = 500 − 200 − 1 = 299; at 0 ticks, signum is 0 and nothing moves.
        float spacing = 8 * ruler.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share down time t and y = 10. The move and the up end at the same x, so
        // the release adds no further motion.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500 - ticks * spacing - Math.signum(ticks), 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 500 - ticks * spacing - Math.signum(ticks), 10, 0));
    }

    @Test
    public void aWeightAndBodyFatEnteredByHandAreStoredAndSentToTheBackend() {
        AddDataActivity activity = Robolectric.buildActivity(AddDataActivity.class,
                AddDataActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RulerView weight = activity.findViewById(R.id.rulerView_weight);
        RulerView fat = activity.findViewById(R.id.fatRulerView);
        // no earlier record: 50 kg and 20 % to start from, the fat input open
        assertEquals(50f, weight.getValue(), 1e-4f);
        assertEquals(View.VISIBLE, fat.getVisibility());
        // 25 ticks take the weight from 50 to 52.5, so one tick is 0.1. −15 ticks take fat from 20
        // to 18.5, also 0.1 per tick.
        drag(weight, 25);
        drag(fat, -15);
        assertEquals(52.5f, weight.getValue(), 1e-4f);

        // recodeBtn saves, uploads and finishes the screen when the time is accepted.
        activity.findViewById(R.id.recodeBtn).performClick();

        assertTrue(activity.isFinishing());
        List<MeasuredDataModel> saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
        assertEquals(1, saved.size());
        assertEquals(52.5f, saved.get(0).getWeight(), 1e-3f);
        assertEquals(18.5f, saved.get(0).getBodyfat(), 1e-3f);
        // The server check is a plain text search for the weight in the account's measurement
        // records.
        assertTrue(server.records(account, "measurements").toString().contains("52.5"));
    }

    @Test
    public void theShownWeightIsSavedWhenTheRulerIsNotMoved() {
        // Built without newIntent, and the ruler's default of 50 is saved as it is.
        AddDataActivity activity = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        activity.findViewById(R.id.recodeBtn).performClick();
        List<MeasuredDataModel> saved = MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId());
        assertEquals(50f, saved.get(0).getWeight(), 1e-3f);
    }

    @Test
    public void aTimeLaterThanNowOrAMinuteAlreadyRecordedIsRefused() {
        AddDataActivity activity = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        activity.findViewById(R.id.dateSwitch).performClick();
        PickTimeView picker = activity.findViewById(R.id.date_picker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // the day column one step on: tomorrow
        NumberPicker days = findPicker(picker);
        // Calls PickTimeView's own listener directly, with old value 1 and new value 2, the same
        // as one scroll step.
        picker.onValueChange(days, 1, 2);
        // A time after now is refused with a toast, the screen stays open, and nothing is saved.
        activity.findViewById(R.id.recodeBtn).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.text_error_measure_time), ShadowToast.getTextOfLatestToast());
        assertTrue(MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).isEmpty());

        // now, when this minute already holds a measurement
        MeasuredDataModel earlier = new MeasuredDataModel();
        earlier.setUserId(UserManager.INSTANCE.getUserId());
        earlier.setWeight(60f);
        // A record stamped now means the current minute is already taken.
        earlier.setTimeStamp(System.currentTimeMillis());
        MeasuredDataRepository.INSTANCE.save(earlier);
        // After the second dateSwitch click the save uses the present minute. It is refused as a
        // same-minute duplicate, and only the earlier record remains.
        activity.findViewById(R.id.dateSwitch).performClick();
        activity.findViewById(R.id.recodeBtn).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.text_same_time_measure), ShadowToast.getTextOfLatestToast());
        assertEquals(1, MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).size());
    }

    @Test
    public void anHourSteppedPastMidnightOnThe31stKeepsThatDay() {
        AddDataActivity activity = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        activity.findViewById(R.id.dateSwitch).performClick();
        PickTimeView picker = activity.findViewById(R.id.date_picker);
        Calendar time = Calendar.getInstance();
        // 23:30 on October 31 of last year: a past date on the last day of its month.
        time.set(time.get(Calendar.YEAR) - 1, Calendar.OCTOBER, 31, 23, 30, 0);
        picker.setTimeMillis(time.getTimeInMillis());
        // the hour column one step on: 00:30 of the same day
        picker.onValueChange((NumberPicker) ((ViewGroup) findPicker(picker).getParent()).getChildAt(1), 1, 2);
        activity.findViewById(R.id.recodeBtn).performClick();

        // Reads the saved stamp back into the calendar to check the day and hour.
        time.setTimeInMillis(MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getUserId()).get(0).getTimeStamp());
        assertEquals(31, time.get(Calendar.DATE));
        assertEquals(0, time.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Depth-first search that returns the first NumberPicker in the view tree, or null when there
     * is none.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = findPicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
