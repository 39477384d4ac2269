/*
 * Holds one user's profile as public fields: account, body measures, goals and flags. It turns
 * them into text for the screens, using the unit choices stored through SpHelper and UnitUtils,
 * and picks the avatar and its default image. It builds the BleUser record the scale code takes,
 * with the age rule applied. It also moves through Android Parcels: writeToParcel and the Parcel
 * constructor must keep the exact same field order. clone copies the object shallowly, so the copy
 * shares Date objects and the repository with the original.
 */
package com.torravel.foreign.user.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.torravel.foreign.base.mode.AppMode;
import com.torravel.foreign.other.image.ImageUtils;
import com.dravanex.runcobo.R;
import com.dravanex.scale.model.BleUser;

import java.util.Date;

import com.app.base.common.utils.date.DateUtils;

import app.library.base.domain.util.sp.SpHelper;
import app.module.common.units.UnitUtils;
import app.scale.data.core.user.repository.UserRepository;
import app.scale.sdk.ble.common.util.NumberUtils;

public class UserModel implements Cloneable, Parcelable {

    public long serverId;
    public String email;
    public String accountName;
    public int gender = 1;

    //用户身高，若unit_height是cm,则height单位是cm
    public int height;
    /**
     * Only getWaistHipText reads this field: 0 means centimetres and any other value means feet
     * and inches. getHeightText reads the stored "unit_height" setting instead.
     */
    public int heightUnit;
    public int personType;
    /**
     * Chooses the avatar default: 0 takes the gender-based image and any other value takes the
     * baby image.
     */
    public int categoryType = 0;
    /**
     * Written to and read from the Parcel but not read by the text methods here. getWeightText
     * reads the stored "unit_weight" setting instead.
     */
    public int weightUnit = 2;
    public float weight;
    public float curGoalWeight;
    public float goalWeight;
    public int goalWeightUnit;

    public String avatar;
    public String nickName;//小名
    public int userType;
    public Date birthday;
    public Date measureTime;
    public Date setGoalWeightDate;
    public String facebookAccount;
    public String twitterAccount;
    public String lineAccount;
    public int accountType;
    public String bodyfatGoal;

    /** The body-fat goal in %, as the home header reads it; empty or "0.0" when none is set. */
    public String getBodyfat_goal() {
        return bodyfatGoal;
    }
    public float initialWeight;
    public float initialBodyfat;
    public int reachGoalWeightFlag;
    public int reachGoalBodyfatFlag;
    public String phoneNumber;
    public String regionCode;
    public int weighingMode;
    public int dumpFlag;
    public int waistline;
    public int hip;
    public int passwordPresentFlag;
    /**
     * Starts at -1 rather than 0, so an object built with new UserModel() holds -1 until it is
     * set.
     */
    public int indexExtension = -1;
    public int personBodyShape = 0;
    public int personGoal = 0;
    public int allowNotificationFlag;
    public boolean selected;
    /**
     * Only displayAvatar uses it, to check for a local user in offline mode. It is not written to
     * the Parcel, so an unparcelled copy gets a new instance, while a clone shares this one.
     */
    private UserRepository userRepository = new UserRepository();
    public int sellFlag = 0;

    public UserModel() {
    }

    /**
     * The copy is shallow: birthday, measureTime, setGoalWeightDate and userRepository are shared
     * with the original. Changing a Date in place on one object changes it on the other.
     */
    @Override
    public Object clone() {
        UserModel user = null;
        try {
            // The class implements Cloneable, so the catch branch is not expected to run. If it
            // did, null would be returned.
            user = (UserModel) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 年龄
     */
    public int getAge() {
        return DateUtils.getAge(birthday);
    }

    /**
     * 是否达到目标
     */
    public boolean isReachGoalWeight() {
        return reachGoalWeightFlag == 1;
    }

    public long getUserId() {
        return serverId;
    }

    public boolean isLocal() {
        // A serverId of exactly 0 marks the user as local, whatever the other fields hold.
        return this.serverId == 0L;
    }

    /**
     * 是否设置过体重目标
     */
    public boolean hasGoalWeight() {
        // The float is compared exactly with 0, so any other value counts as a set goal, even a
        // tiny or negative one.
        return goalWeight != 0;
    }

    public void displayAvatar(ImageView imageView) {
        // Stays 0 for an adult (categoryType 0) whose gender is neither 0 nor 1, so that user has
        // no default image id.
        int defaultId = 0;
        if (categoryType == 0) {
            if (gender == 1) {
                defaultId = R.drawable.avatar_man;
            } else if (gender == 0) {
                defaultId = R.drawable.avatar_woman;
            }
        } else {
            defaultId = R.drawable.baby_default_avatar;
        }

        // Outside offline mode, and in offline mode when the repository has a local user,
        // displayImage gets the avatar with the default. Only offline mode without a local user
        // splits on whether the avatar is empty.
        if (AppMode.isOfflineMode()) {
            if (userRepository.hasLocalUser()) {
                ImageUtils.displayImage(avatar, imageView, defaultId);
            } else {
                // 非空头像为本地图片
                if (TextUtils.isEmpty(avatar)) {
                    ImageUtils.displayImage(avatar, imageView, defaultId);
                } else {
                    ImageUtils.loadLocalImage(avatar, imageView);
                }
            }
        } else {
            ImageUtils.displayImage(avatar, imageView, defaultId);
        }
    }

    /** toBleUser, under the name the storage code calls it. */
    public BleUser getScaleUserDes() {
        return toBleUser();
    }

    public BleUser toBleUser() {
        BleUser bleUser = new BleUser();
        bleUser.setHeight(height);
        bleUser.setGender(gender);
        bleUser.setBirthday(birthday);
        // The id is the decimal text of serverId, so a local user (serverId 0) sends "0".
        bleUser.setUserId(serverId + "");
        // Users under 18 always get athlete type 0. For example, age 17 with personType 1 sends 0,
        // and age 18 sends 1. The age comes from getAge, so it follows the birthday.
        bleUser.setAthleteType(getAge() < 18 ? 0 : personType);
        return bleUser;
    }

    public String getBirthdayText(Context context) {
        // A missing birthday gives an empty string before DateUtils is called.
        if (this.birthday == null) {
            return "";
        }
        return DateUtils.formatDateLocalized(birthday, 1);
    }

    /**
     * The limit is 60 kg, given in the unit UnitUtils reports. In kg mode it returns 60, in pounds
     * mode 60 kg rounded to pounds, and otherwise 60 kg as exact stone.
     */
    public float getWeightLimit() {
        float limit = 0;
        if (UnitUtils.isKg()) {
            limit = gender == 1 ? 60 : 60;
        } else if (UnitUtils.isLb()) {
            limit = NumberUtils.kgToPoundsRounded(gender == 1 ? 60 : 60);
        } else {
            limit = NumberUtils.kgToStoneExact(gender == 1 ? 60 : 60);
        }
        return limit;
    }

    public String getGenderText(Context context) {
        String text = "";
        // Any gender other than 0 or 1 falls through and gives "".
        switch (gender) {
            case 0:
                text = context.getResources().getString(R.string.RegisterViewController_women);
                break;
            case 1:
                text = context.getResources().getString(R.string.RegisterViewController_man);
                break;
        }
        return text;
    }

    public String getHeightText() {
        String heightText = "";
        // If the "unit_height" setting has never been saved, "inch" is used. Only the exact,
        // case-sensitive text "cm" gives centimetres.
        String heightUnitStr = SpHelper.getString("unit_height", "inch", 0L);
        if (this.height == 0) {
            heightText = "";
        } else {
            if (heightUnitStr.equals("cm")) {
                // For example, a height of 170 gives "170cm".
                heightText = this.height + "cm";
            } else {
                int[] arr = NumberUtils.cmToFeetInches(this.height);
                // Feet come first and inches second, so an array {5, 7} shows as 5'7".
                heightText = arr[0] + "'" + arr[1] + "\"";
            }
        }

        return heightText;
    }

    public String getMeasureTimeText(Context context) {
        if (this.measureTime == null) {
            return "";
        }
        return DateUtils.formatDateLocalized(measureTime, 1);
    }

    public String getShowName() {
        // Type 0 returns accountName even when it is null. Type 2 falls back to nickName when
        // accountName is null. Every other type returns nickName. getDisplayName applies the same
        // rules.
        if (userType == 0) {
            return accountName;
        }
        if (userType == 2) {
            return accountName != null ? accountName : nickName;
        }
        return nickName;
    }

    /** Shows the user's avatar, or the default one of their gender or of a baby. */
    public void showAvatar(ImageView imageView) {
        displayAvatar(imageView);
    }

    /** When the user last measured, as the lists show it; empty when never. */
    public String getLastMeasureTimeText(Context context) {
        return getMeasureTimeText(context);
    }

    /** Makes this user the one the settings screens work on. */
    public void prepareSettings() {
        UserManager.INSTANCE.setTempUser(this);
    }

    public String getDisplayName() {
        switch (userType) {
            case 0:
                return this.accountName;
            case 2:
                return this.accountName == null ? this.nickName : this.accountName;
            default:
                return nickName;
        }
    }

    public String getWeightText(Context context) {
        String weightText = "";

        // If no "unit_weight" setting has been saved, 1 (kilograms) is used. The weightUnit field
        // is not consulted.
        int unit = SpHelper.getInt("unit_weight", 1, 0L);
        // A weight of 0 or below gives "", whatever the unit.
        if (this.weight > 0) {
            if (unit == 1) {
                // The stored float is printed as is, so 65.5 shows as "65.5" with no unit suffix.
                weightText = weight + "";
            } else if (unit == 2) {
                weightText = NumberUtils.kgToPoundsRounded(weight) + "";
            } else {
                // For any unit other than 1 or 2, the localized stone and pound labels are read
                // and passed to formatKgWeight, along with whether UnitUtils reports
                // stone-and-pound mode.
                String unit_st = context.getResources().getString(R.string.system_weight_st);
                String unit_lb = context.getResources().getString(R.string.system_weight_lb);
                weightText = NumberUtils.formatKgWeight(this.weight, UnitUtils.isStAndLb(), unit_st, unit_lb);
            }
        }
        return weightText;
    }

    public String getWaistHipText() {
        String text = "";
        // "--/--" appears only when both values are 0. If only one is 0, it is still printed; for
        // example waist 80 and hip 0 in cm give "80cm/0cm".
        if (this.waistline == 0 && this.hip == 0) {
            text = "--/--";
        } else {
            if (heightUnit == 0) {
                text = this.waistline + "cm/" + this.hip + "cm";
            } else {
                text = NumberUtils.cmToFeetInchesText(waistline) + "/" + NumberUtils.cmToFeetInchesText(hip);
            }
        }
        return text;
    }

    public boolean hasPersonInfo() {
        // Both fields start at 0, so this stays false until body shape and goal are both set to
        // positive values.
        return personBodyShape > 0 && personGoal > 0;
    }

    public boolean isPasswordPresent() {
        // This flag and the flags below count as true only when they equal exactly 1; 2 or -1
        // count as false.
        return passwordPresentFlag == 1;
    }

    public boolean isAllowNotification() {
        return allowNotificationFlag == 1;
    }

    public boolean isReachGoalBodyfat() {
        return reachGoalBodyfatFlag == 1;
    }

    public boolean isMale() {
        return this.gender == 1;
    }

    public boolean isNormalUser() {
        return this.userType == 0;
    }

    /** Whether an account is signed in on this phone (a session is stored), not a tourist's profile. */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserManager.INSTANCE.getToken());
    }

    public boolean isSpecialUser() {
        return this.userType == 2;
    }

    /** Whether the user's chart shows body composition beside the weight: every user but a baby (categoryType 1). */
    public boolean hasSmartChart() {
        return this.categoryType != 1;
    }

    @Override
    public String toString() {
        // The text includes the repository object's own toString output, beside every field that
        // is written to the Parcel.
        return "UserModel{" +
                "serverId=" + serverId +
                ", email='" + email + '\'' +
                ", accountName='" + accountName + '\'' +
                ", gender=" + gender +
                ", height=" + height +
                ", heightUnit=" + heightUnit +
                ", waistline=" + waistline +
                ", hip=" + hip +
                ", personType=" + personType +
                ", categoryType=" + categoryType +
                ", weightUnit=" + weightUnit +
                ", weight=" + weight +
                ", curGoalWeight=" + curGoalWeight +
                ", goalWeight=" + goalWeight +
                ", goalWeightUnit=" + goalWeightUnit +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userType=" + userType +
                ", birthday=" + birthday +
                ", measureTime=" + measureTime +
                ", setGoalWeightDate=" + setGoalWeightDate +
                ", facebookAccount='" + facebookAccount + '\'' +
                ", twitterAccount='" + twitterAccount + '\'' +
                ", lineAccount='" + lineAccount + '\'' +
                ", accountType=" + accountType +
                ", bodyfat_goal='" + bodyfatGoal + '\'' +
                ", initial_weight=" + initialWeight +
                ", initial_bodyfat=" + initialBodyfat +
                ", reach_goal_weight_flag=" + reachGoalWeightFlag +
                ", reach_goal_bodyfat_flag=" + reachGoalBodyfatFlag +
                ", isSelected=" + selected +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", weighingMode=" + weighingMode +
                ", dumpFlag=" + dumpFlag +

                ", passwordPresentFlag=" + passwordPresentFlag +
                ", index_extension=" + indexExtension +
                ", person_body_shape=" + personBodyShape +
                ", person_goal=" + personGoal +
                ", allow_notification_flag=" + allowNotificationFlag +
                ", mUserRepository=" + userRepository +
                ", sell_flag=" + sellFlag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written as a raw value, and the Parcel constructor reads them back in this
        // exact order. Adding, removing or reordering a field here without the same change there
        // shifts every read after it.
        dest.writeLong(this.serverId);
        dest.writeString(this.email);
        dest.writeString(this.accountName);
        dest.writeInt(this.gender);
        dest.writeInt(this.height);
        dest.writeInt(this.heightUnit);
        dest.writeInt(this.waistline);
        dest.writeInt(this.hip);
        dest.writeInt(this.personType);
        dest.writeInt(this.categoryType);
        dest.writeInt(this.weightUnit);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.curGoalWeight);
        dest.writeFloat(this.goalWeight);
        dest.writeInt(this.goalWeightUnit);
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        dest.writeInt(this.userType);
        // A null Date is written as -1 and a set one as its epoch milliseconds, so each date
        // always takes one long.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeLong(this.measureTime != null ? this.measureTime.getTime() : -1);
        dest.writeLong(this.setGoalWeightDate != null ? this.setGoalWeightDate.getTime() : -1);
        dest.writeString(this.facebookAccount);
        dest.writeString(this.twitterAccount);
        dest.writeString(this.lineAccount);
        dest.writeInt(this.accountType);
        dest.writeString(this.bodyfatGoal);
        dest.writeFloat(this.initialWeight);
        dest.writeFloat(this.initialBodyfat);
        dest.writeInt(this.reachGoalWeightFlag);
        dest.writeInt(this.reachGoalBodyfatFlag);
        // A boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.regionCode);
        dest.writeInt(this.weighingMode);
        dest.writeInt(this.dumpFlag);

        dest.writeInt(this.allowNotificationFlag);
        dest.writeInt(this.passwordPresentFlag);
        dest.writeInt(this.indexExtension);
        dest.writeInt(this.personBodyShape);
        dest.writeInt(this.personGoal);
        dest.writeInt(this.sellFlag);
    }

    /**
     * Field initializers such as gender = 1 and indexExtension = -1 run first and are then
     * overwritten by the Parcel values. userRepository is not read and keeps a new instance.
     */
    protected UserModel(Parcel in) {
        this.serverId = in.readLong();
        this.email = in.readString();
        this.accountName = in.readString();
        this.gender = in.readInt();
        this.height = in.readInt();
        this.heightUnit = in.readInt();
        this.waistline = in.readInt();
        this.hip = in.readInt();
        this.personType = in.readInt();
        this.categoryType = in.readInt();
        this.weightUnit = in.readInt();
        this.weight = in.readFloat();
        this.curGoalWeight = in.readFloat();
        this.goalWeight = in.readFloat();
        this.goalWeightUnit = in.readInt();
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.userType = in.readInt();
        long tmpBirthday = in.readLong();
        // -1 turns back into null, matching how writeToParcel stores a missing date.
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        long tmpMeasureTime = in.readLong();
        this.measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        long tmpSetGoalWeightDate = in.readLong();
        this.setGoalWeightDate = tmpSetGoalWeightDate == -1 ? null : new Date(tmpSetGoalWeightDate);
        this.facebookAccount = in.readString();
        this.twitterAccount = in.readString();
        this.lineAccount = in.readString();
        this.accountType = in.readInt();
        this.bodyfatGoal = in.readString();
        this.initialWeight = in.readFloat();
        this.initialBodyfat = in.readFloat();
        this.reachGoalWeightFlag = in.readInt();
        this.reachGoalBodyfatFlag = in.readInt();
        this.selected = in.readByte() != 0;
        this.phoneNumber = in.readString();
        this.regionCode = in.readString();
        this.weighingMode = in.readInt();
        this.dumpFlag = in.readInt();

        this.allowNotificationFlag = in.readInt();
        this.passwordPresentFlag = in.readInt();
        this.indexExtension = in.readInt();
        this.personBodyShape = in.readInt();
        this.personGoal = in.readInt();
        this.sellFlag = in.readInt();
    }

    /**
     * Android finds this factory by the static field name CREATOR when it rebuilds UserModel
     * objects from a Parcel.
     */
    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    /** Where the goal ruler starts without a goal: the last weight, or 60 kg, in the weight unit set. */
    public float getDefaultWeight() {
        // A weight of 0 or below falls back to 60 kg before conversion. For example, weight 72.5
        // in kg mode returns 72.5, and weight 0 returns 60.
        float kg = weight > 0 ? weight : 60f;
        if (UnitUtils.isKg()) {
            return kg;
        }
        // In pounds mode the kg value goes through kgToPoundsRounded. Any other non-kg mode uses
        // kgToStoneFloat, not the exact stone conversion used by getWeightLimit.
        return UnitUtils.isLb() ? NumberUtils.kgToPoundsRounded(kg) : NumberUtils.kgToStoneFloat(kg);
    }
}
