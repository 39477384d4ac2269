/*
 * Turns stored user rows (UserProfile) into UserModel objects and turns a UserModel into backend
 * request parameters. transform copies each column into a new UserModel, and intOf turns missing
 * numbers into either 0 or the value the new model already holds. toUserModels runs transform over
 * a list. toUserParams and toBabyParams both start from the fields common() adds, then add their
 * own fields and a fixed category_type (0 for an account user, 1 for a family member). No state is
 * kept between calls, so the methods can be called in any order.
 */
package app.core.lib.user.mapper;

import android.text.TextUtils;

import com.app.base.common.utils.date.DateUtils;
import com.torravel.foreign.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import app.library.base.domain.remote.http.RequestParams;
import app.scale.data.model.entity.UserProfile;

/**
 * Between the user rows of the database (UserProfile) and the UserModel the screens use, and from
 * a UserModel to the parameters the backend takes for an account user or a family member.
 */
public class UserModelMapper {

    /** The model of a stored user; null for null. Values the row doesn't hold keep the model's defaults. */
    public UserModel transform(UserProfile user) {
        if (user == null) {
            return null;
        }
        UserModel model = new UserModel();
        // A row without a server id gives 0, which common() reads as "not on the backend yet", so
        // no id parameter is sent.
        model.serverId = user.getServerId() == null ? 0 : user.getServerId();
        model.email = user.getEmail();
        model.accountName = user.getAccountName();
        // Gender, category type, weight unit and index extension fall back to the new UserModel's
        // own default rather than 0, so a null gender keeps whatever gender UserModel starts with.
        model.gender = intOf(user.getGender(), model.gender);
        model.height = intOf(user.getHeight(), 0);
        model.heightUnit = intOf(user.getHeightUnit(), 0);
        model.waistline = intOf(user.getWaistline(), 0);
        model.hip = intOf(user.getHip(), 0);
        model.personType = intOf(user.getPersonType(), 0);
        model.categoryType = intOf(user.getCategoryType(), model.categoryType);
        model.weightUnit = intOf(user.getWeightUnit(), model.weightUnit);
        // Missing weight and goal weight become 0, while curGoalWeight is copied as it stands.
        model.weight = user.getWeight() == null ? 0 : user.getWeight();
        model.curGoalWeight = user.getCurGoalWeight();
        model.goalWeight = user.getGoalWeight() == null ? 0 : user.getGoalWeight();
        model.goalWeightUnit = intOf(user.getGoalWeightUnit(), 0);
        model.avatar = user.getAvatar();
        model.nickName = user.getNickName();
        model.userType = intOf(user.getUserType(), 0);
        model.birthday = user.getBirthday();
        model.measureTime = user.getMeasureTime();
        model.setGoalWeightDate = user.getGoalWeightDate();
        model.facebookAccount = user.getFacebookAccount();
        model.twitterAccount = user.getTwitterAccount();
        model.lineAccount = user.getLineAccount();
        model.accountType = intOf(user.getAccountType(), 0);
        model.bodyfatGoal = user.getBodyfatGoal();
        model.initialWeight = user.getInitialWeight();
        model.initialBodyfat = user.getInitialBodyfat();
        model.reachGoalWeightFlag = user.getReachGoalWeightFlag();
        model.reachGoalBodyfatFlag = user.getReachGoalBodyfatFlag();
        model.phoneNumber = user.getPhone();
        model.regionCode = user.getRegionCode();
        model.weighingMode = user.getWeighingMode();
        model.dumpFlag = user.getDumpFlag();
        model.passwordPresentFlag = user.getPasswordPresentFlag();
        model.indexExtension = intOf(user.getIndexExtension(), model.indexExtension);
        model.personBodyShape = intOf(user.getPersonBodyShape(), 0);
        model.personGoal = intOf(user.getPersonGoal(), 0);
        model.allowNotificationFlag = user.getAllowNotificationFlag();
        return model;
    }

    public List<UserModel> toUserModels(List<UserProfile> users) {
        // users itself must not be null. A null element gives a null entry, because transform
        // returns null for it.
        List<UserModel> models = new ArrayList<>(users.size());
        for (UserProfile user : users) {
            models.add(transform(user));
        }
        return models;
    }

    /** An account user: its profile with weight unit 1 and category 0; id only once it has one. */
    public RequestParams toUserParams(UserModel model) {
        RequestParams params = common(model);
        params.put("account_name", model.accountName);
        params.put("email", model.email);
        params.putInt("waistline", model.waistline);
        params.putInt("hip", model.hip);
        params.putInt("height", model.height);
        params.putInt("height_unit", model.heightUnit);
        // These are fixed values, so the model's weightUnit and categoryType are never sent for an
        // account user.
        params.putInt("weight_unit", 1);
        params.putInt("category_type", 0);
        params.putInt("person_body_shape", model.personBodyShape);
        params.putInt("person_goal", model.personGoal);
        return params;
    }

    /** A family member (category 1): no account, height or weight, but how they are weighed. */
    public RequestParams toBabyParams(UserModel model) {
        RequestParams params = common(model);
        params.putInt("category_type", 1);
        params.putInt("weighing_mode", model.weighingMode);
        return params;
    }

    private static RequestParams common(UserModel model) {
        RequestParams params = new RequestParams();
        // The id is sent only for a user the backend already numbered. A model with serverId 0
        // goes without an id.
        if (model.serverId != 0) {
            params.putLong("id", model.serverId);
        }
        // Nick name and avatar are sent only when they are non-empty, and birthday only when it is
        // set, in DateUtils.formatDate form.
        if (!TextUtils.isEmpty(model.nickName)) {
            params.put("nick_name", model.nickName);
        }
        if (model.birthday != null) {
            params.put("birthday", DateUtils.formatDate(model.birthday));
        }
        if (!TextUtils.isEmpty(model.avatar)) {
            params.put("avatar", model.avatar);
        }
        params.putInt("gender", model.gender);
        params.putInt("person_type", model.personType);
        // Phone and region code are put every time, whatever they hold.
        params.put("phone", model.phoneNumber);
        params.put("region_code", model.regionCode);
        return params;
    }

    /**
     * Unboxes value, so intOf(null, 3) returns 3 and intOf(7, 3) returns 7.
     */
    private static int intOf(Integer value, int fallback) {
        return value == null ? fallback : value;
    }
}
