/*
 * Builds a comparison of two stored body measurements, or a view of a single one when no second
 * timestamp is given, and passes it to the view. loadLocalData reads the records from
 * MeasuredDataRepository, looks up each record's device through BleCase and wraps each record in
 * ReportData. It then puts the later-dated record on the left, pairs report items by title and
 * calls showCompare with a header model and an item list. The other methods build the header
 * labels and the sign, difference and unit text for each item. They pick a format from the item
 * type, the unit string and the global flags in UnitUtils and FeatureConfig. All resource strings
 * are read through view.ctx.
 */
package app.scale.core.measure.ui.compare

import android.text.TextUtils
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.config.FeatureConfig
import com.torravel.foreign.base.setting.KgPrecisionUtils
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.dravanex.runcobo.R
import kotlin.math.abs
import kotlin.math.roundToInt
import app.scale.core.measure.ble.BleCase
import app.scale.core.measure.ui.contract.CompareView
import com.torravel.foreign.measure.model.DeviceInfoModel
import app.module.common.units.UnitUtils
import app.core.data.repository.measure.MeasuredDataRepository
import app.scale.core.report.model.ReportData
import app.scale.core.report.model.ReportItem
import com.app.base.common.utils.date.DateUtils
import app.scale.sdk.ble.common.util.NumberUtils
import app.core.common.base.util.log.LogUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class ComparePresenter(view: CompareView) : BasePresenter<CompareView>(view) {
    /**
     * Resolves device info from a record's scale name and internal model; loadLocalData needs this
     * before it can build each ReportData.
     */
    val bleCase = BleCase()

    /**
     * Returns the unsigned difference between two items as text, and getSignSymbol supplies the
     * sign. The branches are tested in order: kg weight types, then integer types 13, 6 and 12,
     * then a pound unit, then stone, then type 24, and finally plain one-decimal text.
     */
    fun getDiffText(reportItemData: ReportItem, vsReportItemData: ReportItem): String {
        return if ((reportItemData.type == 2 || reportItemData.type == 1 || reportItemData.type == 9
                    || reportItemData.type == 10) && reportItemData.unit == view.ctx.getString(R.string.system_weight_kg)
        ) {
            val abs = Math.abs(reportItemData.value - vsReportItemData.value)
            val isContainsFeature = KgPrecisionUtils.isSimplePrecision(view.ctx)
            // Under simple precision, one decimal is shown whenever the string of the two-decimal
            // rounding contains the character '0' anywhere, including a leading zero before the
            // decimal point; otherwise the difference keeps two decimals.
            if (isContainsFeature && NumberUtils.roundTwoDecimal(abs.toDouble()).toString().contains("0")) {
                NumberUtils.roundOneDecimal(abs.toDouble()).toString()
            } else {
                NumberUtils.formatFloat(abs, 2)
            }
        } else if (reportItemData.type == 13 || reportItemData.type == 6 || reportItemData.type == 12) {
            (abs(reportItemData.value - vsReportItemData.value)).toInt().toString()
        } else if (reportItemData.unit == view.ctx.getString(R.string.system_weight_lb)) {
            // Each value is converted to rounded pounds before subtracting, so the result is the
            // gap between the two converted values rather than a converted kg gap.
            val s = NumberUtils.formatOneDecimalText(
                Math.abs(
                    NumberUtils.kgToPoundsRounded(reportItemData.value) - NumberUtils.kgToPoundsRounded(
                        vsReportItemData.value
                    )
                )
            )
            s
        } else if ((reportItemData.unit == view.ctx.getString(R.string.system_weight_st) || UnitUtils.isStAndLb) && !TextUtils.isEmpty(reportItemData.unit)
            && reportItemData.unit != "%" && !"kcal".equals(
                reportItemData.unit,
                ignoreCase = true
            )
            && !"bpm".equals(reportItemData.unit, ignoreCase = true) && !"L/Min/M²".equals(
                reportItemData.unit,
                ignoreCase = true
            )
        ) {
            // This branch runs for a stone unit, or whenever the global st+lb mode is on. Units
            // that are empty, %, kcal, bpm or L/Min/M² are excluded, so those items fall through
            // to the type 24 branch or the default one-decimal branch.
            val stString = view.ctx.getString(R.string.system_weight_st)
            val lbString = view.ctx.getString(R.string.system_weight_lb)
            // In st+lb mode the pound difference is handed to formatLbWeight together with the st
            // and lb labels, so the unit text is built into the result.
            if (UnitUtils.isStAndLb) {
                NumberUtils.formatLbWeight(
                    Math.abs(
                        NumberUtils.kgToPoundsRounded(reportItemData.value) - NumberUtils.kgToPoundsRounded(
                            vsReportItemData.value
                        )
                    ), stString, lbString
                )
            } else {
                val value =
                    NumberUtils.kgToStoneFloat(reportItemData.value) - NumberUtils.kgToStoneFloat(
                        vsReportItemData.value
                    )
                // Rounds to two decimals by scaling; a stone difference of 1.2345 becomes 123.45,
                // rounds to 123 and is shown as 1.23.
                Math.abs((value * 100).roundToInt() / 100f).toString()
            }

        } else if (reportItemData.type == 24
        ) {
            // Each value is rounded to one decimal before subtracting, just as getSignSymbol does
            // for type 24. If both values round to the same number, the difference is zero and the
            // sign is "--".
            NumberUtils.formatOneDecimalText(
                Math.abs(
                    NumberUtils.roundOneDecimal(reportItemData.value) - NumberUtils.roundOneDecimal(
                        vsReportItemData.value
                    )
                )
            )
        } else {
            NumberUtils.formatOneDecimalText(Math.abs(reportItemData.value - vsReportItemData.value))
        }
    }

    /**
     * Returns "%" only when both subfat values are non-null and non-zero. Returns empty when
     * either is missing or zero, or when values are hidden.
     */
    fun getPercentSuffix(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        if (FeatureConfig.isHideValue()) return ""
        return if ((md.subfat ?: 0f) != 0.0f && (vsMd.subfat ?: 0f) != 0.0f) {
            "%"
        } else {
            ""
        }
    }

    /**
     * A vsDataTimestamp of -1 means there is no second record, which leads to the single-record
     * path.
     */
    fun loadLocalData(
        userId: Long,
        dataTimestamp: Long,
        vsDataTimestamp: Long,
    ) {

        val record =
            MeasuredDataRepository.findByTimestamp(userId, dataTimestamp)
        val vsRecord =
            if (vsDataTimestamp != -1L) MeasuredDataRepository.findByTimestamp(
                userId,
                vsDataTimestamp
            ) else null
        if (null != record && null != vsRecord) {
            val md = record
            val vsMd = vsRecord

            // Zipping makes sure both device lookups have finished before any ReportData is built;
            // deviceList[0] belongs to md and deviceList[1] to vsMd.
            val s1 = bleCase.findDevices(md.scaleName, md.internalModel,false)
            val s2 = bleCase.findDevices(vsMd.scaleName, vsMd.internalModel,false)
            Observable.zip(s1, s2, BiFunction<DeviceInfoModel, DeviceInfoModel, ArrayList<DeviceInfoModel>> { t1, t2 ->
                arrayListOf(t1, t2)
            }).subscribe({ deviceList ->
                val rd = ReportData(md, deviceList[0],view.ctx)
                val vsRd = ReportData(vsMd, deviceList[1],view.ctx)
                var left: ReportData
                var right: ReportData
                // The later-dated record goes on the left; when the dates are equal, vsRd goes on
                // the left.
                if (rd.md.date.after(vsRd.md.date)) {
                    left = rd
                    right = vsRd
                } else {
                    left = vsRd
                    right = rd
                }



                // Hidden items are dropped from both sides before pairing, so they can neither
                // match nor be shown.
                val leftItems =
                    left.items.filterNot { reportItemData -> reportItemData.isHidden }
                val rightItems =
                    right.items.filterNot { reportItemData -> reportItemData.isHidden }
                // The day count runs from the right (older) date to the left (newer) date, and
                // every label and difference describes left relative to right.
                val head = CompareHeadModel(
                     view.ctx.getString(R.string.time),
                     DateUtils.getDaysBetweenDates(
                        right.md.date, left.md.date
                    ).toString(),
                     view.ctx.getString(R.string.day),
                    getWeightLabel(left.md, right.md),
                     getWeightDiffText(left.md, right.md),
                    getSignedScoreLabel(left.md, right.md),
                     getBodyFatLabel(left.md, right.md)
                    ,getScoreDiffText(left.md, right.md), getPercentSuffix(left.md, right.md),

                    left.md.date,right.md.date
                )

                val items = ArrayList<CompareItemModel>()
                // The type 0 item is kept aside and appended last, without a difference
                var headItem: ReportItem? = null
                var vsHeadItem: ReportItem? = null
                // The shorter list drives the loop, and the longer list is searched for a partner.
                // The partner is the last item whose title is contained in the driving item's
                // title, so one title that is a substring of another still matches. Items without
                // a partner are skipped.
                if (leftItems.size <= rightItems.size) {
                    for (i in 0 until leftItems.size) {
                        val item = leftItems[i] ?: continue
                        val vsItem = rightItems.lastOrNull { i -> item.title.contains(i.title) }
                            ?: continue

                        // Both items must be visible. If more than one type 0 pair matches, the
                        // last one replaces the earlier ones.
                        if (vsItem != null && vsItem is ReportItem && vsItem.isVisible && item.isVisible) {
                            if (item.type == 0) {
                                headItem = item
                                vsHeadItem = vsItem
                            } else {
                                // The left value comes first and the right value second, and the
                                // sign and difference describe left against right. The unit is
                                // taken from the left item, and the indices are passed right
                                // first, then left.
                                items.add(
                                    CompareItemModel(
                                        item.title,
                                        item.valueText,
                                        vsItem.valueText,
                                        getSignSymbol(item, vsItem),
                                        getDiffText(item, vsItem),
                                        getUnitText(item),
                                        vsItem.index,
                                        item.index,
                                        item.type
                                    )
                                )
                            }

                        }
                    }
                } else {
                    // Mirrors the branch above with the right list driving, so here the right
                    // item's title must contain the left title.
                    for (i in 0 until rightItems.size) {
                        val vsItem = rightItems[i] ?: continue
                        val item = leftItems.lastOrNull { i -> vsItem.title.contains(i.title) }
                            ?: continue
                        if (vsItem != null && vsItem is ReportItem && vsItem.isVisible && item.isVisible) {
                            if (item.type == 0) {
                                headItem = item
                                vsHeadItem = vsItem
                            } else {
                                items.add(
                                    CompareItemModel(
                                        item.title,
                                        item.valueText,
                                        vsItem.valueText,
                                        getSignSymbol(item, vsItem),
                                        getDiffText(item, vsItem),
                                        getUnitText(item),
                                        vsItem.index,
                                        item.index,
                                        item.type
                                    )
                                )
                            }

                        }
                    }
                }
                // The type 0 pair is added after every other item, with null sign, difference and
                // unit.
                if (headItem != null) {

                    items.add(
                        CompareItemModel(
                            headItem.title,
                            headItem.valueText,
                            vsHeadItem!!.valueText,null,null,null,
                            vsHeadItem.index,headItem.index

                        )
                    )
                }

                view.showCompare(head, items)
            },{
                // A failure in either device lookup is only logged, and showCompare is not called.
                LogUtils.log(this.javaClass.simpleName,"getLocalData: ${it.localizedMessage}")
            })
        } else {
            // Reached when there is no comparison timestamp or when the second lookup found
            // nothing; the first record must exist here, or the non-null assertion throws.
            val md = record!!
            bleCase.findDevices(md.scaleName,md.internalModel,false).subscribe ({deviceInfo -> 
                val rd = ReportData(md, deviceInfo,view.ctx)
                val leftItems = rd.items
                // With a single record the header text is empty, and both dates are the same
                // record date.
                val head = CompareHeadModel(
                     "",
                    "",
                     "",
                    "",
                     "",
                     "",
                     "", "","",
                    rd.md.date,rd.md.date
                )

                val items = ArrayList<CompareItemModel>()
                var headItem: ReportItem? = null
                // In this path items are checked only with isVisible; the isHidden filter from the
                // pair path is not applied.
                for (i in 0 until leftItems.size) {
                    val item = leftItems[i] ?: continue


                    if (item != null && item is ReportItem && item.isVisible) {
                        if (item.type == 0) {
                            headItem = item
                        } else {
                            // The slot used for the difference in the pair path carries the item's
                            // own formatted value here, and the sign slot is empty.
                            items.add(
                                CompareItemModel(
                                    item.title,
                                    item.valueText,
                                    "",
                                    "",
                                    getValueText(item),
                                    getUnitText(item),
                                    item.index,

                                    item.index

                                )
                            )
                        }

                    }
                }
                if (headItem != null) {

                    items.add(
                        CompareItemModel(
                            headItem.title,
                            headItem.valueText,
                            "",
                            null,
                            null,
                            null,

                            headItem.index,
                            headItem.index


                        )
                    )
                }
                view.showCompare(head, items)
            },{
                LogUtils.log(this.javaClass.simpleName,"else getLocalData: ${it.localizedMessage}")
            })
        }
    }

    /**
     * When valueType is 1, the value is truncated to an integer, so 72.9 is shown as "72".
     * Otherwise UnitUtils formats it with the item's normalized unit and type.
     */
    fun getValueText(reportItemData: ReportItem): String {
        return if (reportItemData.valueType == 1) {
            reportItemData.value.toInt().toString()
        } else {
            UnitUtils.formatWeightForDataType(
                reportItemData.value,
                UnitUtils.normalizeUnit(reportItemData.unit, view.ctx),
                reportItemData.type,
                view.ctx
            )
        }
    }


    /**
     * Compares subfat values, treating null as 0. When values are hidden, it returns the literal
     * "BMI" instead of a body-fat label.
     */
    fun getBodyFatLabel(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        if(FeatureConfig.isHideValue()) return "BMI"
        return if ((md.subfat ?: 0f) > (vsMd.subfat ?: 0f)) {
            view.ctx.getString(R.string.increaseBodyFat)
        } else if ((md.subfat ?: 0f) < (vsMd.subfat ?: 0f)) {
            view.ctx.getString(R.string.reduceBodyFat)
        } else {
            view.ctx.getString(R.string.bodyfat)
        }
    }

    /**
     * When values are hidden, it returns a signed score difference: 80.5 against 78 gives "+2.5",
     * and equal scores get no sign. Otherwise it returns the unsigned subfat difference. It gives
     * "--" when either subfat is missing or zero, and "+0" when they are equal.
     */
    fun getScoreDiffText(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        return if(FeatureConfig.isHideValue()){
            val symbol = if((md.score ?: 0f)-(vsMd.score ?: 0f)==0f){
                ""
            }else if((md.score ?: 0f)-(vsMd.score ?: 0f) >=0f){
                "+"
            }else{
                "-"
            }
            symbol+NumberUtils.formatOneDecimalText(Math.abs((md.score ?: 0f)-(vsMd.score ?: 0f)))
        }else if ((md.subfat ?: 0f) == 0f || (vsMd.subfat ?: 0f) == 0f) {
            "--"
        } else if ((md.subfat ?: 0f) != (vsMd.subfat ?: 0f)) {
            NumberUtils.formatOneDecimalText(Math.abs((md.subfat ?: 0f) - (vsMd.subfat ?: 0f))).toString()
        } else {
            "+0"
        }
    }

    /**
     * Chooses an increase, reduce or plain weight label by comparing md with vsMd.
     */
    fun getWeightLabel(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        return if (md.weight > vsMd.weight) {
            view.ctx.getString(R.string.increaseWeight)
        } else if (md.weight < vsMd.weight) {
            view.ctx.getString(R.string.reduceWeight)
        } else {
            view.ctx.getString(R.string.weight)
        }
    }

    /**
     * Returns the weight unit label that goes with the header weight difference. It is a single
     * space when the weights are equal, because the difference is then "+0", or in either stone
     * mode, where diffWeightText gets the st and lb labels itself.
     */
    fun getSignedScoreLabel(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        return if (md.weight == vsMd.weight || UnitUtils.isSt || UnitUtils.isStAndLb) {
            " "
        } else {
            UnitUtils.weightUnitLabel(view.ctx)
        }
    }

    fun getWeightDiffText(
        md: MeasuredDataModel,
        vsMd: MeasuredDataModel
    ): String {
        // The flags are checked in the order lb, kg, stone. Equal weights, or no matching flag,
        // give "+0", and the other results are unsigned.
        return if ((md.weight != vsMd.weight) && UnitUtils.isLb) {
            NumberUtils.formatOneDecimalText(Math.abs(NumberUtils.kgToPoundsRounded(md.weight) - NumberUtils.kgToPoundsRounded(vsMd.weight)))
        } else if ((md.weight != vsMd.weight) && UnitUtils.isKg) {
            val abs = Math.abs(md.weight - vsMd.weight)
            val isContainsFeature = KgPrecisionUtils.isSimplePrecision(view.ctx)
            if (isContainsFeature && NumberUtils.roundTwoDecimal(abs.toDouble()).toString().contains("0")) {
                NumberUtils.roundOneDecimal(abs.toDouble()).toString()
            } else {
                NumberUtils.formatFloat(abs, 2)
            }
        } else if ((md.weight != vsMd.weight) && (UnitUtils.isSt || UnitUtils.isStAndLb)) {
            val stString = view.ctx.getString(R.string.system_weight_st)
            val lbString = view.ctx.getString(R.string.system_weight_lb)
            NumberUtils.diffWeightText(
                md.weight,
                vsMd.weight,
                UnitUtils.isStAndLb,
                stString, lbString
            )
        } else {
            "+0"
        }
    }

    /**
     * Compares raw values, except for type 24, which compares one-decimal roundings so the result
     * agrees with getDiffText. Equal values give "--" rather than an empty sign.
     */
    fun getSignSymbol(reportItemData: ReportItem, vsReportItemData: ReportItem): String {
        var rv = reportItemData.value
        var vsRv = vsReportItemData.value
        if (reportItemData.type == 24) {
            rv = NumberUtils.roundOneDecimal(reportItemData.value)
            vsRv = NumberUtils.roundOneDecimal(vsReportItemData.value)
        }
        return if (rv > vsRv) {
            "+"
        } else if (rv < vsRv) {
            "-"
        } else {
            "--"
        }
    }

    /**
     * The unit is left empty in st+lb mode because the difference text from formatLbWeight already
     * includes the st and lb labels.
     */
    fun getUnitText(reportItemData: ReportItem): String {
        return if (UnitUtils.isStAndLb) "" else reportItemData.unit
    }


}
