package com.torravel.foreign.wrist.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity;
import com.torravel.foreign.wrist.ui.activity.SmartReminderActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import app.library.base.domain.util.sp.SpHelper;
import sdk.device.wrist.ble.WristBleHelper;
import standin.ble.StandInWristband;
import testsupport.Accounts;
import testsupport.Bands;
import testsupport.TrampolineRx;

/**
 * From the app's start with the band connected: a new SMS (the inbox changed) and a ringing call
 * reach the band as 2006 and 2003 while their reminders are on, and nothing goes out while off.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartReminderToBandTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:04:91";
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInWristband band = new StandInWristband();
    private ActivityController<MainActivity> main;

    /** The phone's SMS inbox, newest first, with one message. */
    public static class Inbox extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "type", "address", "body", "date"});
            cursor.addRow(new Object[]{1, "1", "Ann", "Lunch?", 1L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startWithTheBand() throws Exception {
        testsupport.Broadcasts.isolate();
        Accounts.signUp();
        SpHelper.put("is_setting_language", true, 0L, 1);
        Robolectric.setupContentProvider(Inbox.class, "sms");
        main = Bands.connect(app, MAC, band, "0005");
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        WristBleHelper.disconnect(app);
        idle(0);
        SpHelper.put(User.KEY_TOKEN, null);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void newSmsAndRingingCall() {
        app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        idle(100);
    }

    private boolean bandGot(byte[] frame) {
        return band.received().stream().anyMatch(f -> Arrays.equals(f, frame));
    }

    private static byte[] frame(int code, byte[] body) {
        byte[] frame = Arrays.copyOf(new byte[]{0x08, (byte) (code >> 8), (byte) code}, 3 + body.length);
        System.arraycopy(body, 0, frame, 3, body.length);
        return frame;
    }

    @Test
    public void theSmsSwitchedOnInTheBandSettingsAndARingingCallReachTheBand() {
        BraceletSettingActivity settings = Robolectric.buildActivity(BraceletSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_reminder).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        ActivityController<SmartReminderActivity> reminders = Robolectric.buildActivity(SmartReminderActivity.class, opened).setup();
        RecyclerView list = reminders.get().findViewById(R.id.notificationRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchBtn).performClick();
        reminders.pause().stop().destroy();
        SpHelper.put("key_call_phone_status", true);

        newSmsAndRingingCall();

        // 2006: type 1 (SMS), the sender's length and name, the text; 2003: the caller's number
        assertTrue(band.received().toString(), bandGot(frame(2006, "\u0001\u0003AnnLunch?".getBytes(StandardCharsets.UTF_8))));
        assertTrue(bandGot(frame(2003, "5550100".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void withTheRemindersOffNeitherGoesToTheBandNorDoesACallThatEnded() {
        newSmsAndRingingCall();
        SpHelper.put("key_call_phone_status", true);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        idle(100);

        assertFalse(band.received().stream().anyMatch(f -> f[0] == 0x08 && f[1] == 0x07 && (f[2] == (byte) 0xD6 || f[2] == (byte) 0xD3)));
    }
}
