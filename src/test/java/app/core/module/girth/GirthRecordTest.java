/*
 * Drives GirthRecordDialog with a connected StandInTape that replays the given frames.
 * measureWaist builds the dialog over a waist adapter, places the tape at MAC, connects through
 * TapeConnection and idles the main looper so the frames reach the dialog before any click.
 * tearDown disconnects and idles again. The tests press the dialog's buttons or drag its ruler,
 * then check the rows of the girth table, the backend's girths and the dialog's panels.
 */
package app.core.module.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.dravanex.tape.model.TapeUser;
import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.UserManager;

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

import app.core.data.common.base.db.DaoManager;
import app.core.module.girth.adapter.GirthMeasureAdapter;
import app.core.module.girth.dialog.GirthRecordDialog;
import app.scale.data.model.entity.BodyMeasurement;
import sdk.device.tape.ble.TapeConnection;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInTape;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * A waist measured with the stand-in tape in the girth record dialog: the steady reading, once
 * confirmed, becomes the user's girth record, kept and sent to the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class GirthRecordTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * The same address names the tape user and the placed tape, so the connection finds it.
     */
    private static final String MAC = "C4:7C:8D:6A:03:22";
    private static final int WAIST = 3;

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() {
        // A plain activity hosts the dialog; a new one is built for each test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Disconnects after each test and lets the looper finish, so no connection carries into
        // the next test.
        TapeConnection.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The record dialog of the waist, shown, with the tape connected and its frames sent. */
    private GirthRecordDialog measureWaist(long userId, byte[]... frames) {
        TapeUser tape = new TapeUser(MAC, "Girth-Tape", "GT01", String.valueOf(userId), 1, null, 170);
        GirthRecordDialog dialog = new GirthRecordDialog(activity, new GirthMeasureAdapter(app, tape, WAIST));
        dialog.reset();
        Peripherals.place(app, MAC, new StandInTape(frames));
        TapeConnection.startConnect(app, tape);
        // Idling the main looper runs the work the connection posted there before the dialog is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static List<BodyMeasurement> records() {
        return DaoManager.INSTANCE.getDaoSession().getGirthMeasuredDataDao().loadAll();
    }

    @Test
    public void theTapesSteadyReadingBecomesTheUsersRecordOnTheBackend() throws Exception {
        String email = Accounts.signUp().email;
        long userId = UserManager.INSTANCE.getUserId();
        // Two readings in tenths of a centimetre; only the second, flagged true, matches the 85.3
        // cm that gets kept.
        GirthRecordDialog dialog = measureWaist(userId,
                StandInTape.reading(811, 'M', false, false), StandInTape.reading(853, 'M', true, false));

        // Confirming closes the dialog and saves the record, which is then uploaded.
        dialog.findViewById(R.id.girth_record_confirm).performClick();

        assertFalse(dialog.isShowing());
        List<JsonObject> sent = StandInServer.ensureStarted().records(email, "girths");
        assertEquals(1, sent.size());
        assertEquals(85.3f, sent.get(0).get("waist_value").getAsFloat(), 1e-4f);
        assertEquals(1, records().size());
        BodyMeasurement kept = records().get(0);
        assertEquals(userId, (long) kept.getUserId());
        assertEquals(85.3f, kept.getWaistValue(), 1e-4f);
        // Unit 0, with the value in centimetres.
        assertEquals(0, (int) kept.getWaistUnit());
        assertEquals("Girth-Tape", kept.getScaleName());
        assertEquals(MAC, kept.getMac());
        // The local row carries the backend's id and status 1 after the upload.
        assertEquals(sent.get(0).get("id").getAsLong(), (long) kept.getGirthId());
        assertEquals(1, (int) kept.getStatusType());
    }

    /**
     * Sends down, move and up at y 10, ten milliseconds apart, so the ruler sees a single drag
     * from fromX to toX.
     */
    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void aCancelledReadingIsDroppedAndALengthSetByHandSignedOutStaysUnsent() {
        // User 7 was never signed in here; the tape sends a steady 85.3 reading, which cancel
        // discards.
        GirthRecordDialog dialog = measureWaist(7, StandInTape.reading(853, 'M', true, false));
        dialog.findViewById(R.id.girth_record_cancel).performClick();
        assertTrue(records().isEmpty());

        // After a reset the value is set to 80 cm by hand before the ruler is dragged.
        dialog.reset();
        dialog.setDefaultValue(80f, "cm");
        // One ruler tick is 8 dp in pixels, so dragging from 10 to 5 ticks moves left by five.
        float tick = 8 * activity.getResources().getDisplayMetrics().density;
        // five ticks to the left: five tenths more
        drag(dialog.findViewById(R.id.girth_rulerview), 10 * tick, 5 * tick);
        assertEquals("80.5cm", ((TextView) dialog.findViewById(R.id.girth_record_value)).getText().toString());
        dialog.findViewById(R.id.girth_record_confirm).performClick();

        BodyMeasurement kept = records().get(0);
        assertEquals(80.5f, kept.getWaistValue(), 1e-4f);
        assertEquals(7L, (long) kept.getUserId());
        // Never uploaded: no backend id, status 0 and online type 1.
        assertEquals(0L, (long) kept.getGirthId());
        assertEquals(0, (int) kept.getStatusType());
        assertEquals(1, (int) kept.getOnlineType());
    }

    @Test
    public void aTimeThatAlreadyHoldsARecordIsRefused() throws Exception {
        Accounts.signUp();
        long userId = UserManager.INSTANCE.getUserId();
        // the time panel opens on today at 08:00
        Calendar eight = Calendar.getInstance();
        // Today at 08:00 with seconds zeroed; a bare record for the user is stored at that time.
        eight.set(Calendar.HOUR_OF_DAY, 8);
        eight.set(Calendar.MINUTE, 0);
        eight.set(Calendar.SECOND, 0);
        BodyMeasurement earlier = new BodyMeasurement();
        earlier.setUserId(userId);
        // Record times are stored in seconds, so the milliseconds are divided away.
        earlier.setTimeStamp(eight.getTimeInMillis() / 1000);
        DaoManager.INSTANCE.getDaoSession().getGirthMeasuredDataDao().insert(earlier);
        GirthRecordDialog dialog = measureWaist(userId);

        // Opening the time panel and confirming straight away picks the 08:00 slot that is already
        // taken.
        dialog.findViewById(R.id.girth_record_time_Rly).performClick();
        dialog.findViewById(R.id.girth_record_time_comfirm).performClick();

        // A toast asks for another date, and the time panel stays open while the data panel stays
        // hidden.
        assertEquals(app.getString(R.string.plz_reselect_date), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.girth_record_time_Lly).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.girth_record_data_Lly).getVisibility());
    }
}
