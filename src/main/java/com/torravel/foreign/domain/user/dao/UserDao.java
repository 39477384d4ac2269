/*
 * Maps UserProfile objects to and from the USER table of an SQLite database through greenDAO's
 * AbstractDao, keyed by the Long SERVER_ID column. The Properties ordinals, the column order in
 * createTable, the 1-based bind positions in bindValues and the cursor offsets in both readEntity
 * methods all describe the same forty columns in one order. Column n therefore sits at ordinal n,
 * bind index n+1 and cursor position offset+n. Nullable fields are left unbound when null and read
 * back as null, while the NOT NULL columns are bound and read as plain numbers with no null
 * branch. After an insert, the generated row id is written back into the entity's serverId.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.scale.data.model.entity.UserProfile;

/**
 * DAO for table "USER": one row per UserProfile.
 */
public class UserDao extends AbstractDao<UserProfile, Long> {

    /**
     * Table name used by the SQL below; it has to agree with the quoted name written into
     * createTable and dropTable.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the entity property name, whether it is
         * the primary key and the column name. ServerId is the only property flagged as key. The
         * ordinals run 0 to 39 with no gaps, which is what lets bindValues use ordinal+1 and
         * readEntity use offset+ordinal.
         */
        public final static Property ServerId = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property AccountName = new Property(2, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property Gender = new Property(3, Integer.class, "gender", false, "GENDER");
        public final static Property Height = new Property(4, Integer.class, "height", false, "HEIGHT");
        public final static Property HeightUnit = new Property(5, Integer.class, "heightUnit", false, "HEIGHT_UNIT");
        public final static Property Waistline = new Property(6, Integer.class, "waistline", false, "WAISTLINE");
        public final static Property Hip = new Property(7, Integer.class, "hip", false, "HIP");
        public final static Property PersonType = new Property(8, Integer.class, "personType", false, "PERSON_TYPE");
        public final static Property CategoryType = new Property(9, Integer.class, "categoryType", false, "CATEGORY_TYPE");
        public final static Property WeightUnit = new Property(10, Integer.class, "weightUnit", false, "WEIGHT_UNIT");
        /**
         * CurGoalWeight is typed as primitive float, as are Initial_weight and Initial_bodyfat,
         * and the flags and Weighing_mode use primitive int. Each of these has a NOT NULL column
         * and is handled without a null check everywhere below.
         */
        public final static Property CurGoalWeight = new Property(11, float.class, "curGoalWeight", false, "CUR_GOAL_WEIGHT");
        public final static Property GoalWeight = new Property(12, Float.class, "goalWeight", false, "GOAL_WEIGHT");
        public final static Property GoalWeightUnit = new Property(13, Integer.class, "goalWeightUnit", false, "GOAL_WEIGHT_UNIT");
        public final static Property LocalLanguage = new Property(14, String.class, "localLanguage", false, "LOCAL_LANGUAGE");
        public final static Property Avatar = new Property(15, String.class, "avatar", false, "AVATAR");
        public final static Property NickName = new Property(16, String.class, "nickName", false, "NICK_NAME");
        public final static Property Weight = new Property(17, Float.class, "weight", false, "WEIGHT");
        /**
         * The Date-typed properties (MeasureTime, Birthday, GoalWeightDate) live in INTEGER
         * columns as milliseconds since the epoch, not as text.
         */
        public final static Property MeasureTime = new Property(18, java.util.Date.class, "measureTime", false, "MEASURE_TIME");
        public final static Property UserType = new Property(19, Integer.class, "userType", false, "USER_TYPE");
        public final static Property Birthday = new Property(20, java.util.Date.class, "birthday", false, "BIRTHDAY");
        public final static Property GoalWeightDate = new Property(21, java.util.Date.class, "goalWeightDate", false, "GOAL_WEIGHT_DATE");
        public final static Property FacebookAccount = new Property(22, String.class, "facebookAccount", false, "FACEBOOK_ACCOUNT");
        public final static Property TwitterAccount = new Property(23, String.class, "twitterAccount", false, "TWITTER_ACCOUNT");
        public final static Property LineAccount = new Property(24, String.class, "lineAccount", false, "LINE_ACCOUNT");
        public final static Property AccountType = new Property(25, Integer.class, "accountType", false, "ACCOUNT_TYPE");
        /**
         * Bodyfat_goal is a TEXT column, unlike the REAL initial body fat next to it, so it is
         * bound with bindString and read with getString.
         */
        public final static Property Bodyfat_goal = new Property(26, String.class, "bodyfat_goal", false, "BODYFAT_GOAL");
        public final static Property Initial_weight = new Property(27, float.class, "initial_weight", false, "INITIAL_WEIGHT");
        public final static Property Initial_bodyfat = new Property(28, float.class, "initial_bodyfat", false, "INITIAL_BODYFAT");
        public final static Property Reach_goal_weight_flag = new Property(29, int.class, "reach_goal_weight_flag", false, "REACH_GOAL_WEIGHT_FLAG");
        public final static Property Reach_goal_bodyfat_flag = new Property(30, int.class, "reach_goal_bodyfat_flag", false, "REACH_GOAL_BODYFAT_FLAG");
        public final static Property Region_code = new Property(31, String.class, "region_code", false, "REGION_CODE");
        public final static Property Phone = new Property(32, String.class, "phone", false, "PHONE");
        public final static Property Weighing_mode = new Property(33, int.class, "weighing_mode", false, "WEIGHING_MODE");
        public final static Property Dump_flag = new Property(34, int.class, "dump_flag", false, "DUMP_FLAG");
        public final static Property Allow_notification_flag = new Property(35, int.class, "allow_notification_flag", false, "ALLOW_NOTIFICATION_FLAG");
        public final static Property Password_present_flag = new Property(36, int.class, "password_present_flag", false, "PASSWORD_PRESENT_FLAG");
        public final static Property Index_extension = new Property(37, Integer.class, "index_extension", false, "INDEX_EXTENSION");
        public final static Property Person_body_shape = new Property(38, Integer.class, "person_body_shape", false, "PERSON_BODY_SHAPE");
        public final static Property Person_goal = new Property(39, Integer.class, "person_goal", false, "PERSON_GOAL");
    }

    /**
     * Builds the DAO from its configuration alone, without a DaoSession.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a DaoSession, which is handed on to AbstractDao together with the
     * configuration.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "USER", so running
        // it against a database that already has the table is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SERVER_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid: a row
        // inserted with no SERVER_ID bound gets a generated id. The columns marked NOT NULL are
        // exactly those backed by primitive properties. The column order here must match the
        // Property ordinals, because reads go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"SERVER_ID\" INTEGER PRIMARY KEY ," +
                "\"EMAIL\" TEXT ," +
                "\"ACCOUNT_NAME\" TEXT ," +
                "\"GENDER\" INTEGER ," +
                "\"HEIGHT\" INTEGER ," +
                "\"HEIGHT_UNIT\" INTEGER ," +
                "\"WAISTLINE\" INTEGER ," +
                "\"HIP\" INTEGER ," +
                "\"PERSON_TYPE\" INTEGER ," +
                "\"CATEGORY_TYPE\" INTEGER ," +
                "\"WEIGHT_UNIT\" INTEGER ," +
                "\"CUR_GOAL_WEIGHT\" REAL NOT NULL ," +
                "\"GOAL_WEIGHT\" REAL ," +
                "\"GOAL_WEIGHT_UNIT\" INTEGER ," +
                "\"LOCAL_LANGUAGE\" TEXT ," +
                "\"AVATAR\" TEXT ," +
                "\"NICK_NAME\" TEXT ," +
                "\"WEIGHT\" REAL ," +
                "\"MEASURE_TIME\" INTEGER ," +
                "\"USER_TYPE\" INTEGER ," +
                "\"BIRTHDAY\" INTEGER ," +
                "\"GOAL_WEIGHT_DATE\" INTEGER ," +
                "\"FACEBOOK_ACCOUNT\" TEXT ," +
                "\"TWITTER_ACCOUNT\" TEXT ," +
                "\"LINE_ACCOUNT\" TEXT ," +
                "\"ACCOUNT_TYPE\" INTEGER ," +
                "\"BODYFAT_GOAL\" TEXT ," +
                "\"INITIAL_WEIGHT\" REAL NOT NULL ," +
                "\"INITIAL_BODYFAT\" REAL NOT NULL ," +
                "\"REACH_GOAL_WEIGHT_FLAG\" INTEGER NOT NULL ," +
                "\"REACH_GOAL_BODYFAT_FLAG\" INTEGER NOT NULL ," +
                "\"REGION_CODE\" TEXT ," +
                "\"PHONE\" TEXT ," +
                "\"WEIGHING_MODE\" INTEGER NOT NULL ," +
                "\"DUMP_FLAG\" INTEGER NOT NULL ," +
                "\"ALLOW_NOTIFICATION_FLAG\" INTEGER NOT NULL ," +
                "\"PASSWORD_PRESENT_FLAG\" INTEGER NOT NULL ," +
                "\"INDEX_EXTENSION\" INTEGER ," +
                "\"PERSON_BODY_SHAPE\" INTEGER ," +
                "\"PERSON_GOAL\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent succeeds silently; with false,
        // SQLite reports an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Binds every field of the entity to an insert or update statement at position ordinal+1. For
     * example, email (ordinal 1) goes to position 2 and person_goal (ordinal 39) goes to position
     * 40.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // Null fields below are skipped rather than bound, so this clear is what leaves their
        // positions NULL. Without it, a statement used for an earlier entity would keep that
        // entity's value for any field that is null now.
        stmt.clearBindings();

        // A null serverId leaves position 1 NULL, so on insert SQLite chooses the row id, which
        // updateKeyAfterInsert then copies back.
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(3, accountName);
        }

        // Integer values are widened to long for bindLong; a null Integer is skipped and stays
        // NULL after clearBindings.
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(4, gender);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(5, height);
        }

        Integer heightUnit = entity.getHeightUnit();
        if (heightUnit != null) {
            stmt.bindLong(6, heightUnit);
        }

        Integer waistline = entity.getWaistline();
        if (waistline != null) {
            stmt.bindLong(7, waistline);
        }

        Integer hip = entity.getHip();
        if (hip != null) {
            stmt.bindLong(8, hip);
        }

        Integer personType = entity.getPersonType();
        if (personType != null) {
            stmt.bindLong(9, personType);
        }

        Integer categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindLong(10, categoryType);
        }

        Integer weightUnit = entity.getWeightUnit();
        if (weightUnit != null) {
            stmt.bindLong(11, weightUnit);
        }
        // curGoalWeight is bound without a check because its column is NOT NULL; the float is
        // widened to double for bindDouble.
        stmt.bindDouble(12, entity.getCurGoalWeight());

        // goalWeight, unlike curGoalWeight, is a nullable Float, so a missing goal is stored as
        // NULL rather than as a number.
        Float goalWeight = entity.getGoalWeight();
        if (goalWeight != null) {
            stmt.bindDouble(13, goalWeight);
        }

        Integer goalWeightUnit = entity.getGoalWeightUnit();
        if (goalWeightUnit != null) {
            stmt.bindLong(14, goalWeightUnit);
        }

        String localLanguage = entity.getLocalLanguage();
        if (localLanguage != null) {
            stmt.bindString(15, localLanguage);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(16, avatar);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }

        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(18, weight);
        }

        // Dates are stored as getTime() milliseconds. A Date 1000 ms after the epoch is stored as
        // 1000 and rebuilt by readEntity as new Date(1000).
        java.util.Date measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindLong(19, measureTime.getTime());
        }

        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(20, userType);
        }

        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(21, birthday.getTime());
        }

        java.util.Date goalWeightDate = entity.getGoalWeightDate();
        if (goalWeightDate != null) {
            stmt.bindLong(22, goalWeightDate.getTime());
        }

        String facebookAccount = entity.getFacebookAccount();
        if (facebookAccount != null) {
            stmt.bindString(23, facebookAccount);
        }

        String twitterAccount = entity.getTwitterAccount();
        if (twitterAccount != null) {
            stmt.bindString(24, twitterAccount);
        }

        String lineAccount = entity.getLineAccount();
        if (lineAccount != null) {
            stmt.bindString(25, lineAccount);
        }

        Integer accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindLong(26, accountType);
        }

        // The entity getters use camel case (getBodyfatGoal) while the properties keep underscores
        // (bodyfat_goal); the pairing between the two exists only in this method and the setters
        // in readEntity.
        String bodyfat_goal = entity.getBodyfatGoal();
        if (bodyfat_goal != null) {
            stmt.bindString(27, bodyfat_goal);
        }
        // Initial weight, initial body fat and the two reach-goal flags have NOT NULL columns and
        // are bound directly, so these positions always receive a value.
        stmt.bindDouble(28, entity.getInitialWeight());
        stmt.bindDouble(29, entity.getInitialBodyfat());
        stmt.bindLong(30, entity.getReachGoalWeightFlag());
        stmt.bindLong(31, entity.getReachGoalBodyfatFlag());

        String region_code = entity.getRegionCode();
        if (region_code != null) {
            stmt.bindString(32, region_code);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(33, phone);
        }
        // Weighing mode and the three flags after it are NOT NULL columns and are always bound,
        // taking positions 34 to 37.
        stmt.bindLong(34, entity.getWeighingMode());
        stmt.bindLong(35, entity.getDumpFlag());
        stmt.bindLong(36, entity.getAllowNotificationFlag());
        stmt.bindLong(37, entity.getPasswordPresentFlag());

        Integer index_extension = entity.getIndexExtension();
        if (index_extension != null) {
            stmt.bindLong(38, index_extension);
        }

        Integer person_body_shape = entity.getPersonBodyShape();
        if (person_body_shape != null) {
            stmt.bindLong(39, person_body_shape);
        }

        // PERSON_GOAL at position 40 is the last column. A new column has to be appended here at
        // the next position, and also in Properties, createTable and both readEntity methods at
        // the matching index.
        Integer person_goal = entity.getPersonGoal();
        if (person_goal != null) {
            stmt.bindLong(40, person_goal);
        }
    }

    /**
     * Reads the primary key from the first of this entity's columns. offset is where those columns
     * begin in the cursor, so one cursor can carry other columns ahead of them. A NULL key yields
     * null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column order. Each
        // nullable column is tested with isNull so NULL becomes null. The nine NOT NULL columns
        // are read straight with getFloat or getInt: curGoalWeight, the two initial values, the
        // two reach-goal flags, weighing_mode and the three flags after it. Stored milliseconds
        // are turned back into Date objects.
        UserProfile entity = new UserProfile( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountName
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // gender
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // height
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // heightUnit
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // waistline
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // hip
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // personType
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // categoryType
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // weightUnit
                cursor.getFloat(offset + 11), // curGoalWeight
                cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // goalWeight
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // goalWeightUnit
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // localLanguage
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // avatar
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // nickName
                cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // weight
                cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)), // measureTime
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // userType
                cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // birthday
                cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // goalWeightDate
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // facebookAccount
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // twitterAccount
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // lineAccount
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // accountType
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // bodyfat_goal
                cursor.getFloat(offset + 27), // initial_weight
                cursor.getFloat(offset + 28), // initial_bodyfat
                cursor.getInt(offset + 29), // reach_goal_weight_flag
                cursor.getInt(offset + 30), // reach_goal_bodyfat_flag
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // region_code
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // phone
                cursor.getInt(offset + 33), // weighing_mode
                cursor.getInt(offset + 34), // dump_flag
                cursor.getInt(offset + 35), // allow_notification_flag
                cursor.getInt(offset + 36), // password_present_flag
                cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // index_extension
                cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // person_body_shape
                cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39) // person_goal
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing UserProfile from the row at offset, with the same null
     * handling as the constructor path. An entity refreshed this way ends up equal in content to
     * one newly read.
     */
    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // A NULL key sets serverId to null rather than leaving the old key in place.
        entity.setServerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHeightUnit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setWaistline(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setHip(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPersonType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCategoryType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setWeightUnit(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // No isNull check here: CUR_GOAL_WEIGHT is declared NOT NULL, so the column always holds a
        // value.
        entity.setCurGoalWeight(cursor.getFloat(offset + 11));
        entity.setGoalWeight(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setGoalWeightUnit(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setLocalLanguage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAvatar(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNickName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeight(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        // Milliseconds from MEASURE_TIME become a new Date; a NULL column clears the field to
        // null.
        entity.setMeasureTime(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setUserType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setBirthday(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setGoalWeightDate(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setFacebookAccount(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTwitterAccount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLineAccount(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAccountType(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setBodyfatGoal(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // The initial values, flags and weighing mode below are read without null checks because
        // createTable declares all of them NOT NULL.
        entity.setInitialWeight(cursor.getFloat(offset + 27));
        entity.setInitialBodyfat(cursor.getFloat(offset + 28));
        entity.setReachGoalWeightFlag(cursor.getInt(offset + 29));
        entity.setReachGoalBodyfatFlag(cursor.getInt(offset + 30));
        entity.setRegionCode(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPhone(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWeighingMode(cursor.getInt(offset + 33));
        entity.setDumpFlag(cursor.getInt(offset + 34));
        entity.setAllowNotificationFlag(cursor.getInt(offset + 35));
        entity.setPasswordPresentFlag(cursor.getInt(offset + 36));
        entity.setIndexExtension(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setPersonBodyShape(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setPersonGoal(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
    }

    /**
     * Called with SQLite's row id after an insert. Because SERVER_ID is the rowid alias, this is
     * the new row's key. Writing it into the entity lets later updates and deletes through this
     * object find the row. For example, inserting with serverId null and getting rowId 7 leaves
     * serverId 7 and returns 7.
     */
    @Override
    protected Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        entity.setServerId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's serverId as its key. The result is null both for a null entity and for
     * one whose serverId is unset.
     */
    @Override
    public Long getKey(UserProfile entity) {
        if (entity != null) {
            return entity.getServerId();
        } else {
            return null;
        }
    }

    /**
     * Reports to AbstractDao that UserProfile entities may be changed after construction, as the
     * in-place readEntity and updateKeyAfterInsert do through setters.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
