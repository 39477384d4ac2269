/*
 * Builds a baby's growth history for a BabyDetailView and carries out record deletion and syncing
 * for it. loadBabyDetails reads locally stored measurement records, groups them by recordTimestamp
 * into dated sections, and maps each record to a display model. For each record,
 * fillChangeDescriptions queries MeasureRecordStore again and builds weight, height and
 * head-circumference change texts. deleteRecord and syncBabyRecords call GrowthRepository and, on
 * success, update local data or the local user. attachView must run first, because every method
 * reads the lateinit mView and reaches its Android context through it.
 */
package app.core.main.baby.presenter

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.mvp.BasePresenter
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.foreign.user.model.BabyDetailListModel
import com.torravel.foreign.user.model.BabyDetailModel
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import com.dravanex.runcobo.R
import java.util.Date
import kotlin.math.abs
import io.reactivex.Observable
import com.app.base.common.utils.date.DateUtils
import app.core.common.base.util.log.LogUtils
import app.core.measure.presentation.mapper.BabyMeasureDataMapper
import app.module.common.units.UnitUtils
import app.scale.sdk.ble.common.util.NumberUtils
import app.library.base.domain.util.sp.SpHelper
import app.core.main.baby.repository.GrowthRepository
import app.scale.data.core.user.repository.UserRepository
import app.core.main.data.user.repository.local.MeasureRecordStore
import app.core.main.baby.view.detail.BabyDetailView
import app.scale.network.result.ApiResult

class BabyDetailPresenterImpl : BasePresenter<BabyDetailView> {

    /**
     * Assigned only by attachView; reading it earlier throws UninitializedPropertyAccessException.
     * Every string resource lookup and every view callback goes through it.
     */
    lateinit var mView: BabyDetailView

    /**
     * Reads all records for the user's serverId and passes the view one section per distinct
     * recordTimestamp. Each section holds one model per record, with change descriptions already
     * filled in.
     */
    fun loadBabyDetails(user: UserModel) {
        val measureRecords =
            MeasureRecordStore.queryByServerId(user.serverId)

        if (measureRecords.isEmpty()) {
            // The view gets null rather than an empty list, so null is its no-data case.
            mView.showBabyDetailList(null)
            return
        } else {
            val babyDetailList = ArrayList<BabyDetailListModel>()

            //按时间分组
            val measureRecordMap =
                measureRecords.sortedByDescending { it.recordTimestamp }
                    .groupBy { it.recordTimestamp }
            // groupBy keeps the order in which keys first appear, so sections come out newest
            // recordTimestamp first.
            measureRecordMap.forEach {
                // Within a section, rows run from the newest timestamp to the oldest.
                val values = it.value.sortedByDescending { it.timestamp }
                val babyDetailListModel = BabyDetailListModel()
                val babyDetailModels = ArrayList<BabyDetailModel>()
                var timeStr: String

                //获得标题时间
                val timeStamp = it.key
                // recordTimestamp is in seconds (it is multiplied by 1000 below). The "today"
                // title appears only when the key exactly equals the start of the current day in
                // seconds; any other value falls through to date formatting.
                if (timeStamp == DateUtils.getDayStartSeconds(Date())) {
                    timeStr = mView.context.getString(R.string.baby_today)
                } else {
                    val date = Date(timeStamp * 1000)
                    val nowDate = Date()
                    // Date.year counts years from 1900, but only equality is tested, so the offset
                    // cancels out. A key from this year gets the month-day pattern; older keys get
                    // the full date pattern.
                    if (date.year == nowDate.year) {
                        timeStr = DateUtils.formatDateWithPattern(date, DateUtils.MMM_DD_PATTERN)
                    } else {
                        timeStr = DateUtils.formatDateWithPattern(date, DateUtils.DATE_PATTERN)
                    }
                }
                babyDetailListModel.time = timeStr

                for (records in values) {
                    val babyDetailModel = BabyDetailModel()
                    val babyMeasureDataModel =
                        BabyMeasureDataMapper.toModel(records)
                    babyDetailModel.measureData = babyMeasureDataModel
                    val babyMeasureDataModel2 = babyMeasureDataModel
                    // Called once per record, so each row costs up to three more store queries.
                    fillChangeDescriptions(babyMeasureDataModel2, babyDetailModel)
                    babyDetailModels.add(babyDetailModel)
                }
                babyDetailListModel.detailModels = (babyDetailModels)
                babyDetailList.add(babyDetailListModel)
            }
            mView.showBabyDetailList(babyDetailList)
        }
    }

    /**
     * A positive recordId goes through the server, and the local row is removed only after the
     * server call succeeds. A zero or negative id skips the network and deletes locally by babyId
     * and timestamp.
     */
    fun deleteRecord(babyId: Long, recordId: Long, timestamp: Long) {
        if (recordId > 0) {
            val l = arrayOf(recordId)
            val observable: Observable<ApiResult> =
                GrowthRepository.instance.deleteRecords(l)
            observable.subscribe(object: BaseSubscriber<ApiResult>(mView) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.d("BabyDetailPresenterImpl","删除成长记录失败-----"+e.localizedMessage)
                    // On failure the local record is kept and the view is only told the delete
                    // failed.
                    mView.onDeleteFailed()
                }

                override fun onNext(response: ApiResult) {
                    super.onNext(response)
                    LogUtils.d("BabyDetailPresenterImpl","删除成长记录成功")
                    // The local delete runs only in onNext, so the local copy disappears only
                    // after the server reports success.
                    MeasureRecordStore.deleteLocal(babyId, recordId)
                    mView.refreshView()
                }
            })
        } else {
            MeasureRecordStore.deleteLocalByTimestamp(babyId,timestamp)
            mView.refreshView()
        }

    }

    /**
     * Handles three measurements: weight (query type 0), height (type 1) and head circumference
     * (type 2). For each one with a positive value it picks a record returned by queryByBabyRecord
     * and describes the change from that record. A description stays "" when the value is not
     * positive, the query returns nothing, or no visible change results.
     */
    fun fillChangeDescriptions(
        data: BabyMeasureDataModel,
        detailModel: BabyDetailModel
    ) {
        val babyStr = mView.context.resources.getString(R.string.baby)
        var weightDesc = ""
        if (data.weight > 0) {
            val weightRecords =
                MeasureRecordStore.queryByBabyRecord(
                    data.userId,
                    data.growthRecordId,
                    data.timestamp,
                    0
                )
            if (weightRecords.isNotEmpty()) {
                //按日期，获取最新一条体重
                val measureRecordMap = weightRecords.sortedByDescending { it.recordTimestamp }
                    .groupBy { it.recordTimestamp }
                // After the descending sort and grouping, the first entry holds the largest
                // recordTimestamp. Example: groups 100 (timestamps 110 and 120) and 50 give the
                // record with timestamp 120.
                val iterator = measureRecordMap.entries.iterator()
                // weightRecords is non-empty here, so the iterator always has an entry and the
                // null branch is never taken.
                val measureRecord = if (iterator.hasNext()) {
                    val entry = iterator.next()
                    LogUtils.d(
                        "BabyDetailPresenterImpl",
                        "---${entry.key} + \" value:\" + ${entry.value}"
                    )
                    entry.value.sortedByDescending { it.timestamp }[0]
                } else {
                    null
                }

                // Both weights are converted into the display unit before they are compared, so
                // the difference is in the unit the user sees.
                val weight = UnitUtils.convertWeightValue(
                    mView.context,
                    data.weight
                )
                val compareWeight = UnitUtils.convertWeightValue(
                    mView.context,
                    measureRecord!!.weight
                )
                val increase =
                    mView.context.resources.getString(R.string.baby_weight_increase)
                val reduce =
                    mView.context.resources.getString(R.string.baby_weight_reduce)
                // In stone-and-pound mode, rounded pound values are compared. Their absolute
                // difference is formatted as stone and pounds, and equal values give "".
                if (UnitUtils.isStAndLb) {
                    val stLb =
                        UnitUtils.kgToLbRounded(
                            mView.context,
                            data.weight
                        )
                    val compareStLb =
                        UnitUtils.kgToLbRounded(
                            mView.context,
                            measureRecord.weight
                        )
                    weightDesc = when {
                        stLb > compareStLb -> {
                            val st = mView.context.getString(R.string.system_weight_st)
                            val lb = mView.context.getString(R.string.system_weight_lb)
                            val stLb1 = abs(stLb - compareStLb)
                            val diff = NumberUtils.formatLbWeight(stLb1, st, lb)
                            // diff fills the format specifier in the concatenated baby label plus
                            // increase text. The reduce branch below works the same way.
                            String.format(babyStr + increase, diff)
                        }
                        stLb < compareStLb -> {
                            val st = mView.context.getString(R.string.system_weight_st)
                            val lb = mView.context.getString(R.string.system_weight_lb)
                            val stLb1 = abs(stLb - compareStLb)
                            val diff = NumberUtils.formatLbWeight(stLb1, st, lb)
                            String.format(babyStr + reduce, diff)
                        }
                        else -> {
                            ""
                        }
                    }

                } else if (UnitUtils.isLb) {
                    // Pound mode shows one decimal. When formatFloat renders the difference as
                    // "0.0", no text is shown even though the raw values differ.
                    val diff =
                        NumberUtils.formatFloat(abs(weight - compareWeight), 1)
                    weightDesc = when {
                        weight > compareWeight && diff != "0.0" -> {
                            String.format(
                                babyStr + increase,
                                diff + UnitUtils.weightUnitLabel(mView.context)
                            )
                        }
                        weight < compareWeight && diff != "0.0" -> {
                            String.format(
                                babyStr + reduce,
                                diff + UnitUtils.weightUnitLabel(mView.context)
                            )
                        }
                        else -> {
                            ""
                        }
                    }

                } else {
                    // All other units show two decimals, and the "0.0" check is absent, so any
                    // nonzero raw difference produces text.
                    val diff =
                        NumberUtils.formatFloat(abs(weight - compareWeight), 2)
                    weightDesc = when {
                        weight > compareWeight -> {
                            String.format(
                                babyStr + increase,
                                diff + UnitUtils.weightUnitLabel(mView.context)
                            )
                        }
                        weight < compareWeight -> {
                            String.format(
                                babyStr + reduce,
                                diff + UnitUtils.weightUnitLabel(mView.context)
                            )
                        }
                        else -> {
                            ""
                        }
                    }
                }
            }

        }

        var heightDesc = ""
        // Only growth is described for height; a smaller new value gives "" because there is no
        // reduce branch.
        if (data.height > 0) {
            val heightRecords =
                MeasureRecordStore.queryByBabyRecord(
                    data.userId,
                    data.growthRecordId,
                    data.timestamp,
                    1
                )
            if (heightRecords.isNotEmpty()) {
                //按日期，获取最新一条身高
                val measureRecordMap = heightRecords.sortedByDescending { it.recordTimestamp }
                    .groupBy { it.recordTimestamp }
                val iterator = measureRecordMap.entries.iterator()
                val measureRecord = if (iterator.hasNext()) {
                    val entry = iterator.next()
                    LogUtils.d(
                        "BabyDetailPresenterImpl",
                        "---${entry.key} + \" value:\" + ${entry.value}"
                    )
                    // Same selection as for weight: the newest timestamp within the largest
                    // recordTimestamp.
                    entry.value.sortedByDescending { it.timestamp }[0]
                } else {
                    null
                }

                val increase =
                    mView.context.resources.getString(R.string.baby_height_increase)
                // The stored preference string is used both to choose the unit and as the unit
                // label appended to the number, with "inch" as the default.
                val heightUnitStr = SpHelper.getString("unit_height", "inch")
                if (heightUnitStr == "inch") {
                    // In inch mode both stored values go through cmToInches, which implies the
                    // records hold centimetres. The difference is shown only if it renders as
                    // something other than "0.0".
                    val compareinch = NumberUtils.cmToInches(measureRecord!!.height)
                    val inch = NumberUtils.cmToInches(data.height)
                    val diffInch =
                        NumberUtils.formatFloat(abs(inch - compareinch), 1)
                    heightDesc = if (inch > compareinch && diffInch != "0.0") {
                        String.format(babyStr + increase, diffInch + heightUnitStr)
                    } else {
                        ""
                    }

                } else {
                    // In any other unit the stored values are compared directly, without
                    // conversion.
                    val diff =
                        NumberUtils.formatFloat(abs(measureRecord!!.height - data.height), 1)

                    heightDesc =
                        if (data.height > measureRecord.height && diff != "0.0") {
                            String.format(babyStr + increase, diff + heightUnitStr)
                        } else {
                            ""
                        }
                }
            }
        }

        var headlineDesc = ""
        // Head circumference follows the height logic step by step, including the increase-only
        // rule.
        if (data.headline > 0) {
            val headlineRecords =
                MeasureRecordStore.queryByBabyRecord(
                    data.userId,
                    data.growthRecordId,
                    data.timestamp,
                    2
                )
            if (headlineRecords.isNotEmpty()) {
                //按日期，获取最新一条头围
                val measureRecordMap = headlineRecords.sortedByDescending { it.recordTimestamp }
                    .groupBy { it.recordTimestamp }
                val iterator = measureRecordMap.entries.iterator()
                val measureRecord = if (iterator.hasNext()) {
                    val entry = iterator.next()
                    LogUtils.d(
                        "BabyDetailPresenterImpl",
                        "---${entry.key} + \" value:\" + ${entry.value}"
                    )
                    entry.value.sortedByDescending { it.timestamp }[0]
                } else {
                    null
                }

                val increase =
                    mView.context.resources.getString(R.string.baby_headline_increase)
                // Reads the same "unit_height" preference as height, so both always share one
                // length unit.
                val heightUnitStr = SpHelper.getString("unit_height", "inch")
                if (heightUnitStr == "inch") {

                    val compareinch = NumberUtils.cmToInches(measureRecord!!.headline)
                    val inch = NumberUtils.cmToInches(data.headline)
                    val diffInch =
                        NumberUtils.formatFloat(abs(inch - compareinch), 1)
                    headlineDesc = if (inch > compareinch && diffInch != "0.0") {
                        String.format(babyStr + increase, diffInch + heightUnitStr)
                    } else {
                        ""
                    }

                } else {
                    val diff = NumberUtils.formatFloat(abs(measureRecord!!.headline - data.headline), 1)
                    headlineDesc = if (data.headline > measureRecord.headline && diff != "0.0") {
                        String.format(babyStr + increase, diff + heightUnitStr)
                    } else {
                        ""
                    }

                }

            }
        }

        // All three fields are written even when they are empty, which overwrites any earlier text
        // on the model.
        detailModel.weightChangeDesc = weightDesc
        detailModel.heightChangeDesc = heightDesc
        detailModel.girthChangeDesc = headlineDesc
    }

    /**
     * 同步当前用户的宝宝成长记录
     */
    fun syncBabyRecords(mBabyUser: UserModel) {
        // Nothing happens unless UserManager has a current user.
        if (UserManager.currentUser != null) {
            // A dumpFlag of 0 triggers fetchRecords first. The flag is set to 1 only after the
            // fetch succeeds, so the next call goes straight to syncRecords.
            if (mBabyUser.dumpFlag == 0) {
                GrowthRepository.instance
                    .fetchRecords(mBabyUser.serverId)
                    .subscribe(object : BaseSubscriber<ApiResult>() {
                        override fun onNext(response: ApiResult) {
                            super.onNext(response)
                            // If no local user matches the serverId, the flag stays unchanged, but
                            // syncRecords still runs.
                            val localUser = mUserRepository.getUserByServerId(mBabyUser.serverId.toLong())
                            localUser?.apply {
                                this.dumpFlag = 1
                                mUserRepository.updateUser(this)
                            }
                            GrowthRepository.instance
                                .syncRecords(mBabyUser.serverId, mView.context)
                        }
                    })
            } else {
                // For any dumpFlag other than 0, the fetch is skipped and only syncRecords runs.
                GrowthRepository.instance.syncRecords(mBabyUser.serverId, mView.context)
            }
        }
    }

    /**
     * Must be called before any other method, because they all dereference mView.
     */
    override fun attachView(view: BabyDetailView) {
        mView = view
    }

    /**
     * Created on first access, which happens inside the fetchRecords success callback.
     */
    private val mUserRepository by lazy { UserRepository() }
}
