/*
 * Maps AgreementRecord objects to and from the USER_TERMS table through greenDAO's AbstractDao,
 * keyed by the Long _id column. The five columns appear in one order across the Property ordinals,
 * createTable, the bind positions (ordinal+1) and the cursor offsets. Every column is nullable, so
 * null fields stay unbound and NULL columns come back as null. The Boolean agreement flag is kept
 * in an INTEGER column as 1 or 0.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.scale.data.model.entity.AgreementRecord;

/**
 * DAO for table "USER_TERMS": one row per AgreementRecord (a terms agreement of a user).
 */
public class UserTermsDao extends AbstractDao<AgreementRecord, Long> {

    public static final String TABLENAME = "USER_TERMS";

    /**
     * Properties of entity AgreementRecord.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Id is the only key property; its column is named _id, while User_id is an ordinary
         * INTEGER column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Is_agree = new Property(2, Boolean.class, "is_agree", false, "IS_AGREE");
        public final static Property TimeStamp = new Property(3, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Upload_status = new Property(4, Integer.class, "upload_status", false, "UPLOAD_STATUS");
    }

    public UserTermsDao(DaoConfig config) {
        super(config);
    }

    public UserTermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, so an insert with no id bound gets a
        // generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TERMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER ," +
                "\"IS_AGREE\" INTEGER ," +
                "\"TIME_STAMP\" INTEGER ," +
                "\"UPLOAD_STATUS\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TERMS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AgreementRecord entity) {
        // Clearing first makes every null field skipped below bind as NULL, instead of keeping a
        // value from an earlier use of the statement.
        stmt.clearBindings();

        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }

        Long user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        Boolean is_agree = entity.getIsAgree();
        if (is_agree != null) {
            // true is stored as 1 and false as 0; a null Boolean leaves IS_AGREE NULL.
            stmt.bindLong(3, is_agree ? 1L : 0L);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(4, timeStamp);
        }

        Integer upload_status = entity.getUploadStatus();
        if (upload_status != null) {
            stmt.bindLong(5, upload_status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AgreementRecord readEntity(Cursor cursor, int offset) {
        // IS_AGREE is read back as getShort != 0, so any non-zero value becomes true (a stored 2
        // reads as true) and 0 becomes false. A NULL column gives a null Boolean.
        AgreementRecord entity = new AgreementRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // is_agree
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timeStamp
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // upload_status
        );
        return entity;
    }

    /**
     * Refreshes an existing record in place, using the same null and Boolean handling as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, AgreementRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsAgree(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUploadStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    /**
     * The insert's row id equals _id, so it becomes the record's id. For example, rowId 12 sets id
     * 12 and returns 12.
     */
    @Override
    protected Long updateKeyAfterInsert(AgreementRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null record and for a record whose id has not been set.
     */
    @Override
    public Long getKey(AgreementRecord entity) {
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
