/*
 * Converts user data between the network model, the local database entity, the scale's visit
 * payload and request parameters. Three static factories each build a fresh UserEntity from a
 * UserModel and take a new local id from UserIdProvider. They differ in which model fields they
 * copy, which id sequence they use and the main flag they set. Instance methods map entities back
 * to models, one at a time or as lists, and fill ApiParams for update and member requests. No
 * state is kept between calls, and every call builds new objects.
 */
package app.core.main.user.convert;

import android.net.Uri;
import android.text.TextUtils;

import com.torravel.foreign.measure.bean.OnScaleUserBean;
import com.torravel.foreign.user.model.UserModel;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.List;

import app.core.main.common.db.UserEntity;
import app.core.main.common.net.params.ApiParams;
import app.core.main.common.util.date.DateHelper;
import app.core.main.common.util.text.TextChecks;
import app.core.main.user.id.UserIdProvider;

public class UserConverter {

    /**
     * 构建 VisitUser 用户数据
     */
    public static VisitUser toVisitUser(OnScaleUserBean user) {
        // Only the bean's index and key are passed to the payload, through its setters; nothing
        // else is set.
        VisitUser workUser = new VisitUser();
        workUser.runcoboOruncobo00o(user.getIndex());
        workUser.belneLio(user.getKey());
        return workUser;
    }

    /**
     * Takes its id from nextUserId, copies avatar, gender, nickname, birthday, weighing mode, goal
     * and body shape, and resets everything else to fixed defaults.
     */
    public static UserEntity toBasicEntity(UserModel userModel) {
        long localUserId = UserIdProvider.INSTANCE.nextUserId();
        UserEntity user = new UserEntity();
        user.setId(localUserId);
        user.setAvatar(userModel.avatar);
        user.setGender(userModel.gender);
        // Height is not taken from the model here, unlike toEntity and toAccountEntity, and the
        // account name is left empty.
        user.setHeight(0);

        user.setAccountName("");

        user.setNickName(userModel.nickName);
        user.setBirthday(userModel.birthday);
        user.setPersonType(0);

        user.setDeviceMac("");
        user.setSyncState(0);
        user.setDeleteState(0);
        user.setUploadState(0);
        // Of the three factories, only this one sets the main flag to 1; toAccountEntity and
        // toEntity set 0.
        user.setMainFlag(1);

        // Category 2 and weight unit 1 are set by all three factories, whatever the model holds.
        user.setCategory(2);

        user.setGoalWeight(0f);

        user.setWeightUnit(1);

        user.setStartWeight(0.0f);

        // Dates stay null and weights and fats stay zero, so a new row carries no weight history
        // or goals.
        user.setGoalDate(null);

        user.setLatestWeight(0.0f);

        user.setBeginDate(null);

        user.setMotto("");

        user.setNote("");

        user.setProvince("");

        user.setNation("");

        user.setGoalFat(0f);
        user.setStartFat(0f);

        user.setOrderIndex(0);
        user.setAvatarState(0);

        user.setBindDevice("");
        user.setExtraInfo("");
        user.setWeighingMode(userModel.weighingMode);
        user.setSlotIndex(0);

        user.setEnabled(1);

        user.setAthleteFlag(0);

        user.setPersonGoal(userModel.personGoal);
        user.setBodyShape(userModel.bodyShape);
        return user;
    }

    /**
     * Uses the separate nextAccountUserId sequence, copies height, account name and person type,
     * and forces the nickname to empty; the weighing mode is not set.
     */
    public static UserEntity toAccountEntity(UserModel userModel) {
        long localUserId = UserIdProvider.INSTANCE.nextAccountUserId();
        UserEntity user = new UserEntity();
        user.setId(localUserId);
        // Uri.decode turns percent escapes into characters, e.g. "a%20b.png" becomes "a b.png";
        // the other factories store the avatar as given.
        user.setAvatar(Uri.decode(userModel.avatar));
        user.setGender(userModel.gender);
        user.setHeight(userModel.height);
        user.setAccountName(userModel.accountName);
        user.setBirthday(userModel.birthday);
        // Only this factory sets the guest flag explicitly.
        user.setGuestFlag(0);
        user.setPersonType(userModel.personType);
        user.setDeviceMac("");
        user.setSyncState(0);
        user.setDeleteState(0);
        user.setUploadState(0);
        user.setMainFlag(0);
        user.setCategory(2);
        user.setGoalWeight(0.0f);
        user.setWeightUnit(1);
        user.setStartWeight(0.0f);
        user.setGoalDate(null);
        user.setLatestWeight(0.0f);
        user.setNickName("");
        user.setBeginDate(null);
        user.setMotto("");
        user.setNote("");
        user.setProvince("");
        user.setNation("");
        user.setGoalFat(0f);
        user.setStartFat(0f);

        user.setAvatarState(0);
        user.setOrderIndex(0);

        user.setBindDevice("");

        user.setExtraInfo("");

        user.setAthleteFlag(0);

        user.setBodyShape(userModel.bodyShape);
        user.setPersonGoal(userModel.personGoal);
        user.setSlotIndex(0);
        user.setEnabled(1);

        return user;
    }

    /**
     * Uses nextUserId like toBasicEntity, but copies height, account name, nickname and person
     * type, sets the main flag to 0, and leaves the weighing mode unset.
     */
    public static UserEntity toEntity(UserModel userModel) {

        long localUserId = UserIdProvider.INSTANCE.nextUserId();
        UserEntity user = new UserEntity();

        user.setId(localUserId);
        user.setAvatar(userModel.avatar);
        user.setGender(userModel.gender);
        user.setHeight(userModel.height);
        user.setAccountName(userModel.accountName);
        user.setNickName(userModel.nickName);
        user.setBirthday(userModel.birthday);
        user.setPersonType(userModel.personType);
        user.setDeviceMac("");

        user.setSyncState(0);
        user.setDeleteState(0);
        user.setUploadState(0);
        user.setMainFlag(0);

        user.setCategory(2);
        user.setGoalWeight(0.0f);
        user.setWeightUnit(1);

        user.setStartWeight(0f);

        user.setGoalDate(null);

        user.setLatestWeight(0f);

        user.setBeginDate(null);

        user.setMotto("");

        user.setNote("");

        user.setProvince("");

        user.setNation("");
        user.setGoalFat(0f);
        user.setStartFat(0f);
        user.setOrderIndex(0);
        user.setAvatarState(0);

        user.setBindDevice("");
        user.setExtraInfo("");

        user.setSlotIndex(0);

        user.setEnabled(1);

        user.setAthleteFlag(0);

        user.setPersonGoal(userModel.personGoal);
        user.setBodyShape(userModel.bodyShape);

        return user;
    }

    public List<UserModel> toBasicModels(List<UserEntity> entities) {
        // The list is sized to the entity count; each element goes through toBasicModel, so a null
        // element throws.
        List<UserModel> list = new ArrayList<>(entities.size());
        for (UserEntity entity : entities) {
            list.add(toBasicModel(entity));
        }
        return list;
    }

    /**
     * Copies only id, account name, gender and avatar.
     */
    public UserModel toBasicModel(UserEntity userEntity) {
        // There is no null check here, unlike toModel, so a null entity throws
        // NullPointerException on the first getter.
        UserModel model = new UserModel();
        model.id = userEntity.getId();
        model.accountName = userEntity.getAccountName();
        model.gender = userEntity.getGender();
        model.avatar = userEntity.getAvatar();
        return model;
    }

    /**
     * Returns null for a null entity; otherwise copies field by field, and maps nullable boxed
     * fields to defaults at the end.
     */
    public UserModel toModel(UserEntity userEntity) {
        UserModel model = new UserModel();

        // The model created above is simply dropped when the entity is null.
        if (userEntity == null) {
            return null;
        }

        model.id = userEntity.getId();

        model.email = userEntity.getEmail();

        model.accountName = userEntity.getAccountName();

        model.gender = userEntity.getGender();

        model.height = userEntity.getHeight();

        model.heightUnit = userEntity.getHeightUnit();

        model.waistline = userEntity.getWaistline();

        model.hip = userEntity.getHip();

        model.personType = userEntity.getPersonType();

        model.targetWeight = userEntity.getTargetWeight();

        model.targetFat = userEntity.getTargetFat();

        model.initialWeight = userEntity.getInitialWeight();

        model.initialFat = userEntity.getInitialFat();

        model.targetDate = userEntity.getTargetDate();

        model.birthday = userEntity.getBirthday();

        model.height = userEntity.getHeight();

        model.avatar = userEntity.getAvatar();

        model.nickName = userEntity.getNickName();

        model.startDate = userEntity.getStartDate();

        model.serverId = userEntity.getServerId();

        model.familyId = userEntity.getFamilyId();

        model.deviceId = userEntity.getDeviceId();

        model.mac = userEntity.getMac();

        model.weightDate = userEntity.getWeightDate();

        model.signature = userEntity.getSignature();

        model.phone = userEntity.getPhone();

        model.regionCode = userEntity.getRegionCode();

        // When the stored weight is null, the model keeps whatever weight a new UserModel starts
        // with; weightDate has already been copied above.
        if (userEntity.getWeight() != null) {

            model.weight = userEntity.getWeight();

            model.weightDate = userEntity.getWeightDate();
        }

        model.remark = userEntity.getRemark();

        model.city = userEntity.getCity();

        model.country = userEntity.getCountry();

        model.createTime = userEntity.getCreateTime();

        model.updateTime = userEntity.getUpdateTime();

        model.weighingMode = userEntity.getWeighingMode();

        model.roleType = userEntity.getRoleType();

        model.sortIndex = userEntity.getSortIndex();

        model.syncStatus = userEntity.getSyncStatus();

        // A missing scale index becomes -1 (null gives -1, 3 gives 3), while missing body shape
        // and goal below become 0.
        model.scaleIndex = userEntity.getScaleIndex() == null ? -1 : userEntity.getScaleIndex();

        model.bodyShape = userEntity.getBodyShape() == null ? 0 : userEntity.getBodyShape();

        model.personGoal = userEntity.getPersonGoal() == null ? 0 : userEntity.getPersonGoal();

        return model;
    }

    public List<UserModel> toModels(List<UserEntity> entities) {
        // toModel yields null only for a null element, so a null entry in the input becomes a null
        // entry in the result; a null list throws.
        List<UserModel> list = new ArrayList<>(entities.size());
        for (UserEntity entity : entities) {
            list.add(toModel(entity));
        }
        return list;
    }

    /**
     * Id, weight, nickname and avatar are added only when set; all other keys are always sent,
     * even when null or zero.
     */
    public ApiParams toUpdateParams(UserModel model) {
        ApiParams params = new ApiParams();

        if (model.id != 0) {
            params.putLong("id", model.id);
        }

        // the weight is only sent for a user that already has an id
        if (model.id != 0) {
            params.putFloat("weight", model.weight);
        }

        if (TextChecks.isNotEmpty(model.nickName)) {
            params.putString("nick_name", model.nickName);
        }
        // Account name, email, phone and region code are sent even when null or empty, unlike
        // nickname and avatar.
        params.putString("account_name", model.accountName);

        params.putString("email", model.email);

        // The birthday is sent as text in DateHelper.DAY_PATTERN, not as a timestamp.
        params.putString("birthday", DateHelper.format(model.birthday, DateHelper.DAY_PATTERN));

        params.putInt("waistline", model.waistline);
        params.putInt("hip", model.hip);
        // TextUtils.isEmpty treats both null and "" as empty, so the avatar key is left out in
        // both cases.
        if (!TextUtils.isEmpty(model.avatar)) {
            params.putString("avatar", model.avatar);
        }
        params.putInt("height", model.height);
        params.putInt("gender", model.gender);
        params.putInt("height_unit", model.heightUnit);
        // Weight unit 1 and category_type 0 are constants here, not taken from the model.
        params.putInt("weight_unit", 1);
        params.putInt("category_type", 0);
        params.putInt("person_type", model.personType);

        params.putString("phone", model.phone);
        params.putString("region_code", model.regionCode);
        params.putInt("person_body_shape", model.bodyShape);
        params.putInt("person_goal", model.personGoal);
        return params;
    }

    /**
     * Member request: sends category_type 1 instead of 0 and includes weighing_mode, but omits
     * weight, height, email, account name, waistline, hip, body shape and goal.
     */
    public ApiParams toMemberParams(UserModel userModel) {

        ApiParams params = new ApiParams();
        // As in toUpdateParams, id 0 means the member has no id yet, so the key is left out.
        if (userModel.id != 0) {
            params.putLong("id", userModel.id);
        }
        // TextChecks.isNotEmpty guards the nickname, while the avatar below uses
        // TextUtils.isEmpty; phone and region code are always sent.
        if (TextChecks.isNotEmpty(userModel.nickName)) {
            params.putString("nick_name", userModel.nickName);
        }
        params.putString("birthday", DateHelper.format(userModel.birthday, DateHelper.DAY_PATTERN));
        if (!TextUtils.isEmpty(userModel.avatar)) {
            params.putString("avatar", userModel.avatar);
        }
        params.putInt("gender", userModel.gender);
        params.putInt("category_type", 1);
        params.putInt("person_type", userModel.personType);
        params.putString("phone", userModel.phone);
        params.putString("region_code", userModel.regionCode);
        params.putInt("weighing_mode", userModel.weighingMode);
        return params;
    }
}
