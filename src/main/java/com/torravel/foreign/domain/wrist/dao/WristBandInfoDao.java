/*
 * Stores DeviceInfo objects as rows of an eight-column SQLite table, with greenDAO's AbstractDao
 * calling the overrides here. bindValues writes an entity into a prepared insert or update
 * statement, readKey and the readEntity methods rebuild it from a query cursor, and
 * updateKeyAfterInsert copies the row id SQLite assigns back into the entity. Column order is the
 * shared contract: the Properties ordinals, the createTable column list, the 1-based bind indices
 * and the cursor offsets all follow one sequence, so adding or moving a column means changing all
 * four. createTable must have run before any read or write reaches the table.
 */
package com.torravel.foreign.domain.wrist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.health.core.data.device.DeviceInfo;

/**
 * DAO for table "WRIST_BAND_INFO": one row per DeviceInfo (wristband state).
 */
public class WristBandInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * createTable and dropTable spell this name in their own literals, so renaming the table means
     * changing all three strings.
     */
    public static final String TABLENAME = "WRIST_BAND_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the column's position in createTable, so Id is cursor column offset+0
         * and bind index 1; true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BUserId = new Property(1, Long.class, "bUserId", false, "B_USER_ID");
        public final static Property BleVersion = new Property(2, Integer.class, "bleVersion", false, "BLE_VERSION");
        public final static Property FirmwareVersion = new Property(3, Integer.class, "firmwareVersion", false, "FIRMWARE_VERSION");
        public final static Property BatteryInfo = new Property(4, Integer.class, "batteryInfo", false, "BATTERY_INFO");
        public final static Property CompanyCode = new Property(5, Integer.class, "companyCode", false, "COMPANY_CODE");
        public final static Property Code = new Property(6, Integer.class, "code", false, "CODE");
        /**
         * Ordinal 7 is the last; an added field would take ordinal 8, bind index 9 and cursor
         * column offset+8.
         */
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public WristBandInfoDao(DaoConfig config) {
        super(config);
    }

    public WristBandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the SQL reads CREATE TABLE IF NOT EXISTS "WRIST_BAND_INFO" (...) and does
        // nothing if the table exists; with false a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert without an id gets one
        // assigned; no column is NOT NULL, which the null checks below rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"WRIST_BAND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"B_USER_ID\" INTEGER ," +
                "\"BLE_VERSION\" INTEGER ," +
                "\"FIRMWARE_VERSION\" INTEGER ," +
                "\"BATTERY_INFO\" INTEGER ," +
                "\"COMPANY_CODE\" INTEGER ," +
                "\"CODE\" INTEGER ," +
                "\"TIMESTAMP\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRIST_BAND_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // The statement is reused from row to row, so the old bindings are cleared first; any
        // field skipped below is then written as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        Long idValue = entity.getId();
        if (idValue != null) {
            // The bind index is the ordinal plus one. A null id leaves this slot NULL, and SQLite
            // then picks the rowid.
            stmt.bindLong(1, idValue);
        }

        Long bUserId = entity.getB_user_id();
        if (bUserId != null) {
            stmt.bindLong(2, bUserId);
        }

        Integer bleVersion = entity.getBleVersion();
        if (bleVersion != null) {
            stmt.bindLong(3, bleVersion);
        }

        Integer firmwareVersion = entity.getFirmwareVersion();
        if (firmwareVersion != null) {
            stmt.bindLong(4, firmwareVersion);
        }

        Integer batteryInfo = entity.getBatteryInfo();
        if (batteryInfo != null) {
            stmt.bindLong(5, batteryInfo);
        }

        Integer companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindLong(6, companyCode);
        }

        Integer code = entity.getCode();
        if (code != null) {
            stmt.bindLong(7, code);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0; the isNull check returns null for a NULL column
        // instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3 the id comes
        // from column 3 and the timestamp from column 10; the arguments must stay in constructor
        // order.
        DeviceInfo entity = new DeviceInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bUserId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // bleVersion
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // firmwareVersion
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // batteryInfo
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // companyCode
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // code
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites all eight fields of an existing entity, a NULL column included, using the
        // same column mapping as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setB_user_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBleVersion(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFirmwareVersion(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBatteryInfo(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCompanyCode(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it lets later update or delete calls
        // find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True marks DeviceInfo as writable, so the base class may set its key after an insert, as
        // updateKeyAfterInsert does.
        return true;
    }

}
