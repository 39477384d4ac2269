/*
 * Tests three small local stores against Robolectric: the in-memory cache of stored scale
 * readings, the mapping between scale records and storage beans, and the per-user scale secret
 * keys. A last test checks that upgrading the greenDAO-style schema empties the measurement table.
 * The cache and the repository are reached through their INSTANCE fields, so each test cleans up
 * the entries it reads back.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.torravel.foreign.measure.bean.StorageBean;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.client.domain.core.storage.cache.StorageDataCache;
import app.domain.data.user.secret.ScaleSecretInfo;
import app.domain.data.user.secret.repository.ScaleSecretInfoRepository;
import app.health.scale.core.measure.ScaleRecord;
import app.scale.core.domain.data.dao.DaoMaster;
import app.scale.core.measure.storage.StorageBeanMapper;

/**
 * The small local stores: the scale's stored readings, the scale secret keys, and the schema
 * upgrade of the database itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    /**
     * Every reading gets the same mac "AA:01", so two readings differ only by timestamp and
     * weight, and a clash can only come from the time.
     */
    private static StorageBean reading(long timestamp, double weight) {
        StorageBean bean = new StorageBean();
        bean.setTimestamp(timestamp);
        bean.setWeight(weight);
        bean.setMac("AA:01");
        return bean;
    }

    @Test
    public void storedReadingsAreKeyedByTheirTime() {
        // Being a single shared instance, the cache is cleared at the end so later tests start
        // empty.
        StorageDataCache cache = StorageDataCache.INSTANCE;
        cache.saveAll(Arrays.asList(reading(1_000L, 70), reading(2_000L, 71)));
        // A second save at timestamp 1000 replaces the first, so two entries remain rather than
        // three, and the assertion expects the replacing reading (72 kg) at index 0.
        cache.saveAll(Arrays.asList(reading(1_000L, 72)));

        List<StorageBean> all = cache.getAll();
        assertEquals(2, all.size());
        assertEquals(72, all.get(0).getWeight(), 0);
        cache.clear();
        assertTrue(cache.getAll().isEmpty());
    }

    @Test
    public void absentScaleValuesAreStoredAsZero() {
        // Pregnant flag, trunk resistance and left weight are never set, so the mapping below
        // decides what an unset value becomes.
        ScaleRecord record = new ScaleRecord();
        record.setWeight(70.5);
        record.setResistance(500);
        record.setSecResistance(480);
        record.setHeartRate(70);
        record.setTimestamp(1_000L);

        // Unset values come out as 0 in the bean, while a set value such as the second resistance
        // of 480 is carried over.
        StorageBean bean = StorageBeanMapper.INSTANCE.toStorageBean(record);
        assertEquals(0, bean.getPregnant_flag());
        assertEquals(0, bean.getResistance20Trunk(), 0);
        assertEquals(480, bean.getSecResistance());
        // On the way back an unset left weight is a boxed 0, not null, and the heart rate of 70
        // survives the round trip.
        ScaleRecord back = StorageBeanMapper.INSTANCE.toMeasureData(bean);
        assertEquals(Double.valueOf(0), back.getLeftWeight());
        assertEquals(Integer.valueOf(70), back.getHeartRate());
    }

    @Test
    public void oneSecretKeyPerUserAndScale() {
        ScaleSecretInfoRepository repository = ScaleSecretInfoRepository.INSTANCE;
        // Keys are unique per user and mac: user 7 on AA:01 ends with k2, user 7 on AA:02 keeps
        // k3, and user 8 on AA:01 is separate, so user 7 has two entries with k2 first.
        repository.saveSecretKey("7", "k1", "AA:01");
        repository.saveSecretKey("7", "k2", "AA:01");
        repository.saveSecretKey("7", "k3", "AA:02");
        repository.saveSecretKey("8", "k4", "AA:01");

        List<ScaleSecretInfo> infos = repository.queryInfos("7");
        assertEquals(2, infos.size());
        assertEquals("k2", infos.get(0).getSecretKey());
        // Deleting user 7's entries leaves user 8's single entry in place.
        repository.deleteInfos(infos);
        assertTrue(repository.queryInfos("7").isEmpty());
        assertEquals(1, repository.queryInfos("8").size());
    }

    @Test
    public void schemaUpgradeStartsTheTablesAfresh() {
        // A helper on its own file "upgrade.db", separate from the app's database; the null cursor
        // factory means the default one.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "upgrade.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // An empty measurement row is inserted so the upgrade has something to drop.
        new DaoMaster(db).newSession().getMeasuredDataDao().insert(new MeasuredDataModel());

        // onUpgrade is called directly from one version below the current one, and the count of 0
        // afterwards shows the tables were dropped and recreated.
        helper.onUpgrade(db, DaoMaster.SCHEMA_VERSION - 1, DaoMaster.SCHEMA_VERSION);

        assertEquals(0, new DaoMaster(db).newSession().getMeasuredDataDao().count());
        // Closing the helper releases the database it opened.
        helper.close();
    }
}
