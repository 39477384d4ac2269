/*
 * Drives NewHistoryActivity, CorrelationDataActivity, CompareDataActivity and
 * HistoryDataCompareActivity under Robolectric over measurements stored by
 * MeasureResultTest.measure. Each test signs up a new account, so the screens list only the
 * measurements stored in that test. setUp starts the server and stores unit_weight 1 so weights
 * show in kg. Lists are read only after laidOut, because a RecyclerView creates its rows during
 * layout. An activity started by a click is read from shadowOf(activity).getNextStartedActivity
 * and then built from that intent, which carries one screen's picks into the next.
 */
package app.measure;

import static app.measure.MeasureResultTest.DAY;
import static app.measure.MeasureResultTest.measure;
import static app.measure.MeasureResultTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.view.activity.CompareDataActivity;
import com.torravel.foreign.measure.view.activity.CorrelationDataActivity;
import com.torravel.foreign.measure.view.activity.ShareDataActivity;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.health.measure.view.activity.HistoryDataCompareActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.sdk.ble.common.util.NumberUtils;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The history of the signed-in user's measurements: listing, deleting, exporting and comparing
 * two of them, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureHistoryTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * The same singleton measure saves through, so rows saved there and here are seen together.
     */
    private final MeasuredDataRepository repository = MeasuredDataRepository.INSTANCE;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        SpHelper.put("unit_weight", 1); // kg
    }

    /**
     * Exact 480 by 2000 specs give every row room to be created. The method returns the view so a
     * test can lay a list out again after a click changes its adapter and then read the new rows
     * in one expression.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    /** Puts the measurement on the stand-in backend as the app's upload does; it takes the id given. */
    private void upload(MeasuredDataModel md) {
        // Sends only time_stamp and weight, in a measurements array, through uploadCache, then
        // records the id from measurements_ary as the local row's server id. That id is what lets
        // a later delete reach the server record.
        JsonObject record = new JsonObject();
        record.addProperty("time_stamp", md.getTimeStamp());
        record.addProperty("weight", md.getWeight());
        JsonArray list = new JsonArray();
        list.add(record);
        JsonObject cache = new JsonObject();
        cache.add("measurements", list);
        JsonObject answer = repository.uploadCache(cache.toString()).blockingFirst();
        md.setServerId(answer.getAsJsonArray("measurements_ary").get(0).getAsJsonObject().get("id").getAsLong());
        repository.save(md);
    }

    @Test
    public void historyListsTheDaysMeasurementsAndDeletesThePickedOneHereAndOnTheServer() {
        long userId = Accounts.signUp().serverId;
        long now = System.currentTimeMillis();
        // Kept is one minute older than deleted; the third measurement is two days old and falls
        // outside today's list.
        MeasuredDataModel kept = measure(userId, 70.5f, now - 60_000);
        MeasuredDataModel deleted = measure(userId, 71f, now);
        measure(userId, 72f, now - 2 * DAY);
        // Only this measurement is uploaded, so the server holds exactly one record until the
        // delete.
        upload(deleted);

        NewHistoryActivity activity = Robolectric.buildActivity(NewHistoryActivity.class).setup().get();
        RecyclerView rv = laidOut(activity.findViewById(R.id.historyRv));
        // today's two, newest first
        assertEquals(2, rv.getAdapter().getItemCount());
        // Two decimals because the unit is kg; row 0 is the 71 kg measurement because it is the
        // newest.
        assertTrue(shows(rv.getChildAt(0), "71.00"));
        assertTrue(shows(rv.getChildAt(1), "70.50"));

        TitleBar titleBar = activity.getTitleBar();
        // The title bar's right text switches the list into select mode, which shows the delete
        // button's container.
        titleBar.getRightTv().performClick();
        View deleteBtn = activity.findViewById(R.id.deleteBtn);
        assertEquals(View.VISIBLE, ((View) deleteBtn.getParent()).getVisibility());
        // entering select mode is counted by the app's analytics
        assertTrue(com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).loggedEvents().contains("app_lishishuju_xuanqu"));
        // The list is laid out again before the first row, the newest and uploaded measurement, is
        // picked.
        laidOut(rv).getChildAt(0).performClick();
        deleteBtn.performClick();
        // Work the delete click posted to the main looper runs here, before the checks read the
        // database and server.
        ShadowLooper.idleMainLooper();

        assertNull(repository.findById(deleted.getLocalId(), userId));
        assertNotNull(repository.findById(kept.getLocalId(), userId));
        assertTrue(server.records(UserManager.INSTANCE.getCurrentUser().email, "measurements").isEmpty());
        // After the delete only the kept measurement remains listed.
        assertEquals(1, laidOut(rv).getAdapter().getItemCount());
    }

    @Test
    public void exportWritesTheListedMeasurementsAsCsv() throws Exception {
        long userId = Accounts.signUp().serverId;
        long now = System.currentTimeMillis();
        measure(userId, 70.5f, now - 60_000);
        measure(userId, 71f, now);
        // The storage permissions are granted before the export click, since the export writes a
        // file.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        NewHistoryActivity activity = Robolectric.buildActivity(NewHistoryActivity.class).setup().get();
        // The right icon both writes the CSV file and starts the share screen checked below.
        activity.getTitleBar().getRightIv().performClick();

        File file = activity.getExportFile();
        assertNotNull(file);
        List<String> lines = Files.readAllLines(file.toPath());
        // One header plus one line for each of today's two measurements.
        assertEquals(3, lines.size());
        assertEquals("Date,Weight(kg),BMI,Body fat(%),Fat-free weight(kg),Protein(%)", lines.get(0));
        // The date cell is quoted, so commas inside it stay in one field.
        assertTrue(lines.get(1), lines.get(1).startsWith("\""));
        // The newest comes first; BMI is 71 / (1.7 × 1.7) = 24.57, shown with one decimal as 24.6.
        assertTrue(lines.get(1), lines.get(1).contains(",71.00,24.6,"));
        assertTrue(lines.get(2), lines.get(2).contains(",70.50,"));
        // and offers the rows to share (ShareDataTest shares them)
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDataActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the same lines as the file; trim drops any trailing newline before
        // the comparison.
        assertEquals(String.join("\n", lines), share.getStringExtra(ShareDataActivity.KEY_CONTENT).trim());
    }

    @Test
    public void aModelListingSubcutaneousAndVisceralFatExportsEachValueUnderItsHeader() throws Exception {
        long userId = Accounts.signUp().serverId;
        // This model's subfat and visfat flags are set together with bodyfat, which lets the test
        // check where those values land in the row.
        DeviceInfoModel model = DeviceInfoModel.create("CS20F", "0003");
        model.setBodyfat(1);
        model.setSubfat(1);
        model.setVisfat(1);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(model);
        MeasuredDataModel md = measure(userId, 71f, System.currentTimeMillis());
        // measure saved the record under CS20A, so it is moved to this model and saved again
        // before the screen reads it.
        md.setScaleName("CS20F");
        md.setInternalModel("0003");
        repository.save(md);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        NewHistoryActivity activity = Robolectric.buildActivity(NewHistoryActivity.class).setup().get();
        activity.getTitleBar().getRightIv().performClick();

        List<String> lines = Files.readAllLines(activity.getExportFile().toPath());
        // the quoted date may hold commas
        List<String> header = java.util.Arrays.asList(lines.get(0).split(","));
        // Splits only on commas followed by an even number of quotes up to the end of the line,
        // that is, commas outside quoted cells. The limit of -1 keeps empty trailing cells, so the
        // cell count stays exact.
        String[] row = lines.get(1).split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
        // A cell added without its header, or a header with no cell, would shift every later
        // column.
        assertEquals(header.size(), row.length);
        assertEquals("71.00", row[header.indexOf("Weight(kg)")]);
        // the model's unmeasured subcutaneous and visceral fat get no cell that would push the protein aside
        assertEquals(NumberUtils.formatOneDecimalText(md.getProtein()), row[header.indexOf("Protein(%)")]);
    }

    @Test
    public void twoPickedMeasurementsAreComparedLaterAgainstEarlier() {
        long userId = Accounts.signUp().serverId;
        long now = System.currentTimeMillis();
        // Five days between earlier and later; the 71 kg measurement in between is listed but not
        // picked.
        MeasuredDataModel earlier = measure(userId, 72f, now - 5 * DAY);
        measure(userId, 71f, now - 2 * DAY);
        MeasuredDataModel later = measure(userId, 70f, now);

        CorrelationDataActivity list = Robolectric.buildActivity(CorrelationDataActivity.class).setup().get();
        RecyclerView rv = laidOut(list.findViewById(R.id.CorrelationDataRv));
        View compareTv = list.findViewById(R.id.CorrelationDataTv);
        // The compare text stays unclickable until two measurements are picked.
        assertFalse(compareTv.isClickable());
        // summary, one month, three measurements newest first
        assertEquals(5, rv.getAdapter().getItemCount());
        // Position 2 is the newest measurement (70 kg) and position 4 the oldest (72 kg), after
        // the summary and month rows.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The list is laid out again after the first pick so the holder at position 4 exists when
        // it is clicked.
        laidOut(rv).findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(compareTv.isClickable());
        compareTv.performClick();

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CompareDataActivity.class.getName(), started.getComponent().getClassName());
        // The later measurement goes in KEY_TIMESTAMP and the earlier in KEY_VS_TIMESTAMP,
        // whatever order they were picked in.
        assertEquals(later.getTimeStamp().longValue(), started.getLongExtra(CompareDataActivity.KEY_TIMESTAMP, 0));
        assertEquals(earlier.getTimeStamp().longValue(), started.getLongExtra(CompareDataActivity.KEY_VS_TIMESTAMP, 0));

        CompareDataActivity compare = Robolectric.buildActivity(CompareDataActivity.class, started).setup().get();
        RecyclerView rows = laidOut(compare.findViewById(R.id.compareRv));
        View head = rows.getChildAt(0);
        // five days between them, 2 kg lost
        assertTrue(shows(head, "5"));
        assertTrue(shows(head, "Weight lost"));
        // 72 − 70 = 2 kg, shown with two decimals.
        assertTrue(shows(head, "2.00"));
        assertTrue(shows(rows, "BMI"));
    }
    @Test
    public void historyPicksTwoMeasurementsAndSetsThemSideBySideWithTheChange() {
        long userId = Accounts.signUp().serverId;
        long now = System.currentTimeMillis();
        // 72.5 kg a minute ago, 71 kg now; both fall on today, which matters for the share icon
        // below.
        measure(userId, 72.5f, now - 60_000);
        measure(userId, 71f, now);

        NewHistoryActivity history = Robolectric.buildActivity(NewHistoryActivity.class).setup().get();
        RecyclerView rv = laidOut(history.findViewById(R.id.historyRv));
        history.getTitleBar().getRightTv().performClick();
        View compareBtn = history.findViewById(R.id.compareBtn);
        // Row 0 holds the newest measurement (71 kg); the compare button stays disabled with only
        // one pick.
        laidOut(rv).getChildAt(0).performClick();
        assertFalse(compareBtn.isEnabled());
        laidOut(rv).getChildAt(1).performClick();
        assertTrue(compareBtn.isEnabled());
        compareBtn.performClick();

        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDataCompareActivity.class.getName(), started.getComponent().getClassName());
        HistoryDataCompareActivity compare = Robolectric.buildActivity(HistoryDataCompareActivity.class, started).setup().get();
        RecyclerView rows = laidOut(compare.contentRc);
        View weightRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Scans every row for the weight label; the last row that shows it is the one kept.
            if (shows(rows.getChildAt(i), compare.getString(R.string.weight))) weightRow = rows.getChildAt(i);
        }
        assertNotNull(weightRow);
        // The weight row's tag holds its own RecyclerView, which needs its own layout before its
        // texts exist.
        laidOut((RecyclerView) weightRow.getTag());
        // the earlier first, then the later, then the change
        assertTrue(shows(weightRow, "72.50"));
        assertTrue(shows(weightRow, "71.00"));
        // The change is later minus earlier: 71 − 72.5 = −1.50.
        assertTrue(shows(weightRow, "-1.50"));
        // both measured today: nothing to share
        assertEquals(View.GONE, compare.getTitleBar().getRightIv().getVisibility());
    }
}
