/*
 * Maps BodyMeasurement objects, each holding body girth readings, to GIRTH_MEASURED_DATA rows for
 * the greenDAO AbstractDao base. The 35 Property ordinals (0 to 34) define one column order shared
 * by createTable, bindValues (bind position = ordinal + 1) and both readEntity methods (cursor
 * position = offset + ordinal). Most body sites are stored as a REAL value column followed by an
 * INTEGER unit column, so a reading and its unit are kept separately and either may be null. The
 * key column is RECORD_ID rather than "_id", and each insert writes the SQLite row id back into
 * the record id.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.scale.data.model.entity.BodyMeasurement;

/**
 * DAO for table "GIRTH_MEASURED_DATA": one row per BodyMeasurement (a girth measurement).
 */
public class GirthMeasuredDataDao extends AbstractDao<BodyMeasurement, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out
     * themselves.
     */
    public static final String TABLENAME = "GIRTH_MEASURED_DATA";

    /**
     * Properties of entity BodyMeasurement.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * RecordId is the only property with the primary-key flag, and it maps to RECORD_ID.
         * GirthId and UserId after it are plain nullable columns; the schema declares no foreign
         * key for them.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "RECORD_ID");
        public final static Property GirthId = new Property(1, Long.class, "girthId", false, "GIRTH_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        /**
         * TimeStamp is a Long and TimeZone is text. This DAO stores both as given, with no
         * conversion between them.
         */
        public final static Property TimeStamp = new Property(3, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property TimeZone = new Property(4, String.class, "timeZone", false, "TIME_ZONE");
        /**
         * Mac, ScaleName and InternalModel are stored as free text, with no format check here.
         */
        public final static Property Mac = new Property(5, String.class, "mac", false, "MAC");
        public final static Property ScaleName = new Property(6, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(7, String.class, "internalModel", false, "INTERNAL_MODEL");
        /**
         * From here, value and unit alternate by site: an even ordinal holds the Float reading and
         * the next odd ordinal holds its Integer unit, running through RightCalfUnit at 27.
         */
        public final static Property ShoulderValue = new Property(8, Float.class, "shoulderValue", false, "SHOULDER_VALUE");
        public final static Property ShoulderUnit = new Property(9, Integer.class, "shoulderUnit", false, "SHOULDER_UNIT");
        public final static Property ArmValue = new Property(10, Float.class, "armValue", false, "ARM_VALUE");
        public final static Property ArmUnit = new Property(11, Integer.class, "armUnit", false, "ARM_UNIT");
        /**
         * The right arm has its own value and unit pair after ArmValue and ArmUnit. Thigh and calf
         * follow the same pattern at 20 to 23 and 24 to 27.
         */
        public final static Property RightArmValue = new Property(12, Float.class, "rightArmValue", false, "RIGHT_ARM_VALUE");
        public final static Property RightArmUnit = new Property(13, Integer.class, "rightArmUnit", false, "RIGHT_ARM_UNIT");
        public final static Property ChestValue = new Property(14, Float.class, "chestValue", false, "CHEST_VALUE");
        public final static Property ChestUnit = new Property(15, Integer.class, "chestUnit", false, "CHEST_UNIT");
        public final static Property WaistValue = new Property(16, Float.class, "waistValue", false, "WAIST_VALUE");
        public final static Property WaistUnit = new Property(17, Integer.class, "waistUnit", false, "WAIST_UNIT");
        public final static Property HipValue = new Property(18, Float.class, "hipValue", false, "HIP_VALUE");
        public final static Property HipUnit = new Property(19, Integer.class, "hipUnit", false, "HIP_UNIT");
        public final static Property ThighValue = new Property(20, Float.class, "thighValue", false, "THIGH_VALUE");
        public final static Property ThighUnit = new Property(21, Integer.class, "thighUnit", false, "THIGH_UNIT");
        public final static Property RightThighValue = new Property(22, Float.class, "rightThighValue", false, "RIGHT_THIGH_VALUE");
        public final static Property RightThighUnit = new Property(23, Integer.class, "rightThighUnit", false, "RIGHT_THIGH_UNIT");
        public final static Property CalfValue = new Property(24, Float.class, "calfValue", false, "CALF_VALUE");
        public final static Property CalfUnit = new Property(25, Integer.class, "calfUnit", false, "CALF_UNIT");
        public final static Property RightCalfValue = new Property(26, Float.class, "rightCalfValue", false, "RIGHT_CALF_VALUE");
        public final static Property RightCalfUnit = new Property(27, Integer.class, "rightCalfUnit", false, "RIGHT_CALF_UNIT");
        /**
         * WhrValue has no unit column, which breaks the value/unit alternation at ordinal 28.
         */
        public final static Property WhrValue = new Property(28, Float.class, "whrValue", false, "WHR_VALUE");
        /**
         * StatusType and OnlineType are Integer codes; this DAO only stores them and gives them no
         * meaning.
         */
        public final static Property StatusType = new Property(29, Integer.class, "statusType", false, "STATUS_TYPE");
        public final static Property OnlineType = new Property(30, Integer.class, "onlineType", false, "ONLINE_TYPE");
        /**
         * The neck and abdomen pairs come after the status columns rather than beside the other
         * sites. Their cursor positions are 31 to 34 and their bind positions 32 to 35, the last
         * in every list.
         */
        public final static Property NeckValue = new Property(31, Float.class, "neckValue", false, "NECK_VALUE");
        public final static Property NeckUnit = new Property(32, Integer.class, "neckUnit", false, "NECK_UNIT");
        public final static Property AbdomenValue = new Property(33, Float.class, "abdomenValue", false, "ABDOMEN_VALUE");
        public final static Property AbdomenUnit = new Property(34, Integer.class, "abdomenUnit", false, "ABDOMEN_UNIT");
    }

    /**
     * The config carries the table and column metadata used by the base class. This form attaches
     * no session.
     */
    public GirthMeasuredDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument form, but also passes the session to the base class.
     */
    public GirthMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When true, creating a table that already exists does nothing. When false, SQLite's
        // "already exists" error is thrown by execSQL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // RECORD_ID INTEGER PRIMARY KEY acts as SQLite's row id, so an insert with a null record
        // id is given a new id. No column here has a NOT NULL constraint, so any reading may be
        // absent.
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_MEASURED_DATA\" (" + //
                "\"RECORD_ID\" INTEGER PRIMARY KEY ," +
                "\"GIRTH_ID\" INTEGER ," +
                "\"USER_ID\" INTEGER ," +
                "\"TIME_STAMP\" INTEGER ," +
                "\"TIME_ZONE\" TEXT ," +
                "\"MAC\" TEXT ," +
                "\"SCALE_NAME\" TEXT ," +
                "\"INTERNAL_MODEL\" TEXT ," +
                "\"SHOULDER_VALUE\" REAL ," +
                "\"SHOULDER_UNIT\" INTEGER ," +
                "\"ARM_VALUE\" REAL ," +
                "\"ARM_UNIT\" INTEGER ," +
                "\"RIGHT_ARM_VALUE\" REAL ," +
                "\"RIGHT_ARM_UNIT\" INTEGER ," +
                "\"CHEST_VALUE\" REAL ," +
                "\"CHEST_UNIT\" INTEGER ," +
                "\"WAIST_VALUE\" REAL ," +
                "\"WAIST_UNIT\" INTEGER ," +
                "\"HIP_VALUE\" REAL ," +
                "\"HIP_UNIT\" INTEGER ," +
                "\"THIGH_VALUE\" REAL ," +
                "\"THIGH_UNIT\" INTEGER ," +
                "\"RIGHT_THIGH_VALUE\" REAL ," +
                "\"RIGHT_THIGH_UNIT\" INTEGER ," +
                "\"CALF_VALUE\" REAL ," +
                "\"CALF_UNIT\" INTEGER ," +
                "\"RIGHT_CALF_VALUE\" REAL ," +
                "\"RIGHT_CALF_UNIT\" INTEGER ," +
                "\"WHR_VALUE\" REAL ," +
                "\"STATUS_TYPE\" INTEGER ," +
                "\"ONLINE_TYPE\" INTEGER ," +
                "\"NECK_VALUE\" REAL ," +
                "\"NECK_UNIT\" INTEGER ," +
                "\"ABDOMEN_VALUE\" REAL ," +
                "\"ABDOMEN_UNIT\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false and the table is missing, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_MEASURED_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BodyMeasurement entity) {
        // Resets all 35 parameters to NULL. Every field skipped by a null check below is then
        // stored as NULL, not as a value left over from an earlier bind on the same statement.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            // Leaving parameter 1 NULL on insert lets SQLite assign the record id, which
            // updateKeyAfterInsert then copies back into the entity.
            stmt.bindLong(1, recordId);
        }

        Long girthId = entity.getGirthId();
        if (girthId != null) {
            // girthId is bound as an ordinary value. Nothing in this DAO ties it to another table
            // or checks it.
            stmt.bindLong(2, girthId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            // The timestamp is bound as a raw long. Its unit and reference point come from whoever
            // fills the entity.
            stmt.bindLong(4, timeStamp);
        }

        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(5, timeZone);
        }

        String mac = entity.getMac();
        if (mac != null) {
            // Strings are bound as text exactly as the getter returns them. A null string becomes
            // NULL, as with the numeric fields.
            stmt.bindString(6, mac);
        }

        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(7, scaleName);
        }

        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(8, internalModel);
        }

        Float shoulderValue = entity.getShoulderValue();
        if (shoulderValue != null) {
            // Float readings widen to double for binding, so 35.2f is stored as about
            // 35.200000763. getFloat in readEntity narrows it back to 35.2f, so the round trip
            // keeps the float value.
            stmt.bindDouble(9, shoulderValue);
        }

        Integer shoulderUnit = entity.getShoulderUnit();
        if (shoulderUnit != null) {
            // Each unit binds as a long, and the Integer widens without loss. A null unit is
            // stored as NULL even when its value is present, and the reverse also holds.
            stmt.bindLong(10, shoulderUnit);
        }

        Float armValue = entity.getArmValue();
        if (armValue != null) {
            stmt.bindDouble(11, armValue);
        }

        Integer armUnit = entity.getArmUnit();
        if (armUnit != null) {
            stmt.bindLong(12, armUnit);
        }

        Float rightArmValue = entity.getRightArmValue();
        if (rightArmValue != null) {
            // Right-side readings bind at the positions right after the matching unnamed-side
            // pair, for example arm at 11 and 12 and right arm at 13 and 14.
            stmt.bindDouble(13, rightArmValue);
        }

        Integer rightArmUnit = entity.getRightArmUnit();
        if (rightArmUnit != null) {
            stmt.bindLong(14, rightArmUnit);
        }

        Float chestValue = entity.getChestValue();
        if (chestValue != null) {
            stmt.bindDouble(15, chestValue);
        }

        Integer chestUnit = entity.getChestUnit();
        if (chestUnit != null) {
            stmt.bindLong(16, chestUnit);
        }

        Float waistValue = entity.getWaistValue();
        if (waistValue != null) {
            stmt.bindDouble(17, waistValue);
        }

        Integer waistUnit = entity.getWaistUnit();
        if (waistUnit != null) {
            stmt.bindLong(18, waistUnit);
        }

        Float hipValue = entity.getHipValue();
        if (hipValue != null) {
            stmt.bindDouble(19, hipValue);
        }

        Integer hipUnit = entity.getHipUnit();
        if (hipUnit != null) {
            stmt.bindLong(20, hipUnit);
        }

        Float thighValue = entity.getThighValue();
        if (thighValue != null) {
            stmt.bindDouble(21, thighValue);
        }

        Integer thighUnit = entity.getThighUnit();
        if (thighUnit != null) {
            stmt.bindLong(22, thighUnit);
        }

        Float rightThighValue = entity.getRightThighValue();
        if (rightThighValue != null) {
            stmt.bindDouble(23, rightThighValue);
        }

        Integer rightThighUnit = entity.getRightThighUnit();
        if (rightThighUnit != null) {
            stmt.bindLong(24, rightThighUnit);
        }

        Float calfValue = entity.getCalfValue();
        if (calfValue != null) {
            stmt.bindDouble(25, calfValue);
        }

        Integer calfUnit = entity.getCalfUnit();
        if (calfUnit != null) {
            stmt.bindLong(26, calfUnit);
        }

        Float rightCalfValue = entity.getRightCalfValue();
        if (rightCalfValue != null) {
            stmt.bindDouble(27, rightCalfValue);
        }

        Integer rightCalfUnit = entity.getRightCalfUnit();
        if (rightCalfUnit != null) {
            stmt.bindLong(28, rightCalfUnit);
        }

        Float whrValue = entity.getWhrValue();
        if (whrValue != null) {
            // The waist-to-hip value is bound at position 29 though its ordinal is 28, because
            // every position in this method is the ordinal plus one.
            stmt.bindDouble(29, whrValue);
        }

        Integer statusType = entity.getStatusType();
        if (statusType != null) {
            stmt.bindLong(30, statusType);
        }

        Integer onlineType = entity.getOnlineType();
        if (onlineType != null) {
            // onlineType binds at 31, right before the neck pair. Moving either group means
            // renumbering every later position.
            stmt.bindLong(31, onlineType);
        }

        Float neckValue = entity.getNeckValue();
        if (neckValue != null) {
            stmt.bindDouble(32, neckValue);
        }

        Integer neckUnit = entity.getNeckUnit();
        if (neckUnit != null) {
            stmt.bindLong(33, neckUnit);
        }

        Float abdomenValue = entity.getAbdomenValue();
        if (abdomenValue != null) {
            // Abdomen value and unit take positions 34 and 35, following the neck pair at 32 and
            // 33.
            stmt.bindDouble(34, abdomenValue);
        }

        Integer abdomenUnit = entity.getAbdomenUnit();
        if (abdomenUnit != null) {
            // Position 35 is the last placeholder and must equal the column count in createTable.
            // Adding a column means extending Properties, createTable, this method and both
            // readers at the same index.
            stmt.bindLong(35, abdomenUnit);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the RECORD_ID column at offset. A NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BodyMeasurement readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the entity constructor's
        // parameter order, which here is the ordinal order. With offset 0, recordId comes from
        // column 0 and abdomenUnit from column 34. On a cursor where these columns start at 10,
        // they come from columns 10 and 44.
        BodyMeasurement entity = new BodyMeasurement( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // girthId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timeStamp
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timeZone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mac
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scaleName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // internalModel
                cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // shoulderValue
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // shoulderUnit
                cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // armValue
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // armUnit
                cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // rightArmValue
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // rightArmUnit
                cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // chestValue
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // chestUnit
                cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // waistValue
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // waistUnit
                cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // hipValue
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // hipUnit
                cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // thighValue
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // thighUnit
                cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // rightThighValue
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // rightThighUnit
                cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24), // calfValue
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // calfUnit
                cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26), // rightCalfValue
                cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // rightCalfUnit
                cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28), // whrValue
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // statusType
                cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // onlineType
                cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31), // neckValue
                cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // neckUnit
                cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33), // abdomenValue
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34) // abdomenUnit
        );
        // Every field is filled from the cursor; none is left at a constructor default.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BodyMeasurement entity, int offset) {
        // Sets every field on an existing instance, so a NULL column resets a value the instance
        // held before to null.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGirthId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTimeZone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScaleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInternalModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // getFloat returns the stored REAL narrowed to float, matching the Float field that
        // bindValues widened on the way in.
        entity.setShoulderValue(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setShoulderUnit(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setArmValue(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setArmUnit(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRightArmValue(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setRightArmUnit(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setChestValue(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setChestUnit(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setWaistValue(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setWaistUnit(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setHipValue(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setHipUnit(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setThighValue(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setThighUnit(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setRightThighValue(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setRightThighUnit(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setCalfValue(cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24));
        entity.setCalfUnit(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setRightCalfValue(cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26));
        entity.setRightCalfUnit(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setWhrValue(cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28));
        // statusType and onlineType are read at cursor offsets 29 and 30, one less than their bind
        // positions 30 and 31.
        entity.setStatusType(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setOnlineType(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setNeckValue(cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31));
        entity.setNeckUnit(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setAbdomenValue(cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33));
        // The last column read; its index 34 must equal the ordinal of AbdomenUnit.
        entity.setAbdomenUnit(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
    }

    @Override
    protected Long updateKeyAfterInsert(BodyMeasurement entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Writing it into recordId lets later
        // updates and deletes by key reach the same row.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BodyMeasurement entity) {
        // A null entity yields null rather than an exception.
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Always true, which marks BodyMeasurement as updatable for the base class.
        return true;
    }

}
