/*
 * Stores DailyHealthData objects, one day of wristband readings each, as rows of a 24-column
 * SQLite table through greenDAO's AbstractDao. When the base class inserts or updates, it calls
 * bindValues to fill a prepared statement. When it queries, it calls readKey and one of the
 * readEntity methods to turn cursor rows back into objects, and after an insert it calls
 * updateKeyAfterInsert to store the new row id. Every column keeps one position across Properties,
 * createTable, the bind indices and the cursor reads, so a column added or moved must change all
 * four places together. The table must exist through createTable before any of this runs.
 */
package com.torravel.foreign.domain.wrist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.health.core.data.device.DailyHealthData;

/**
 * DAO for table "WRIST_DATA_INFO": one row per DailyHealthData (a day of wristband data).
 */
public class WristDataInfoDao extends AbstractDao<DailyHealthData, Long> {

    /**
     * createTable and dropTable repeat this name as their own literals, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "WRIST_DATA_INFO";

    /**
     * Properties of entity DailyHealthData.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag: the local _id column, which getKey returns and
         * updateKeyAfterInsert fills.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A separate column from the local _id; nothing in this class links the two, and only _id
         * serves as the greenDAO key.
         */
        public final static Property Server_row_id = new Property(1, Long.class, "server_row_id", false, "SERVER_ROW_ID");
        public final static Property B_user_id = new Property(2, Long.class, "b_user_id", false, "B_USER_ID");
        public final static Property Day_time_stamp = new Property(3, Long.class, "day_time_stamp", false, "DAY_TIME_STAMP");
        public final static Property CreatedAt = new Property(4, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(5, Long.class, "updatedAt", false, "UPDATED_AT");
        /**
         * The only Double property: stored in a REAL column, bound with bindDouble and read with
         * getDouble.
         */
        public final static Property Distance = new Property(6, Double.class, "distance", false, "DISTANCE");
        public final static Property BurnCalories = new Property(7, Integer.class, "burnCalories", false, "BURN_CALORIES");
        public final static Property WalkStep = new Property(8, Integer.class, "walkStep", false, "WALK_STEP");
        /**
         * One of three String properties, with SleepRecord and HeartRateRecord, each kept in a
         * TEXT column and stored as given without parsing.
         */
        public final static Property SportRecord = new Property(9, String.class, "sportRecord", false, "SPORT_RECORD");
        public final static Property SleepStartTime = new Property(10, Long.class, "sleepStartTime", false, "SLEEP_START_TIME");
        public final static Property SleepEndTime = new Property(11, Long.class, "sleepEndTime", false, "SLEEP_END_TIME");
        public final static Property DeepSleepTime = new Property(12, Integer.class, "deepSleepTime", false, "DEEP_SLEEP_TIME");
        public final static Property LightSleepTime = new Property(13, Integer.class, "lightSleepTime", false, "LIGHT_SLEEP_TIME");
        public final static Property ConsciousSleepTime = new Property(14, Integer.class, "consciousSleepTime", false, "CONSCIOUS_SLEEP_TIME");
        public final static Property SleepRecord = new Property(15, String.class, "sleepRecord", false, "SLEEP_RECORD");
        public final static Property CurrentHeartRate = new Property(16, Integer.class, "currentHeartRate", false, "CURRENT_HEART_RATE");
        public final static Property AverageHeartRate = new Property(17, Integer.class, "averageHeartRate", false, "AVERAGE_HEART_RATE");
        public final static Property RestHeartRate = new Property(18, Integer.class, "restHeartRate", false, "REST_HEART_RATE");
        public final static Property HeartRateRecord = new Property(19, String.class, "heartRateRecord", false, "HEART_RATE_RECORD");
        public final static Property TotalActiveTime = new Property(20, Integer.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
        public final static Property PeakExercise = new Property(21, Integer.class, "peakExercise", false, "PEAK_EXERCISE");
        public final static Property CardiopulMonaryExercise = new Property(22, Integer.class, "cardiopulMonaryExercise", false, "CARDIOPUL_MONARY_EXERCISE");
        /**
         * Ordinal 23 is the last of 24, so bind indices run from 1 to 24 and cursor columns from
         * offset+0 to offset+23.
         */
        public final static Property FatExercise = new Property(23, Integer.class, "fatExercise", false, "FAT_EXERCISE");
    }

    public WristDataInfoDao(DaoConfig config) {
        super(config);
    }

    public WristDataInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement gains IF NOT EXISTS and becomes a no-op on an existing table;
        // with false a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Long and Integer properties map to INTEGER, Distance to REAL and the three record
        // strings to TEXT; _id INTEGER PRIMARY KEY is the SQLite rowid, and no column is NOT NULL,
        // so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WRIST_DATA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"SERVER_ROW_ID\" INTEGER ," +
                "\"B_USER_ID\" INTEGER ," +
                "\"DAY_TIME_STAMP\" INTEGER ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER ," +
                "\"DISTANCE\" REAL ," +
                "\"BURN_CALORIES\" INTEGER ," +
                "\"WALK_STEP\" INTEGER ," +
                "\"SPORT_RECORD\" TEXT ," +
                "\"SLEEP_START_TIME\" INTEGER ," +
                "\"SLEEP_END_TIME\" INTEGER ," +
                "\"DEEP_SLEEP_TIME\" INTEGER ," +
                "\"LIGHT_SLEEP_TIME\" INTEGER ," +
                "\"CONSCIOUS_SLEEP_TIME\" INTEGER ," +
                "\"SLEEP_RECORD\" TEXT ," +
                "\"CURRENT_HEART_RATE\" INTEGER ," +
                "\"AVERAGE_HEART_RATE\" INTEGER ," +
                "\"REST_HEART_RATE\" INTEGER ," +
                "\"HEART_RATE_RECORD\" TEXT ," +
                "\"TOTAL_ACTIVE_TIME\" INTEGER ," +
                "\"PEAK_EXERCISE\" INTEGER ," +
                "\"CARDIOPUL_MONARY_EXERCISE\" INTEGER ," +
                "\"FAT_EXERCISE\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With false the drop fails when the table is absent; with true it does nothing then.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRIST_DATA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DailyHealthData entity) {
        // The statement is reused for every row, so bindings are cleared first; a null field below
        // is skipped and goes in as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long idValue = entity.getId();
        if (idValue != null) {
            // A null id leaves index 1 NULL, so SQLite assigns the next rowid and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, idValue);
        }

        Long server_row_id = entity.getServerRowId();
        if (server_row_id != null) {
            // The bind index is the ordinal plus one: SERVER_ROW_ID has ordinal 1 and goes to
            // index 2.
            stmt.bindLong(2, server_row_id);
        }

        Long b_user_id = entity.getBUserId();
        if (b_user_id != null) {
            stmt.bindLong(3, b_user_id);
        }

        Long day_time_stamp = entity.getDayTimeStamp();
        if (day_time_stamp != null) {
            stmt.bindLong(4, day_time_stamp);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(5, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(6, updatedAt);
        }

        Double distance = entity.getDistance();
        if (distance != null) {
            // Index 7 is the REAL DISTANCE column, so the value is bound as a double, not widened
            // to long like the Integer fields.
            stmt.bindDouble(7, distance);
        }

        Integer burnCalories = entity.getBurnCalories();
        if (burnCalories != null) {
            // Integer values are widened to long for bindLong; readEntity reads them back with
            // getInt, which keeps every value that fits an int.
            stmt.bindLong(8, burnCalories);
        }

        Integer walkStep = entity.getWalkStep();
        if (walkStep != null) {
            stmt.bindLong(9, walkStep);
        }

        String sportRecord = entity.getSportRecord();
        if (sportRecord != null) {
            // SPORT_RECORD has ordinal 9 and takes index 10; the string is bound as it is.
            stmt.bindString(10, sportRecord);
        }

        Long sleepStartTime = entity.getSleepStartTime();
        if (sleepStartTime != null) {
            stmt.bindLong(11, sleepStartTime);
        }

        Long sleepEndTime = entity.getSleepEndTime();
        if (sleepEndTime != null) {
            stmt.bindLong(12, sleepEndTime);
        }

        Integer deepSleepTime = entity.getDeepSleepTime();
        if (deepSleepTime != null) {
            stmt.bindLong(13, deepSleepTime);
        }

        Integer lightSleepTime = entity.getLightSleepTime();
        if (lightSleepTime != null) {
            stmt.bindLong(14, lightSleepTime);
        }

        Integer consciousSleepTime = entity.getConsciousSleepTime();
        if (consciousSleepTime != null) {
            stmt.bindLong(15, consciousSleepTime);
        }

        String sleepRecord = entity.getSleepRecord();
        if (sleepRecord != null) {
            stmt.bindString(16, sleepRecord);
        }

        Integer currentHeartRate = entity.getCurrentHeartRate();
        if (currentHeartRate != null) {
            stmt.bindLong(17, currentHeartRate);
        }

        Integer averageHeartRate = entity.getAverageHeartRate();
        if (averageHeartRate != null) {
            stmt.bindLong(18, averageHeartRate);
        }

        Integer restHeartRate = entity.getRestHeartRate();
        if (restHeartRate != null) {
            stmt.bindLong(19, restHeartRate);
        }

        String heartRateRecord = entity.getHeartRateRecord();
        if (heartRateRecord != null) {
            stmt.bindString(20, heartRateRecord);
        }

        Integer totalActiveTime = entity.getTotalActiveTime();
        if (totalActiveTime != null) {
            stmt.bindLong(21, totalActiveTime);
        }

        Integer peakExercise = entity.getPeakExercise();
        if (peakExercise != null) {
            stmt.bindLong(22, peakExercise);
        }

        Integer cardiopulMonaryExercise = entity.getCardiopulMonaryExercise();
        if (cardiopulMonaryExercise != null) {
            stmt.bindLong(23, cardiopulMonaryExercise);
        }

        Integer fatExercise = entity.getFatExercise();
        if (fatExercise != null) {
            // Index 24 is the last parameter; a new column would take 25 and need a matching
            // cursor read at offset+24.
            stmt.bindLong(24, fatExercise);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset+0, giving null for a NULL column so a missing key is not
        // taken as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DailyHealthData readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column: with offset 0, distance comes
        // from column 6 and fatExercise from column 23, with the arguments in the constructor's
        // order and each isNull check turning SQL NULL into null.
        DailyHealthData entity = new DailyHealthData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // server_row_id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // b_user_id
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // day_time_stamp
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createdAt
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updatedAt
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // distance
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // burnCalories
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // walkStep
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sportRecord
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // sleepStartTime
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // sleepEndTime
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // deepSleepTime
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // lightSleepTime
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // consciousSleepTime
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sleepRecord
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // currentHeartRate
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // averageHeartRate
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // restHeartRate
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // heartRateRecord
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // totalActiveTime
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // peakExercise
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // cardiopulMonaryExercise
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23) // fatExercise
        );
        // The entity is built only from this row's columns; no other table is read.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailyHealthData entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor call
        // above; all 24 fields are overwritten, a NULL column setting null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerRowId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setB_user_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDayTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreatedAt(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdatedAt(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // Distance is read with getDouble to match the REAL column written by bindDouble.
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setBurnCalories(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setWalkStep(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // The TEXT columns at offset+9, +15 and +19 come back through getString, exactly as bound.
        entity.setSportRecord(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSleepStartTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSleepEndTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDeepSleepTime(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLightSleepTime(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setConsciousSleepTime(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSleepRecord(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCurrentHeartRate(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAverageHeartRate(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setRestHeartRate(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setHeartRateRecord(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTotalActiveTime(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setPeakExercise(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setCardiopulMonaryExercise(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // offset+23 is the last column; any field added to the table must be read here and in the
        // constructor call above.
        entity.setFatExercise(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
    }

    @Override
    protected Long updateKeyAfterInsert(DailyHealthData entity, long rowId) {
        // Only the local id is set from the SQLite rowid; server_row_id stays as it was.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DailyHealthData entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True marks DailyHealthData as writable, which lets the base class store keys into it
        // after an insert, as updateKeyAfterInsert does.
        return true;
    }

}
