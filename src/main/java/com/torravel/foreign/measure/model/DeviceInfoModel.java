/*
 * Holds what the app knows about one scale model and answers which indicators that model measures.
 * create looks the model up by scale name and internal model in DeviceInfoRepository and converts
 * the stored row with DeviceInfoModelConverter. If there is no match, it returns a bare instance
 * holding only those two names. Most has* methods go through isOn, which counts a flag as set only
 * when it is non-null and equal to 1; the rest read scaleType, internalModel or scaleName, or one
 * of the two int fields. writeToParcel and the Parcel constructor handle all 38 fields in one
 * shared order, and they use writeValue and readValue for boxed fields so that a null survives the
 * round trip.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.module.feature.mapper.DeviceInfoModelConverter;
import app.health.scale.core.measure.repository.DeviceInfoRepository;

/**
 * What the app knows of one device model: names, brand, the indicators it measures (flag 1) and
 * its scale type. DeviceInfoDao stores it as a row of DEVICE_INFO; it travels inside a
 * TorraVelDeviceModel parcel.
 */
public class DeviceInfoModel implements Parcelable {

    /**
     * Boxed, so the id can be null, as it is after the no-argument constructor. The parcel keeps
     * null by writing it with writeValue.
     */
    private Long id;

    /**
     * scaleName and internalModel together are the lookup key in create. isCP30A also compares
     * each of them against a fixed model name.
     */
    private String scaleName;
    private String internalModel;
    private String logo;
    private String icon;
    private String company;
    private Integer decoderType;
    private Integer method;
    private String showName;
    private Integer bodyshape;
    private Integer ffm;

    /**
     * These Integer fields may be null. Unboxing one into an int, by assignment or arithmetic,
     * throws NullPointerException.
     */
    private Integer weight;
    private Integer bmi;

    private Integer bodyfat;

    private Integer subfat;
    private Integer visfat;
    private Integer water;
    private Integer muscle;
    private Integer bone;
    private Integer skeletalMuscle;
    private Integer protein;
    private Integer bmr;
    private Integer bodyage;

    private Integer forceFlag;
    private Long updatedStamp;
    private Integer deviceType;
    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("scale_type")
    private Integer scaleType;
    @SerializedName("category")
    private Integer category;
    @SerializedName("enable_flag")
    private Integer enableFlag;
    @SerializedName("share_image")
    private String shareImage;
    @SerializedName("device_logo")
    private String deviceLogo;
    @SerializedName("start_page_url")
    private String startPageUrl;
    @SerializedName("report_type")
    private Integer reportType;
    /**
     * muscleStorageLevel and skeletalMuscleIndex are primitive ints, so they read 0 when unset or
     * absent from JSON, while the Integer fields around them read null. A null check that works on
     * the others cannot tell "missing" from zero here.
     */
    @SerializedName("muscle_storage_level")
    private int muscleStorageLevel;
    /**
     * Read only by hasMuscleIndex, which treats exactly 1 as supported.
     */
    @SerializedName("skeletal_muscle_index")
    private int skeletalMuscleIndex;
    /**
     * Kept as one String. Nothing in this class splits, parses or checks it, so any structure
     * inside it is left to the code that reads it.
     */
    @SerializedName("limit_support_apps")
    private String limitSupportApps;

    /**
     * code is not among the arguments of the positional constructor, and create does not set it.
     * Only setCode and the parcel fill it, and the parcel writes and reads it last.
     */
    private String code;

    /**
     * Leaves every reference field null and the two int fields 0. When Gson builds an object
     * through this constructor, keys missing from the JSON keep those defaults.
     */
    public DeviceInfoModel() {
    }

    /**
     * The accessors below store and return fields exactly as given, in no fixed order. None of
     * them checks ranges, maps values or turns null into a default.
     */
    public void setBmi(Integer bmi) {
        this.bmi = bmi;
    }

    public Integer getSkeletalMuscle() {
        return this.skeletalMuscle;
    }

    public int getSkeletalMuscleIndex() {
        return this.skeletalMuscleIndex;
    }

    public String getStartPageUrl() {
        return this.startPageUrl;
    }

    public Integer getSubfat() {
        return this.subfat;
    }

    public Integer getVisfat() {
        return this.visfat;
    }

    public Long getUpdatedStamp() {
        return this.updatedStamp;
    }

    public Integer getWater() {
        return this.water;
    }

    public Integer getWeight() {
        return this.weight;
    }

    public void setBmr(Integer bmr) {
        this.bmr = bmr;
    }

    public void setBodyage(Integer bodyage) {
        this.bodyage = bodyage;
    }

    public void setBodyfat(Integer bodyfat) {
        this.bodyfat = bodyfat;
    }

    public void setBone(Integer bone) {
        this.bone = bone;
    }

    public void setBodyshape(Integer bodyshape) {
        this.bodyshape = bodyshape;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setDecoderType(Integer decoderType) {
        this.decoderType = decoderType;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDeviceLogo(String deviceLogo) {
        this.deviceLogo = deviceLogo;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setEnableFlag(Integer enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setDeviceType(Integer device_type) {
        this.deviceType = device_type;
    }

    public void setFfm(Integer ffm) {
        this.ffm = ffm;
    }

    public void setForceFlag(Integer forceFlag) {
        this.forceFlag = forceFlag;
    }

    public void setInternalModel(String internalmodel) {
        this.internalModel = internalmodel;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLimitSupportApps(String limitSupportApps) {
        this.limitSupportApps = limitSupportApps;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMuscle(Integer muscle) {
        this.muscle = muscle;
    }

    public void setMuscleStorageLevel(int muscleStorageLevel) {
        this.muscleStorageLevel = muscleStorageLevel;
    }

    public void setUpdatedStamp(Long updated_stamp) {
        this.updatedStamp = updated_stamp;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSkeletalMuscleIndex(int skeletalMuscleIndex) {
        this.skeletalMuscleIndex = skeletalMuscleIndex;
    }

    public void setSkeletalMuscle(Integer skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public void setStartPageUrl(String startPageUrl) {
        this.startPageUrl = startPageUrl;
    }

    public void setSubfat(Integer subfat) {
        this.subfat = subfat;
    }

    public void setWater(Integer water) {
        this.water = water;
    }

    public void setVisfat(Integer visfat) {
        this.visfat = visfat;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setProtein(Integer protein) {
        this.protein = protein;
    }

    public Integer getBmi() {
        return this.bmi;
    }

    public String getScaleName() {
        return this.scaleName;
    }

    public Integer getMethod() {
        return this.method;
    }

    public Integer getEnableFlag() {
        return this.enableFlag;
    }

    public Integer getMuscle() {
        return this.muscle;
    }

    public int getMuscleStorageLevel() {
        return this.muscleStorageLevel;
    }

    public Integer getReportType() {
        return this.reportType;
    }

    public Integer getScaleType() {
        return this.scaleType;
    }

    public Integer getProtein() {
        return this.protein;
    }

    public String getShareImage() {
        return this.shareImage;
    }

    public String getShowName() {
        return this.showName;
    }

    public Integer getBmr() {
        return this.bmr;
    }

    public Integer getBodyfat() {
        return this.bodyfat;
    }

    public Integer getBodyage() {
        return this.bodyage;
    }

    public Integer getBodyshape() {
        return this.bodyshape;
    }

    public Integer getBone() {
        return this.bone;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public Integer getCategory() {
        return this.category;
    }

    public Integer getDecoderType() {
        return this.decoderType;
    }

    public String getCompany() {
        return this.company;
    }

    public String getDeviceLogo() {
        return this.deviceLogo;
    }

    public Integer getDeviceType() {
        return this.deviceType;
    }

    public Integer getFfm() {
        return this.ffm;
    }

    public Integer getForceFlag() {
        return this.forceFlag;
    }

    public String getIcon() {
        return this.icon;
    }

    public Long getId() {
        return this.id;
    }

    public String getInternalModel() {
        return this.internalModel;
    }

    public String getLimitSupportApps() {
        return this.limitSupportApps;
    }

    public String getLogo() {
        return this.logo;
    }

    /**
     * Sets only id. Every other boxed field stays null and the two int fields stay 0.
     */
    public DeviceInfoModel(Long id) {
        this.id = id;
    }

    /**
     * Positional constructor taking all 37 fields in declaration order. Most arguments are Integer
     * or String, so two neighbours passed in the wrong order still compile and silently land in
     * the wrong field. Every value is stored as given, with no checks.
     */
    public DeviceInfoModel(Long id, String scaleName, String internalmodel,
                       String logo, String icon, String company, Integer decoderType, Integer method,
                       String showName, Integer bodyshape, Integer ffm, Integer weight, Integer bmi,
                       Integer bodyfat, Integer subfat, Integer visfat, Integer water, Integer muscle,
                       Integer bone, Integer skeletalMuscle, Integer protein, Integer bmr,
                       Integer bodyage, Integer forceFlag, Long updated_stamp, Integer device_type,
                       String brandName, Integer scaleType, Integer category, Integer enableFlag,
                       String shareImage, String deviceLogo, String startPageUrl,
                       Integer reportType, int muscleStorageLevel, int skeletalMuscleIndex,
                       String limitSupportApps) {
        // Each argument goes straight into the field of the same meaning. code is not an argument,
        // so it stays null.
        this.id = id;
        this.scaleName = scaleName;
        this.internalModel = internalmodel;
        this.logo = logo;
        this.icon = icon;
        this.company = company;
        this.decoderType = decoderType;
        this.method = method;
        this.showName = showName;
        this.bodyshape = bodyshape;
        this.ffm = ffm;
        this.weight = weight;
        this.bmi = bmi;
        this.bodyfat = bodyfat;
        this.subfat = subfat;
        this.visfat = visfat;
        this.water = water;
        this.muscle = muscle;
        this.bone = bone;
        this.skeletalMuscle = skeletalMuscle;
        this.protein = protein;
        this.bmr = bmr;
        this.bodyage = bodyage;
        this.forceFlag = forceFlag;
        this.updatedStamp = updated_stamp;
        this.deviceType = device_type;
        this.brandName = brandName;
        this.scaleType = scaleType;
        this.category = category;
        this.enableFlag = enableFlag;
        this.shareImage = shareImage;
        this.deviceLogo = deviceLogo;
        this.startPageUrl = startPageUrl;
        this.reportType = reportType;
        this.muscleStorageLevel = muscleStorageLevel;
        this.skeletalMuscleIndex = skeletalMuscleIndex;
        this.limitSupportApps = limitSupportApps;
    }

    /**
     * A copy of the stored device info of the scale model (DeviceInfoRepository), or, for a model
     * this phone does not know, one known only by its scale name and internal model, with every
     * indicator flag unset (so is a model without both names).
     */
    public static DeviceInfoModel create(String scaleName, String internalModel) {
        // If either name is null, the repository is skipped and the bare fallback is returned. For
        // example, create("X", null) yields scaleName "X" and a null internalModel. A fresh
        // DeviceInfoRepository is built on every call.
        DeviceInfoModel stored = scaleName == null || internalModel == null ? null
                : new DeviceInfoRepository().findByScaleName(scaleName, internalModel);
        if (stored != null) {
            // The converter's result is returned, not the object the repository found.
            return new DeviceInfoModelConverter().transform(stored);
        }
        // In this fallback every Integer flag and scaleType are null, and both int fields are 0.
        // As a result every has* method, isHeightWeightScale and hasHeartRate return false, while
        // isCP30A depends only on the names passed in.
        DeviceInfoModel model = new DeviceInfoModel();
        model.scaleName = scaleName;
        model.internalModel = internalModel;
        return model;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    // Which indicators the model measures: its flag for that indicator is 1.

    public boolean hasBmi() {
        return isOn(bmi);
    }

    public boolean hasBodyfat() {
        return isOn(bodyfat);
    }

    public boolean hasSubfat() {
        return isOn(subfat);
    }

    public boolean hasVisceralFat() {
        return isOn(visfat);
    }

    public boolean hasWater() {
        return isOn(water);
    }

    public boolean hasMuscleRate() {
        return isOn(muscle);
    }

    public boolean hasBoneMass() {
        return isOn(bone);
    }

    public boolean hasSkeletalMuscle() {
        return isOn(skeletalMuscle);
    }

    public boolean hasProtein() {
        return isOn(protein);
    }

    public boolean hasBodyAge() {
        return isOn(bodyage);
    }

    /** A height and weight scale in one (scale type 15). */
    public boolean isHeightWeightScale() {
        // The null check comes first because comparing a null Integer with 15 would unbox it and
        // throw NullPointerException. For example, null gives false, 15 gives true and 14 gives
        // false.
        return scaleType != null && scaleType == 15;
    }

    public boolean isCP30A() {
        // Either name matching is enough, and the match is exact and case-sensitive, so "cp30a"
        // gives false. Calling equals on the literal means a null name gives false instead of
        // throwing.
        return "CP30A".equals(internalModel) || "CP30A".equals(scaleName);
    }

    public boolean hasMuscleIndex() {
        // Reads the primitive int field, so an absent JSON key reads as 0 and gives false. Values
        // such as 2 also give false.
        return skeletalMuscleIndex == 1;
    }

    /** Heart rate comes from the height and weight scale, whose decoder reads it. */
    public boolean hasHeartRate() {
        return isHeightWeightScale();
    }

    /** The body-fat rate and the fat mass come with the body-fat flag. */
    public boolean hasFatMass() {
        // Reads the same flag as hasBodyfat, so the two always agree.
        return isOn(bodyfat);
    }

    /**
     * Reads the same flag as hasVisceralFat, so the two always agree.
     */
    public boolean hasVisceral() {
        return isOn(visfat);
    }

    /** The limb muscle mass, for the muscle storage ability (muscle_storage_level 1). */
    public boolean hasLimbMass() {
        // Only exactly 1 counts; 0, the default when the key is absent, gives false.
        return muscleStorageLevel == 1;
    }

    public boolean hasProteinMass() {
        // Reads the same flag as hasProtein, so the two always agree.
        return isOn(protein);
    }

    /** The basal metabolism and the indices graded like it. */
    public boolean hasMuscleQuality() {
        return isOn(bmr);
    }

    private static boolean isOn(Integer flag) {
        // The null check keeps the == comparison from unboxing null. For example, null gives
        // false, 0 gives false, 1 gives true and 2 gives false.
        return flag != null && flag == 1;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format, and the Parcel constructor must mirror it line by line.
        // writeValue tags each boxed value with its type and allows null, writeString allows a
        // null String, and writeInt is used only for the two primitive fields.
        dest.writeValue(id);
        dest.writeString(scaleName);
        dest.writeString(internalModel);
        dest.writeString(logo);
        dest.writeString(icon);
        dest.writeString(company);
        dest.writeValue(decoderType);
        dest.writeValue(method);
        dest.writeString(showName);
        dest.writeValue(bodyshape);
        dest.writeValue(ffm);
        dest.writeValue(weight);
        dest.writeValue(bmi);
        dest.writeValue(bodyfat);
        dest.writeValue(subfat);
        dest.writeValue(visfat);
        dest.writeValue(water);
        dest.writeValue(muscle);
        dest.writeValue(bone);
        dest.writeValue(skeletalMuscle);
        dest.writeValue(protein);
        dest.writeValue(bmr);
        dest.writeValue(bodyage);
        dest.writeValue(forceFlag);
        dest.writeValue(updatedStamp);
        dest.writeValue(deviceType);
        dest.writeString(brandName);
        dest.writeValue(scaleType);
        dest.writeValue(category);
        dest.writeValue(enableFlag);
        dest.writeString(shareImage);
        dest.writeString(deviceLogo);
        dest.writeString(startPageUrl);
        dest.writeValue(reportType);
        dest.writeInt(muscleStorageLevel);
        dest.writeInt(skeletalMuscleIndex);
        dest.writeString(limitSupportApps);
        // code goes last here, and the Parcel constructor reads it last.
        dest.writeString(code);
    }

    protected DeviceInfoModel(Parcel in) {
        // Each readValue returns the object writeValue stored, cast back to its boxed type. If the
        // read order drifts from the write order, values land in the wrong fields. A String or
        // Long arriving where an Integer cast is expected throws ClassCastException.
        id = (Long) in.readValue(Long.class.getClassLoader());
        scaleName = in.readString();
        internalModel = in.readString();
        logo = in.readString();
        icon = in.readString();
        company = in.readString();
        decoderType = (Integer) in.readValue(Integer.class.getClassLoader());
        method = (Integer) in.readValue(Integer.class.getClassLoader());
        showName = in.readString();
        bodyshape = (Integer) in.readValue(Integer.class.getClassLoader());
        ffm = (Integer) in.readValue(Integer.class.getClassLoader());
        weight = (Integer) in.readValue(Integer.class.getClassLoader());
        bmi = (Integer) in.readValue(Integer.class.getClassLoader());
        bodyfat = (Integer) in.readValue(Integer.class.getClassLoader());
        subfat = (Integer) in.readValue(Integer.class.getClassLoader());
        visfat = (Integer) in.readValue(Integer.class.getClassLoader());
        water = (Integer) in.readValue(Integer.class.getClassLoader());
        muscle = (Integer) in.readValue(Integer.class.getClassLoader());
        bone = (Integer) in.readValue(Integer.class.getClassLoader());
        skeletalMuscle = (Integer) in.readValue(Integer.class.getClassLoader());
        protein = (Integer) in.readValue(Integer.class.getClassLoader());
        bmr = (Integer) in.readValue(Integer.class.getClassLoader());
        bodyage = (Integer) in.readValue(Integer.class.getClassLoader());
        forceFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        updatedStamp = (Long) in.readValue(Long.class.getClassLoader());
        deviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        brandName = in.readString();
        scaleType = (Integer) in.readValue(Integer.class.getClassLoader());
        category = (Integer) in.readValue(Integer.class.getClassLoader());
        enableFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        shareImage = in.readString();
        deviceLogo = in.readString();
        startPageUrl = in.readString();
        reportType = (Integer) in.readValue(Integer.class.getClassLoader());
        // These two fields were written with writeInt, so they must be read with readInt and not
        // readValue.
        muscleStorageLevel = in.readInt();
        skeletalMuscleIndex = in.readInt();
        limitSupportApps = in.readString();
        code = in.readString();
    }

    /**
     * Android finds this object by reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<DeviceInfoModel> CREATOR = new Creator<DeviceInfoModel>() {
        @Override
        public DeviceInfoModel createFromParcel(Parcel source) {
            return new DeviceInfoModel(source);
        }

        @Override
        public DeviceInfoModel[] newArray(int size) {
            // The array holds only nulls; Android fills it one element at a time through
            // createFromParcel.
            return new DeviceInfoModel[size];
        }
    };
}
