/*
 * Shows one day's girth, water, baby or scale history, deletes selected entries, and turns scale
 * measurements into CSV text. Deletion picks one route by its flags: girth records go to the
 * server first when they have server ids, water records are removed locally and then a sync
 * starts, and scale records go through the repository stream. buildCsv clears the shared state,
 * then calls loadDeviceInfos, buildHeader and buildRows in that order. loadDeviceInfos fills map,
 * deviceMap and the scale flags, buildHeader fills sum from them, and buildRows reads sum and the
 * flags. onCreate must fill mapForTitle first, since header and rows both walk its keys.
 */
package app.core.main.report.export

import android.text.TextUtils
import com.app.core.history.bean.ScaleHistoryBean
import app.core.base.common.util.ListUtils
import app.module.common.units.UnitUtils
import app.scale.core.measure.ble.BleCase
import app.core.data.repository.measure.MeasuredDataRepository
import app.core.main.device.sync.DeviceSync
import app.core.main.girth.repository.GirthWaterRepo
import app.core.main.infra.baby.repository.BabyRepo
import app.core.main.infra.db.water.WaterRepo
import com.app.base.common.utils.date.DateUtils
import app.core.common.base.util.log.LogUtils
import app.scale.sdk.ble.common.util.NumberUtils
import app.core.main.report.bodyshape.BodyShapeCalc
import app.scale.core.report.model.ReportItem
import app.scale.core.report.model.ReportData
import app.core.main.water.mapper.WaterMapper
import app.core.main.water.sync.UserSync
import common.support.core.widget.toast.ToastUtils
import app.scale.network.result.ApiResult
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.config.FeatureConfig
import app.scale.data.model.entity.BodyMeasurement
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredBabyDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.water.bean.WaterTypeBean
import com.dravanex.runcobo.R
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class CsvExportPresenter(view: ExportView) : BasePresenter<ExportView>(view) {

    /**
     * Maps a record's position in the list given to buildCsv to its device key (scale name plus
     * internal model); buildItems reads it back by position.
     */
    var map = HashMap<Int, String>()

    /**
     * Holds one DeviceInfoModel per distinct device key, so repeated readings from the same scale
     * share a single lookup.
     */
    var deviceMap = HashMap<String, DeviceInfoModel>()

    /**
     * Both flags are reset by buildCsv and set only in loadDeviceInfos; hasHeightWeightScale
     * decides whether the height column (18) appears in header and rows.
     */
    var hasHeightWeightScale = false
    var hasCP30A = false

    var bleCase = BleCase()

    /**
     * Maps index type to column title and stays empty until onCreate runs; its key order sets the
     * column order for both header and rows.
     */
    var mapForTitle: Map<Int, String> = HashMap<Int, String>()
    /**
     * isGirth is checked before isWater, and both before isBaby, so the first true flag picks the
     * source passed to view.showList.
     */
    fun loadData(userId: Long, date: Date, isBaby: Boolean = false, isGirth: Boolean = false, isWater: Boolean = false) {
        if (isGirth) {
            val list = GirthWaterRepo.getGirthList(userId, date)
            view.showList(list)
        } else if (isWater) {
            val list = WaterRepo.getWaterList(userId, date).map {
                WaterMapper.convert(it)
            }
            view.showList(list)
        } else {
            var list: List<Any>
            if (isBaby) {
                var babyMeasureRecordList = BabyRepo.getBabyList(userId, date)
                // A null or empty baby list becomes an empty ArrayList; otherwise each record is
                // wrapped in a MeasuredBabyDataModel.
                list = if (babyMeasureRecordList.isNullOrEmpty()) ArrayList() else babyMeasureRecordList.map { record ->
                    val babyModel = record
                    val measuredBabyDataModel = MeasuredBabyDataModel()
                    measuredBabyDataModel.setBabyModel(babyModel)
                    measuredBabyDataModel
                }
            } else {
                list = MeasuredDataRepository.queryByUserIdAndDay(userId, date)
            }
            view.showList(list)
        }
    }

    fun deleteItems(list: List<ScaleHistoryBean>, isGirth: Boolean, isWater: Boolean = false) {
        if (isGirth) {
            val measurements = list.filterIsInstance<BodyMeasurement>()
            // Records whose girthId is 0 are left out of the id list; when none remain, only the
            // local rows are deleted.
            val measurementIds = measurements.filter { it.girthId != 0L }.map { it.girthId }
            // Server ids 12 and 15 give "12,15".
            val deleteGirthsMeasurement = measurementIds.joinToString(",")
            if (TextUtils.isEmpty(deleteGirthsMeasurement)) {
                //未上传的数据
                measurements.forEach {
                    GirthWaterRepo.deleteGirth(it.userId, it.timeStamp)
                }
                view.refresh(isGirth, false)
                return
            }
            //已上传的数据, 先删除服务端数据
            GirthWaterRepo.deleteGirths(deleteGirthsMeasurement).subscribe(object : BaseSubscriber<ApiResult>(view.ctx) {
                // Local rows are removed only here, so a request that never emits a result leaves
                // them in place; every selected record is then deleted, including those with
                // girthId 0.
                override fun onNext(t: ApiResult) {
                    //再删除本地数据
                    measurements.forEach {
                        GirthWaterRepo.deleteGirth(it.userId, it.timeStamp)
                    }
                    view.refresh(isGirth, false)
                }
            })
        } else if (isWater) {
            val waters = list.filterIsInstance<WaterTypeBean>()
            waters.forEach {
                WaterRepo.deleteWater(it.userId, it.timeStamp)
            }
            val user = UserManager.currentUser
            // With no current user the sync user id becomes 0.
            UserSync.setUserId(user?.serverId ?: 0L)
            DeviceSync.sync()
            view.refresh(isGirth, true)
        } else {
            val measuredData = list.filterIsInstance<MeasuredDataModel>()
            MeasuredDataRepository.deleteMeasurements(measuredData).subscribe(object : BaseSubscriber<Int>(view.ctx) {
                // The view refreshes only when the delete stream completes.
                override fun onComplete() {
                    super.onComplete()
                    view.refresh(isGirth, false)
                }
            })
        }
    }

    /**
     * Set by buildCsv to the position of the first record with a positive resistance or
     * resistance500; resistances 0, 0 and 410 give 2.
     */
    var hasAboutHeartIndex = 0

    override fun onCreate() {
        super.onCreate()

        // mapOf keeps insertion order, so columns follow this listing (heart rate, heart index,
        // weight, height, …), not the numeric order of the keys.
        mapForTitle = mapOf<Int, String>(
            15 to view.ctx.getString(R.string.heartRate),
            16 to view.ctx.getString(R.string.calcHeartIndex),
            2 to view.ctx.getString(R.string.weight),
            18 to view.ctx.getString(R.string.RegisterViewController_height),
            3 to view.ctx.getString(R.string.bmi),
            4 to view.ctx.getString(R.string.bodyfat),
            19 to view.ctx.getString(R.string.bodyfat_mass),
            0 to view.ctx.getString(R.string.bodyShape),
            1 to view.ctx.getString(R.string.fatFreeWeight),
            5 to view.ctx.getString(R.string.subfat),
            6 to view.ctx.getString(R.string.visfat),
            7 to view.ctx.getString(R.string.water),
            21 to view.ctx.getString(R.string.water_mass),
            8 to view.ctx.getString(R.string.muscle),
            20 to view.ctx.getString(R.string.skeletal_muscle_mass),
            9 to view.ctx.getString(R.string.sinew),
            23 to view.ctx.getString(R.string.muscle_storage_ability_level),
            10 to view.ctx.getString(R.string.bone),
            11 to view.ctx.getString(R.string.protein),
            22 to view.ctx.getString(R.string.protein_mass),
            12 to view.ctx.getString(R.string.bmr),
            13 to view.ctx.getString(R.string.bodyage)
        )
    }


    /**
     * An empty list shows a toast and returns "". Otherwise the steps run in a fixed order:
     * getIndexes needs deviceMap from loadDeviceInfos, and buildRows needs the sum that
     * buildHeader fills.
     */
    fun buildCsv(datas: List<MeasuredDataModel>): String {
        if (datas.isEmpty()) {
            ToastUtils.show(
                view.ctx,
                view.ctx.getString(R.string.share_no_data_prompt)
            )
            return ""
        }
        for (i in datas.indices) {
            val md = datas[i]
            if (md.resistance > 0 || md.resistance500 > 0) {
                hasAboutHeartIndex = i
                break
            }
        }
        // The presenter outlives a single export, so stale devices, columns or flags from a
        // previous call would leak into this one without these resets.
        map.clear()
        deviceMap.clear()
        sum = ArrayList()
        hasHeightWeightScale = false
        hasCP30A = false
        loadDeviceInfos(datas)
        return buildHeader(datas) + "\n" + buildRows(datas)
    }

    fun buildHeader(datas: List<MeasuredDataModel>): String {
        var headerStr = ""
        for (md in datas) {
            // The header covers every index found in any record.
            sum = ListUtils.union(getIndexes(md), sum)
        }
        // height (18) goes in as the second column
        if (hasCP30A && sum.isNotEmpty() && !sum.contains(18)) {
            // Only membership in sum is checked later, so the insert position does not move the
            // column. The isNotEmpty guard matters because add(1, …) on an empty list throws.
            val list = ArrayList<Int>()
            list.addAll(sum)
            list.add(1, 18)
            sum = list
        }
        for ((key, value) in mapForTitle) {
            // Height also needs a height-weight scale, matching the skip rule in buildRows.
            if (sum.contains(key) && (hasHeightWeightScale || key != 18)) {
                // An empty unit gives a bare title; otherwise the unit is wrapped in brackets, as
                // in "Weight(kg),".
                var indexName = UnitUtils.dataTypeUnit(key, view.ctx)

                if (indexName.isNotEmpty()) {
                    // In this mode only the weight columns get the st:lb label.
                    if (UnitUtils.isStAndLb && key in listOf(2, 1, 9, 10, 22, 19, 20, 21)) {
                        indexName = view.ctx.getString(R.string.system_weight_stlb)
                    }
                    headerStr += value + "(" + indexName + ")" + ","
                } else {
                    headerStr += value + ","
                }
            }
        }
        if (!TextUtils.isEmpty(headerStr)) {
            // Drops the trailing comma left by the loop.
            headerStr = headerStr.substring(0, headerStr.length - 1)
        }

        // The extra leading name column lines up with the userName cell that buildRows puts first
        // in the same mode.
        return if (FeatureConfig.isCsvOutput()) {
            view.ctx.getString(R.string.output_csv_name) + "," + view.ctx.getString(R.string.measure_date) + "," + headerStr
        } else view.ctx.getString(R.string.measure_date) + "," + headerStr
    }

    /**
     * Builds a ReportData for this record against every known device, not only the record's own,
     * and unions the item types from all of them.
     */
    fun getIndexes(md: MeasuredDataModel): List<Int> {
        val measuredItems = deviceMap.values.map { deviceInfo ->
            ReportData(md, deviceInfo, view.ctx)
        }
        var lists: List<Int> = ArrayList()
        for (measuredItem in measuredItems) {
            val indexValues: List<ReportItem> = measuredItem.items
            // Type 0 is kept even at value 0, because buildRows uses its value as a position in
            // the body-shape level names, where 0 is valid; other types need a positive value.
            val filteredList = indexValues.filter { it.type == 0 || it.value > 0 }.map { it.type }
            lists = ListUtils.union(filteredList, lists)
        }
        return lists
    }


    private fun buildRows(list: List<MeasuredDataModel>): String {
        // Throws if there is no current user.
        val user = UserManager.currentUser!!
        val userName = user.accountName
        var result = ""
        val items = buildItems(list)

        for (item in items) {
            // The date is quoted so that a comma in the localized text does not split the cell.
            val measuredStr = "\"${DateUtils.formatDateTimeLocalized(item.md.date, 1, 2)}\""
            var dataStr = ""
            // Walking the same keys in the same order as buildHeader, with the same skip rule,
            // keeps each cell under its title.
            for (index in mapForTitle.keys) {
                // The height column is dropped unless a height-weight scale appears in the loaded
                // devices; an index the header leaves out (not in sum) gets no cell.
                if (!hasHeightWeightScale && index == 18 || !sum.contains(index)) {
                    continue
                }
                val indexValue: ReportItem? = findIndexValue(item.items, index)
                var noValue = false
                var hasKey = false
                val indexName = UnitUtils.dataTypeUnit(index, view.ctx)
                var str = ""
                if (indexValue != null) {
                    // Both branches produce the same one-decimal text.
                    if (UnitUtils.isKg) {
                        str = "" + NumberUtils.formatOneDecimalText(indexValue.value)
                    } else {
                        str = "" + NumberUtils.formatOneDecimalText(indexValue.value)
                    }

                    // noValue takes isMeasured as it stands; when it is false, or no item matched,
                    // only a comma is written, which leaves an empty cell that keeps the later
                    // columns aligned.
                    noValue = indexValue.isMeasured
                    hasKey = true
                } else {
                    if (!sum.contains(index)) continue
                    else hasKey = true
                }
                if (!noValue) {
                    if (hasKey) {
                        dataStr += ","
                    }
                    continue
                }
                // This shadows the loop index with the item's type, which is equal to it because
                // findIndexValue matched on type.
                val index = indexValue!!.type
                val value = indexValue.value
                when (index) {
                    2, 1, 9, 10, 22, 19, 20, 21 -> {
                        str = UnitUtils.formatWeightForDataType(value, indexName, index, view.ctx)
                    }

                    0 -> {
                        val bodyShapeLevels = BodyShapeCalc.levelNames(view.ctx)
                        // The value is truncated to a position in the level names, so 2.0 picks
                        // the third name.
                        str = bodyShapeLevels.get(indexValue.value.toInt())
                    }
                }
                // Types not handled above keep the one-decimal text from earlier.
                dataStr += str + ","
            }
            if (!TextUtils.isEmpty(dataStr)) {
                dataStr = dataStr.substring(0, dataStr.length - 1)
            }
            val row = if (FeatureConfig.isCsvOutput()) {
                userName + "," + measuredStr + "," + dataStr
            } else {
                measuredStr + "," + dataStr
            }
            // Each row ends in a newline, so the whole CSV also ends with one.
            result += row + "\n"
        }
        return result
    }

    /**
     * Returns the first item of that type, or null when the record has none.
     */
    private fun findIndexValue(list: List<ReportItem>, type: Int): ReportItem? {
        return list.firstOrNull { it.type == type }
    }

    /**
     * Lists the index types that become columns; buildCsv resets it, buildHeader fills it and
     * buildRows reads it.
     */
    var sum: List<Int> = ArrayList()

    /**
     * Pairs each record with its own device through map; the device info is null when map has no
     * entry for that position.
     */
    fun buildItems(datas: List<MeasuredDataModel>): List<ReportData> {
        val items: MutableList<ReportData> = mutableListOf()
        datas.indices.forEach { i ->
            val device = map[i]
            val deviceInfo = device?.let { deviceMap.get(it) }
            val measuredItem = ReportData(datas[i], deviceInfo, view.ctx)
            items.add(measuredItem)
        }
        return items
    }

    /**
     * Returns every girth or scale record for the user, cast to the history bean list.
     */
    fun getAllItems(userId: Long, isGirth: Boolean): List<ScaleHistoryBean> {
        if (isGirth) {
            return GirthWaterRepo.getAllGirths(userId) as List<ScaleHistoryBean>
        }
        return MeasuredDataRepository.queryByUserId(userId) as List<ScaleHistoryBean>
    }

    /**
     * Like loadData, but it returns the list and has no water or baby branch.
     */
    fun getItems(userId: Long, date: Date, isGirth: Boolean): List<ScaleHistoryBean> {
        if (isGirth) {
            val list = GirthWaterRepo.getGirthList(userId, date)
            return list as List<ScaleHistoryBean>
        } else {
            var list = MeasuredDataRepository.queryByUserIdAndDay(userId, date)
            return list as List<ScaleHistoryBean>
        }
    }

    /**
     * For an empty list, 0..-1 is an empty range and nothing is added. A device key is the plain
     * concatenation, so "S1" and "A" give "S1A", and info is fetched once per new key.
     */
    fun loadDeviceInfos(datas: List<MeasuredDataModel>) {
        for (i in 0..datas.size - 1) {
            val measuredDataModel = datas[i]
            val scaleName = measuredDataModel.getScaleName()
            val internalModel = measuredDataModel.getInternalModel()
            val device = scaleName + internalModel
            val deviceType = measuredDataModel.getScaleType()
            map[i] = device
            if (!deviceMap.containsKey(device)) {
                val deviceInfo = bleCase.getDeviceInfo(scaleName, internalModel, deviceType)
                if (deviceInfo.isHeightWeightScale()) {
                    hasHeightWeightScale = true
                }
                // CP30A counts as a height-weight scale too. Both flags are cleared by buildCsv and
                // only set to true here.
                if (deviceInfo.isCP30A()) {
                    hasHeightWeightScale = true
                    hasCP30A = true
                }
                deviceMap.put(device, deviceInfo)
            }
        }

        LogUtils.log("getSelectedDataDeviceInfos", "deviceMap:" + deviceMap.size)
    }
}
