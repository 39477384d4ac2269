/*
 * Builds and tears down the SQLite schema of eighteen DAO tables and hands out greenDAO sessions
 * over them. createAllTables and dropAllTables call each DAO's static createTable or dropTable in
 * the same fixed order. OpenHelper runs createAllTables when the database file is first created at
 * SCHEMA_VERSION. DevOpenHelper answers a version change by dropping every table and recreating
 * it, so stored rows are lost on upgrade. The constructor registers the same eighteen DAO classes
 * so that newSession can build a DaoSession from the shared db and daoConfigMap.
 */
package app.scale.core.domain.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.torravel.foreign.domain.chart.dao.ChartDataDao;
import com.torravel.foreign.domain.measure.dao.BabyMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao;
import com.torravel.foreign.domain.measure.dao.GirthGoalDao;
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.StorageDataDao;
import com.torravel.foreign.domain.system.dao.SystemConfigDao;
import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao;
import com.torravel.foreign.domain.user.dao.ScaleUserInfoDao;
import com.torravel.foreign.domain.user.dao.ScaleUserInfoSyncDao;
import com.torravel.foreign.domain.user.dao.UserDao;
import com.torravel.foreign.domain.user.dao.UserTermsDao;
import com.torravel.foreign.domain.version.dao.VersionInfoDao;
import com.torravel.foreign.domain.water.dao.WaterRecordInfoDao;
import com.torravel.foreign.domain.wrist.dao.WristBandInfoDao;
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 83): 管理建表
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Android compares this number with the version stored in the database file, so raising it
     * sends existing installs through onUpgrade, which with DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 83;

    /**
     * 创建表
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The flag is passed unchanged to every DAO, and a new entity needs a line here, in
        // dropAllTables and in the constructor, or it will be missing from the schema or from
        // sessions.
        TorraVelDeviceDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        MeasuredDataDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        ChartDataDao.createTable(db, ifNotExists);
        VersionInfoDao.createTable(db, ifNotExists);
        UserTermsDao.createTable(db, ifNotExists);
        SystemConfigDao.createTable(db, ifNotExists);
        WristDataInfoDao.createTable(db, ifNotExists);
        WristBandInfoDao.createTable(db, ifNotExists);
        StorageDataDao.createTable(db, ifNotExists);
        ScaleUserInfoSyncDao.createTable(db, ifNotExists);
        ScaleUserInfoDao.createTable(db, ifNotExists);
        ScaleSecretInfoDao.createTable(db, ifNotExists);
        BabyMeasuredDataDao.createTable(db, ifNotExists);
        GirthMeasuredDataDao.createTable(db, ifNotExists);
        GirthGoalDao.createTable(db, ifNotExists);
        WaterRecordInfoDao.createTable(db, ifNotExists);
    }

    /**
     * 删除表
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table that was never created is skipped instead of making the
        // whole drop fail partway through.
        TorraVelDeviceDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        MeasuredDataDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        ChartDataDao.dropTable(db, ifExists);
        VersionInfoDao.dropTable(db, ifExists);
        UserTermsDao.dropTable(db, ifExists);
        SystemConfigDao.dropTable(db, ifExists);
        WristDataInfoDao.dropTable(db, ifExists);
        WristBandInfoDao.dropTable(db, ifExists);
        StorageDataDao.dropTable(db, ifExists);
        ScaleUserInfoSyncDao.dropTable(db, ifExists);
        ScaleUserInfoDao.dropTable(db, ifExists);
        ScaleSecretInfoDao.dropTable(db, ifExists);
        BabyMeasuredDataDao.dropTable(db, ifExists);
        GirthMeasuredDataDao.dropTable(db, ifExists);
        GirthGoalDao.dropTable(db, ifExists);
        WaterRecordInfoDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because it supplies only onCreate, so a subclass must decide how onUpgrade
     * treats existing data.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION here is what lets SQLiteOpenHelper choose between onCreate
            // for a new file and onUpgrade for an older one.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is enough because onCreate is only reached for a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /**
     * 数据库升级会删除所有的表
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping first and then calling onCreate turns any upgrade, for example 82 to 83,
            // into an empty schema at the new version, with every earlier row gone.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registerDaoClass adds that DAO's configuration to daoConfigMap, which every session
     * later receives, so the list must match the tables created above.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TorraVelDeviceDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(MeasuredDataDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(ChartDataDao.class);
        registerDaoClass(VersionInfoDao.class);
        registerDaoClass(UserTermsDao.class);
        registerDaoClass(SystemConfigDao.class);
        registerDaoClass(WristDataInfoDao.class);
        registerDaoClass(WristBandInfoDao.class);
        registerDaoClass(StorageDataDao.class);
        registerDaoClass(ScaleUserInfoSyncDao.class);
        registerDaoClass(ScaleUserInfoDao.class);
        registerDaoClass(ScaleSecretInfoDao.class);
        registerDaoClass(BabyMeasuredDataDao.class);
        registerDaoClass(GirthMeasuredDataDao.class);
        registerDaoClass(GirthGoalDao.class);
        registerDaoClass(WaterRecordInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope makes one session hand back the same entity object for the
        // same key while it lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the caching scope, for example IdentityScopeType.None to get fresh
        // objects on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

}
