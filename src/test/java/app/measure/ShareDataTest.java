/*
 * Checks how the measurement history's exported rows leave the app through ShareDataActivity.
 * exported grants storage permissions, signs up, stores one measurement, opens the history screen,
 * taps its title bar's right icon and builds the share screen from the intent that tap started.
 * shared unwraps the chooser intent that a share button started into its inner ACTION_SEND intent.
 * One test shares the rows as text and then as a data.csv file under the app's files directory;
 * the other revokes write access and expects a dialog instead of a started activity.
 */
package app.measure;

import static app.measure.MeasureResultTest.measure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.measure.view.activity.ShareDataActivity;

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

import java.io.File;
import java.nio.file.Files;

import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/** The history's exported rows are shared as text once storage access is granted, or as a file. */
@RunWith(RobolectricTestRunner.class)
public class ShareDataTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in fields so tearDown can destroy whichever screens a test created; they stay null
     * otherwise.
     */
    private ActivityController<NewHistoryActivity> history;
    private ActivityController<ShareDataActivity> share;

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        SpHelper.put("unit_weight", 1); // kg
    }

    @After
    public void tearDown() {
        // The share screen, opened on top of the history screen, is torn down first.
        if (share != null) share.pause().stop().destroy();
        if (history != null) history.pause().stop().destroy();
    }

    /** Exports the history of a user measured once and opens the share screen the export offers. */
    private ShareDataActivity exported() {
        // Granted before any activity is created, so both screens start with storage access.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        long userId = Accounts.signUp().serverId;
        measure(userId, 70.5f, System.currentTimeMillis());
        history = Robolectric.buildActivity(NewHistoryActivity.class).setup();
        history.get().getTitleBar().getRightIv().performClick();
        // Robolectric records the started intent without launching it, so the share screen is
        // built from that intent by hand.
        Intent open = shadowOf(history.get()).getNextStartedActivity();
        assertEquals(ShareDataActivity.class.getName(), open.getComponent().getClassName());
        share = Robolectric.buildActivity(ShareDataActivity.class, open).setup();
        return share.get();
    }

    private static Intent shared(ShareDataActivity screen) {
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void theRowsAreSharedAsTextAndAsAFile() throws Exception {
        ShareDataActivity screen = exported();
        String rows = screen.shareContent();
        // The single stored measurement gives two non-empty lines once surrounding whitespace is
        // trimmed.
        assertEquals(2, rows.trim().split("\n").length);

        screen.shareBtn.performClick();
        assertEquals(rows, shared(screen).getStringExtra(Intent.EXTRA_TEXT));

        // Runs the tasks the text share queued on the main looper before the file button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.fileBtn.performClick();
        Uri stream = shared(screen).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("data.csv", stream.getLastPathSegment());
        // The file under the files directory's share folder holds exactly the shared rows, read
        // back with the default charset.
        assertEquals(rows, new String(Files.readAllBytes(new File(new File(app.getFilesDir(), "share"), "data.csv").toPath())));
    }

    @Test
    public void withoutStorageAccessTheTextShareAsksForItFirst() {
        ShareDataActivity screen = exported();
        // Revoked after the screen is set up, so only the share click meets the missing
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.shareBtn.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        // Nothing is started while the dialog asks for access.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
