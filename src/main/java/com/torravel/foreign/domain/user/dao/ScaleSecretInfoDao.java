/*
 * Maps ScaleSecretInfo objects to rows of the SCALE_SECRET_INFO table, whose columns hold the row
 * id plus a user id, a MAC and a secret key, all three as text. All four columns are nullable.
 * bindValues leaves a null field unbound, and both readers turn a NULL back into null. An entity
 * inserted without an id gets the row id SQLite assigns, which updateKeyAfterInsert writes back.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.domain.data.user.secret.ScaleSecretInfo;

/**
 * DAO for table "SCALE_SECRET_INFO": one row per ScaleSecretInfo.
 */
public class ScaleSecretInfoDao extends AbstractDao<ScaleSecretInfo, Long> {

    /**
     * Must match the name written into createTable and dropTable.
     */
    public static final String TABLENAME = "SCALE_SECRET_INFO";

    /**
     * Properties of entity ScaleSecretInfo.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable, bind indices 1 to 4 and cursor
         * positions offset+0 to offset+3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * user_id is stored as TEXT, unlike the integer user column in the device table.
         */
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property SecretKey = new Property(3, String.class, "secretKey", false, "SECRET_KEY");
    }

    public ScaleSecretInfoDao(DaoConfig config) {
        super(config);
    }

    public ScaleSecretInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no NOT NULL, so it can be left for SQLite to fill. No other column carries a
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"SCALE_SECRET_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" TEXT ," +
                "\"MAC\" TEXT ," +
                "\"SECRET_KEY\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_SECRET_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScaleSecretInfo entity) {
        // Every slot may be skipped. Clearing keeps values from the previous entity on the reused
        // statement out of slots that are null now.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so SQLite picks a new row id on insert.
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }

        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(4, secretKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScaleSecretInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, so the constructor's parameters must stay in
        // the order id, user_id, mac, secretKey.
        ScaleSecretInfo entity = new ScaleSecretInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // secretKey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScaleSecretInfo entity, int offset) {
        // Refills an existing entity with the same null-aware reads as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecretKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(ScaleSecretInfo entity, long rowId) {
        // Puts the row id SQLite assigned into the entity after an insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScaleSecretInfo entity) {
        // A null entity yields a null key; an unsaved entity yields its id, which may be null.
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
