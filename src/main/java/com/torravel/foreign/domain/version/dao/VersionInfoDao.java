/*
 * Maps VersionInfo objects to and from the VERSION_INFO table through greenDAO's AbstractDao. The
 * table holds a single column, the INTEGER PRIMARY KEY _id, so binding, reading and key handling
 * all concern only that id.
 */
package com.torravel.foreign.domain.version.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.ixrivio.app.domain.version.VersionInfo;

/**
 * DAO for table "VERSION_INFO": one row per VersionInfo.
 */
public class VersionInfoDao extends AbstractDao<VersionInfo, Long> {

    public static final String TABLENAME = "VERSION_INFO";

    /**
     * Properties of entity VersionInfo.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public VersionInfoDao(DaoConfig config) {
        super(config);
    }

    public VersionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With no id bound on insert, SQLite assigns _id itself, since an INTEGER PRIMARY KEY is
        // the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VersionInfo entity) {
        // Clearing means a null id binds as NULL and lets SQLite choose one, instead of reusing an
        // id bound earlier on the same statement.
        stmt.clearBindings();

        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VersionInfo readEntity(Cursor cursor, int offset) {
        // offset points at the _id column inside a cursor that may also hold columns before it;
        // NULL becomes a null id.
        VersionInfo entity = new VersionInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VersionInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    /**
     * Writes the generated row id, which is the _id, back into the entity and returns it, so the
     * object now refers to its new row.
     */
    @Override
    protected Long updateKeyAfterInsert(VersionInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VersionInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells AbstractDao the entity can be modified after construction, as setId in the methods
     * above does.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
