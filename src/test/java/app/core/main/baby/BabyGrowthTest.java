/*
 * Tests the baby detail presenter and the infant standards table. Growth records are made through
 * the mapper, moved back in time and saved in the local record store under one baby id. The
 * presenter then lists, uploads or deletes them through an anonymous view that keeps the last list
 * and counts refreshes. A separate test feeds birth dates a set number of months back to
 * InfantBodyStandards.getStandards and checks the labels and ranges it returns.
 */
package app.core.main.baby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.BabyDetailListModel;
import com.torravel.foreign.user.model.BabyDetailModel;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.main.baby.presenter.BabyDetailPresenterImpl;
import app.core.main.baby.view.detail.BabyDetailView;
import app.core.main.data.user.repository.local.MeasureRecordStore;
import app.core.measure.presentation.mapper.BabyMeasureDataMapper;
import app.health.data.db.entity.GrowthRecord;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.report.indicator.InfantBodyStandards;
import com.dravanex.runcobo.R;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * A baby's growth records: listed by day with the change from the record before, sent to and
 * deleted on the stand-in backend through the detail presenter; and the infant standards picked by
 * the baby's age.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyGrowthTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * Server id shared by every record and by the baby model, so the store queries and the
     * presenter calls all address the same baby.
     */
    private static final long BABY = 9001L;

    private final Context context = RuntimeEnvironment.getApplication();
    private final BabyDetailPresenterImpl presenter = new BabyDetailPresenterImpl();
    /**
     * The last list the presenter handed to the view, null until the first showBabyDetailList;
     * refreshed counts refreshView calls.
     */
    private List<BabyDetailListModel> shown;
    private int refreshed;

    @Before
    public void setUp() {
        // Stores 1 under unit_weight before each test, the unit setting under which the change
        // texts are compared with weightText and its kg label.
        SpHelper.put("unit_weight", 1);
        // The view only records what the presenter reports back with; the other callbacks do
        // nothing.
        presenter.attachView(new BabyDetailView() {
            @Override public void showBabyDetailList(List<? extends BabyDetailListModel> list) { shown = (List<BabyDetailListModel>) list; }
            @Override public void onDeleteFailed() { }
            @Override public void refreshView() { refreshed++; }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void showError() { }
            @Override public void showEmpty() { }
            @Override public Context getContext() { return context; }
            @Override public void showToast(String msg) { }
            @Override public void finish() { }
        });
    }

    private static GrowthRecord weighing(float kg, int daysAgo) {
        return weighing(kg, daysAgo, 0);
    }

    /**
     * Moves both times back by whole days of seconds and the timestamp alone back by minutes, so
     * two records share a day yet keep an order: daysAgo 3 and minutesEarlier 1 take 259,260
     * seconds off the timestamp.
     */
    private static GrowthRecord weighing(float kg, int daysAgo, int minutesEarlier) {
        GrowthRecord record = BabyMeasureDataMapper.INSTANCE.createRecord(BABY, kg, 0);
        record.setTimestamp(record.getTimestamp() - daysAgo * 86400L - minutesEarlier * 60L);
        record.setRecordTimestamp(record.getRecordTimestamp() - daysAgo * 86400L);
        MeasureRecordStore.INSTANCE.save(record);
        return record;
    }

    /**
     * Only the server id is filled in; these tests set nothing else on the baby model.
     */
    private static UserModel baby() {
        UserModel baby = new UserModel();
        baby.serverId = BABY;
        return baby;
    }

    /**
     * Builds the expected change text: the baby string followed by the increase or reduce pattern,
     * formatted with the difference and the kg label appended, e.g. "up" and "0.50" put 0.50 and
     * that label into the increase pattern.
     */
    private String weightText(String key, String diff) {
        return String.format(context.getString(R.string.baby) + context.getString(key.equals("up")
                ? R.string.baby_weight_increase : R.string.baby_weight_reduce), diff + context.getString(R.string.system_weight_kg));
    }

    @Test
    public void recordsAreListedByDayNewestFirstWithTheChangeFromTheOneBefore() {
        // With no records saved the presenter shows no list at all, so shown stays null.
        presenter.loadBabyDetails(baby());
        assertNull(shown);

        // Two weighings three days ago, the 6.2 kg one a minute before the 6.0 kg one, then one
        // today.
        weighing(6.2f, 3, 1);
        weighing(6.0f, 3);
        weighing(6.5f, 0);
        presenter.loadBabyDetails(baby());

        assertEquals(2, shown.size());
        assertEquals(context.getString(R.string.baby_today), shown.get(0).getTime());
        BabyDetailModel today = shown.get(0).getDetailModels().get(0);
        assertEquals(6.5f, today.getMeasureData().getWeight(), 0f);
        // compared with the later of the two weighings three days ago
        assertEquals(weightText("up", "0.50"), today.getWeightChangeDesc());
        List<BabyDetailModel> earlier = shown.get(1).getDetailModels();
        assertEquals(6.0f, earlier.get(0).getMeasureData().getWeight(), 0f);
        // 6.0 against the earlier 6.2 gives the 0.20 drop, and the oldest record has nothing
        // before it, so its text is empty.
        assertEquals(weightText("down", "0.20"), earlier.get(0).getWeightChangeDesc());
        assertEquals("", earlier.get(1).getWeightChangeDesc());
        // Only weights were recorded, so there is no height change to describe.
        assertEquals("", today.getHeightChangeDesc());
    }

    @Test
    public void recordsAreSentToTheBackendAndDeletedThereAndLocally() throws Exception {
        // The backend is started before signing up, and the email returned by sign-up selects this
        // account's records on it.
        StandInServer server = StandInServer.ensureStarted();
        String email = Accounts.signUp().email;
        assertTrue(UserManager.INSTANCE.getCurrentUser() != null);

        GrowthRecord local = weighing(5.1f, 1);
        // Syncing uploads the one local record, so the backend then holds one growth record with
        // the same weight.
        presenter.syncBabyRecords(baby());

        List<JsonObject> sent = server.records(email, "growth_records");
        assertEquals(1, sent.size());
        assertEquals(5.1f, sent.get(0).get("weight").getAsFloat(), 0f);
        // After the upload the local row carries the id the backend gave it and state 1.
        GrowthRecord kept = MeasureRecordStore.INSTANCE.queryByServerId(BABY).get(0);
        assertEquals(sent.get(0).get("id").getAsLong(), (long) kept.getGrowthRecordId());
        assertEquals(1, (int) kept.getState());

        // Deleting by the backend id removes the record on the backend and in the store, and
        // brings the first refresh.
        presenter.deleteRecord(BABY, kept.getGrowthRecordId(), kept.getTimestamp());
        assertTrue(server.records(email, "growth_records").isEmpty());
        assertTrue(MeasureRecordStore.INSTANCE.queryByServerId(BABY).isEmpty());

        // a record the backend never had goes by its time, without a request
        GrowthRecord offline = weighing(5.3f, 0);
        int requests = server.requests().size();
        presenter.deleteRecord(BABY, 0, offline.getTimestamp());
        assertEquals(requests, server.requests().size());
        assertTrue(MeasureRecordStore.INSTANCE.queryByServerId(BABY).isEmpty());
        // One refresh for each of the two deletes.
        assertEquals(2, refreshed);
    }

    /**
     * The date the given months and then days before now, using Calendar's own month arithmetic.
     */
    private static Date monthsAgo(int months, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -months);
        calendar.add(Calendar.DATE, -days);
        return calendar.getTime();
    }

    @Test
    public void standardsFollowTheAgeInWholeMonthsAndTheGender() {
        // Gender 0 at two months and a day: the array holds a label and three ranges for the month
        // reached, then the same four for the next entry.
        assertArrayEquals(new String[]{"2月", "4.65-5.86", "55.3-59.6", "36.8-39.3", "3月", "5.47-6.87", "58.4-62.8", "38.3-40.8"},
                InfantBodyStandards.getStandards(0, monthsAgo(2, 1)));
        // the second month is not complete until its day is reached
        Calendar almost = Calendar.getInstance();
        // Two months back and then one day forward, so the second month is one day short.
        almost.add(Calendar.MONTH, -2);
        almost.add(Calendar.DATE, 1);
        assertEquals("1月", InfantBodyStandards.getStandards(0, almost.getTime())[0]);
        // A birth date forty days in the future still gets the first entry of the table.
        assertEquals("出生", InfantBodyStandards.getStandards(0, new Date(System.currentTimeMillis() + 86400000L * 40))[0]);
        // At thirteen months the labels are 12月 and then 15月, so past a year the entries no longer
        // step by one month.
        String[] toddler = InfantBodyStandards.getStandards(0, monthsAgo(13, 0));
        assertEquals("12月", toddler[0]);
        assertEquals("15月", toddler[4]);
        // Fifty months back gives 33月 as the first label.
        assertEquals("33月", InfantBodyStandards.getStandards(0, monthsAgo(50, 0))[0]);
        // Gender 1 at three days: the lower bound 48.6 is read from the second range's
        // dash-separated text.
        assertEquals("48.6", InfantBodyStandards.getStandards(1, monthsAgo(0, 3))[2].split("-")[0]);
        // Gender 2 gets no standards at all.
        assertNull(InfantBodyStandards.getStandards(2, monthsAgo(3, 0)));
    }
}
