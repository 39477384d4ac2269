/*
 * Maps MeasuredDataModel objects to MEASURED_DATA rows for the greenDAO AbstractDao base. Each
 * object holds a scale reading: weight, body-composition values, per-limb and trunk figures, and
 * resistances. The 67 Property ordinals (0 to 66) define one column order followed by createTable,
 * bindValues (bind position = ordinal + 1) and both readEntity methods (cursor position = offset +
 * ordinal). Every column except CATEGORY is nullable and maps null to SQL NULL and back. CATEGORY
 * is a primitive int in a NOT NULL column and is always written and read. The local key is "_id",
 * reached through getLocalId and setLocalId, and it is separate from the nullable SERVER_ID
 * column.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * DAO for table "MEASURED_DATA": one row per MeasuredDataModel (a measurement).
 */
public class MeasuredDataDao extends AbstractDao<MeasuredDataModel, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out
     * themselves.
     */
    public static final String TABLENAME = "MEASURED_DATA";

    /**
     * Properties of entity MeasuredDataModel.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to "_id". The entity reads and writes this
         * key through getLocalId and setLocalId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SERVER_ID is a plain nullable column. Nothing here links it to the local id or makes it
         * unique.
         */
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property ScaleName = new Property(2, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(3, String.class, "internalModel", false, "INTERNAL_MODEL");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        /**
         * Weight through Score are Float fields in REAL columns, except Visfat and Bodyage, which
         * are Integer fields in INTEGER columns.
         */
        public final static Property Weight = new Property(5, Float.class, "weight", false, "WEIGHT");
        public final static Property Bodyfat = new Property(6, Float.class, "bodyfat", false, "BODYFAT");
        public final static Property Subfat = new Property(7, Float.class, "subfat", false, "SUBFAT");
        public final static Property Visfat = new Property(8, Integer.class, "visfat", false, "VISFAT");
        public final static Property Water = new Property(9, Float.class, "water", false, "WATER");
        public final static Property Bmr = new Property(10, Float.class, "bmr", false, "BMR");
        public final static Property Bodyage = new Property(11, Integer.class, "bodyage", false, "BODYAGE");
        public final static Property Muscle = new Property(12, Float.class, "muscle", false, "MUSCLE");
        public final static Property Bmi = new Property(13, Float.class, "bmi", false, "BMI");
        public final static Property Bone = new Property(14, Float.class, "bone", false, "BONE");
        public final static Property Score = new Property(15, Float.class, "score", false, "SCORE");
        /**
         * Gender, Height and UserType are Integer values. Birthday is stored as text, and this DAO
         * does no date parsing.
         */
        public final static Property Gender = new Property(16, Integer.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(17, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(18, Integer.class, "height", false, "HEIGHT");
        public final static Property UserType = new Property(19, Integer.class, "userType", false, "USER_TYPE");
        /**
         * Waistline and Hip are Integer here and stored in INTEGER columns, so any fraction is
         * lost before it reaches this DAO.
         */
        public final static Property Waistline = new Property(20, Integer.class, "waistline", false, "WAISTLINE");
        public final static Property Hip = new Property(21, Integer.class, "hip", false, "HIP");
        public final static Property Mac = new Property(22, String.class, "mac", false, "MAC");
        /**
         * Resistance and Resistance500 are Integer. Their separate true-value counterparts sit at
         * ordinals 31 and 32.
         */
        public final static Property Resistance = new Property(23, Integer.class, "resistance", false, "RESISTANCE");
        public final static Property Resistance500 = new Property(24, Integer.class, "resistance500", false, "RESISTANCE500");
        public final static Property Protein = new Property(25, Float.class, "protein", false, "PROTEIN");
        public final static Property Ffm = new Property(26, Float.class, "ffm", false, "FFM");
        public final static Property SkeletalMuscle = new Property(27, Float.class, "skeletalMuscle", false, "SKELETAL_MUSCLE");
        public final static Property BodyShapeType = new Property(28, Integer.class, "bodyShapeType", false, "BODY_SHAPE_TYPE");
        /**
         * TimeStamp is a Long and TimeZone is text. Both are stored as given, with no conversion
         * between them.
         */
        public final static Property TimeStamp = new Property(29, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property TimeZone = new Property(30, String.class, "timeZone", false, "TIME_ZONE");
        public final static Property ResistanceTrueValue = new Property(31, Integer.class, "resistanceTrueValue", false, "RESISTANCE_TRUE_VALUE");
        public final static Property Resistance500TrueValue = new Property(32, Integer.class, "resistance500TrueValue", false, "RESISTANCE500_TRUE_VALUE");
        public final static Property HeartIndex = new Property(33, Float.class, "heartIndex", false, "HEART_INDEX");
        public final static Property HeartRate = new Property(34, Integer.class, "heartRate", false, "HEART_RATE");
        /**
         * ScaleType, DataType, PersonType and Method are Integer codes that this DAO stores
         * without interpreting.
         */
        public final static Property ScaleType = new Property(35, Integer.class, "scaleType", false, "SCALE_TYPE");
        public final static Property DataType = new Property(36, Integer.class, "dataType", false, "DATA_TYPE");
        public final static Property PersonType = new Property(37, Integer.class, "personType", false, "PERSON_TYPE");
        public final static Property Method = new Property(38, Integer.class, "method", false, "METHOD");
        /**
         * The property name uses an underscore ("online_type"), but the entity accessors are
         * getOnlineType and setOnlineType. Weight_unit at 42 is likewise reached through
         * getWeightUnit and setWeightUnit. Queries should use these Property constants rather than
         * the field names.
         */
        public final static Property Online_type = new Property(39, Integer.class, "online_type", false, "ONLINE_TYPE");
        /**
         * LeftWeight and RightWeight are Float like Weight, so they share its float-to-double
         * widening on write.
         */
        public final static Property LeftWeight = new Property(40, Float.class, "leftWeight", false, "LEFT_WEIGHT");
        public final static Property RightWeight = new Property(41, Float.class, "rightWeight", false, "RIGHT_WEIGHT");
        public final static Property Weight_unit = new Property(42, Integer.class, "weight_unit", false, "WEIGHT_UNIT");
        /**
         * Ordinals 43 to 62 are Double rather than Float. They are bound without widening and read
         * with getDouble, so they keep full double precision in the REAL columns.
         */
        public final static Property Bodyfat_left_arm = new Property(43, Double.class, "bodyfat_left_arm", false, "BODYFAT_LEFT_ARM");
        public final static Property Bodyfat_left_leg = new Property(44, Double.class, "bodyfat_left_leg", false, "BODYFAT_LEFT_LEG");
        public final static Property Bodyfat_right_arm = new Property(45, Double.class, "bodyfat_right_arm", false, "BODYFAT_RIGHT_ARM");
        public final static Property Bodyfat_right_leg = new Property(46, Double.class, "bodyfat_right_leg", false, "BODYFAT_RIGHT_LEG");
        public final static Property Bodyfat_trunk = new Property(47, Double.class, "bodyfat_trunk", false, "BODYFAT_TRUNK");
        /**
         * The sinew group starts with trunk at 48, while the bodyfat group ends with trunk at 47.
         * Positions follow the ordinals here, not any order in the names.
         */
        public final static Property Sinew_trunk = new Property(48, Double.class, "sinew_trunk", false, "SINEW_TRUNK");
        public final static Property Sinew_left_arm = new Property(49, Double.class, "sinew_left_arm", false, "SINEW_LEFT_ARM");
        public final static Property Sinew_left_leg = new Property(50, Double.class, "sinew_left_leg", false, "SINEW_LEFT_LEG");
        public final static Property Sinew_right_arm = new Property(51, Double.class, "sinew_right_arm", false, "SINEW_RIGHT_ARM");
        public final static Property Sinew_right_leg = new Property(52, Double.class, "sinew_right_leg", false, "SINEW_RIGHT_LEG");
        /**
         * The resistance20 and resistance100 groups each list left arm, left leg, right arm, right
         * leg, then trunk, at ordinals 53 to 57 and 58 to 62.
         */
        public final static Property Resistance20_left_arm = new Property(53, Double.class, "resistance20_left_arm", false, "RESISTANCE20_LEFT_ARM");
        public final static Property Resistance20_left_leg = new Property(54, Double.class, "resistance20_left_leg", false, "RESISTANCE20_LEFT_LEG");
        public final static Property Resistance20_right_arm = new Property(55, Double.class, "resistance20_right_arm", false, "RESISTANCE20_RIGHT_ARM");
        public final static Property Resistance20_right_leg = new Property(56, Double.class, "resistance20_right_leg", false, "RESISTANCE20_RIGHT_LEG");
        public final static Property Resistance20_trunk = new Property(57, Double.class, "resistance20_trunk", false, "RESISTANCE20_TRUNK");
        public final static Property Resistance100_left_arm = new Property(58, Double.class, "resistance100_left_arm", false, "RESISTANCE100_LEFT_ARM");
        public final static Property Resistance100_left_leg = new Property(59, Double.class, "resistance100_left_leg", false, "RESISTANCE100_LEFT_LEG");
        public final static Property Resistance100_right_arm = new Property(60, Double.class, "resistance100_right_arm", false, "RESISTANCE100_RIGHT_ARM");
        public final static Property Resistance100_right_leg = new Property(61, Double.class, "resistance100_right_leg", false, "RESISTANCE100_RIGHT_LEG");
        public final static Property Resistance100_trunk = new Property(62, Double.class, "resistance100_trunk", false, "RESISTANCE100_TRUNK");
        /**
         * PregnantFlag is Integer, Stature is Double and OriginResistances is free text, stored
         * without parsing.
         */
        public final static Property Pregnant_flag = new Property(63, Integer.class, "pregnant_flag", false, "PREGNANT_FLAG");
        public final static Property Stature = new Property(64, Double.class, "stature", false, "STATURE");
        public final static Property Origin_resistances = new Property(65, String.class, "origin_resistances", false, "ORIGIN_RESISTANCES");
        /**
         * Category uses the primitive int.class, making it the only property that cannot hold
         * null. This matches its NOT NULL column.
         */
        public final static Property Category = new Property(66, int.class, "category", false, "CATEGORY");
    }

    /**
     * The config carries the table and column metadata used by the base class. This form attaches
     * no session.
     */
    public MeasuredDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument form, but also passes the session to the base class.
     */
    public MeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When true, creating a table that already exists does nothing. When false, SQLite's error
        // for an existing table is thrown by execSQL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY acts as SQLite's row id, so a null local id on insert gets a
        // new id. CATEGORY is declared NOT NULL, so a row cannot be stored without it; bindValues
        // always binds that column.
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURED_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"SERVER_ID\" INTEGER ," +
                "\"SCALE_NAME\" TEXT ," +
                "\"INTERNAL_MODEL\" TEXT ," +
                "\"USER_ID\" INTEGER ," +
                "\"WEIGHT\" REAL ," +
                "\"BODYFAT\" REAL ," +
                "\"SUBFAT\" REAL ," +
                "\"VISFAT\" INTEGER ," +
                "\"WATER\" REAL ," +
                "\"BMR\" REAL ," +
                "\"BODYAGE\" INTEGER ," +
                "\"MUSCLE\" REAL ," +
                "\"BMI\" REAL ," +
                "\"BONE\" REAL ," +
                "\"SCORE\" REAL ," +
                "\"GENDER\" INTEGER ," +
                "\"BIRTHDAY\" TEXT ," +
                "\"HEIGHT\" INTEGER ," +
                "\"USER_TYPE\" INTEGER ," +
                "\"WAISTLINE\" INTEGER ," +
                "\"HIP\" INTEGER ," +
                "\"MAC\" TEXT ," +
                "\"RESISTANCE\" INTEGER ," +
                "\"RESISTANCE500\" INTEGER ," +
                "\"PROTEIN\" REAL ," +
                "\"FFM\" REAL ," +
                "\"SKELETAL_MUSCLE\" REAL ," +
                "\"BODY_SHAPE_TYPE\" INTEGER ," +
                "\"TIME_STAMP\" INTEGER ," +
                "\"TIME_ZONE\" TEXT ," +
                "\"RESISTANCE_TRUE_VALUE\" INTEGER ," +
                "\"RESISTANCE500_TRUE_VALUE\" INTEGER ," +
                "\"HEART_INDEX\" REAL ," +
                "\"HEART_RATE\" INTEGER ," +
                "\"SCALE_TYPE\" INTEGER ," +
                "\"DATA_TYPE\" INTEGER ," +
                "\"PERSON_TYPE\" INTEGER ," +
                "\"METHOD\" INTEGER ," +
                "\"ONLINE_TYPE\" INTEGER ," +
                "\"LEFT_WEIGHT\" REAL ," +
                "\"RIGHT_WEIGHT\" REAL ," +
                "\"WEIGHT_UNIT\" INTEGER ," +
                "\"BODYFAT_LEFT_ARM\" REAL ," +
                "\"BODYFAT_LEFT_LEG\" REAL ," +
                "\"BODYFAT_RIGHT_ARM\" REAL ," +
                "\"BODYFAT_RIGHT_LEG\" REAL ," +
                "\"BODYFAT_TRUNK\" REAL ," +
                "\"SINEW_TRUNK\" REAL ," +
                "\"SINEW_LEFT_ARM\" REAL ," +
                "\"SINEW_LEFT_LEG\" REAL ," +
                "\"SINEW_RIGHT_ARM\" REAL ," +
                "\"SINEW_RIGHT_LEG\" REAL ," +
                "\"RESISTANCE20_LEFT_ARM\" REAL ," +
                "\"RESISTANCE20_LEFT_LEG\" REAL ," +
                "\"RESISTANCE20_RIGHT_ARM\" REAL ," +
                "\"RESISTANCE20_RIGHT_LEG\" REAL ," +
                "\"RESISTANCE20_TRUNK\" REAL ," +
                "\"RESISTANCE100_LEFT_ARM\" REAL ," +
                "\"RESISTANCE100_LEFT_LEG\" REAL ," +
                "\"RESISTANCE100_RIGHT_ARM\" REAL ," +
                "\"RESISTANCE100_RIGHT_LEG\" REAL ," +
                "\"RESISTANCE100_TRUNK\" REAL ," +
                "\"PREGNANT_FLAG\" INTEGER ," +
                "\"STATURE\" REAL ," +
                "\"ORIGIN_RESISTANCES\" TEXT ," +
                "\"CATEGORY\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false and the table is missing, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURED_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MeasuredDataModel entity) {
        // Resets all 67 parameters to NULL. Each field skipped by a null check below is then
        // stored as NULL, not as a value from an earlier entity bound to the same statement.
        stmt.clearBindings();

        Long idValue = entity.getLocalId();
        if (idValue != null) {
            // The key comes from getLocalId. If it is null, parameter 1 stays NULL and SQLite
            // assigns the row id, which updateKeyAfterInsert copies back.
            stmt.bindLong(1, idValue);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            // A null server id is stored as NULL; the column has no default.
            stmt.bindLong(2, serverId);
        }

        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(3, scaleName);
        }

        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(4, internalModel);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }

        Float weight = entity.getWeight();
        if (weight != null) {
            // Float values widen to double when bound, so 72.3f is stored as about 72.300003052.
            // getFloat in readEntity narrows it back to 72.3f, so the float value survives the
            // round trip.
            stmt.bindDouble(6, weight);
        }

        Float bodyfat = entity.getBodyfat();
        if (bodyfat != null) {
            stmt.bindDouble(7, bodyfat);
        }

        Float subfat = entity.getSubfat();
        if (subfat != null) {
            stmt.bindDouble(8, subfat);
        }

        Integer visfat = entity.getVisfat();
        if (visfat != null) {
            // Integer fields such as visfat widen to long without loss.
            stmt.bindLong(9, visfat);
        }

        Float water = entity.getWater();
        if (water != null) {
            stmt.bindDouble(10, water);
        }

        Float bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindDouble(11, bmr);
        }

        Integer bodyage = entity.getBodyage();
        if (bodyage != null) {
            stmt.bindLong(12, bodyage);
        }

        Float muscle = entity.getMuscle();
        if (muscle != null) {
            stmt.bindDouble(13, muscle);
        }

        Float bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindDouble(14, bmi);
        }

        Float bone = entity.getBone();
        if (bone != null) {
            stmt.bindDouble(15, bone);
        }

        Float score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(16, score);
        }

        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(17, gender);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            // The birthday string is stored exactly as the getter returns it.
            stmt.bindString(18, birthday);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(19, height);
        }

        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(20, userType);
        }

        Integer waistline = entity.getWaistline();
        if (waistline != null) {
            // waistline and hip are bound as longs at positions 21 and 22, one above their
            // ordinals 20 and 21.
            stmt.bindLong(21, waistline);
        }

        Integer hip = entity.getHip();
        if (hip != null) {
            stmt.bindLong(22, hip);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(23, mac);
        }

        Integer resistance = entity.getResistance();
        if (resistance != null) {
            stmt.bindLong(24, resistance);
        }

        Integer resistance500 = entity.getResistance500();
        if (resistance500 != null) {
            stmt.bindLong(25, resistance500);
        }

        Float protein = entity.getProtein();
        if (protein != null) {
            stmt.bindDouble(26, protein);
        }

        Float ffm = entity.getFfm();
        if (ffm != null) {
            stmt.bindDouble(27, ffm);
        }

        Float skeletalMuscle = entity.getSkeletalMuscle();
        if (skeletalMuscle != null) {
            stmt.bindDouble(28, skeletalMuscle);
        }

        Integer bodyShapeType = entity.getBodyShapeType();
        if (bodyShapeType != null) {
            stmt.bindLong(29, bodyShapeType);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            // The timestamp binds as a raw long at position 30. Its unit and reference point come
            // from whoever fills the entity.
            stmt.bindLong(30, timeStamp);
        }

        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(31, timeZone);
        }

        Integer resistanceTrueValue = entity.getResistanceTrueValue();
        if (resistanceTrueValue != null) {
            // The true-value resistances bind at 32 and 33, apart from the other resistances at 24
            // and 25.
            stmt.bindLong(32, resistanceTrueValue);
        }

        Integer resistance500TrueValue = entity.getResistance500TrueValue();
        if (resistance500TrueValue != null) {
            stmt.bindLong(33, resistance500TrueValue);
        }

        Float heartIndex = entity.getHeartIndex();
        if (heartIndex != null) {
            stmt.bindDouble(34, heartIndex);
        }

        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(35, heartRate);
        }

        Integer scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindLong(36, scaleType);
        }

        Integer dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindLong(37, dataType);
        }

        Integer personType = entity.getPersonType();
        if (personType != null) {
            stmt.bindLong(38, personType);
        }

        Integer method = entity.getMethod();
        if (method != null) {
            stmt.bindLong(39, method);
        }

        Integer online_type = entity.getOnlineType();
        if (online_type != null) {
            // The local variable and property use the underscore name, while the getter is
            // getOnlineType. Renaming either side does not change the bind position 40.
            stmt.bindLong(40, online_type);
        }

        Float leftWeight = entity.getLeftWeight();
        if (leftWeight != null) {
            stmt.bindDouble(41, leftWeight);
        }

        Float rightWeight = entity.getRightWeight();
        if (rightWeight != null) {
            stmt.bindDouble(42, rightWeight);
        }

        Integer weight_unit = entity.getWeightUnit();
        if (weight_unit != null) {
            // The weight unit binds at 43, directly after the left and right weights at 41 and 42.
            stmt.bindLong(43, weight_unit);
        }

        Double bodyfat_left_arm = entity.getBodyfatLeftArm();
        if (bodyfat_left_arm != null) {
            // Double values bind without conversion, so a figure such as 12.345678901 is stored as
            // the same double and read back unchanged with getDouble.
            stmt.bindDouble(44, bodyfat_left_arm);
        }

        Double bodyfat_left_leg = entity.getBodyfatLeftLeg();
        if (bodyfat_left_leg != null) {
            stmt.bindDouble(45, bodyfat_left_leg);
        }

        Double bodyfat_right_arm = entity.getBodyfatRightArm();
        if (bodyfat_right_arm != null) {
            stmt.bindDouble(46, bodyfat_right_arm);
        }

        Double bodyfat_right_leg = entity.getBodyfatRightLeg();
        if (bodyfat_right_leg != null) {
            stmt.bindDouble(47, bodyfat_right_leg);
        }

        Double bodyfat_trunk = entity.getBodyfatTrunk();
        if (bodyfat_trunk != null) {
            stmt.bindDouble(48, bodyfat_trunk);
        }

        Double sinew_trunk = entity.getSinewTrunk();
        if (sinew_trunk != null) {
            // sinew_trunk binds at 49, ahead of the four limbs at 50 to 53, following its ordinal
            // rather than the bodyfat group's order.
            stmt.bindDouble(49, sinew_trunk);
        }

        Double sinew_left_arm = entity.getSinewLeftArm();
        if (sinew_left_arm != null) {
            stmt.bindDouble(50, sinew_left_arm);
        }

        Double sinew_left_leg = entity.getSinewLeftLeg();
        if (sinew_left_leg != null) {
            stmt.bindDouble(51, sinew_left_leg);
        }

        Double sinew_right_arm = entity.getSinewRightArm();
        if (sinew_right_arm != null) {
            stmt.bindDouble(52, sinew_right_arm);
        }

        Double sinew_right_leg = entity.getSinewRightLeg();
        if (sinew_right_leg != null) {
            stmt.bindDouble(53, sinew_right_leg);
        }

        Double resistance20_left_arm = entity.getResistance20LeftArm();
        if (resistance20_left_arm != null) {
            // The resistance20 values take positions 54 to 58 in left-arm, left-leg, right-arm,
            // right-leg, trunk order.
            stmt.bindDouble(54, resistance20_left_arm);
        }

        Double resistance20_left_leg = entity.getResistance20LeftLeg();
        if (resistance20_left_leg != null) {
            stmt.bindDouble(55, resistance20_left_leg);
        }

        Double resistance20_right_arm = entity.getResistance20RightArm();
        if (resistance20_right_arm != null) {
            stmt.bindDouble(56, resistance20_right_arm);
        }

        Double resistance20_right_leg = entity.getResistance20RightLeg();
        if (resistance20_right_leg != null) {
            stmt.bindDouble(57, resistance20_right_leg);
        }

        Double resistance20_trunk = entity.getResistance20Trunk();
        if (resistance20_trunk != null) {
            stmt.bindDouble(58, resistance20_trunk);
        }

        Double resistance100_left_arm = entity.getResistance100LeftArm();
        if (resistance100_left_arm != null) {
            // The resistance100 values take positions 59 to 63 in the same order as the
            // resistance20 group.
            stmt.bindDouble(59, resistance100_left_arm);
        }

        Double resistance100_left_leg = entity.getResistance100LeftLeg();
        if (resistance100_left_leg != null) {
            stmt.bindDouble(60, resistance100_left_leg);
        }

        Double resistance100_right_arm = entity.getResistance100RightArm();
        if (resistance100_right_arm != null) {
            stmt.bindDouble(61, resistance100_right_arm);
        }

        Double resistance100_right_leg = entity.getResistance100RightLeg();
        if (resistance100_right_leg != null) {
            stmt.bindDouble(62, resistance100_right_leg);
        }

        Double resistance100_trunk = entity.getResistance100Trunk();
        if (resistance100_trunk != null) {
            stmt.bindDouble(63, resistance100_trunk);
        }

        Integer pregnant_flag = entity.getPregnantFlag();
        if (pregnant_flag != null) {
            // The pregnant flag binds as a long at 64. A null flag is stored as NULL rather than
            // as any default.
            stmt.bindLong(64, pregnant_flag);
        }

        Double stature = entity.getStature();
        if (stature != null) {
            // Stature is a Double at position 65, while height at position 19 is an Integer. The
            // two columns are stored independently.
            stmt.bindDouble(65, stature);
        }

        String origin_resistances = entity.getOriginResistances();
        if (origin_resistances != null) {
            // origin_resistances is the last nullable field and is stored as text without parsing.
            stmt.bindString(66, origin_resistances);
        }
        // Category is typed int in Properties and bound with no null check. Every insert or update
        // therefore writes a value at position 67, which keeps the NOT NULL column satisfied.
        stmt.bindLong(67, entity.getCategory());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the "_id" column at offset. A NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MeasuredDataModel readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the entity constructor's parameter order, which
        // here is the ordinal order. With offset 0, category comes from column 66; on a cursor
        // where these columns start at 3, it comes from column 69. Unlike the others, category is
        // read without an isNull check, relying on the NOT NULL column.
        MeasuredDataModel entity = new MeasuredDataModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scaleName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // internalModel
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
                cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // weight
                cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // bodyfat
                cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // subfat
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // visfat
                cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // water
                cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // bmr
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // bodyage
                cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // muscle
                cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // bmi
                cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // bone
                cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // score
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // gender
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // birthday
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // height
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // userType
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // waistline
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // hip
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // mac
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // resistance
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // resistance500
                cursor.isNull(offset + 25) ? null : cursor.getFloat(offset + 25), // protein
                cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26), // ffm
                cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27), // skeletalMuscle
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // bodyShapeType
                cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // timeStamp
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // timeZone
                cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // resistanceTrueValue
                cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // resistance500TrueValue
                cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33), // heartIndex
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // heartRate
                cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // scaleType
                cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // dataType
                cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // personType
                cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // method
                cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // online_type
                cursor.isNull(offset + 40) ? null : cursor.getFloat(offset + 40), // leftWeight
                cursor.isNull(offset + 41) ? null : cursor.getFloat(offset + 41), // rightWeight
                cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // weight_unit
                cursor.isNull(offset + 43) ? null : cursor.getDouble(offset + 43), // bodyfat_left_arm
                cursor.isNull(offset + 44) ? null : cursor.getDouble(offset + 44), // bodyfat_left_leg
                cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45), // bodyfat_right_arm
                cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46), // bodyfat_right_leg
                cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47), // bodyfat_trunk
                cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48), // sinew_trunk
                cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49), // sinew_left_arm
                cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50), // sinew_left_leg
                cursor.isNull(offset + 51) ? null : cursor.getDouble(offset + 51), // sinew_right_arm
                cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52), // sinew_right_leg
                cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53), // resistance20_left_arm
                cursor.isNull(offset + 54) ? null : cursor.getDouble(offset + 54), // resistance20_left_leg
                cursor.isNull(offset + 55) ? null : cursor.getDouble(offset + 55), // resistance20_right_arm
                cursor.isNull(offset + 56) ? null : cursor.getDouble(offset + 56), // resistance20_right_leg
                cursor.isNull(offset + 57) ? null : cursor.getDouble(offset + 57), // resistance20_trunk
                cursor.isNull(offset + 58) ? null : cursor.getDouble(offset + 58), // resistance100_left_arm
                cursor.isNull(offset + 59) ? null : cursor.getDouble(offset + 59), // resistance100_left_leg
                cursor.isNull(offset + 60) ? null : cursor.getDouble(offset + 60), // resistance100_right_arm
                cursor.isNull(offset + 61) ? null : cursor.getDouble(offset + 61), // resistance100_right_leg
                cursor.isNull(offset + 62) ? null : cursor.getDouble(offset + 62), // resistance100_trunk
                cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63), // pregnant_flag
                cursor.isNull(offset + 64) ? null : cursor.getDouble(offset + 64), // stature
                cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // origin_resistances
                cursor.getInt(offset + 66) // category
        );
        // The returned instance has all 67 fields set from the row.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MeasuredDataModel entity, int offset) {
        // Overwrites every field of an existing instance, so a NULL column resets a value the
        // instance held before. The key goes through setLocalId.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScaleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInternalModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // getFloat narrows the stored REAL to float, matching the Float fields that bindValues
        // widened on write.
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setBodyfat(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setSubfat(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setVisfat(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setWater(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setBmr(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setBodyage(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setMuscle(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setBmi(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setBone(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setScore(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setGender(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setBirthday(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHeight(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setUserType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setWaistline(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setHip(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setMac(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setResistance(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setResistance500(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setProtein(cursor.isNull(offset + 25) ? null : cursor.getFloat(offset + 25));
        entity.setFfm(cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26));
        entity.setSkeletalMuscle(cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27));
        entity.setBodyShapeType(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setTimeStamp(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setTimeZone(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // The true-value resistances are read at cursor offsets 31 and 32, one below their bind
        // positions.
        entity.setResistanceTrueValue(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setResistance500TrueValue(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setHeartIndex(cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33));
        entity.setHeartRate(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setScaleType(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setDataType(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setPersonType(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setMethod(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        // ONLINE_TYPE at offset 39 is written through setOnlineType, the counterpart of
        // getOnlineType used in bindValues.
        entity.setOnlineType(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setLeftWeight(cursor.isNull(offset + 40) ? null : cursor.getFloat(offset + 40));
        entity.setRightWeight(cursor.isNull(offset + 41) ? null : cursor.getFloat(offset + 41));
        entity.setWeightUnit(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        // The segmental values from offset 43 to 62 are read with getDouble into Double fields,
        // without narrowing.
        entity.setBodyfatLeftArm(cursor.isNull(offset + 43) ? null : cursor.getDouble(offset + 43));
        entity.setBodyfatLeftLeg(cursor.isNull(offset + 44) ? null : cursor.getDouble(offset + 44));
        entity.setBodyfatRightArm(cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45));
        entity.setBodyfatRightLeg(cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46));
        entity.setBodyfatTrunk(cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47));
        entity.setSinewTrunk(cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48));
        entity.setSinewLeftArm(cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49));
        entity.setSinewLeftLeg(cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50));
        entity.setSinewRightArm(cursor.isNull(offset + 51) ? null : cursor.getDouble(offset + 51));
        entity.setSinewRightLeg(cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52));
        entity.setResistance20LeftArm(cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53));
        entity.setResistance20LeftLeg(cursor.isNull(offset + 54) ? null : cursor.getDouble(offset + 54));
        entity.setResistance20RightArm(cursor.isNull(offset + 55) ? null : cursor.getDouble(offset + 55));
        entity.setResistance20RightLeg(cursor.isNull(offset + 56) ? null : cursor.getDouble(offset + 56));
        entity.setResistance20Trunk(cursor.isNull(offset + 57) ? null : cursor.getDouble(offset + 57));
        entity.setResistance100LeftArm(cursor.isNull(offset + 58) ? null : cursor.getDouble(offset + 58));
        entity.setResistance100LeftLeg(cursor.isNull(offset + 59) ? null : cursor.getDouble(offset + 59));
        entity.setResistance100RightArm(cursor.isNull(offset + 60) ? null : cursor.getDouble(offset + 60));
        entity.setResistance100RightLeg(cursor.isNull(offset + 61) ? null : cursor.getDouble(offset + 61));
        entity.setResistance100Trunk(cursor.isNull(offset + 62) ? null : cursor.getDouble(offset + 62));
        entity.setPregnantFlag(cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63));
        // Stature is read with getDouble at offset 64, while height at offset 18 is read with
        // getInt.
        entity.setStature(cursor.isNull(offset + 64) ? null : cursor.getDouble(offset + 64));
        entity.setOriginResistances(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        // category is read with no isNull check. The NOT NULL column guarantees a stored value for
        // rows written by this DAO.
        entity.setCategory(cursor.getInt(offset + 66));
    }

    @Override
    protected Long updateKeyAfterInsert(MeasuredDataModel entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Storing it through setLocalId keeps the
        // entity's key equal to its row for later updates and deletes.
        entity.setLocalId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MeasuredDataModel entity) {
        if (entity != null) {
            // The key is the local id, not the server id. A null entity yields null rather than an
            // exception.
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Always true, which marks MeasuredDataModel as updatable for the base class.
        return true;
    }

}
