/*
 * Maps DeviceInfoModel objects to rows of the 37-column DEVICE_INFO table through the greenDAO
 * base class. The static createTable and dropTable manage the table, bindValues copies each getter
 * into a statement parameter, and two readEntity overloads rebuild objects from a cursor, either
 * through the constructor or through setters on an existing instance. Every column except
 * MUSCLE_STORAGE_LEVEL and SKELETAL_MUSCLE_INDEX is nullable: a null field is left unbound when
 * writing, and a NULL column becomes null when reading. Properties, the CREATE TABLE text, the
 * bind indexes, the constructor arguments and the cursor offsets must keep one shared order, or
 * values will land in the wrong fields.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixrivio.app.domain.db.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.torravel.foreign.measure.model.DeviceInfoModel;

/**
 * DAO for table "DEVICE_INFO": one row per DeviceInfoModel (a device model).
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfoModel, Long> {

    /**
     * createTable and dropTable write this name out as literals rather than using the constant, so
     * a rename has to update all three.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfoModel.<br/>
     * Can be used for QueryBuilder and for referring to the column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 36 and are used directly as cursor offsets, while bind indexes
         * are one higher. For example, Bmi at ordinal 12 is bound at index 13 and read at offset +
         * 12. Id is the only property flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScaleName = new Property(1, String.class, "scaleName", false, "SCALE_NAME");
        /**
         * This property is named internalmodel, but the accessors used by bindValues and
         * readEntity are getInternalModel and setInternalModel, so the name here does not follow
         * the accessor spelling.
         */
        public final static Property Internalmodel = new Property(2, String.class, "internalmodel", false, "INTERNALMODEL");
        public final static Property Logo = new Property(3, String.class, "logo", false, "LOGO");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Company = new Property(5, String.class, "company", false, "COMPANY");
        public final static Property DecoderType = new Property(6, Integer.class, "decoderType", false, "DECODER_TYPE");
        public final static Property Method = new Property(7, Integer.class, "method", false, "METHOD");
        public final static Property ShowName = new Property(8, String.class, "showName", false, "SHOW_NAME");
        public final static Property Bodyshape = new Property(9, Integer.class, "bodyshape", false, "BODYSHAPE");
        public final static Property Ffm = new Property(10, Integer.class, "ffm", false, "FFM");
        /**
         * Weight and the body measurement properties after it are typed Integer and stored as
         * INTEGER, so any fractional part is lost before it reaches this table.
         */
        public final static Property Weight = new Property(11, Integer.class, "weight", false, "WEIGHT");
        public final static Property Bmi = new Property(12, Integer.class, "bmi", false, "BMI");
        public final static Property Bodyfat = new Property(13, Integer.class, "bodyfat", false, "BODYFAT");
        public final static Property Subfat = new Property(14, Integer.class, "subfat", false, "SUBFAT");
        public final static Property Visfat = new Property(15, Integer.class, "visfat", false, "VISFAT");
        public final static Property Water = new Property(16, Integer.class, "water", false, "WATER");
        public final static Property Muscle = new Property(17, Integer.class, "muscle", false, "MUSCLE");
        public final static Property Bone = new Property(18, Integer.class, "bone", false, "BONE");
        public final static Property SkeletalMuscle = new Property(19, Integer.class, "skeletalMuscle", false, "SKELETAL_MUSCLE");
        public final static Property Protein = new Property(20, Integer.class, "protein", false, "PROTEIN");
        public final static Property Bmr = new Property(21, Integer.class, "bmr", false, "BMR");
        public final static Property Bodyage = new Property(22, Integer.class, "bodyage", false, "BODYAGE");
        public final static Property ForceFlag = new Property(23, Integer.class, "forceFlag", false, "FORCE_FLAG");
        /**
         * Besides Id, this is the only Long-typed property. It is written with bindLong and read
         * back with getLong, not getInt, so large values are not truncated.
         */
        public final static Property Updated_stamp = new Property(24, Long.class, "updated_stamp", false, "UPDATED_STAMP");
        /**
         * The underscored property name device_type maps to the entity accessors getDeviceType and
         * setDeviceType, not to an accessor with an underscore.
         */
        public final static Property Device_type = new Property(25, Integer.class, "device_type", false, "DEVICE_TYPE");
        public final static Property BrandName = new Property(26, String.class, "brandName", false, "BRAND_NAME");
        public final static Property ScaleType = new Property(27, Integer.class, "scaleType", false, "SCALE_TYPE");
        public final static Property Category = new Property(28, Integer.class, "category", false, "CATEGORY");
        public final static Property EnableFlag = new Property(29, Integer.class, "enableFlag", false, "ENABLE_FLAG");
        public final static Property ShareImage = new Property(30, String.class, "shareImage", false, "SHARE_IMAGE");
        public final static Property DeviceLogo = new Property(31, String.class, "deviceLogo", false, "DEVICE_LOGO");
        public final static Property StartPageUrl = new Property(32, String.class, "startPageUrl", false, "START_PAGE_URL");
        public final static Property ReportType = new Property(33, Integer.class, "reportType", false, "REPORT_TYPE");
        /**
         * These two int-typed properties are the only primitives in the entity. Their columns are
         * NOT NULL, and they are bound and read without null checks.
         */
        public final static Property MuscleStorageLevel = new Property(34, int.class, "muscleStorageLevel", false, "MUSCLE_STORAGE_LEVEL");
        public final static Property SkeletalMuscleIndex = new Property(35, int.class, "skeletalMuscleIndex", false, "SKELETAL_MUSCLE_INDEX");
        /**
         * As the last ordinal, 36, this property gets bind index 37, which is the highest
         * parameter bindValues uses.
         */
        public final static Property LimitSupportApps = new Property(36, String.class, "limitSupportApps", false, "LIMIT_SUPPORT_APPS");
    }

    /**
     * Both constructors hand their arguments to AbstractDao; the second also passes the
     * DaoSession.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call on an existing table changes nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column list follows the Properties ordinals one for one. _id is an INTEGER PRIMARY
        // KEY without NOT NULL, so SQLite chooses the rowid when no id is bound. The only NOT NULL
        // columns are MUSCLE_STORAGE_LEVEL and SKELETAL_MUSCLE_INDEX.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"SCALE_NAME\" TEXT ," +
                "\"INTERNALMODEL\" TEXT ," +
                "\"LOGO\" TEXT ," +
                "\"ICON\" TEXT ," +
                "\"COMPANY\" TEXT ," +
                "\"DECODER_TYPE\" INTEGER ," +
                "\"METHOD\" INTEGER ," +
                "\"SHOW_NAME\" TEXT ," +
                "\"BODYSHAPE\" INTEGER ," +
                "\"FFM\" INTEGER ," +
                "\"WEIGHT\" INTEGER ," +
                "\"BMI\" INTEGER ," +
                "\"BODYFAT\" INTEGER ," +
                "\"SUBFAT\" INTEGER ," +
                "\"VISFAT\" INTEGER ," +
                "\"WATER\" INTEGER ," +
                "\"MUSCLE\" INTEGER ," +
                "\"BONE\" INTEGER ," +
                "\"SKELETAL_MUSCLE\" INTEGER ," +
                "\"PROTEIN\" INTEGER ," +
                "\"BMR\" INTEGER ," +
                "\"BODYAGE\" INTEGER ," +
                "\"FORCE_FLAG\" INTEGER ," +
                "\"UPDATED_STAMP\" INTEGER ," +
                "\"DEVICE_TYPE\" INTEGER ," +
                "\"BRAND_NAME\" TEXT ," +
                "\"SCALE_TYPE\" INTEGER ," +
                "\"CATEGORY\" INTEGER ," +
                "\"ENABLE_FLAG\" INTEGER ," +
                "\"SHARE_IMAGE\" TEXT ," +
                "\"DEVICE_LOGO\" TEXT ," +
                "\"START_PAGE_URL\" TEXT ," +
                "\"REPORT_TYPE\" INTEGER ," +
                "\"MUSCLE_STORAGE_LEVEL\" INTEGER NOT NULL ," +
                "\"SKELETAL_MUSCLE_INDEX\" INTEGER NOT NULL ," +
                "\"LIMIT_SUPPORT_APPS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there succeeds instead of raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceInfoModel entity) {
        // The statement may be reused across entities, so clearing is required. Otherwise a field
        // that is null on this entity would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        Long idValue = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert lets SQLite assign the key, and
        // updateKeyAfterInsert copies it back afterwards.
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }

        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            // Each String field is bound with bindString only when non-null; skipping the bind
            // leaves the column NULL.
            stmt.bindString(2, scaleName);
        }

        String internalmodel = entity.getInternalModel();
        if (internalmodel != null) {
            stmt.bindString(3, internalmodel);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(6, company);
        }

        Integer decoderType = entity.getDecoderType();
        if (decoderType != null) {
            // Integer fields are widened to long for bindLong, and readEntity narrows them back
            // with getInt.
            stmt.bindLong(7, decoderType);
        }

        Integer method = entity.getMethod();
        if (method != null) {
            stmt.bindLong(8, method);
        }

        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(9, showName);
        }

        Integer bodyshape = entity.getBodyshape();
        if (bodyshape != null) {
            stmt.bindLong(10, bodyshape);
        }

        Integer ffm = entity.getFfm();
        if (ffm != null) {
            stmt.bindLong(11, ffm);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            // Weight uses index 12, one above its ordinal 11; readEntity reads it from offset +
            // 11.
            stmt.bindLong(12, weight);
        }

        Integer bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindLong(13, bmi);
        }

        Integer bodyfat = entity.getBodyfat();
        if (bodyfat != null) {
            stmt.bindLong(14, bodyfat);
        }

        Integer subfat = entity.getSubfat();
        if (subfat != null) {
            stmt.bindLong(15, subfat);
        }

        Integer visfat = entity.getVisfat();
        if (visfat != null) {
            stmt.bindLong(16, visfat);
        }

        Integer water = entity.getWater();
        if (water != null) {
            stmt.bindLong(17, water);
        }

        Integer muscle = entity.getMuscle();
        if (muscle != null) {
            stmt.bindLong(18, muscle);
        }

        Integer bone = entity.getBone();
        if (bone != null) {
            stmt.bindLong(19, bone);
        }

        Integer skeletalMuscle = entity.getSkeletalMuscle();
        if (skeletalMuscle != null) {
            // skeletalMuscle goes to index 20, ordinal 19. It is a separate column from
            // skeletalMuscleIndex, which is bound at 36.
            stmt.bindLong(20, skeletalMuscle);
        }

        Integer protein = entity.getProtein();
        if (protein != null) {
            stmt.bindLong(21, protein);
        }

        Integer bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindLong(22, bmr);
        }

        Integer bodyage = entity.getBodyage();
        if (bodyage != null) {
            stmt.bindLong(23, bodyage);
        }

        Integer forceFlag = entity.getForceFlag();
        if (forceFlag != null) {
            stmt.bindLong(24, forceFlag);
        }

        Long updated_stamp = entity.getUpdatedStamp();
        if (updated_stamp != null) {
            // updated_stamp goes to index 25 as a full long. It is the only long field apart from
            // the id.
            stmt.bindLong(25, updated_stamp);
        }

        Integer device_type = entity.getDeviceType();
        if (device_type != null) {
            // The getter is getDeviceType, but the target column is DEVICE_TYPE at index 26, which
            // matches ordinal 25.
            stmt.bindLong(26, device_type);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(27, brandName);
        }

        Integer scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindLong(28, scaleType);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(29, category);
        }

        Integer enableFlag = entity.getEnableFlag();
        if (enableFlag != null) {
            stmt.bindLong(30, enableFlag);
        }

        String shareImage = entity.getShareImage();
        if (shareImage != null) {
            stmt.bindString(31, shareImage);
        }

        String deviceLogo = entity.getDeviceLogo();
        if (deviceLogo != null) {
            stmt.bindString(32, deviceLogo);
        }

        String startPageUrl = entity.getStartPageUrl();
        if (startPageUrl != null) {
            // startPageUrl goes to index 33, which is the last String before the reportType
            // integer.
            stmt.bindString(33, startPageUrl);
        }

        Integer reportType = entity.getReportType();
        if (reportType != null) {
            // reportType at index 34 is the last nullable Integer. The two parameters that follow
            // have no null checks.
            stmt.bindLong(34, reportType);
        }
        // muscleStorageLevel and skeletalMuscleIndex are primitive ints and always get a value,
        // which satisfies the NOT NULL constraint on their columns.
        stmt.bindLong(35, entity.getMuscleStorageLevel());
        stmt.bindLong(36, entity.getSkeletalMuscleIndex());

        String limitSupportApps = entity.getLimitSupportApps();
        if (limitSupportApps != null) {
            // Index 37 is the last parameter. A null limitSupportApps leaves it unbound, so it is
            // stored as NULL.
            stmt.bindString(37, limitSupportApps);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id allows NULL, so a NULL key is returned as null rather than as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceInfoModel readEntity(Cursor cursor, int offset) {
        // The 37 constructor arguments are positional and must match the column order. Each
        // nullable column is checked with isNull first so that NULL becomes null and not 0 or an
        // empty value. Offsets 34 and 35 skip the check because their columns are NOT NULL.
        DeviceInfoModel entity = new DeviceInfoModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scaleName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // internalmodel
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // company
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // decoderType
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // method
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // showName
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // bodyshape
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ffm
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // weight
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // bmi
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // bodyfat
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // subfat
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // visfat
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // water
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // muscle
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // bone
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // skeletalMuscle
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // protein
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // bmr
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // bodyage
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // forceFlag
                cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // updated_stamp
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // device_type
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // brandName
                cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // scaleType
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // category
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // enableFlag
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // shareImage
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // deviceLogo
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // startPageUrl
                cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // reportType
                cursor.getInt(offset + 34), // muscleStorageLevel
                cursor.getInt(offset + 35), // skeletalMuscleIndex
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // limitSupportApps
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceInfoModel entity, int offset) {
        // Refills an existing instance through its setters, writing all 37 fields including nulls,
        // so nothing from the object's previous state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScaleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInternalModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDecoderType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMethod(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setShowName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBodyshape(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFfm(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setWeight(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setBmi(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setBodyfat(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSubfat(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setVisfat(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setWater(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setMuscle(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setBone(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setSkeletalMuscle(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setProtein(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setBmr(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setBodyage(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setForceFlag(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        // Offset 24 is read with getLong, matching the long binding in bindValues; getInt here
        // would cut off larger stamps.
        entity.setUpdatedStamp(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setDeviceType(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setBrandName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setScaleType(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setCategory(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setEnableFlag(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setShareImage(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDeviceLogo(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setStartPageUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setReportType(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        // Offsets 34 and 35 are read directly with getInt because their columns are NOT NULL and
        // the setters take primitive ints.
        entity.setMuscleStorageLevel(cursor.getInt(offset + 34));
        entity.setSkeletalMuscleIndex(cursor.getInt(offset + 35));
        entity.setLimitSupportApps(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
    }

    @Override
    protected Long updateKeyAfterInsert(DeviceInfoModel entity, long rowId) {
        // Stores the rowid that SQLite assigned into the entity, so an object inserted with a null
        // id ends up holding its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceInfoModel entity) {
        // A null entity returns a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // A constant true: every DeviceInfoModel is reported to the base class as updatable,
        // consistent with the setter-based readEntity and updateKeyAfterInsert writing into
        // existing instances.
        return true;
    }

}
