/*
 * Maps DeviceBinding objects to rows of the TORRA_VEL_DEVICE table for the greenDAO base class,
 * which calls these methods on insert, update, load and query. Every column is nullable and every
 * entity field is a boxed type. bindValues therefore skips each null field, and both readEntity
 * methods turn a SQL NULL back into null. When an entity has no _id, SQLite assigns one and
 * updateKeyAfterInsert writes it back. Dates are kept as epoch milliseconds and the Boolean as 1
 * or 0.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.scale.data.model.entity.DeviceBinding;

/**
 * DAO for table "TORRA_VEL_DEVICE": one row per DeviceBinding (a device bound to a user).
 */
public class TorraVelDeviceDao extends AbstractDao<DeviceBinding, Long> {

    /**
     * Matches the table name spelled out in createTable and dropTable, so a rename has to change
     * all three.
     */
    public static final String TABLENAME = "TORRA_VEL_DEVICE";

    /**
     * Properties of entity DeviceBinding.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 must line up with the CREATE TABLE column order, the bind indices
         * (ordinal plus one) and the cursor reads. They must also match the order of the
         * DeviceBinding constructor arguments in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        /**
         * The property is named useId but is read and written through getUserId and setUserId. The
         * mapping goes by position, not by name, as it also does for sofeWareVersion,
         * isBatteryScale and wifi_name.
         */
        public final static Property UseId = new Property(2, Long.class, "useId", false, "USE_ID");
        public final static Property BindTime = new Property(3, java.util.Date.class, "bindTime", false, "BIND_TIME");
        public final static Property ScaleType = new Property(4, Integer.class, "scaleType", false, "SCALE_TYPE");
        public final static Property SofeWareVersion = new Property(5, Integer.class, "sofeWareVersion", false, "SOFE_WARE_VERSION");
        public final static Property DeviceType = new Property(6, Integer.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property ScaleName = new Property(7, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(8, String.class, "internalModel", false, "INTERNAL_MODEL");
        public final static Property Alias = new Property(9, String.class, "alias", false, "ALIAS");
        public final static Property UploadStatus = new Property(10, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property IsBatteryScale = new Property(11, Boolean.class, "isBatteryScale", false, "IS_BATTERY_SCALE");
        public final static Property Wifi_name = new Property(12, String.class, "wifi_name", false, "WIFI_NAME");
        public final static Property ProductCategory = new Property(13, Integer.class, "productCategory", false, "PRODUCT_CATEGORY");
    }

    /**
     * Builds the DAO from a configuration alone, with no DaoSession.
     */
    public TorraVelDeviceDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO inside a DaoSession, which passes itself in.
     */
    public TorraVelDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and execSQL does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY without NOT NULL, so an insert that leaves it NULL gets
        // the next row id from SQLite. No other column carries a constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"TORRA_VEL_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"MAC\" TEXT ," +
                "\"USE_ID\" INTEGER ," +
                "\"BIND_TIME\" INTEGER ," +
                "\"SCALE_TYPE\" INTEGER ," +
                "\"SOFE_WARE_VERSION\" INTEGER ," +
                "\"DEVICE_TYPE\" INTEGER ," +
                "\"SCALE_NAME\" TEXT ," +
                "\"INTERNAL_MODEL\" TEXT ," +
                "\"ALIAS\" TEXT ," +
                "\"UPLOAD_STATUS\" INTEGER ," +
                "\"IS_BATTERY_SCALE\" INTEGER ," +
                "\"WIFI_NAME\" TEXT ," +
                "\"PRODUCT_CATEGORY\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TORRA_VEL_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceBinding entity) {
        // Every slot here can be skipped. Without clearing, a statement reused by the base class
        // would carry the last entity's values into fields that are null now.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, which makes SQLite choose a new row id on insert.
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        Long useId = entity.getUserId();
        if (useId != null) {
            stmt.bindLong(3, useId);
        }

        java.util.Date bindTime = entity.getBindTime();
        if (bindTime != null) {
            // The date is stored as milliseconds since the epoch through getTime. readEntity
            // rebuilds it with new Date from the same number.
            stmt.bindLong(4, bindTime.getTime());
        }

        Integer scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindLong(5, scaleType);
        }

        Integer sofeWareVersion = entity.getSoftwareVersion();
        if (sofeWareVersion != null) {
            stmt.bindLong(6, sofeWareVersion);
        }

        Integer deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindLong(7, deviceType);
        }

        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(8, scaleName);
        }

        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(9, internalModel);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(10, alias);
        }

        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(11, uploadStatus);
        }

        Boolean isBatteryScale = entity.getBatteryScale();
        if (isBatteryScale != null) {
            // Stored as 1 for true and 0 for false. The readers treat any nonzero value as true.
            stmt.bindLong(12, isBatteryScale ? 1L : 0L);
        }

        String wifi_name = entity.getWifiName();
        if (wifi_name != null) {
            stmt.bindString(13, wifi_name);
        }

        Integer productCategory = entity.getProductCategory();
        if (productCategory != null) {
            stmt.bindLong(14, productCategory);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is nullable, so a NULL in the key column returns null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceBinding readEntity(Cursor cursor, int offset) {
        // The constructor takes the 14 values in column order, so its parameter order must stay
        // the same as the cursor positions offset+0 through offset+13.
        DeviceBinding entity = new DeviceBinding( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // useId
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // bindTime
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // scaleType
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sofeWareVersion
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // deviceType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // scaleName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // internalModel
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // alias
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // uploadStatus
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isBatteryScale
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // wifi_name
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // productCategory
        );
        // Returns a new entity each time; the other readEntity refills one the caller already
        // holds.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceBinding entity, int offset) {
        // Refills an existing entity with the same reads as the constructor path, each NULL
        // becoming null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBindTime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setScaleType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSoftwareVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDeviceType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setScaleName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInternalModel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlias(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUploadStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // getShort(...) != 0 turns 1 into true and 0 into false. A NULL column stays null rather
        // than becoming false.
        entity.setBatteryScale(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setWifiName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProductCategory(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
    }

    @Override
    protected Long updateKeyAfterInsert(DeviceBinding entity, long rowId) {
        // Writes the row id SQLite chose back into the entity, so a binding inserted with a null
        // id holds its id afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceBinding entity) {
        if (entity != null) {
            // A null entity yields a null key. An entity not yet inserted yields its own id, which
            // may still be null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells the base class that these entities may be changed in place, for example by having
        // their id set after an insert.
        return true;
    }

}
