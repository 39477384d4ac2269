/*
 * Maps ChartData objects to rows of the CHART_DATA table through the greenDAO base class. The
 * static createTable and dropTable set the table up or remove it, bindValues fills insert and
 * update statements, and readKey and readEntity turn cursor rows back into objects. One column
 * order runs through Properties, the CREATE TABLE text, the bind indexes and the cursor offsets,
 * so a column that is added or moved must change in all four places. After an insert,
 * updateKeyAfterInsert writes the row id back into the entity.
 */
package com.torravel.foreign.domain.chart.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.main.module.chart.model.entity.ChartData;

/**
 * DAO for table "CHART_DATA": one row per ChartData.
 */
public class ChartDataDao extends AbstractDao<ChartData, Long> {

    /**
     * createTable and dropTable spell this name out as literals, so renaming the table means
     * editing those strings as well as this constant.
     */
    public static final String TABLENAME = "CHART_DATA";

    /**
     * Properties of entity ChartData.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 8 and equal the cursor offsets used in readEntity, while bind
         * indexes are one higher. For example, Weight at ordinal 3 is bound at index 4 and read at
         * offset + 3. The true flag marks this property as the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Weight = new Property(3, float.class, "weight", false, "WEIGHT");
        public final static Property Bmi = new Property(4, float.class, "bmi", false, "BMI");
        public final static Property Bodyfat = new Property(5, float.class, "bodyfat", false, "BODYFAT");
        public final static Property Muscle = new Property(6, float.class, "muscle", false, "MUSCLE");
        public final static Property Water = new Property(7, float.class, "water", false, "WATER");
        public final static Property Bmr = new Property(8, float.class, "bmr", false, "BMR");
    }

    public ChartDataDao(DaoConfig config) {
        super(config);
    }

    public ChartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only column without NOT NULL, which matches the single null check in
        // bindValues. Every other column backs a primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"CHART_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"DATE\" INTEGER ," +
                "\"WEIGHT\" REAL NOT NULL ," +
                "\"BMI\" REAL NOT NULL ," +
                "\"BODYFAT\" REAL NOT NULL ," +
                "\"MUSCLE\" REAL NOT NULL ," +
                "\"WATER\" REAL NOT NULL ," +
                "\"BMR\" REAL NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHART_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChartData entity) {
        // Clears values left from the previous entity, so that a null date ends up stored as NULL
        // and not as an earlier row's time.
        stmt.clearBindings();
        // id is a primitive, so it is always bound and the row is stored under the id the entity
        // already holds.
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.userId);

        java.util.Date date = entity.date;
        if (date != null) {
            // Stores the date as its millisecond count from getTime(); readEntity rebuilds the
            // Date from that same number.
            stmt.bindLong(3, date.getTime());
        }
        // Float fields are widened to double for binding and narrowed back with getFloat when
        // read.
        stmt.bindDouble(4, entity.weight);
        stmt.bindDouble(5, entity.bmi);
        stmt.bindDouble(6, entity.bodyfat);
        stmt.bindDouble(7, entity.muscle);
        stmt.bindDouble(8, entity.water);
        stmt.bindDouble(9, entity.bmr);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check here because _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ChartData readEntity(Cursor cursor, int offset) {
        ChartData entity = new ChartData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChartData entity, int offset) {
        // offset is where this entity's columns begin in the row. With offset 5, userId comes from
        // column 6 and the date from column 7.
        entity.id = cursor.getLong(offset + 0);
        entity.userId = cursor.getLong(offset + 1);
        // A NULL DATE column becomes a null field, not a Date at zero milliseconds.
        entity.date = cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2));
        entity.weight = cursor.getFloat(offset + 3);
        entity.bmi = cursor.getFloat(offset + 4);
        entity.bodyfat = cursor.getFloat(offset + 5);
        entity.muscle = cursor.getFloat(offset + 6);
        entity.water = cursor.getFloat(offset + 7);
        entity.bmr = cursor.getFloat(offset + 8);
    }

    @Override
    protected Long updateKeyAfterInsert(ChartData entity, long rowId) {
        // Copies the row id reported after the insert into the entity and returns it as the key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ChartData entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
