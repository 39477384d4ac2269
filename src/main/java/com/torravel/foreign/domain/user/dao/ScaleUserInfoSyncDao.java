/*
 * Maps ScaleUserInfoSync objects to the SCALE_USER_INFO_SYNC table, whose only column is the
 * nullable INTEGER PRIMARY KEY _id. Binding, reading and key handling all deal with that single
 * id. Leaving it null on insert lets SQLite assign the next row id, which updateKeyAfterInsert
 * then stores on the entity.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.ixrivio.app.domain.user.ScaleUserInfoSync;

/**
 * DAO for table "SCALE_USER_INFO_SYNC": one row per ScaleUserInfoSync.
 */
public class ScaleUserInfoSyncDao extends AbstractDao<ScaleUserInfoSync, Long> {

    /**
     * Must match the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "SCALE_USER_INFO_SYNC";

    /**
     * Properties of entity ScaleUserInfoSync.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * The single property: cursor position offset+0, bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ScaleUserInfoSyncDao(DaoConfig config) {
        super(config);
    }

    public ScaleUserInfoSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no NOT NULL, so a row can be inserted with it left for SQLite to fill.
        db.execSQL("CREATE TABLE " + constraint + "\"SCALE_USER_INFO_SYNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_USER_INFO_SYNC\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScaleUserInfoSync entity) {
        // Clears the reused statement, so a null id leaves slot 1 NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null for a NULL key column rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScaleUserInfoSync readEntity(Cursor cursor, int offset) {
        ScaleUserInfoSync entity = new ScaleUserInfoSync( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScaleUserInfoSync entity, int offset) {
        // Refills an existing entity, turning a NULL id into null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(ScaleUserInfoSync entity, long rowId) {
        // Stores the row id from the insert on the entity, so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScaleUserInfoSync entity) {
        if (entity != null) {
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
