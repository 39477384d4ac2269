/*
 * Maps GirthGoal objects to rows of the GIRTH_GOAL table for the greenDAO AbstractDao base, which
 * calls these methods when it inserts, updates and loads rows. The 13 Property ordinals (0 to 12)
 * set one column order. createTable, the bind positions in bindValues (ordinal plus one) and the
 * cursor positions in both readEntity methods (offset plus ordinal) all follow that order, so all
 * four must change together. Every column is nullable: a null field is written as SQL NULL and a
 * NULL column is read back as null. After an insert, the row id from SQLite is copied into the
 * entity's id.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.health.data.db.entity.GirthGoal;

/**
 * DAO for table "GIRTH_GOAL": one row per GirthGoal.
 */
public class GirthGoalDao extends AbstractDao<GirthGoal, Long> {

    /**
     * Must stay identical to the quoted table name in createTable and dropTable, which spell the
     * name out themselves instead of reading this constant.
     */
    public static final String TABLENAME = "GIRTH_GOAL";

    /**
     * Properties of entity GirthGoal.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag and it maps to "_id". GirthGoalId is an ordinary
         * nullable column, and the schema gives it no uniqueness rule.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GirthGoalId = new Property(1, Long.class, "girthGoalId", false, "GIRTH_GOAL_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property GirthType = new Property(3, String.class, "girthType", false, "GIRTH_TYPE");
        public final static Property SetupGoalAt = new Property(4, Long.class, "setupGoalAt", false, "SETUP_GOAL_AT");
        public final static Property GoalValue = new Property(5, Float.class, "goalValue", false, "GOAL_VALUE");
        public final static Property GoalUnit = new Property(6, Integer.class, "goalUnit", false, "GOAL_UNIT");
        public final static Property InitialValue = new Property(7, Float.class, "initialValue", false, "INITIAL_VALUE");
        public final static Property InitialUnit = new Property(8, Integer.class, "initialUnit", false, "INITIAL_UNIT");
        public final static Property FinishGoalAt = new Property(9, Long.class, "finishGoalAt", false, "FINISH_GOAL_AT");
        public final static Property FinishValue = new Property(10, Float.class, "finishValue", false, "FINISH_VALUE");
        public final static Property FinishUnit = new Property(11, Integer.class, "finishUnit", false, "FINISH_UNIT");
        public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
    }

    /**
     * The config supplies the table and column metadata the base class uses to build its
     * statements. This form attaches no session.
     */
    public GirthGoalDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument form, but also hands the session to the base class.
     */
    public GirthGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false and the table already exists, SQLite reports an error, which
        // execSQL throws. When it is true, the statement does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is declared INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert
        // with a null id is given a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_GOAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"GIRTH_GOAL_ID\" INTEGER ," +
                "\"USER_ID\" INTEGER ," +
                "\"GIRTH_TYPE\" TEXT ," +
                "\"SETUP_GOAL_AT\" INTEGER ," +
                "\"GOAL_VALUE\" REAL ," +
                "\"GOAL_UNIT\" INTEGER ," +
                "\"INITIAL_VALUE\" REAL ," +
                "\"INITIAL_UNIT\" INTEGER ," +
                "\"FINISH_GOAL_AT\" INTEGER ," +
                "\"FINISH_VALUE\" REAL ," +
                "\"FINISH_UNIT\" INTEGER ," +
                "\"STATUS\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false and the table is missing, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_GOAL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GirthGoal entity) {
        // Resets every parameter to NULL first. Each null check below relies on this, so a skipped
        // field is written as NULL instead of keeping the value bound for the previous entity on a
        // reused statement.
        stmt.clearBindings();

        Long idValue = entity.getId();
        if (idValue != null) {
            // A null id leaves parameter 1 NULL, which lets SQLite choose the row id on insert.
            stmt.bindLong(1, idValue);
        }

        Long girthGoalId = entity.getGirthGoalId();
        if (girthGoalId != null) {
            stmt.bindLong(2, girthGoalId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String girthType = entity.getGirthType();
        if (girthType != null) {
            stmt.bindString(4, girthType);
        }

        Long setupGoalAt = entity.getSetupGoalAt();
        if (setupGoalAt != null) {
            stmt.bindLong(5, setupGoalAt);
        }

        Float goalValue = entity.getGoalValue();
        if (goalValue != null) {
            // The Float widens to double for binding, so 0.1f is stored as about 0.10000000149.
            // readEntity narrows it back with getFloat and returns 0.1f.
            stmt.bindDouble(6, goalValue);
        }

        Integer goalUnit = entity.getGoalUnit();
        if (goalUnit != null) {
            // Integer unit codes widen to long without loss. The same holds for initialUnit,
            // finishUnit and status below.
            stmt.bindLong(7, goalUnit);
        }

        Float initialValue = entity.getInitialValue();
        if (initialValue != null) {
            stmt.bindDouble(8, initialValue);
        }

        Integer initialUnit = entity.getInitialUnit();
        if (initialUnit != null) {
            stmt.bindLong(9, initialUnit);
        }

        Long finishGoalAt = entity.getFinishGoalAt();
        if (finishGoalAt != null) {
            stmt.bindLong(10, finishGoalAt);
        }

        Float finishValue = entity.getFinishValue();
        if (finishValue != null) {
            stmt.bindDouble(11, finishValue);
        }

        Integer finishUnit = entity.getFinishUnit();
        if (finishUnit != null) {
            stmt.bindLong(12, finishUnit);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // Position 13 is the last placeholder and must equal the column count in createTable.
            stmt.bindLong(13, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the given offset. A NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GirthGoal readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. With offset 5, id is read
        // from column 5 and status from column 17. Each isNull check keeps a NULL column as null
        // instead of turning it into a number.
        GirthGoal entity = new GirthGoal( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // girthGoalId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // girthType
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // setupGoalAt
                cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // goalValue
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // goalUnit
                cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // initialValue
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // initialUnit
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // finishGoalAt
                cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // finishValue
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // finishUnit
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GirthGoal entity, int offset) {
        // Overwrites every field of an existing instance, so a NULL column clears a value the
        // object held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGirthGoalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGirthType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSetupGoalAt(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGoalValue(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setGoalUnit(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setInitialValue(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setInitialUnit(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFinishGoalAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFinishValue(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setFinishUnit(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    @Override
    protected Long updateKeyAfterInsert(GirthGoal entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Storing it keeps the entity's key equal
        // to its row, so later updates and deletes by key reach that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GirthGoal entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Always true for this type, which tells the base class that its instances may be updated.
        return true;
    }

}
