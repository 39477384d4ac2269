/*
 * Maps GrowthRecord objects to rows of the BABY_MEASURED_DATA table through the greenDAO base
 * class. The static createTable and dropTable manage the table, and bindValues copies the entity's
 * getters into statement parameters. Two readEntity overloads build rows back into objects: one
 * through the twelve-argument constructor and one through setters on an existing instance. The
 * same column order ties Properties, the CREATE TABLE text, the bind indexes, the constructor
 * arguments and the cursor offsets together. Apart from weight, height and headline, every column
 * may be NULL, and a null field is left unbound so that it is stored as NULL.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.health.data.db.entity.GrowthRecord;

/**
 * DAO for table "BABY_MEASURED_DATA": one row per GrowthRecord (a baby growth record).
 */
public class BabyMeasuredDataDao extends AbstractDao<GrowthRecord, Long> {

    /**
     * createTable and dropTable repeat this name as literals, so a rename has to change them too.
     */
    public static final String TABLENAME = "BABY_MEASURED_DATA";

    /**
     * Properties of entity GrowthRecord.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 are the cursor offsets; bind indexes are one higher. For example,
         * Picture at ordinal 5 is bound at 6 and read at offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrowthRecordId = new Property(1, Long.class, "growthRecordId", false, "GROWTH_RECORD_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property RecordTimestamp = new Property(4, Long.class, "recordTimestamp", false, "RECORD_TIMESTAMP");
        public final static Property Picture = new Property(5, String.class, "picture", false, "PICTURE");
        public final static Property Weight = new Property(6, float.class, "weight", false, "WEIGHT");
        public final static Property Height = new Property(7, float.class, "height", false, "HEIGHT");
        public final static Property Headline = new Property(8, float.class, "headline", false, "HEADLINE");
        public final static Property Mac = new Property(9, String.class, "mac", false, "MAC");
        public final static Property OnlineType = new Property(10, Integer.class, "onlineType", false, "ONLINE_TYPE");
        public final static Property State = new Property(11, Integer.class, "state", false, "STATE");
    }

    public BabyMeasuredDataDao(DaoConfig config) {
        super(config);
    }

    public BabyMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only WEIGHT, HEIGHT and HEADLINE are NOT NULL; they back primitive floats and are always
        // bound. _id is an INTEGER PRIMARY KEY that allows NULL, so SQLite assigns a rowid when no
        // id is given.
        db.execSQL("CREATE TABLE " + constraint + "\"BABY_MEASURED_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"GROWTH_RECORD_ID\" INTEGER ," +
                "\"USER_ID\" INTEGER ," +
                "\"TIMESTAMP\" INTEGER ," +
                "\"RECORD_TIMESTAMP\" INTEGER ," +
                "\"PICTURE\" TEXT ," +
                "\"WEIGHT\" REAL NOT NULL ," +
                "\"HEIGHT\" REAL NOT NULL ," +
                "\"HEADLINE\" REAL NOT NULL ," +
                "\"MAC\" TEXT ," +
                "\"ONLINE_TYPE\" INTEGER ," +
                "\"STATE\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BABY_MEASURED_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GrowthRecord entity) {
        // Clears the previous entity's bindings so that each skipped parameter below is really
        // NULL and not a leftover value.
        stmt.clearBindings();

        Long idValue = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the rowid on insert.
        // updateKeyAfterInsert then stores that rowid back into the entity.
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }

        Long growthRecordId = entity.getGrowthRecordId();
        if (growthRecordId != null) {
            stmt.bindLong(2, growthRecordId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }

        Long recordTimestamp = entity.getRecordTimestamp();
        if (recordTimestamp != null) {
            stmt.bindLong(5, recordTimestamp);
        }

        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(6, picture);
        }
        // Weight, height and headline are bound without checks, because their getters return
        // primitive floats that are widened to double.
        stmt.bindDouble(7, entity.getWeight());
        stmt.bindDouble(8, entity.getHeight());
        stmt.bindDouble(9, entity.getHeadline());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(10, mac);
        }

        Integer onlineType = entity.getOnlineType();
        if (onlineType != null) {
            // Integer values are bound through bindLong by widening, and read back with getInt.
            stmt.bindLong(11, onlineType);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(12, state);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, because this key column is nullable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GrowthRecord readEntity(Cursor cursor, int offset) {
        // The constructor arguments are positional and must follow the column order exactly.
        // Moving a column without reordering these arguments would silently put values into the
        // wrong fields.
        GrowthRecord entity = new GrowthRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // growthRecordId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timestamp
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // recordTimestamp
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picture
                cursor.getFloat(offset + 6), // weight
                cursor.getFloat(offset + 7), // height
                cursor.getFloat(offset + 8), // headline
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mac
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // onlineType
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GrowthRecord entity, int offset) {
        // Refills an existing instance and sets every field, including nulls, so no value from the
        // object's earlier state survives the read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrowthRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRecordTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPicture(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // These three columns are NOT NULL, so they are read with getFloat and no null check.
        entity.setWeight(cursor.getFloat(offset + 6));
        entity.setHeight(cursor.getFloat(offset + 7));
        entity.setHeadline(cursor.getFloat(offset + 8));
        entity.setMac(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOnlineType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setState(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(GrowthRecord entity, long rowId) {
        // Writes the rowid that SQLite assigned into the entity, so a record inserted with a null
        // id comes back with its real key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GrowthRecord entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
