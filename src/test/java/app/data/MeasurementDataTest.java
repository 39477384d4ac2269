/*
 * Tests MeasuredDataRepository on the database the application opens, and the values
 * MeasuredDataModel derives from its stored fields. Rows are saved through the repository and read
 * back by user id, and the query for unsynced rows is compared with its count query. The last test
 * uses no database and checks the model's defaults and derived getters.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.data.repository.measure.MeasuredDataRepository;

/**
 * Measurements kept in the app's database (opened by the Application) through
 * MeasuredDataRepository, and the readings the model derives.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementDataTest {

    /**
     * The counts asserted for user 7 assume each test starts with no rows for that user.
     */
    private static final MeasuredDataRepository repository = MeasuredDataRepository.INSTANCE;

    /**
     * Trunk body fat and scale name are fixed so the read-back checks can confirm those columns
     * are written and read.
     */
    private static MeasuredDataModel measurement(long userId, float weight, long timeStamp) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(userId);
        m.setWeight(weight);
        m.setTimeStamp(timeStamp);
        m.setBodyfatTrunk(21.5);
        m.setScaleName("QN-Scale");
        return m;
    }

    @Test
    public void savedMeasurementIsReadBackForItsUser() {
        // save returns the new row's local id, which is compared later with getLocalId of the row
        // read back.
        long id = repository.save(measurement(7, 70.2f, 1_000L));
        repository.save(measurement(7, 69.8f, 2_000L));
        repository.save(measurement(8, 55f, 3_000L));
        DaoManager.INSTANCE.getDaoSession().clearIdentityScopes(); // read the rows, not the cached objects

        // User 8's row is left out, so two rows come back for user 7.
        List<MeasuredDataModel> read = repository.queryByUserId(7);
        assertEquals(2, read.size());
        // newest first
        assertEquals(69.8f, read.get(0).getWeight(), 0f);
        // With newest first, the row at timestamp 1000 is at index 1.
        MeasuredDataModel first = read.get(1);
        assertEquals(Long.valueOf(id), first.getLocalId());
        assertEquals(70.2f, first.getWeight(), 0f);
        assertEquals(21.5, first.getBodyfatTrunk(), 0);
        assertEquals("QN-Scale", first.getScaleName());
        // A server id that was never set reads back as null, not 0.
        assertNull(first.getServerId());
        // A user with no rows gets an empty list.
        assertTrue(repository.queryByUserId(9).isEmpty());
    }

    @Test
    public void savingAgainWithItsLocalIdReplacesTheRow() {
        MeasuredDataModel m = measurement(7, 70f, 1_000L);
        // The first save gives m its local id, so the second save of the same object replaces that
        // row: one row remains, with the new weight 71.
        repository.save(m);
        m.setWeight(71f);
        repository.save(m);

        List<MeasuredDataModel> read = repository.queryByUserId(7);
        assertEquals(1, read.size());
        assertEquals(71f, read.get(0).getWeight(), 0f);
    }

    @Test
    public void unsyncedQueryAndCountTellServerIdZeroFromNone() {
        // Three online types and server ids: server id 0 with online type 1, no server id with
        // online type 1, and online type 0.
        MeasuredDataModel zero = measurement(7, 70f, 1_000L);
        zero.setServerId(0L);
        zero.setOnlineType(1);
        MeasuredDataModel none = measurement(7, 71f, 2_000L);
        none.setOnlineType(1);
        MeasuredDataModel offline = measurement(7, 72f, 3_000L);
        offline.setOnlineType(0);
        repository.save(zero);
        repository.save(none);
        repository.save(offline);

        // Only the row with server id 0 and online type 1 is returned; the row with no server id
        // and the offline row are both left out.
        List<MeasuredDataModel> unsynced = repository.unsyncedQuery().list();
        assertEquals(1, unsynced.size());
        assertEquals(70f, unsynced.get(0).getWeight(), 0f);
        // The count query selects the same single row as the list query.
        assertEquals(1, repository.unsyncedCountQuery().count());
    }

    @Test
    public void derivedReadings() {
        // A new model has no gender, so it is neither male nor female; age and height are 0, there
        // is no date, and no heart rate counts as measured.
        MeasuredDataModel m = new MeasuredDataModel();
        assertFalse(m.isMale());
        assertFalse(m.isFemale());
        assertEquals(0, m.getAge());
        assertEquals(0, m.getPreciseHeight(), 0);
        assertNull(m.getDate());
        assertFalse(m.isHeartRateMeasured());

        // Gender 1 reads as male and 0, set below, as female.
        m.setGender(1);
        m.setStature(172.4);
        // getDate is built from the millisecond timestamp, so even the 123 ms are kept.
        m.setTimeStamp(1_700_000_000_123L);
        m.setHeartRate(64);
        assertTrue(m.isMale());
        assertFalse(m.isFemale());
        assertEquals(172.4, m.getPreciseHeight(), 0);
        assertEquals(1_700_000_000_123L, m.getDate().getTime());
        assertTrue(m.isHeartRateMeasured());
        m.setGender(0);
        assertTrue(m.isFemale());
        // A heart rate of 0 counts as not measured, just as an unset one does.
        m.setHeartRate(0);
        assertFalse(m.isHeartRateMeasured());
    }
}
