package app.feature.device.measure.upload.sender;

import android.content.Context;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.measure.bean.StorageBean;

import app.core.data.repository.measure.MeasuredDataRepository;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a measure the scale took for a user to the server, as one of the measurements the scale
 * kept, with the user's id and the measure's BMI.
 */
public class MeasureUploader {
    private static MeasureUploader instance;

    private MeasureUploader() {
    }

    public static synchronized MeasureUploader getInstance(Context context) {
        if (instance == null) {
            instance = new MeasureUploader();
        }
        return instance;
    }

    /** The measure as the server takes it: time in seconds, eightFlag 1 for eight-electrode data. */
    static JsonObject toJson(ScaleMeasuredBean bean) {
        BleScaleData data = bean.getScaleData();
        StorageBean storage = new StorageBean();
        storage.setMac(data.getMac());
        storage.setWeight(data.getWeight());
        storage.setLeftWeight(data.getLeftWeight());
        storage.setTimestamp(data.getMeasureTime() == null ? System.currentTimeMillis() / 1000 : data.getMeasureTime().getTime() / 1000);
        storage.setResistance(data.getResistance50());
        storage.setSecResistance(data.getResistance500());
        storage.setHeartRate(data.getHeartRate());
        storage.setEightFlag(data.isEightData() ? 1 : 0);
        storage.setResistance20LeftArm(data.getResistanceLH20());
        storage.setResistance20LeftLeg(data.getResistanceLF20());
        storage.setResistance20RightArm(data.getResistanceRH20());
        storage.setResistance20RightLeg(data.getResistanceRF20());
        storage.setResistance20Trunk(data.getResistanceT20());
        storage.setResistance100LeftArm(data.getResistanceLH100());
        storage.setResistance100LeftLeg(data.getResistanceLF100());
        storage.setResistance100RightArm(data.getResistanceRH100());
        storage.setResistance100RightLeg(data.getResistanceRF100());
        storage.setResistance100Trunk(data.getResistanceT100());
        JsonObject json = new Gson().toJsonTree(storage).getAsJsonObject();
        json.addProperty("bmi", data.getBmi());
        if (bean.getUser() != null) {
            json.addProperty("user_id", bean.getUser().getUserId());
        }
        return json;
    }

    /** Posts the measure off the main thread; the answer is not looked at. */
    public void upload(Context context, ScaleMeasuredBean bean) {
        JsonArray list = new JsonArray();
        list.add(toJson(bean));
        MeasuredDataRepository.INSTANCE.uploadCache(list.toString())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<>());
    }
}
