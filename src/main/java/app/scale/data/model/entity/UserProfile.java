/*
 * Holds one user's account details, body measurements and goals as a mutable bean. Its fields are
 * filled through the setters, through the full positional constructor, or by Gson under the key
 * named in each @SerializedName annotation. Boxed fields stay null when their key is absent or
 * never set, while primitive fields fall back to 0, so a missing primitive value cannot be told
 * apart from an explicit zero. No method validates or converts anything, since every accessor just
 * reads or writes one field.
 */
package app.scale.data.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserProfile {
    /**
     * The server's identifier arrives under the JSON key "id", so this field receives it even
     * though no field is named id; renaming the key here changes which JSON value lands in
     * serverId.
     */
    @SerializedName("id")
    private Long serverId;
    @SerializedName("email")
    private String email;
    @SerializedName("account_name")
    private String accountName;
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("height")
    private Integer height;
    @SerializedName("height_unit")
    private Integer heightUnit;
    @SerializedName("waistline")
    private Integer waistline;
    @SerializedName("hip")
    private Integer hip;
    @SerializedName("person_type")
    private Integer personType;
    @SerializedName("category_type")
    private Integer categoryType;
    @SerializedName("weight_unit")
    private Integer weightUnit;
    /**
     * This is a primitive float under "current_goal_weight", so it reads 0 when the key is
     * missing, unlike the boxed goalWeight under "weight_goal", which stays null; the two keys are
     * separate and nothing here keeps them in step.
     */
    @SerializedName("current_goal_weight")
    private float curGoalWeight;
    @SerializedName("weight_goal")
    private Float goalWeight;
    @SerializedName("weight_goal_unit")
    private Integer goalWeightUnit;
    @SerializedName("locale")
    private String localLanguage;
    @SerializedName("avatar_url")
    private String avatar;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("weight")
    private Float weight;
    /**
     * From here through accountType the fields carry no annotation, so Gson uses the field names
     * themselves, for example "measureTime" or "goalWeightDate", as keys; renaming any of these
     * fields changes the JSON they read and write.
     */
    private Date measureTime;
    private Integer userType;
    private Date birthday;
    private Date goalWeightDate;
    private String facebookAccount;
    private String twitterAccount;
    private String lineAccount;
    private Integer accountType;
    /**
     * The body-fat goal is kept as a String while initialBodyfat below is a float, so a caller
     * comparing them has to parse the string first.
     */
    @SerializedName("bodyfat_goal")
    private String bodyfatGoal;
    @SerializedName("initial_weight")
    private float initialWeight;
    @SerializedName("initial_bodyfat")
    private float initialBodyfat;
    /**
     * These two reach flags and the int flags that follow are primitives, so an absent key leaves
     * each of them at 0 rather than null.
     */
    @SerializedName("reach_goal_weight_flag")
    private int reachGoalWeightFlag;
    @SerializedName("reach_goal_bodyfat_flag")
    private int reachGoalBodyfatFlag;
    @SerializedName("region_code")
    private String regionCode;
    @SerializedName("phone")
    private String phone;
    @SerializedName("weighing_mode")
    private int weighingMode;
    @SerializedName("dump_flag")
    private int dumpFlag;
    // Sent to the server under the "sell_flag" key
    @SerializedName("sell_flag")
    private int allowNotificationFlag;
    @SerializedName("password_present_flag")
    private int passwordPresentFlag;
    /**
     * The last three fields are boxed Integers, unlike the int flags above, so they stay null when
     * their keys are missing.
     */
    @SerializedName("index_extension")
    private Integer indexExtension;
    @SerializedName("person_body_shape")
    private Integer personBodyShape;
    @SerializedName("person_goal")
    private Integer personGoal;

    /**
     * Leaves boxed fields null and primitive fields 0; Gson can use this constructor before it
     * fills fields from JSON.
     */
    public UserProfile() {
    }

    public int getWeighingMode() {
        return weighingMode;
    }

    public String getPhone() {
        return phone;
    }

    public int getReachGoalBodyfatFlag() {
        return reachGoalBodyfatFlag;
    }

    public int getReachGoalWeightFlag() {
        return reachGoalWeightFlag;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getTwitterAccount() {
        return twitterAccount;
    }

    /**
     * Returns null for an instance built by the no-arg constructor, or read from JSON that has no
     * "id" key, until setServerId runs.
     */
    public Long getServerId() {
        return serverId;
    }

    public Integer getUserType() {
        return userType;
    }

    public Integer getWaistline() {
        return waistline;
    }

    /**
     * Returns the boxed weight, which is null when never set; assigning the result straight to a
     * float unboxes it and throws NullPointerException in that case.
     */
    public Float getWeight() {
        return weight;
    }

    /**
     * Unit codes are plain Integers with no mapping in this class, and weightUnit, heightUnit and
     * goalWeightUnit are stored independently of one another.
     */
    public Integer getWeightUnit() {
        return weightUnit;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAllowNotificationFlag(int allow_notification_flag) {
        this.allowNotificationFlag = allow_notification_flag;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    /**
     * Takes the goal as text; no parsing or range check happens here.
     */
    public void setBodyfatGoal(String bodyfat_goal) {
        this.bodyfatGoal = bodyfat_goal;
    }

    /**
     * The parameter is a primitive float, so passing a null Float such as an unset getGoalWeight()
     * result unboxes and throws; check for null before copying between the two goal fields.
     */
    public void setCurGoalWeight(float curGoalWeight) {
        this.curGoalWeight = curGoalWeight;
    }

    public void setGoalWeight(Float goalWeight) {
        this.goalWeight = goalWeight;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDumpFlag(int dump_flag) {
        this.dumpFlag = dump_flag;
    }

    public void setFacebookAccount(String facebookAccount) {
        this.facebookAccount = facebookAccount;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGoalWeightUnit(Integer goalWeightUnit) {
        this.goalWeightUnit = goalWeightUnit;
    }

    public void setGoalWeightDate(Date goalWeightDate) {
        this.goalWeightDate = goalWeightDate;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setHip(Integer hip) {
        this.hip = hip;
    }

    public void setHeightUnit(Integer heightUnit) {
        this.heightUnit = heightUnit;
    }

    public void setIndexExtension(Integer index_extension) {
        this.indexExtension = index_extension;
    }

    public void setInitialBodyfat(float initial_bodyfat) {
        this.initialBodyfat = initial_bodyfat;
    }

    public void setReachGoalBodyfatFlag(int reach_goal_bodyfat_flag) {
        this.reachGoalBodyfatFlag = reach_goal_bodyfat_flag;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public void setLineAccount(String lineAccount) {
        this.lineAccount = lineAccount;
    }

    public void setLocalLanguage(String localLanguage) {
        this.localLanguage = localLanguage;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPasswordPresentFlag(int password_present_flag) {
        this.passwordPresentFlag = password_present_flag;
    }

    public void setPersonBodyShape(Integer person_body_shape) {
        this.personBodyShape = person_body_shape;
    }

    public void setPersonType(Integer personType) {
        this.personType = personType;
    }

    public void setPersonGoal(Integer person_goal) {
        this.personGoal = person_goal;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTwitterAccount(String twitterAccount) {
        this.twitterAccount = twitterAccount;
    }

    public void setRegionCode(String region_code) {
        this.regionCode = region_code;
    }

    public void setReachGoalWeightFlag(int reach_goal_weight_flag) {
        this.reachGoalWeightFlag = reach_goal_weight_flag;
    }

    /**
     * Replaces the value that is written under the "id" key on the next serialization.
     */
    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setWeighingMode(int weighing_mode) {
        this.weighingMode = weighing_mode;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setInitialWeight(float initial_weight) {
        this.initialWeight = initial_weight;
    }

    public void setWaistline(Integer waistline) {
        this.waistline = waistline;
    }

    public String getAccountName() {
        return accountName;
    }

    public float getInitialBodyfat() {
        return initialBodyfat;
    }

    public float getInitialWeight() {
        return initialWeight;
    }

    public Float getGoalWeight() {
        return goalWeight;
    }

    public String getLineAccount() {
        return lineAccount;
    }

    public String getLocalLanguage() {
        return localLanguage;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getPersonType() {
        return personType;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public Integer getPersonBodyShape() {
        return personBodyShape;
    }

    public Integer getPersonGoal() {
        return personGoal;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAllowNotificationFlag() {
        return allowNotificationFlag;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getBodyfatGoal() {
        return bodyfatGoal;
    }

    public Integer getCategoryType() {
        return categoryType;
    }

    public float getCurGoalWeight() {
        return curGoalWeight;
    }

    public String getEmail() {
        return email;
    }

    public int getDumpFlag() {
        return dumpFlag;
    }

    public String getFacebookAccount() {
        return facebookAccount;
    }

    public Integer getGender() {
        return gender;
    }

    public Date getGoalWeightDate() {
        return goalWeightDate;
    }

    public Integer getGoalWeightUnit() {
        return goalWeightUnit;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getHeightUnit() {
        return heightUnit;
    }

    public Integer getHip() {
        return hip;
    }

    public Integer getIndexExtension() {
        return indexExtension;
    }

    public int getPasswordPresentFlag() {
        return passwordPresentFlag;
    }

    /**
     * Sets only serverId; every other boxed field stays null and every primitive field stays 0
     * until it is set.
     */
    public UserProfile(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Copies all forty arguments one-to-one into the fields, in the order the fields are declared.
     * Many neighbouring parameters share a type, such as the Integer run gender through weightUnit
     * or the four ints weighing_mode, dump_flag, allow_notification_flag and
     * password_present_flag. Swapping two of these arguments still compiles and silently stores
     * the values in the wrong fields, so match each argument to its parameter name.
     */
    public UserProfile(Long serverId, String email, String accountName,
            Integer gender, Integer height, Integer heightUnit, Integer waistline,
            Integer hip, Integer personType, Integer categoryType, Integer weightUnit,
            float curGoalWeight, Float goalWeight, Integer goalWeightUnit,
            String localLanguage, String avatar, String nickName, Float weight,
            Date measureTime, Integer userType, Date birthday, Date goalWeightDate,
            String facebookAccount, String twitterAccount, String lineAccount,
            Integer accountType, String bodyfat_goal, float initial_weight,
            float initial_bodyfat, int reach_goal_weight_flag,
            int reach_goal_bodyfat_flag, String region_code, String phone,
            int weighing_mode, int dump_flag, int allow_notification_flag,
            int password_present_flag, Integer index_extension,
            Integer person_body_shape, Integer person_goal) {
        this.serverId = serverId;
        this.email = email;
        this.accountName = accountName;
        this.gender = gender;
        this.height = height;
        this.heightUnit = heightUnit;
        this.waistline = waistline;
        this.hip = hip;
        this.personType = personType;
        this.categoryType = categoryType;
        this.weightUnit = weightUnit;
        this.curGoalWeight = curGoalWeight;
        this.goalWeight = goalWeight;
        this.goalWeightUnit = goalWeightUnit;
        this.localLanguage = localLanguage;
        this.avatar = avatar;
        this.nickName = nickName;
        this.weight = weight;
        this.measureTime = measureTime;
        this.userType = userType;
        this.birthday = birthday;
        this.goalWeightDate = goalWeightDate;
        this.facebookAccount = facebookAccount;
        this.twitterAccount = twitterAccount;
        this.lineAccount = lineAccount;
        this.accountType = accountType;
        this.bodyfatGoal = bodyfat_goal;
        this.initialWeight = initial_weight;
        this.initialBodyfat = initial_bodyfat;
        this.reachGoalWeightFlag = reach_goal_weight_flag;
        this.reachGoalBodyfatFlag = reach_goal_bodyfat_flag;
        this.regionCode = region_code;
        this.phone = phone;
        this.weighingMode = weighing_mode;
        this.dumpFlag = dump_flag;
        this.allowNotificationFlag = allow_notification_flag;
        this.passwordPresentFlag = password_present_flag;
        this.indexExtension = index_extension;
        this.personBodyShape = person_body_shape;
        this.personGoal = person_goal;
    }
}
