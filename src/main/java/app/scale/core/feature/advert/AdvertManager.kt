/*
 * Builds device-info and brand request payloads, asks repositories and BleCase for device, brand
 * and advert data, and decides whether a device may show adverts. Payload builders turn each
 * device into a map with internal_model, updated_stamp and optionally device_type. Gson then
 * writes the maps as a JSON array, and wrap(...).subscribe hands each request's result to a
 * subscriber. The object holds shared mutable state: advertDataList, advertStatusList and the
 * SpHelper keys. The else branch of refreshBrandSwitch empties "key_show_brand_mall", which then
 * makes loadAdverts clear advertDataList.
 */
package app.scale.core.feature.advert

import android.text.TextUtils
import app.module.lib.common.core.usecase.BaseUseCase
import app.health.scale.core.measure.repository.DeviceInfoRepository
import app.health.core.domain.data.repository.DeviceRepository
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper
import app.scale.data.core.user.repository.UserRepository
import app.scale.core.feature.ble.BleCase
import app.client.core.business.sync.AdvertBannersSubscriber
import app.client.core.business.sync.ImageDownloadRunnable
import app.client.core.business.sync.MacComparator
import app.client.core.business.sync.UpdateAllDataDevicesSubscriber
import app.client.core.business.sync.UpdateAllDevicesSubscriber
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.torravel.foreign.base.config.FlavorConfig
import com.torravel.foreign.measure.bean.AdvertBean
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserSession
import scale.app.core.business.sync.BrandSettingsSync

/**
 * As an object, every field here is a single process-wide instance, and the plain ArrayList and
 * HashMap have no synchronization of their own.
 */
object AdvertManager : BaseUseCase() {

    /**
     * Keys for advertStatusList; initAdvertStatus sets only GIRTH and DEVICE, so looking up
     * STORE_HOME gives null unless something else stores it.
     */
    const val ADVERT_STORE_HOME_POSITION = 1
    const val ADVERT_GIRTH_POSITION = 2
    const val ADVERT_DEVICE_POSITION = 3

    /**
     * loadAdverts clears this list when no brand list is stored; nothing in this object adds to
     * it.
     */
    val advertDataList = ArrayList<AdvertBean>()
    var advertStatusList = HashMap<Int, Boolean>()

    /**
     * 同步设备信息
     */

    fun syncDeviceInfo(userId: Long) {

        // Only the keys, which are internal models, are used; the map's values are ignored.
        var bandNameMap = DeviceModelCache.getInternalModelMap(userId)

        //查询是否已有设备品牌信息
        var noBrandInfoMap = HashMap<String,Long>()
        // A model with no stored non-wrist record is queued with stamp 0.
        for ((key, _) in bandNameMap){
            val brand = deviceInfoRepository.findNonWristByModel(key)
            if (brand == null) {
                noBrandInfoMap.put(key,0L)
            }
        }

        // A request is sent only when some model lacks a record; for example, three models with
        // one missing send a one-element JSON array.
        if (noBrandInfoMap.size > 0) {

            //品牌信息bean转化为json
            val advertList = ArrayList<Map<String, Any>>()
            for (key in noBrandInfoMap){
                advertList.add(buildAdvertMapWithoutType(key.key, key.value))
            }
            val advertJson = GsonBuilder().create().toJson(advertList)

            val brandInfos = deviceInfoRepository.requestDeviceInfo(advertJson)

            wrap(brandInfos)
                .subscribe(UpdateAllDataDevicesSubscriber())
        }
    }

    /**
     * Requests the device info of every stored device by its internal model.
     */
    fun updateDeviceInfos() {
        // Unlike syncDeviceInfo, this sends every stored record with its own type and stamp, and a
        // null type or stamp becomes 0.
        val deviceInfoList = deviceInfoRepository.getAllDeviceInfo()
        if (deviceInfoList != null && deviceInfoList.size > 0) {
            val advertList = ArrayList<Map<String, Any>>()
            deviceInfoList.forEach {
                val deviceType: Int = if (it.deviceType != null) it.deviceType else 0
                val internalModel: String = it.internalModel
                val updatedStamp: Long = if (it.updatedStamp != null) it.updatedStamp else 0
                advertList.add(buildAdvertMap(deviceType, internalModel, updatedStamp))
            }
            val json = GsonBuilder().create().toJson(advertList)
            val deviceInfos = deviceInfoRepository.requestDeviceInfo(json)
            wrap(deviceInfos)
                .subscribe(UpdateAllDevicesSubscriber())
        }
    }

    fun refreshBrandSwitch() {

        // An empty token or an empty brand name sends control to the else branch and no request is
        // made.
        val token = SpHelper.getString("session_key", "", 0L)

        val bandName = getFirstBandName()
        if (token.isNotEmpty() && bandName.isNotEmpty()){
            val brand = userRepository.fetchBrandInfo(token,
                    bandName, "examplebrand")

            wrap<JsonObject>(brand)
                    .subscribe(BrandSettingsSync.BrandStatusSubscriber(bandName))
        }else{
            //删掉本地保存的開關狀態
            SpHelper.put("key_show_brand_switch", false, UserManager.currentUser!!.serverId, 1)
            SpHelper.put("key_show_brand_mall", "", UserManager.currentUser!!.serverId, 1)
        }
    }

    private fun getFirstBandName(): String {
        // Keeps devices whose isBound() is false, sorts them with MacComparator and takes the
        // first; an empty list or a null deviceInfo yields "".
        val allDevice = allDevices().filterTo(ArrayList()) { !it.isBound() }
        allDevice.sortWith(MacComparator())
        return if (allDevice.size > 0 ) allDevice[0].deviceInfo?.brandName ?: "" else ""
    }

    /**
     * Each call builds a new BleCase before reading allDevice.
     */
    private fun allDevices(): List<TorraVelDeviceModel> = bleCase.allDevice

    fun buildAdvertMap(deviceType: Int, internalModel: String, updatedStamp: Long): Map<String, Any> {
        val advertBean = HashMap<String, Any>()
        advertBean["device_type"] = deviceType
        advertBean["internal_model"] = internalModel
        advertBean["updated_stamp"] = updatedStamp
        return advertBean
    }

    /**
     * Same as buildAdvertMap but without the device_type key.
     */
    fun buildAdvertMapWithoutType(internalModel: String, updatedStamp: Long): Map<String, Any> {
        val advertBean = HashMap<String, Any>()
        advertBean["internal_model"] = internalModel
        advertBean["updated_stamp"] = updatedStamp
        return advertBean
    }

    /**
     * 预加载单品牌图
     * @return 返回这个图片的url
     */
    fun prefetchSingleBrandImage() : String{
        var brandImageUrl = ""
        var isOnlyBAse = true
        // The device list is limited to the user's devices always when binding is disabled, and
        // only when logged in when it is enabled.
        if (FlavorConfig.isUserBindEnabled()) {
            isOnlyBAse = UserSession.isLoggedIn()
        }
        val deviceModelList = bleCase.getDeviceList(isOnlyBAse)
        if (deviceModelList.isNullOrEmpty()) {
            return brandImageUrl
        }

        //【1】品牌去重
        var brandHashMap = HashMap<String?,ArrayList<TorraVelDeviceModel>>()
        for (device in deviceModelList){
            if (!brandHashMap.containsKey(device.deviceInfo?.brandName)) {
                brandHashMap.put(device.deviceInfo?.brandName, arrayListOf(device))
            } else {
                brandHashMap[device.deviceInfo?.brandName]!!.add(device)
            }
        }

        //【2】只有一个品牌下载图片
        if (brandHashMap.size == 1) {
            for ((_, u) in brandHashMap) {
                val downloadUrl = u[0].deviceInfo?.startPageUrl ?: ""
                if (downloadUrl.length > 0) {
                    val runnable = ImageDownloadRunnable(downloadUrl)
                    Thread(runnable).start()
                    brandImageUrl = downloadUrl
                }
            }
        }

        return brandImageUrl
    }

    /**
     * True only for a non-empty list in which every brand name equals the fixed string ignoring
     * case; a null brand counts as "" and fails.
     */
    fun isAllAcme() = run {

        //check user bind devices
        var isUserOnly = true
        if (FlavorConfig.isUserBindEnabled()) {
            isUserOnly = UserSession.isLoggedIn()
        }

        val devices = bleCase.getDeviceList(isUserOnly)

        if (devices.isNullOrEmpty()) {
            false
        } else {
            devices.all { (it.deviceInfo?.brandName ?: "").equals("ACME", true) }
        }
    }

    fun initAdvertStatus(){
        advertStatusList[ADVERT_GIRTH_POSITION] = true
        advertStatusList[ADVERT_DEVICE_POSITION] = true
    }

    /**
     * These getters build a new instance on every access, while the lazy repositories below are
     * created once and then reused.
     */
    val deviceInfoRepository get() = DeviceInfoRepository()

    val bleCase get() = BleCase()

    private val userRepository by lazy { UserRepository() }

    private val torraVelDeviceRepository by lazy { DeviceRepository() }

    /**
     * If binding is enabled and the user is not logged in, UserManager.userId is used; otherwise
     * the current user's serverId, or 0 with no user. The result is true if any listed device has
     * uploadStatus 0.
     */
    fun hasDeviceAdvert() = run {
        var userId = 0L
        userId = if (FlavorConfig.isUserBindEnabled()) {
            if (UserSession.isLoggedIn().not()) {
                UserManager.userId
            } else {
                if (UserManager.currentUser != null) UserManager.currentUser!!.serverId else 0L
            }
        } else {
            if (UserManager.currentUser != null) UserManager.currentUser!!.serverId else 0L
        }
        val list = torraVelDeviceRepository.listDevices(userId)
        list.any { it.uploadStatus == 0 }
    }

    /**
     * Always a one-element JSON array, the same shape that syncDeviceInfo and updateDeviceInfos
     * send.
     */
    fun buildAdvertJson(deviceType: Int, internalModel: String, updatedStamp: Long): String = run {
        val advertList = ArrayList<Map<String,Any>>()
        val advertMap = buildAdvertMap(deviceType, internalModel, updatedStamp)
        advertList.add(advertMap)
        GsonBuilder().create().toJson(advertList)
    }

    fun buildAdvertJsonWithoutType(internalModel: String, updatedStamp: Long): String = run {
        val advertList = ArrayList<Map<String,Any>>()
        val advertMap = buildAdvertMapWithoutType(internalModel, updatedStamp)
        advertList.add(advertMap)
        GsonBuilder().create().toJson(advertList)
    }

    /**
     * Keys are internal models and values are device types, and the stamp is always 0; an empty
     * map gives "[]".
     */
    fun mapToJson(map : Map<String,Int>): String = run {
        val advertList = ArrayList<Map<String,Any>>()
        for ((inline,type) in map) {
            val advertMap = AdvertManager.buildAdvertMap(type, inline, 0)
            advertList.add(advertMap)
        }
        GsonBuilder().create().toJson(advertList)
    }


    /**
     * With JvmOverloads, Java callers can omit the callback. onLoaded goes only to
     * AdvertBannersSubscriber, so it is never invoked here when there is no user or the stored
     * list is empty.
     */
    @JvmOverloads
    fun loadAdverts(onLoaded: () -> Unit = {}) {
        val user = UserManager.currentUser

        if (null != user) {
            val showBrandList = SpHelper.getString("key_show_brand_mall", "", user.serverId)
            if (showBrandList.length ==0) {
                advertDataList.clear()
            } else {
                val brandAdverts = deviceInfoRepository.getAdverts(showBrandList)
                wrap<JsonObject>(brandAdverts)
                        .subscribe(AdvertBannersSubscriber(onLoaded))
            }
        }

    }

    fun isAdvertAllowed(mac: String, internalModel: String, deviceInfoModel: DeviceInfoModel?) = run {

        // A device whose MAC matches any BleCase device is allowed with no further checks.
        val hasBoundDevice = allDevices().any { it.mac == mac }

        // Allowed when enableFlag is 1 or when there is no model at all.
        val onlyBleAllowed = deviceInfoModel?.let { it.enableFlag == 1 } ?: true

        when {
            hasBoundDevice -> true

            else -> {
                val modelLimit  = FlavorConfig.getLimitInternalModel()
                val brandLimit = FlavorConfig.getLimitBrandName()

                // With no limits set, a non-empty internalModel on the model decides by prefix;
                // otherwise onlyBleAllowed decides. This branch reads
                // deviceInfoModel.internalModel, not the parameter.
                if (TextUtils.isEmpty(modelLimit) && TextUtils.isEmpty(brandLimit)) {
                    (deviceInfoModel?.internalModel ?: "").takeUnless(String::isEmpty)?.let {
                        it.startsWith("examplebrand")
                    } ?: onlyBleAllowed
                } else {
                    //matched internal model in the limit list
                    var limitedInternalModel: String? = null
                    // With limits set, the parameter must equal an entry exactly; for example,
                    // limits "A1,B2" and model "B2" match. An empty modelLimit splits to [""],
                    // which matches only an empty model.
                    for (currentLimit in modelLimit.split(",")) {
                        if (currentLimit == internalModel) {
                            limitedInternalModel = currentLimit
                            break
                        }
                    }

                    //matched brand name in the limit list
                    var limitedBrandName: String? = null
                    // Empty entries are dropped so that a missing brand name, compared as "",
                    // never matches.
                    for (currentLimit in brandLimit.split(",").filter(String::isNotEmpty)) {
                        if (currentLimit.equals(deviceInfoModel?.brandName ?: "", true)) {
                            limitedBrandName = currentLimit
                            break
                        }
                    }

                    val hasModelLimit = limitedInternalModel != null || limitedBrandName != null

                    when {
                        hasModelLimit.not() -> {
                            LogUtils.d("全部被限制")
                            false
                        }

                        else -> true
                    }
                }
            }
        }
    }

    /**
     * Uses the same user-id choice as hasDeviceAdvert but ignores upload status: true for any
     * non-empty list.
     */
    fun hasAdvertList(): Boolean {
        var userId = 0L
        if (FlavorConfig.isUserBindEnabled()) {
            if (!UserSession.isLoggedIn()) { //未绑定
                userId = UserManager.userId
            } else {
                if (UserManager.currentUser != null) {
                    userId = UserManager.currentUser!!.serverId
                }
            }
        } else {
            if (UserManager.currentUser != null) {
                userId = UserManager.currentUser!!.serverId
            }
        }
        //根据用户id获取设备信息
        val allDeviceList = torraVelDeviceRepository.listDevices(userId)

        return allDeviceList != null && allDeviceList.size > 0
    }

    /**
     * True only for these two category values; any other value, including 0, gives false.
     */
    fun isBleScale(category: Int): Boolean {
        return category == 134 || category == 127
    }

}
