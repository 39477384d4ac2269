/*
 * Maps StorageBean objects to rows of the STORAGE_DATA table for the greenDAO base class, which
 * calls these methods on insert, update, load and query. Each field has a fixed position. Its
 * Properties ordinal is its cursor column after the offset, and the ordinal plus one is its bind
 * index in bindValues. The TIMESTAMP column is the INTEGER PRIMARY KEY, so in SQLite it is the row
 * id itself. Only MAC may be NULL; every other column is NOT NULL and is filled from a primitive
 * field. createTable must have run before any other call touches the table.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.torravel.foreign.measure.bean.StorageBean;

/**
 * DAO for table "STORAGE_DATA": one row per StorageBean (a reading kept in the scale's storage; its timestamp is the key).
 */
public class StorageDataDao extends AbstractDao<StorageBean, Long> {

    /**
     * Matches the table name spelled out in the SQL of createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "STORAGE_DATA";

    /**
     * Properties of entity StorageBean.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 20 in the same order as the CREATE TABLE columns, the bind
         * indices and the cursor reads. A column added in the middle shifts every later one in all
         * four places. Timestamp is the only property marked as the primary key.
         */
        public final static Property Timestamp = new Property(0, long.class, "timestamp", true, "TIMESTAMP");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Weight = new Property(2, double.class, "weight", false, "WEIGHT");
        public final static Property Resistance = new Property(3, int.class, "resistance", false, "RESISTANCE");
        public final static Property SecResistance = new Property(4, int.class, "secResistance", false, "SEC_RESISTANCE");
        public final static Property HeartRate = new Property(5, int.class, "heartRate", false, "HEART_RATE");
        public final static Property Pregnant_flag = new Property(6, int.class, "pregnant_flag", false, "PREGNANT_FLAG");
        public final static Property EightFlag = new Property(7, int.class, "eightFlag", false, "EIGHT_FLAG");
        public final static Property Resistance20LeftArm = new Property(8, double.class, "resistance20LeftArm", false, "RESISTANCE20_LEFT_ARM");
        public final static Property Resistance20LeftLeg = new Property(9, double.class, "resistance20LeftLeg", false, "RESISTANCE20_LEFT_LEG");
        public final static Property Resistance20RightArm = new Property(10, double.class, "resistance20RightArm", false, "RESISTANCE20_RIGHT_ARM");
        public final static Property Resistance20RightLeg = new Property(11, double.class, "resistance20RightLeg", false, "RESISTANCE20_RIGHT_LEG");
        public final static Property Resistance20Trunk = new Property(12, double.class, "resistance20Trunk", false, "RESISTANCE20_TRUNK");
        public final static Property Resistance100LeftArm = new Property(13, double.class, "resistance100LeftArm", false, "RESISTANCE100_LEFT_ARM");
        public final static Property Resistance100LeftLeg = new Property(14, double.class, "resistance100LeftLeg", false, "RESISTANCE100_LEFT_LEG");
        public final static Property Resistance100RightArm = new Property(15, double.class, "resistance100RightArm", false, "RESISTANCE100_RIGHT_ARM");
        public final static Property Resistance100RightLeg = new Property(16, double.class, "resistance100RightLeg", false, "RESISTANCE100_RIGHT_LEG");
        public final static Property Resistance100Trunk = new Property(17, double.class, "resistance100Trunk", false, "RESISTANCE100_TRUNK");
        public final static Property Stature = new Property(18, double.class, "stature", false, "STATURE");
        public final static Property LeftWeight = new Property(19, double.class, "leftWeight", false, "LEFT_WEIGHT");
        public final static Property Category = new Property(20, int.class, "category", false, "CATEGORY");
    }

    /**
     * Builds the DAO from a configuration alone, with no DaoSession.
     */
    public StorageDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO as part of a DaoSession, which passes itself in.
     */
    public StorageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making execSQL
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIMESTAMP is an INTEGER PRIMARY KEY, so it aliases SQLite's row id and two readings with
        // the same timestamp cannot both be stored. A plain insert of a duplicate fails on the key
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"STORAGE_DATA\" (" + //
                "\"TIMESTAMP\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"MAC\" TEXT ," +
                "\"WEIGHT\" REAL NOT NULL ," +
                "\"RESISTANCE\" INTEGER NOT NULL ," +
                "\"SEC_RESISTANCE\" INTEGER NOT NULL ," +
                "\"HEART_RATE\" INTEGER NOT NULL ," +
                "\"PREGNANT_FLAG\" INTEGER NOT NULL ," +
                "\"EIGHT_FLAG\" INTEGER NOT NULL ," +
                "\"RESISTANCE20_LEFT_ARM\" REAL NOT NULL ," +
                "\"RESISTANCE20_LEFT_LEG\" REAL NOT NULL ," +
                "\"RESISTANCE20_RIGHT_ARM\" REAL NOT NULL ," +
                "\"RESISTANCE20_RIGHT_LEG\" REAL NOT NULL ," +
                "\"RESISTANCE20_TRUNK\" REAL NOT NULL ," +
                "\"RESISTANCE100_LEFT_ARM\" REAL NOT NULL ," +
                "\"RESISTANCE100_LEFT_LEG\" REAL NOT NULL ," +
                "\"RESISTANCE100_RIGHT_ARM\" REAL NOT NULL ," +
                "\"RESISTANCE100_RIGHT_LEG\" REAL NOT NULL ," +
                "\"RESISTANCE100_TRUNK\" REAL NOT NULL ," +
                "\"STATURE\" REAL NOT NULL ," +
                "\"LEFT_WEIGHT\" REAL NOT NULL ," +
                "\"CATEGORY\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORAGE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StorageBean entity) {
        // The base class reuses its statements, so clearing first keeps a value from the previous
        // bean out of any slot left unbound here. MAC is the only slot that can be skipped, and an
        // unbound slot is written as NULL.
        stmt.clearBindings();
        // Bind indices are one-based, so the timestamp at ordinal 0 goes to index 1. For example,
        // Weight at ordinal 2 is bound at index 3.
        stmt.bindLong(1, entity.getTimestamp());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
        // From here on every value is a primitive and is always bound, which matches the NOT NULL
        // columns in createTable.
        stmt.bindDouble(3, entity.getWeight());
        stmt.bindLong(4, entity.getResistance());
        stmt.bindLong(5, entity.getSecResistance());
        stmt.bindLong(6, entity.getHeartRate());
        stmt.bindLong(7, entity.getPregnant_flag());
        stmt.bindLong(8, entity.getEightFlag());
        stmt.bindDouble(9, entity.getResistance20LeftArm());
        stmt.bindDouble(10, entity.getResistance20LeftLeg());
        stmt.bindDouble(11, entity.getResistance20RightArm());
        stmt.bindDouble(12, entity.getResistance20RightLeg());
        stmt.bindDouble(13, entity.getResistance20Trunk());
        stmt.bindDouble(14, entity.getResistance100LeftArm());
        stmt.bindDouble(15, entity.getResistance100LeftLeg());
        stmt.bindDouble(16, entity.getResistance100RightArm());
        stmt.bindDouble(17, entity.getResistance100RightLeg());
        stmt.bindDouble(18, entity.getResistance100Trunk());
        stmt.bindDouble(19, entity.getStature());
        stmt.bindDouble(20, entity.getLeftWeight());
        // CATEGORY, at index 21, is the last of 21 columns. A new column would follow it here, in
        // createTable, in Properties and in readEntity.
        stmt.bindLong(21, entity.getCategory());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column after offset. It is read without a null check because
        // TIMESTAMP is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public StorageBean readEntity(Cursor cursor, int offset) {
        // Starts from an empty bean and fills it through the other readEntity, so both paths read
        // the columns the same way.
        StorageBean entity = new StorageBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StorageBean entity, int offset) {
        // offset is where this bean's columns begin in the cursor row: 0 for a plain query, and
        // further along when other columns come first. Each read adds the Properties ordinal to
        // it, e.g. offset 0 + 2 reads WEIGHT.
        entity.setTimestamp(cursor.getLong(offset + 0));
        // MAC is the only column checked for NULL, so a stored NULL comes back as null rather than
        // as a string.
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.getDouble(offset + 2));
        entity.setResistance(cursor.getInt(offset + 3));
        entity.setSecResistance(cursor.getInt(offset + 4));
        entity.setHeartRate(cursor.getInt(offset + 5));
        entity.setPregnant_flag(cursor.getInt(offset + 6));
        entity.setEightFlag(cursor.getInt(offset + 7));
        entity.setResistance20LeftArm(cursor.getDouble(offset + 8));
        entity.setResistance20LeftLeg(cursor.getDouble(offset + 9));
        entity.setResistance20RightArm(cursor.getDouble(offset + 10));
        entity.setResistance20RightLeg(cursor.getDouble(offset + 11));
        entity.setResistance20Trunk(cursor.getDouble(offset + 12));
        entity.setResistance100LeftArm(cursor.getDouble(offset + 13));
        entity.setResistance100LeftLeg(cursor.getDouble(offset + 14));
        entity.setResistance100RightArm(cursor.getDouble(offset + 15));
        entity.setResistance100RightLeg(cursor.getDouble(offset + 16));
        entity.setResistance100Trunk(cursor.getDouble(offset + 17));
        entity.setStature(cursor.getDouble(offset + 18));
        entity.setLeftWeight(cursor.getDouble(offset + 19));
        entity.setCategory(cursor.getInt(offset + 20));
    }

    @Override
    protected Long updateKeyAfterInsert(StorageBean entity, long rowId) {
        // The row id SQLite returns is the TIMESTAMP value itself, because that column aliases the
        // row id. This therefore writes back the timestamp that was bound; for example, a bean
        // inserted with timestamp 1234 gets 1234 again.
        entity.setTimestamp(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StorageBean entity) {
        // A null bean yields a null key instead of throwing.
        if (entity != null) {
            return entity.getTimestamp();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells the base class that beans of this type may be changed in place, for example by
        // having their key set after an insert.
        return true;
    }

}
