/*
 * Keeps a local database table of device descriptions in step with a remote device API. Public
 * methods either return the API's Observable unchanged or attach one of two doOnNext handlers, so
 * the cache is written only when the caller subscribes and a response arrives. One handler merges
 * models row by row; the other deletes the whole table, writes the new list, and stores the list
 * version and the time of the update in shared preferences. fetchDeviceInfo sends that stored
 * version back to the server. The find methods run single-row lookups on the table.
 */
package app.health.scale.core.measure.repository;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao;
import com.torravel.foreign.measure.model.DeviceInfoModel;

import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.health.core.domain.data.remote.api.DeviceApi;
import app.health.scale.module.device.parser.ScaleInfoParser;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.util.sp.SpHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class DeviceInfoRepository {
    DeviceApi apiCall = new DeviceApi(ApiClient.getInstance());
    /**
     * The DAO is taken from the DaoManager singleton when the repository is constructed, so the
     * database session must already exist before any instance is created.
     */
    DeviceInfoDao deviceInfoDao = DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao();
    ScaleInfoParser deviceInfoParser = new ScaleInfoParser();
    /**
     * Passed to doOnNext: saving runs on whatever thread emits the response. An exception thrown
     * while saving reaches the subscriber as onError instead of a value.
     */
    private Consumer<JsonObject> modelHandler = object -> saveDeviceModels(object);
    private Consumer<JsonObject> listHandler = object -> saveDeviceInfo(object);


    private void saveDeviceModels(JsonObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }
        // The status is compared as a string, so the numeric 20000 and the text "20000" are both
        // accepted; any other code leaves the cache as it is.
        if (!jsonObject.get("status_code").getAsString().equalsIgnoreCase("20000")) {
            return;
        }
        JsonArray jsonArray = jsonObject.get("device_model_ary").getAsJsonArray();
        if (jsonArray.size() == 0) {
            return;
        }
        List<DeviceInfoModel> modelList = deviceInfoParser.parseList(jsonArray);
        // Works as an upsert keyed on device type plus internal model: a matching row is deleted
        // before the new one is inserted, and all other rows stay. If the list repeats a pair, the
        // later entry replaces the earlier one, because the lookup finds the row inserted a moment
        // before.
        for (DeviceInfoModel info : modelList) {
            DeviceInfoModel existing = findByTypeAndModel(info.getDeviceType(), info.getInternalModel());
            if (existing != null) {
                deviceInfoDao.delete(existing);
            }
            deviceInfoDao.insert(info);
        }
    }

    private void saveDeviceInfo(JsonObject jsonObject) throws Exception {
        // The list may come wrapped in a "device_data" object or sit at the top level; both forms
        // are read the same way after this unwrap.
        if (jsonObject != null && jsonObject.has("device_data")) {
            jsonObject = jsonObject.get("device_data").getAsJsonObject();
        }
        if (jsonObject == null || !jsonObject.has("device_lists_ary")) {
            return;
        }
        JsonArray deviceArray = jsonObject.get("device_lists_ary").getAsJsonArray();
        // An empty list returns here, before deleteAll, so an empty response keeps the existing
        // cache and the stored version.
        if (deviceArray.size() == 0) {
            return;
        }

        List<DeviceInfoModel> deviceList = deviceInfoParser.parseList(deviceArray);
        // Full replacement: every cached row is removed, including rows that are missing from the
        // new list.
        deviceInfoDao.deleteAll();
        deviceInfoDao.insertOrReplaceInTx(deviceList);

        // The version is saved only after the rows are written. fetchDeviceInfo sends it on the
        // next request; an empty string is sent until a list has been saved.
        String version = jsonObject.get("version").getAsString();
        SpHelper.put("device_info_version", version, 0L, 1);
        SpHelper.put("device_info_updated_stamp", System.currentTimeMillis(), 0L, 1);
    }

    public void clearDeviceInfo() {
        deviceInfoDao.deleteAll();
    }

    public Observable<JsonObject> getModelsByBrand(String brand) {
        return apiCall.fetchModelsByBrand(brand);
    }

    public Observable<JsonObject> fetchDeviceInfo() {
        String version = SpHelper.getString("device_info_version", "", 0L);
        return apiCall.queryDevices(version);
    }

    public List<DeviceInfoModel> getAllDeviceInfo() {
        return deviceInfoDao.loadAll();
    }

    public Observable<JsonObject> requestDeviceModels(String paramJson) {
        // Both this method and requestDeviceInfo call the same endpoint and merge the response
        // through modelHandler.
        return apiCall.queryDeviceModels(paramJson).doOnNext(modelHandler);
    }

    public Observable<JsonObject> requestDeviceInfo(String json) {
        return apiCall.queryDeviceModels(json).doOnNext(modelHandler);
    }

    /**
     * Builds one request item per bound device, holding the cached updated_stamp, the device type
     * and the internal model. For example, a bind with scale_name "A", internal_model "X" and
     * device_type 2 is looked up by model and scale name; if the cached stamp is 5, it produces
     * {updated_stamp:5, device_type:2, internal_model:"X"}. A null object, or one without
     * "device_binds_ary", sends an empty array. The response replaces the whole table through
     * listHandler.
     */
    public Observable<JsonObject> syncDeviceBinds(JsonObject jsonObject) {
        JsonArray updateStampArray = new JsonArray();
        if (jsonObject != null && jsonObject.has("device_binds_ary")) {
            JsonArray binds = jsonObject.getAsJsonArray("device_binds_ary");
            int size = binds.size();
            for (int i = 0; i < size; i++) {
                JsonObject item = new JsonObject();
                JsonObject bindObj = binds.get(i).getAsJsonObject();
                String scaleName = bindObj.get("scale_name").getAsString();
                String internalModel = bindObj.get("internal_model").getAsString();
                int deviceType = bindObj.get("device_type").getAsInt();
                boolean isWristType = deviceType == 1;
                DeviceInfoModel info = findByScaleOrModel(scaleName, internalModel, isWristType);
                // Stamp 0 is sent both when no matching row is cached and when the row has no
                // stamp.
                if (info == null || info.getUpdatedStamp() == null) {
                    item.addProperty("updated_stamp", 0);
                } else {
                    item.addProperty("updated_stamp", info.getUpdatedStamp());
                }
                item.addProperty("device_type", deviceType);
                item.addProperty("internal_model", internalModel);
                updateStampArray.add(item);
            }
        }
        return apiCall.queryDevices(updateStampArray.toString()).doOnNext(listHandler);
    }

    /**
     * In this and the other lookups, limit(1) lets unique() return the first match, or null when
     * there is none, even when several rows match.
     */
    public DeviceInfoModel findByTypeAndModel(int deviceType, String internalModel) {
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(internalModel),
                        DeviceInfoDao.Properties.Device_type.eq(deviceType))
                .limit(1)
                .unique();
    }

    /**
     * Type 1 is treated as wrist-worn and matched by model and type only. Every other type is
     * matched by model and scale name, so two scales with one model but different names resolve to
     * different rows.
     */
    public DeviceInfoModel findByScaleOrModel(String scaleName, String internalModel, boolean isWristType) {
        if (isWristType) {
            return deviceInfoDao.queryBuilder()
                    .where(DeviceInfoDao.Properties.Internalmodel.eq(internalModel),
                            DeviceInfoDao.Properties.Device_type.eq(1))
                    .limit(1)
                    .unique();
        } else {
            return deviceInfoDao.queryBuilder()
                    .where(DeviceInfoDao.Properties.Internalmodel.eq(internalModel),
                            DeviceInfoDao.Properties.ScaleName.eq(scaleName))
                    .limit(1)
                    .unique();
        }
    }

    /**
     * Covers the cases that findByScaleOrModel handles by scale name: any row with this model
     * whose type is not 1.
     */
    public DeviceInfoModel findNonWristByModel(String internalModel) {
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(internalModel),
                        DeviceInfoDao.Properties.Device_type.notEq(1))
                .limit(1)
                .unique();
    }

    public DeviceInfoModel findByDecoderType(String internalModel, int decoderType) {
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(internalModel),
                        DeviceInfoDao.Properties.DecoderType.eq(decoderType))
                .limit(1)
                .unique();
    }

    public DeviceInfoModel findByScaleName(String scaleName, String internalModel) {
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(internalModel),
                        DeviceInfoDao.Properties.ScaleName.eq(scaleName))
                .limit(1)
                .unique();
    }

    public Observable<JsonObject> getAdverts(String brandNames) {
        return apiCall.fetchBanners(brandNames);
    }
}
