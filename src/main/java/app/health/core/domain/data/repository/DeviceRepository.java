/*
 * Keeps a local table of device bindings in step with the server and with a saved "current_device"
 * preference. bindDevice and unbindDevice change local rows at once or only after the server
 * answers, depending on isAccessServer. syncDevices replaces other users' rows with the server
 * list and, if none is saved yet, chooses a current device from it. getCurrentDevice reads that
 * preference and falls back to any stored row. getDevices and updateDevice run on the io scheduler
 * and deliver on the main thread, while the other methods run on the caller's thread.
 */
package app.health.core.domain.data.repository;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.health.scale.core.measure.repository.DeviceInfoRepository;
import app.core.module.feature.mapper.TorraVelDeviceConverter;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;

import de.greenrobot.dao.query.Query;

import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.health.core.domain.data.parser.DeviceParser;
import app.health.core.domain.data.remote.api.DeviceApi;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.DeviceBinding;

import io.reactivex.Observable;

public class DeviceRepository {
     /**
      * The DAO is taken from the shared DaoManager session when the repository is built, and every
      * read and write below goes through it.
      */
     TorraVelDeviceDao deviceDao = DaoManager.INSTANCE.getDaoSession().getTorraVelDeviceDao();
     DeviceApi deviceApi = new DeviceApi(ApiClient.getInstance());
     DeviceParser deviceParser = new DeviceParser();

     Query<DeviceBinding> query = deviceDao.queryBuilder().build();

     /**
      * Runs from doOnNext after a bind reply. A missing or empty "device_binds_ary" throws here,
      * which reaches the subscriber as an error. The row then stays inserted, but update is never
      * called, so the new status is not saved.
      */
     private void applyBindResult(final DeviceBinding torraVelDevice, JsonObject response) throws Exception {
          torraVelDevice.setUploadStatus(2);
          JsonObject deviceObject = response.getAsJsonArray("device_binds_ary").get(0).getAsJsonObject();
          if (deviceObject.has("wifi_name")) {
               torraVelDevice.setWifiName(deviceObject.get("wifi_name").getAsString());
          }
          deviceDao.update(torraVelDevice);
     }

     /**
      * The server reply is not read; the row is deleted only once a reply has been emitted.
      */
     private void deleteDevice(final DeviceBinding torraVelDevice, JsonObject response) throws Exception {
          deviceDao.delete(torraVelDevice);
     }

     private void deleteLocalDevice(final DeviceBinding torraVelDevice) throws Exception {
          deviceDao.delete(torraVelDevice);
     }

     /**
      * The table is changed when this method is called, before anyone subscribes; only the server
      * request waits for subscription.
      */
     public Observable<JsonObject> bindDevice(
             final DeviceBinding torraVelDevice,
             RequestParams bindParams,
             boolean isAccessServer

     ) {
          // Rows with this MAC are removed for every user, so after the insert the MAC appears in
          // exactly one row.
          deviceDao.queryBuilder()
                  .where(TorraVelDeviceDao.Properties.Mac.eq(torraVelDevice.getMac()))
                  .buildDelete()
                  .executeDeleteWithoutDetachingEntities();

          deviceDao.insert(torraVelDevice);

          Observable<JsonObject> observable;
          if (isAccessServer) {
               observable = deviceApi.bind(bindParams)
                       .doOnNext(response -> applyBindResult(torraVelDevice, response));
          } else {
               // Offline, the stream emits one empty object and the inserted row keeps the upload
               // status it arrived with.
               observable = Observable.just(new JsonObject());
          }
          return observable;
     }

     public Observable<JsonObject> unbindDevice(
             String mac, long userId,
             boolean isAccessServer) {

          // The row is looked up now, so a row added after this call is not the one the stream
          // later deletes.
          final DeviceBinding device = deviceDao.queryBuilder()
                  .where(TorraVelDeviceDao.Properties.Mac.eq(mac), TorraVelDeviceDao.Properties.UseId.eq(userId))
                  .limit(1)
                  .unique();
          // With no matching row nothing is removed and the stream completes without a value.
          if (device == null) {
               return Observable.empty();
          }

          Observable<JsonObject> observable;
          if (isAccessServer) {
               // If the request fails, doOnNext never runs and the local row stays.
               observable = deviceApi.unbind(mac)
                       .doOnNext(response -> deleteDevice(device, response));
          } else {
               // Without the server, the row is removed once the stream has ended (or is disposed),
               // not when the empty object is emitted.
               observable = Observable.just(new JsonObject())
                       .doFinally(() -> deleteLocalDevice(device));
          }

          return observable;
     }

     public List<DeviceBinding> listDevices(long userId) {
          return deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UseId.eq(userId)).list();
     }

     /**
      * 删除设备类型为1且上传状态不为-1的设备
      */
     public void deleteScale() {
          // Each call removes at most the first matching row.
          final DeviceBinding device = deviceDao.queryBuilder()
                  .where(
                          TorraVelDeviceDao.Properties.DeviceType.eq(1),
                          TorraVelDeviceDao.Properties.UploadStatus.notEq(-1)
                  )
                  .limit(1)
                  .unique();
          if (device != null) {
               deviceDao.delete(device);
          }
     }

     public DeviceBinding getCurrentDevice() {
          final SpHelper sp = SpHelper.INSTANCE;
          // With nothing saved, the empty default MAC matches no row and the fallback below
          // applies.
          final String currentDeviceAddr = sp.getString("current_device", "", 0L);

          DeviceBinding device = deviceDao.queryBuilder()
                  .where(TorraVelDeviceDao.Properties.Mac.eq(currentDeviceAddr))
                  .limit(1)
                  .unique();
          if (device == null) {
               // This fallback ignores the user and takes the first row in the table. For example,
               // if the saved MAC was since deleted, that first row is returned and its MAC is
               // saved.
               device = deviceDao.queryBuilder().limit(1).unique();
               if (device != null) {
                    // Saving the fallback's MAC lets the next call find it with the first query.
                    sp.putString("current_device", device.getMac(), 0L, 1);
               }
          }
          return device;
     }

     /**
      * 找到设备类型为1且上传状态不为-1的设备
      */
     public DeviceBinding findScaleDevice() {
          return deviceDao.queryBuilder()
                  .where(
                          TorraVelDeviceDao.Properties.DeviceType.eq(1),
                          TorraVelDeviceDao.Properties.UploadStatus.notEq(-1)
                  ).limit(1).unique();
     }

     public DeviceBinding findDevice(String mac, long userId) {
          // Unlike the other lookups this has no limit(1), so it expects the MAC and user pair to
          // match at most one row.
          return deviceDao.queryBuilder()
                  .where(TorraVelDeviceDao.Properties.Mac.eq(mac), TorraVelDeviceDao.Properties.UseId.eq(userId))
                  .unique();
     }

     public List<DeviceBinding> listPendingDevices(long userId) {
          // Upload status 0 rows are selected here; applyBindResult marks a bound row 2, so those
          // no longer match.
          return deviceDao.queryBuilder()
                  .where(
                          TorraVelDeviceDao.Properties.UseId.eq(userId),
                          TorraVelDeviceDao.Properties.UploadStatus.eq(0)
                  )
                  .list();
     }


     /**
      * The bound wristband (device type 1), or null.
      */
     public DeviceBinding getCurrentWrist() {
          return deviceDao.queryBuilder()
                  .where(TorraVelDeviceDao.Properties.DeviceType.eq(1))
                  .limit(1)
                  .unique();
     }

     public boolean hasScaleDevice() {
          // True if any row of any user has that scale name, or failing that, any row has device
          // type 2.
          DeviceBinding device = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.ScaleName.eq("QN-Wifi")).limit(1).unique();
          if (device != null) {
               return true;
          }
          device = deviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.DeviceType.eq(2)).limit(1).unique();
          return device != null;
     }

     /**
      * 同步服务器上的设备列表到本地
      */
     public void syncDevices(JsonArray serverDeviceList, long offlineUserId) {
          List<DeviceBinding> serverList = deviceParser.parse(serverDeviceList);
          // A null or empty parse leaves the local table untouched, including the other users'
          // rows.
          if (serverList == null || serverList.size() == 0) {
               return;
          }

          // Every row whose user is not offlineUserId is removed, so only that user's rows survive
          // alongside the server list inserted next.
          deviceDao.queryBuilder()
                  .where(TorraVelDeviceDao.Properties.UseId.notEq(offlineUserId))
                  .buildDelete()
                  .forCurrentThread()
                  .executeDeleteWithoutDetachingEntities();
          // The whole server list is inserted in one transaction.
          deviceDao.insertInTx(serverList);

          /**
           * 尚未保存当前设备时，从列表中保存
           */
          final SpHelper sp = SpHelper.INSTANCE;
          String currentDeviceMac = sp.getString("current_device", "", 0L);
          // A current device already saved is kept, so the server list only fills it in when it is
          // missing.
          if (!currentDeviceMac.isEmpty()) {
               return;
          }
          // The list is walked from the end, so for each type the entry nearest the start is
          // written last: that scale is the current device, that wristband's internal model stays
          // saved.
          int index = serverList.size() - 1;
          while (index >= 0) {
               DeviceBinding device = serverList.get(index);
               // Example: for [A type 0, B type 0, C type 1], the walk visits C, B, A. It saves
               // C's internal model, then B's MAC, then A's MAC, so A ends up current.
               if (device.getDeviceType() == 0) {
                    currentDeviceMac = device.getMac();
                    sp.putString("current_device", currentDeviceMac, 0L, 1);
               } else if (device.getDeviceType() == 1) {
                    SpHelper.putString("key_wrist_internal_model", device.getInternalModel());
               }
               index--;
          }
     }

     /**
      * 保存或更新单个设备信息
      */
     public void saveOrUpdateDevice(DeviceBinding data, long userId) {
          // Matching is by MAC and user, the same pair findDevice uses.
          DeviceBinding existedDevice = deviceDao.queryBuilder()
                  .where(TorraVelDeviceDao.Properties.Mac.eq(data.getMac()), TorraVelDeviceDao.Properties.UseId.eq(userId))
                  .limit(1)
                  .unique();
          if (existedDevice != null) {
               // Copying the existing id makes insertOrReplace overwrite that row. For example, a
               // match with id 5 gives data id 5 and row 5 is replaced; with no match a new row is
               // inserted.
               data.setId(existedDevice.getId());
          }
          deviceDao.insertOrReplace(data);
     }

     /** The user's stored devices as models (TorraVelDeviceConverter). */
     public List<TorraVelDeviceModel> getLocalDevices(long userId) {
          return new TorraVelDeviceConverter().transformList(listDevices(userId));
     }

     /**
      * The devices of the signed-in user (currentUserOnly) or of every user, as models, read off
      * the main thread.
      */
     public Observable<List<TorraVelDeviceModel>> getDevices(boolean currentUserOnly) {
          // With currentUserOnly false, loadAll returns rows of every user, not only the signed-in
          // one.
          return Observable.fromCallable(() -> currentUserOnly ? getLocalDevices(UserManager.INSTANCE.getUserId())
                  : new TorraVelDeviceConverter().transformList(deviceDao.loadAll()))
                  .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
     }

     /**
      * Refreshes what the server says about a device's model (devices/get_model), kept by
      * DeviceInfoRepository; without the server, nothing is asked.
      */
     public Observable<JsonObject> updateDevice(TorraVelDeviceModel device, boolean isAccessServer) {
          if (!isAccessServer) {
               return Observable.empty();
          }
          // The request body is a one-element JSON array string holding this device's scale_name,
          // internal_model and device_type.
          JsonObject model = new JsonObject();
          model.addProperty("scale_name", device.scaleName);
          model.addProperty("internal_model", device.internalModel);
          model.addProperty("device_type", device.deviceType);
          JsonArray models = new JsonArray();
          models.add(model);
          return new DeviceInfoRepository().requestDeviceInfo(models.toString())
                  .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
     }
}
