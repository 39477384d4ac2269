/*
 * Maps DrinkWaterRecord objects to and from the WATER_RECORD_INFO table through greenDAO's
 * AbstractDao, keyed by the Long _id column. Nine columns appear in one order across the Property
 * ordinals, createTable, the bindValues positions (ordinal+1) and the cursor offsets of both
 * readEntity methods. All of them are nullable, so null fields stay unbound and NULL columns come
 * back as null. The entity's accessors use underscore names such as getDrink_water_id, while the
 * properties use camel case, so the pairing between them is kept only in this class.
 */
package com.torravel.foreign.domain.water.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.health.core.data.water.DrinkWaterRecord;

/**
 * DAO for table "WATER_RECORD_INFO": one row per DrinkWaterRecord (a drink of water).
 */
public class WaterRecordInfoDao extends AbstractDao<DrinkWaterRecord, Long> {

    public static final String TABLENAME = "WATER_RECORD_INFO";

    /**
     * Properties of entity DrinkWaterRecord.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Id is the only key property. DrinkWaterId and UserId are plain TEXT columns in this
         * table and carry no key or uniqueness constraint here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DrinkWaterId = new Property(1, String.class, "drinkWaterId", false, "DRINK_WATER_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property TimeStamp = new Property(3, Long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * WaterWeight is a Double, stored in a REAL column and read back with getDouble, so no
         * float narrowing takes place.
         */
        public final static Property WaterWeight = new Property(4, Double.class, "waterWeight", false, "WATER_WEIGHT");
        public final static Property WaterUnit = new Property(5, Integer.class, "waterUnit", false, "WATER_UNIT");
        public final static Property CupType = new Property(6, Integer.class, "cupType", false, "CUP_TYPE");
        public final static Property ReachGoalFlag = new Property(7, Integer.class, "reachGoalFlag", false, "REACH_GOAL_FLAG");
        public final static Property State = new Property(8, Integer.class, "state", false, "STATE");
    }

    public WaterRecordInfoDao(DaoConfig config) {
        super(config);
    }

    public WaterRecordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, generated when an insert binds no id;
        // every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WATER_RECORD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"DRINK_WATER_ID\" TEXT ," +
                "\"USER_ID\" TEXT ," +
                "\"TIME_STAMP\" INTEGER ," +
                "\"WATER_WEIGHT\" REAL ," +
                "\"WATER_UNIT\" INTEGER ," +
                "\"CUP_TYPE\" INTEGER ," +
                "\"REACH_GOAL_FLAG\" INTEGER ," +
                "\"STATE\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATER_RECORD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DrinkWaterRecord entity) {
        // Null fields below are skipped, so clearing the statement first is what makes them NULL
        // instead of values left from an earlier bind.
        stmt.clearBindings();

        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }

        // Each underscore-named getter feeds its camel-case column. For example, getDrink_water_id
        // goes to DRINK_WATER_ID at position 2 and getTime_stamp to TIME_STAMP at position 4.
        String drinkWaterId = entity.getDrink_water_id();
        if (drinkWaterId != null) {
            stmt.bindString(2, drinkWaterId);
        }

        String userId = entity.getUser_id();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        Long timeStamp = entity.getTime_stamp();
        if (timeStamp != null) {
            stmt.bindLong(4, timeStamp);
        }

        Double waterWeight = entity.getWater_weight();
        if (waterWeight != null) {
            // The Double is bound as is with bindDouble; a null weight leaves WATER_WEIGHT NULL.
            stmt.bindDouble(5, waterWeight);
        }

        Integer waterUnit = entity.getWater_unit();
        if (waterUnit != null) {
            stmt.bindLong(6, waterUnit);
        }

        Integer cupType = entity.getCup_type();
        if (cupType != null) {
            stmt.bindLong(7, cupType);
        }

        Integer reachGoalFlag = entity.getReach_goal_flag();
        if (reachGoalFlag != null) {
            stmt.bindLong(8, reachGoalFlag);
        }

        // STATE at position 9 is the last column. A new column needs matching changes here, in
        // Properties, createTable and both readEntity methods, all at the next index.
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(9, state);
        }
    }

    /**
     * Reads the key from the first of this record's columns, starting at offset, and returns null
     * when the column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DrinkWaterRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches the column order. For example,
        // the time stamp comes from offset+3 and the water weight from offset+4; every column goes
        // through isNull first.
        DrinkWaterRecord entity = new DrinkWaterRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // drinkWaterId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timeStamp
                cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // waterWeight
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // waterUnit
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // cupType
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // reachGoalFlag
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // state
        );
        return entity;
    }

    /**
     * Overwrites all nine fields of an existing record from the row at offset, with the same null
     * handling as the constructor path, so no field keeps a stale value.
     */
    @Override
    public void readEntity(Cursor cursor, DrinkWaterRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDrink_water_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime_stamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWater_weight(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setWater_unit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCup_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setReach_goal_flag(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    /**
     * Stores the insert's row id as the record's id and returns it, so later updates and deletes
     * through this object address the new row; rowId 5 sets id 5.
     */
    @Override
    protected Long updateKeyAfterInsert(DrinkWaterRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null record and also for one whose id is not yet set.
     */
    @Override
    public Long getKey(DrinkWaterRecord entity) {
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
