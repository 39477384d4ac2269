/*
 * Turns server JSON for a user into UserProfile objects: parseList walks a JSON array and hands
 * each element to parse, which fills one profile field by field. Required fields are set first,
 * then a goal-weight cap is applied. After that, optional fields are copied only when their keys
 * are present, some behind a text check or with a -1 fallback. Each parse call builds a new
 * profile and its own SimpleDateFormat.
 */
package app.scale.health.core.user.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.app.base.common.utils.date.DateUtils;

import app.core.data.remote.util.text.Strings;
import app.health.scale.module.common.json.BaseJsonParser;
import app.scale.data.model.entity.UserProfile;

/**
 * Builds UserProfile from server JSON. Fields from id to avatar_url are read without has(), so a
 * missing key makes get() return null and the next call throw; a JSON null yields JsonNull, whose
 * getAs methods throw. Other fields are optional.
 */
public class UserInfoParser extends BaseJsonParser<UserProfile> {

    private Gson gson = new GsonBuilder()
            .setDateFormat(DateUtils.DATE_PATTERN)
            .create();

    /**
     * The result keeps the array's order and is empty for an empty array; an element that isn't a
     * JSON object makes getAsJsonObject throw, and any failure in parse aborts the whole list with
     * nothing returned.
     */
    @Override
    public List<UserProfile> parseList(JsonArray jsonArray) {
        List<UserProfile> infoList = new ArrayList<>();
        for (JsonElement json : jsonArray) {
            infoList.add(parse(json.getAsJsonObject()));
        }
        return infoList;
    }

    @Override
    public UserProfile parse(JsonObject jsonObject) {
        UserProfile info = new UserProfile();
        // The id is read as text and converted with Long.valueOf, so both 42 and "42" give 42L,
        // while a fractional value such as 42.5 throws NumberFormatException.
        info.setServerId(Long.valueOf(jsonObject.get("id").getAsString()));
        info.setEmail(jsonObject.get("email").getAsString());
        info.setAccountName(jsonObject.get("account_name").getAsString());
        info.setGender(jsonObject.get("gender").getAsInt());
        info.setHeight(jsonObject.get("height").getAsInt());
        info.setHeightUnit(jsonObject.get("height_unit").getAsInt());
        info.setWaistline(jsonObject.get("waistline").getAsInt());
        info.setHip(jsonObject.get("hip").getAsInt());
        info
                .setPersonType(jsonObject.get("person_type").getAsInt());
        info.setCategoryType(jsonObject.get("category_type").getAsInt());
        info.setWeightUnit(jsonObject.get("weight_unit").getAsInt());
        info.setCurGoalWeight(jsonObject.get("current_goal_weight").getAsFloat());
        info.setGoalWeight(jsonObject.get("weight_goal").getAsFloat());
        info.setGoalWeightUnit(jsonObject.get("weight_goal_unit").getAsInt());
        //目标体重单位为2时，目标体重最大限制为150
        if (jsonObject.get("weight_goal").getAsFloat() > 150.0F && jsonObject.get("weight_goal_unit").getAsInt() == 2) {
            info.setGoalWeight(150.0F);
        }
        info.setAvatar(jsonObject.get("avatar_url").getAsString());
        // Optional keys that are absent skip their setter, leaving the UserProfile default in place.
        if (jsonObject.has("weight")) {
            // Gson's getAsFloat also accepts a numeric string such as "65.5", since it parses
            // string primitives as numbers.
            info.setWeight(jsonObject.get("weight").getAsFloat());
        }
        if (jsonObject.has("nick_name")) {
            info.setNickName(jsonObject.get("nick_name").getAsString());
        }
        if (jsonObject.has("birthday")) {
            info.setBirthday(DateUtils.parseDate(jsonObject.get("birthday").getAsString()));
        }
        if (jsonObject.has("time_stamp")) {
            //秒转毫秒
            Long timeStamp = jsonObject.get("time_stamp").getAsLong() * 1000L;
            // time_stamp arrives in seconds and is scaled to milliseconds, e.g. 1700000000 becomes
            // 1700000000000; a value of 0 skips the block and leaves the measure time at its
            // default.
            if (timeStamp != 0L) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // Formats the instant to second precision and parses it back with the same
                    // pattern in the default time zone; a ParseException is only printed, leaving
                    // the measure time unset.
                    info.setMeasureTime(simpleDateFormat.parse(simpleDateFormat.format(timeStamp)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        if (jsonObject.has("weight_goal_date")) {
            String date = jsonObject.get("weight_goal_date").getAsString();
            // Dates, phones and region codes that Strings.hasText rejects are skipped,
            // not stored.
            if (Strings.hasText(date)) {
                info.setGoalWeightDate(DateUtils.parseDate(jsonObject.get("weight_goal_date").getAsString()));
            }
        }
        if (jsonObject.has("facebook_account")) {
            info.setFacebookAccount(jsonObject.get("facebook_account").getAsString());
        }
        if (jsonObject.has("twitter_account")) {
            info.setTwitterAccount(jsonObject.get("twitter_account").getAsString());
        }
        if (jsonObject.has("line_account")) {
            info.setLineAccount(jsonObject.get("line_account").getAsString());
        }
        if (jsonObject.has("bodyfat_goal")) {
            // Stored as the string form of a float, so 20 becomes "20.0" and 18.5 stays "18.5".
            info.setBodyfatGoal(String.valueOf(jsonObject.get("bodyfat_goal").getAsFloat()));
        }
        if (jsonObject.has("initial_weight")) {
            info.setInitialWeight(jsonObject.get("initial_weight").getAsFloat());
        }
        if (jsonObject.has("initial_bodyfat")) {
            info.setInitialBodyfat(jsonObject.get("initial_bodyfat").getAsFloat());
        }
        if (jsonObject.has("reach_goal_weight_flag")) {
            info.setReachGoalWeightFlag(jsonObject.get("reach_goal_weight_flag").getAsInt());
        }
        if (jsonObject.has("reach_goal_bodyfat_flag")) {
            info.setReachGoalBodyfatFlag(jsonObject.get("reach_goal_bodyfat_flag").getAsInt());
        }
        if (jsonObject.has("phone")) {
            String phone = jsonObject.get("phone").getAsString();
            if (Strings.hasText(phone)) {
                info.setPhone(phone);
            }
        }
        if (jsonObject.has("region_code")) {
            String regionCode = jsonObject.get("region_code").getAsString();
            if (Strings.hasText(regionCode)) {
                info.setRegionCode(regionCode);
            }
        }
        if (jsonObject.has("weighing_mode")) {
            int weighingMode = jsonObject.get("weighing_mode").getAsInt();
            info.setWeighingMode(weighingMode);
        }
        if (jsonObject.has("dump_flag")) {
            int dumpFlag = jsonObject.get("dump_flag").getAsInt();
            info.setDumpFlag(dumpFlag);
        }
        if (jsonObject.has("allow_notification_flag")) {
            int allowNotificationFlag = jsonObject.get("allow_notification_flag").getAsInt();
            info.setAllowNotificationFlag(allowNotificationFlag);
        }
        if (jsonObject.has("password_present_flag")) {
            info.setPasswordPresentFlag(jsonObject.get("password_present_flag").getAsInt());
        }
        // Unlike the other optional fields, these three get -1 when their key is absent instead of
        // keeping the profile default, so a reader can't tell a missing key from a sent -1.
        if (jsonObject.has("index_extension")) {
            info.setIndexExtension(jsonObject.get("index_extension").getAsInt());
        } else {
            info.setIndexExtension(-1);
        }
        if (jsonObject.has("person_body_shape")) {
            info.setPersonBodyShape(jsonObject.get("person_body_shape").getAsInt());
        } else {
            info.setPersonBodyShape(-1);
        }
        if (jsonObject.has("person_goal")) {
            info.setPersonGoal(jsonObject.get("person_goal").getAsInt());
        } else {
            info.setPersonGoal(-1);
        }
        // Account type is set to 0 for every profile parsed here, whatever the JSON holds.
        info.setAccountType(0);
        return info;
    }
}
