/*
 * Builds the measurement screen's overflow menu, fills the "compared with last time" panels, and
 * marks weight and body-fat goals as reached from a CompareResultData plus the current ReportData.
 * createCompareMenu collects icon and label pairs according to FeatureConfig and the current user,
 * then hooks item clicks and the title bar's right button to the popup. The three bindCompareView
 * variants write into a caller-supplied TextView list with fixed slots (0 weight, 1 BMI, 2 body
 * fat), and they make the panel open CompareDataActivity through openCompare. updateGoalStatus
 * reads UserManager.currentUser and may fill in its initial weight and body fat, switches labels
 * to the completed state, and in goal-progress mode sends the reached flags through
 * updateUserGoal.
 */
package app.main.module.measure.helper

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.scale.data.core.user.repository.UserRepository
import com.app.base.common.utils.date.DateUtils
import app.core.common.base.util.language.LanguageUtils
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper
import app.scale.sdk.ble.common.util.NumberUtils
import app.module.common.units.UnitUtils
import app.core.data.repository.measure.MeasuredDataRepository
import app.scale.core.report.model.ReportData
import app.scale.core.report.model.ReportItem
import app.main.widget.popup.menu.window.ShowPopWindow
import app.module.main.measure.menu.ItemSelectAction
import app.module.main.share.target.ShareTarget
import app.base.ui.ext.formatValue
import app.base.ui.ext.formatValueStLb
import app.scale.data.model.entity.UserProfile
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.config.FeatureConfig
import com.torravel.foreign.domain.user.bean.UserGoalBean
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.activity.CompareDataActivity
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import com.dravanex.runcobo.R

object MeasureHelper {

    /**
     * Created on first use and shared by the health-report check in createCompareMenu and by
     * updateUserGoal.
     */
    private val mUserRepository: UserRepository by lazy {
        UserRepository()
    }


    const val REQUEST_CODE = 0

    /**
     * Builds the menu entries in a fixed order: manual entry, water record, circumference, device
     * manager, share, data comparison, health report. Entries that depend on a feature or the main
     * user are left out, so positions vary. Example: with no optional feature and no current
     * report, the list has three entries: manual entry, device manager and the greyed share entry.
     * Also installs the title-bar listener that opens the returned popup.
     */
    fun createCompareMenu(
        context: Context,
        titleBar: TitleBar?,
        data: CompareResultData?,
        curReportData: ReportData?,
        themeColor: Int
    ): ShowPopWindow {
        // Each pair is a drawable id and a label. The click handler tells items apart by the
        // drawable id, so each icon must stay unique in this list.
        val menuList = ArrayList<Pair<Int, String>>()

        val resources = context.resources
        val userModel = UserManager.currentUser

        menuList.add(Pair(R.drawable.measure_fragment_hand_measure, resources.getString(R.string.detection_manually)))

        if (UserRepository().isMainUser() && FeatureConfig.supportsWaterRecord()) {
            menuList.add(Pair(R.drawable.measure_fragment_water_record, resources.getString(R.string.water_record)))
        }
        if (FeatureConfig.supportsCircumference()) {
            menuList.add(Pair(R.drawable.measure_fragment_surround, resources.getString(R.string.circumference_input)))
        }
        menuList.add(Pair(R.drawable.measure_fragment_device_manager_image, resources.getString(R.string.device_manage)))

        // The share entry is always present. With no current report it gets the unable_share icon,
        // and canShare is false, which is passed to ShowPopWindow.
        val canShare = if (curReportData != null) {
            menuList.add(Pair(R.drawable.share_image, resources.getString(R.string.share)))
            true
        } else {
            menuList.add(Pair(R.drawable.unable_share_image, resources.getString(R.string.share)))
            false
        }

        if (FeatureConfig.supportsDataComparison()) {
            menuList.add(Pair(R.drawable.measure_fragment_correlation_data_image, resources.getString(R.string.data_comparison)))
        }

        if (FeatureConfig.supportsHealthReport() && mUserRepository.isMainUser()) {
            menuList.add(Pair(R.drawable.measure_fragment_measure_monthly, resources.getString(R.string.health_report_item)))
        }

        val popWindow = ShowPopWindow(context, themeColor, menuList, "", canShare)

        popWindow.setOnItemClickListener(object : ShowPopWindow.OnClickListener {
            override fun click(position: Int) {
                // Items are matched by their icon resource rather than by position, because the
                // optional entries make positions shift between configurations. Only the
                // data-comparison item is matched here; any other item goes to ItemSelectAction by its label.
                // With no measurement of this session to compare, the comparison entry goes there too:
                // the correlation screen, where two stored measurements are picked.
                when (menuList[position].first) {
                    R.drawable.measure_fragment_correlation_data_image -> {
                        // The call's Unit result is returned here, so nothing below runs for this
                        // click.
                        if (curReportData == null || data == null) return ItemSelectAction(context, null, data, userModel).invoke(menuList[position].second)
                        // userModel was read when the menu was built. openCompare reads
                        // UserManager.currentUser again with !! at click time.
                        if (userModel == null) return
                        openCompare(context, data, curReportData)
                    }
                    else -> ItemSelectAction(context, curReportData?.let { ShareTarget(it) }, data, userModel).invoke(menuList[position].second)
                }
            }

        })

        titleBar?.setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
            override fun onClick(position: Int) {
                // Only the right-most title button opens the menu. The anchor is set again before
                // every show, so the popup attaches to whatever view the title bar returns at that
                // moment.
                if (position == TitleBar.TAG_TITLE_RIGHT_RIGHT) {
                    popWindow.setAnchorView(titleBar.getViewToAttach())
                    popWindow.show()
                }
            }
        })

        return popWindow
    }

    /**
     * Needs a current user and a non-null curReportData, because both are dereferenced with !!.
     * When hasLastMd is set, it tries to pair the current measurement with one picked earlier.
     * That timestamp is stored under "key_measure_fragment_vs_timestamp", read with the user's
     * serverId and a default of 0L. If findVsData returns a record, both timestamps go to
     * CompareDataActivity with the flag true. Otherwise the second timestamp is -1.
     */
    private fun openCompare(context: Context, data: CompareResultData, curReportData: ReportData?) {

        if (data.hasLastMd) {
            val lastId = SpHelper.getLong("key_measure_fragment_vs_timestamp", 0L, UserManager.currentUser!!.serverId)
            val vsData = MeasuredDataRepository.findVsData(UserManager.currentUser!!.serverId, curReportData!!.md.date, lastId)
            if (vsData != null) {
                context.startActivity(CompareDataActivity.newIntent(context, UserManager.currentUser!!.serverId, curReportData.md.timeStamp, vsData.timeStamp, true))
            } else {
                context.startActivity(CompareDataActivity.newIntent(context, UserManager.currentUser!!.serverId, curReportData.md.timeStamp, -1))
            }
        } else {
            context.startActivity(CompareDataActivity.newIntent(context, UserManager.currentUser!!.serverId, curReportData!!.md.timeStamp, -1))
        }

    }

    fun getUnitLabel(context: Context): String {
        // In stone-and-pound mode the label joins the st and lb strings with " : ". Every other
        // mode uses the single weight unit label from UnitUtils.
        return if (UnitUtils.isStAndLb) context.getString(R.string.system_weight_st) + " : " + context.getString(R.string.system_weight_lb)
        else UnitUtils.weightUnitLabel(context)

    }

    /**
     * Copies the user's goal fields into a UserGoalBean, adds the two reached flags (1 reached, 0
     * not, as updateGoalStatus passes them) and sends it through the shared repository. The result
     * goes to UpdateGoalCallback, which does nothing with it.
     */
    fun updateUserGoal(
        userModel: UserModel,
        flagWeight: Int,
        flagBodyFat: Int
    ) {
        val goalBean = UserGoalBean()
        goalBean.id = userModel.serverId
        goalBean.weightGoal = userModel.goalWeight
        // bodyfatGoal is a string. Null and empty both become 0f, and any other value is parsed
        // with toFloat, which throws NumberFormatException for text that is not a number.
        if (userModel.bodyfatGoal == null) {
            goalBean.bodyfatGoal = 0f
        } else {
            val bodyFatGoal = userModel.bodyfatGoal
            if (bodyFatGoal.length > 0) {
                goalBean.bodyfatGoal = bodyFatGoal.toFloat()
            }else {
                goalBean.bodyfatGoal = 0f
            }
        }
        goalBean.initialWeight = userModel.initialWeight
        goalBean.initialBodyfat = userModel.initialBodyfat
        goalBean.reachGoalWeightFlag = flagWeight
        goalBean.reachGoalBodyfatFlag = flagBodyFat
        mUserRepository.updateGoal(goalBean)
            .subscribe(UpdateGoalCallback())
    }

    /**
     * 绑定“相较上次“的数据
     */
    fun bindCompareView(context: Context, data: CompareResultData, lastMeasureDataRly: View?,
                        lastMeasureTimeTv: TextView?, valueTvs: ArrayList<TextView>,
                        curReportData: ReportData?, measure_head_bodyfat_ll: LinearLayout?, color: Int = R.color.color_f4f4f4) {
        // Shows signed differences ("+1.2", "-0.4") next to the previous measurement's date. The
        // panel is hidden when there is no earlier measurement or no current report. The early
        // return skips the click listener below, but the no-earlier-measurement branch still sets
        // it.
        if (data.hasLastMd) {
            if (curReportData == null) {
                lastMeasureDataRly?.visibility = View.GONE
                return
            }
            lastMeasureDataRly?.visibility = View.VISIBLE
            lastMeasureDataRly?.visibility = View.VISIBLE
            // In Japanese (the traditional-type code or "ja") the formatted date comes before the
            // come_from text. Every other language puts come_from first, with a single space
            // between the two.
            val language = SpHelper.getString("sp_key_language", "")
            if ((language == LanguageUtils.LanguageType.JAPAN_TRAD_TYPE.languageCode || language == "ja")) {
                val viewDate = DateUtils.formatDateTimeLocalized(data.lastDate, 1, 3) + " " + context.resources.getString(R.string.come_from)
                lastMeasureTimeTv?.text = viewDate
            } else {
                val viewDate = context.resources.getString(R.string.come_from) + " " + DateUtils.formatDateTimeLocalized(data.lastDate,1,3)
                lastMeasureTimeTv?.text = viewDate
            }

            // Only positive differences get a "+". Negative values already print their own "-",
            // and zero prints bare. Example: bodyFatDif 0.5f gives "+0.5", -1.2f gives "-1.2", 0f
            // gives "0.0".
            val weightSign = if (data.weightDif > 0) "+" else ""
            val bodyFatSign = if (data.bodyFatDif > 0) "+" else ""
            val bmiSign = if (data.bmiDif > 0) "+" else ""
            val bodyFatDifResult = bodyFatSign + data.bodyFatDif
            val bmiDifResult = bmiSign + data.bmiDif

            if (UnitUtils.isStAndLb) {//采用st和lb显示
                // In stone-and-pound mode NumberUtils builds the whole difference text from both
                // raw weights and the st and lb labels, so no separate unit suffix is passed to
                // formatValue.
                val weightAllValue = NumberUtils.diffWeightText(
                    data.thisWeight,
                    data.lastWeight,
                    UnitUtils.isStAndLb,
                    context.resources.getString(R.string.system_weight_st),
                        context.resources.getString(R.string.system_weight_lb))

                valueTvs[0].let {
                    it.formatValue(weightSign + weightAllValue, 20, context.resources.getColor(color), "", 12)
                }
            }else{
                // Each weight is converted to the display unit before subtracting, so the
                // difference is in the unit the user sees. The unit label is then appended by
                // formatValue.
                val weightValueStr = UnitUtils.formatWeightDisplay(context, UnitUtils.convertWeightValue(context, data.thisWeight)
                        - UnitUtils.convertWeightValue(context, data.lastWeight))
                val weightDifResult = weightSign + weightValueStr
                LogUtils.d("hk", "weightValueStr:$weightValueStr")
                valueTvs[0].let {
                    it.formatValue(weightDifResult, 20, context.resources.getColor(color), UnitUtils.weightUnitLabel(context), 12)
                }
            }
            // The body-fat slot shows "- -" when the current measurement's body fat is null, zero
            // or negative, since no meaningful difference exists then. Otherwise it shows the
            // signed difference with a "%" suffix.
            if (data.isShowBodyFat) {
                measure_head_bodyfat_ll?.visibility = View.VISIBLE
                //没有数据
                if (!((curReportData.md.bodyfat ?: 0f) > 0f) || curReportData.md.bodyfat == 0.0f) {
                    valueTvs[2].let {
                        it.formatValue("- -", 18, context.resources.getColor(color), "", 13)
                    }
                } else {
                    valueTvs[2].let {
                        it.formatValue(bodyFatDifResult, 18, context.resources.getColor(color), "%", 13)
                    }
                }
            } else {
                measure_head_bodyfat_ll?.visibility = View.GONE
            }
            // BMI goes in slot 1 with no unit. It is written regardless of the body-fat setting,
            // so valueTvs must hold at least three views whenever hasLastMd is set.
            valueTvs[1].let {
                it.formatValue(bmiDifResult, 20, context.resources.getColor(color), "", 12)
            }
        } else {//没有数据的情况
            lastMeasureDataRly?.visibility = View.GONE
        }
        // When hasLastMd is false, a click still reaches openCompare, which then opens the
        // comparison with -1 as the second timestamp.
        lastMeasureDataRly?.setOnClickListener {
            openCompare(context, data, curReportData)
        }

    }

    /**
     * 对比
     */
    fun bindCompareViewDetailed(context: Context, data: CompareResultData, lastMeasureDataRly: View?,
                                lastMeasureTimeTv: TextView?, valueTvs: ArrayList<TextView>,
                                curReportData: ReportData?, measure_head_bodyfat_ll: LinearLayout?, color: Int = R.color.black) {
        // Shows magnitudes with an up, down or no arrow, instead of signs. Only the date label is
        // hidden when there is no earlier measurement, and in that case every slot shows "- -"
        // with its arrows cleared. With hasLastMd and isShowBodyFat, curReportData must be
        // non-null because of the !! below.
        if (data.hasLastMd) {
            lastMeasureTimeTv?.visibility = View.VISIBLE
            val language = SpHelper.getString(
                "sp_key_language",
                ""
            )
            if ((language == LanguageUtils.LanguageType.JAPAN_TRAD_TYPE.languageCode || language == "ja")) {
                val viewDate = DateUtils.formatDateTimeLocalized(
                    data.lastDate,
                    1,
                    3
                ) + " " + context.resources.getString(R.string.come_from)
                lastMeasureTimeTv?.text = viewDate
            } else {
                val viewDate =
                    context.resources.getString(R.string.come_from) + " " + DateUtils.formatDateTimeLocalized(
                        data.lastDate,
                        1,
                        3
                    )
                lastMeasureTimeTv?.text = viewDate
            }
            // The arrow sits on the right side of each value. Up means the value rose since last
            // time, down means it fell, and an exactly zero difference shows no arrow.
            if (data.weightDif > 0) {
                valueTvs[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0)
            } else if (data.weightDif == 0f) {
                valueTvs[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                valueTvs[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0)
            }
            if (data.bmiDif > 0) {
                valueTvs[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0)
            } else if (data.bmiDif == 0f) {
                valueTvs[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                valueTvs[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0)
            }
            if (data.bodyFatDif > 0) {
                valueTvs[2].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0)
            } else if (data.bodyFatDif == 0f) {
                valueTvs[2].setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                valueTvs[2].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0)
            }
            if (UnitUtils.isStAndLb) {//采用st和lb显示
                // In stone-and-pound mode the absolute raw difference is handed to formatValueStLb
                // with the st and lb labels, at sizes 16 and 12.
                val weightDifResult = Math.abs(data.lastWeight - data.thisWeight)
                valueTvs[0].let {
                    it.formatValueStLb(weightDifResult, 16, 12, context.getString(R.string.system_weight_st),
                        context.getString(R.string.system_weight_lb), context.resources.getColor( color))
                }
            } else {
                // As in bindCompareView, both weights are converted before subtracting, but the
                // absolute value is shown because the arrow already gives the direction.
                val weightDifResult = UnitUtils.formatWeightDisplay(context, Math.abs(UnitUtils.convertWeightValue(context, data.lastWeight) - UnitUtils.convertWeightValue(context, data.thisWeight)))
                LogUtils.d("hk", "weightValueStr:$weightDifResult")
                valueTvs[0].let {
                    it.formatValue(weightDifResult, 16, context.resources.getColor(color), UnitUtils.weightUnitLabel(context), 10)
                }
            }
            if (data.isShowBodyFat) {
                measure_head_bodyfat_ll?.visibility = View.VISIBLE
                //没有数据
                if (!((curReportData!!.md.bodyfat ?: 0f) > 0f) || curReportData.md.bodyfat == 0.0f) {
                    valueTvs[2].let {
                        it.formatValue("- -", 16, context.resources.getColor(color), "", 10)
                    }
                } else {
                    valueTvs[2].let {
                        it.formatValue(Math.abs(data.bodyFatDif), 16, context.resources.getColor(color), "%", 10)
                    }
                }
            } else {
                measure_head_bodyfat_ll?.visibility = View.GONE
            }
            valueTvs[1].let {
                it.formatValue(Math.abs(data.bmiDif), 16, context.resources.getColor(color), "", 10)
            }
        } else {//没有数据的情况
            lastMeasureTimeTv?.visibility = View.GONE
            // Resets every slot to the placeholder and clears its arrows, so views reused from an
            // earlier binding keep no stale direction.
            for (item in valueTvs) {
                item.let {
                    it.text = "- -"
                    it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
        lastMeasureDataRly?.setOnClickListener {
            openCompare(context, data, curReportData)
        }
    }

    /**
     * 绑定“相较上次“的数据 精简班
     */
    fun bindCompareViewSimple(context: Context, data: CompareResultData, lastMeasureDataRly: View?,
                              lastMeasureTimeTv: TextView?, valueTvs: ArrayList<TextView>,
                              curReportData: ReportData?, measure_head_bodyfat_ll: LinearLayout?, color: Int = R.color.color_000000) {
        // Works like bindCompareViewDetailed, except a zero difference gets the down arrow,
        // because only values above zero get up. Its weight branch also covers stone-only mode,
        // not just stone-and-pound.
        if (data.hasLastMd) {
            lastMeasureTimeTv?.visibility = View.VISIBLE

            val language = SpHelper.getString(
                "sp_key_language",""
            )
            if ((language == LanguageUtils.LanguageType.JAPAN_TRAD_TYPE.languageCode || language == "ja")){
                val viewDate = DateUtils.formatDateTimeLocalized(
                    data.lastDate,
                    1,
                    3
                ) + " " + context.resources.getString(R.string.come_from)
                lastMeasureTimeTv?.text = viewDate
            }else {
                val viewDate =
                    context.resources.getString(R.string.come_from) + " " + DateUtils.formatDateTimeLocalized(
                        data.lastDate,
                        1,
                        3
                    )
                lastMeasureTimeTv?.text = viewDate
            }

            if (data.weightDif > 0) {
                valueTvs[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0)
            } else {
                valueTvs[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0)
            }

            if (data.bodyFatDif > 0) {
                valueTvs[2].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0)
            } else {
                valueTvs[2].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0)
            }

            if (data.bmiDif > 0) {
                valueTvs[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up, 0)
            } else {
                valueTvs[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0)
            }

            // Both weights are rounded to pounds before subtracting, so the difference is between
            // rounded values. formatLbWeight then renders that pound amount with the st and lb
            // labels.
            if ((UnitUtils.isSt || UnitUtils.isStAndLb)) {//采用st和lb显示
                val value = Math.abs(NumberUtils.kgToPoundsRounded(data.lastWeight) - NumberUtils.kgToPoundsRounded(data.thisWeight))
                val weightDifResult = NumberUtils.formatLbWeight(value,
                    context.getString(R.string.system_weight_st),
                    context.getString(R.string.system_weight_lb)
                )

                valueTvs[0].let {
                    it.formatValue(weightDifResult, 16,
                        context.resources.getColor(color), "", 12)
                }
            } else {
                val weightDifResult = UnitUtils.formatWeightDisplay(context, Math.abs(UnitUtils.convertWeightValue(context, data.lastWeight) - UnitUtils.convertWeightValue(context, data.thisWeight)))
                LogUtils.d("hk", "weightValueStr:$weightDifResult")
                valueTvs[0].let {
                    it.formatValue(weightDifResult, 16, context.resources.getColor(color), UnitUtils.weightUnitLabel(context), 10)
                }
            }
            if (data.isShowBodyFat) {
                measure_head_bodyfat_ll?.visibility = View.VISIBLE
                //没有数据
                if (!((curReportData!!.md.bodyfat ?: 0f) > 0f) || curReportData.md.bodyfat == 0.0f) {
                    valueTvs[2].let {
                        it.formatValue("- -", 16, context.resources.getColor(color), "", 10)
                    }
                } else {
                    valueTvs[2].let {
                        it.formatValue(Math.abs(data.bodyFatDif), 16, context.resources.getColor(color), "%", 10)
                    }
                }
            } else {
                measure_head_bodyfat_ll?.visibility = View.GONE
            }
            valueTvs[1].let {
                it.formatValue(Math.abs(data.bmiDif), 16, context.resources.getColor(color), "", 10)
            }
        } else {//没有数据的情况
            lastMeasureTimeTv?.visibility = View.GONE
            for (item in valueTvs) {
                item.let {
                    it.text = "- -"
                    it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }

        lastMeasureDataRly?.setOnClickListener {
            openCompare(context, data, curReportData)
        }
    }

    /**
     * Has two phases. First it switches the weight and body-fat labels to "complete" when a goal
     * counts as met. Then, in goal-progress mode, it sends the newly reached flags to the server.
     * Nothing happens without a current user. A missing item skips that metric in both phases.
     */
    fun updateGoalStatus(
        weightItem: ReportItem?,
        goalName: TextView? = null,
        goalText: TextView?,
        bodyFatItem: ReportItem?,
        bodyFatGoalName: TextView? = null,
        bodyFatGoalText: TextView?, context: Context
    ) {
        val user = UserManager.currentUser ?: return

        // An initial value of 0 means unknown. It is filled from the first stored measurement, or
        // stays 0 when none exists, and the change is written to the in-memory user object.
        if (user.initialWeight == 0f) {
            user.initialWeight = MeasuredDataRepository.findInitialWeightData(user.serverId)?.weight ?: 0f
        }
        if (user.initialBodyfat == 0f) {
            user.initialBodyfat = MeasuredDataRepository.findInitialBodyFatData(user.serverId)?.bodyfat ?: 0f
        }
        val goalWeight = user.goalWeight
        if (weightItem != null) {
            // In goal-progress mode a goal counts as met if its stored flag is set, or if the
            // current value has crossed the goal in the direction of travel from the initial
            // value. Example: initial 80, goal 70, current 69.5 gives complete, and current 71
            // does not. A goal equal to the initial value counts as met at once. A zero goal,
            // initial value or current value skips this check.
            if (FeatureConfig.supportsGoalProgress()) {
                if (user.isReachGoalWeight()) {
                    setWeightGoalComplete(goalName, goalText, context)
                }
                if (goalWeight != 0f && user.initialWeight != 0f && weightItem.value != 0f) {
                    if (!user.isReachGoalWeight() && goalWeight == user.initialWeight) {
                        setWeightGoalComplete(goalName, goalText, context)
                    } else if (!user.isReachGoalWeight() && goalWeight > user.initialWeight) {
                        if (weightItem.value >= goalWeight) {
                            setWeightGoalComplete(goalName, goalText, context)
                        }
                    } else if (!user.isReachGoalWeight() && goalWeight < user.initialWeight) {
                        if (weightItem.value <= goalWeight) {
                            setWeightGoalComplete(goalName, goalText, context)
                        }
                    }
                }
            } else {
                // Without goal progress, the goal counts as met within 0.5 on either side.
                // Example: goal 60 with 60.4 completes, and 60.6 does not.
                if (goalWeight != 0f && Math.abs(weightItem.value - goalWeight) <= 0.5) {
                    setWeightGoalComplete(goalName, goalText, context)
                }
            }
        }
        var bodyFatGoal = 0f
        // An empty or null body-fat goal string leaves 0f, which the checks below treat as no
        // goal.
        if (!TextUtils.isEmpty(user.bodyfatGoal)) {
            bodyFatGoal = user.bodyfatGoal.toFloat()
        }
        if (bodyFatItem != null) {
            if (FeatureConfig.supportsGoalProgress()) {
                if (user.isReachGoalBodyfat()) {//已经达成目标值
                    setBodyFatGoalComplete(bodyFatGoalName, bodyFatGoalText, context)
                }
                if (bodyFatGoal != 0f && user.initialBodyfat != 0f && bodyFatItem.value != 0f) {
                    if (!user.isReachGoalBodyfat() && bodyFatGoal == user.initialBodyfat) {
                        setBodyFatGoalComplete(bodyFatGoalName, bodyFatGoalText, context)
                    } else if (!user.isReachGoalBodyfat() && bodyFatGoal > user.initialBodyfat) {
                        if (bodyFatItem.value >= bodyFatGoal) {//当前值大于目标值，认为达成目标值
                            setBodyFatGoalComplete(bodyFatGoalName, bodyFatGoalText, context)
                        }
                    } else if (!user.isReachGoalBodyfat() && bodyFatGoal < user.initialBodyfat) {
                        if (bodyFatItem.value <= bodyFatGoal) {
                            setBodyFatGoalComplete(bodyFatGoalName, bodyFatGoalText, context)
                        }
                    }
                }
            } else {
                // Same 0.5 tolerance as for weight, here in body-fat percentage points.
                if (bodyFatGoal != 0f && Math.abs(bodyFatItem.value - bodyFatGoal) <= 0.5) {
                    setBodyFatGoalComplete(bodyFatGoalName, bodyFatGoalText, context)
                }
            }
        }
        // Store which goals have been reached by this measurement
        if (FeatureConfig.supportsGoalProgress()) {
            // The user is read again from UserManager. Cases are split by which items this
            // measurement has, and each call to updateUserGoal sends both flags.
            val curUser = UserManager.currentUser
            if (curUser != null) {
                // Weight-only measurement: a reached weight goal is sent as (1, 0), with the
                // body-fat flag sent as 0.
                if (weightItem != null && bodyFatItem == null) {
                    if (curUser.initialWeight == 0f) {
                        curUser.initialWeight = MeasuredDataRepository.findInitialWeightData(curUser.serverId)?.weight ?: 0f
                    }
                    if (!curUser.isReachGoalWeight() && goalWeight != 0f && curUser.initialWeight != 0f && weightItem.value != 0f) {
                        val initialWeight = curUser.initialWeight
                        if (goalWeight == initialWeight) {
                            updateUserGoal(curUser, 1, 0)
                        } else if (goalWeight > initialWeight) {
                            if (weightItem.value >= goalWeight) {
                                updateUserGoal(curUser, 1, 0)
                            }
                        } else if (goalWeight < initialWeight && weightItem.value <= goalWeight) {
                            updateUserGoal(curUser, 1, 0)
                        }
                    }
                } else if (weightItem == null && bodyFatItem != null) {
                    if (!curUser.isReachGoalBodyfat() && bodyFatGoal != 0f && curUser.initialBodyfat != 0f && bodyFatItem.value != 0f) {
                        val initialBodyfat = curUser.initialBodyfat
                        if (bodyFatGoal == initialBodyfat) {
                            updateUserGoal(curUser, 0, 1)
                        } else if (bodyFatGoal > initialBodyfat) {
                            if (bodyFatItem.value >= bodyFatGoal) {
                                updateUserGoal(curUser, 0, 1)
                            }
                        } else if (bodyFatGoal < initialBodyfat && bodyFatItem.value <= bodyFatGoal) {
                            updateUserGoal(curUser, 0, 1)
                        }
                    }
                } else if (weightItem != null && bodyFatItem != null && (!curUser.isReachGoalWeight() || !curUser.isReachGoalBodyfat())) {
                    // The body-fat goal is already reached, so when the weight goal is met now
                    // both flags are sent as 1, keeping the body-fat state.
                    if (!curUser.isReachGoalWeight() && curUser.isReachGoalBodyfat()) {
                        if (goalWeight != 0f && curUser.initialWeight != 0f && weightItem.value != 0f) {
                            val initialWeight = curUser.initialWeight
                            if (goalWeight == initialWeight) {
                                updateUserGoal(curUser, 1, 1)
                            } else if (goalWeight > initialWeight) {
                                if (weightItem.value >= goalWeight) {
                                    updateUserGoal(curUser, 1, 1)
                                }
                            } else if (goalWeight < initialWeight && weightItem.value <= goalWeight) {
                                updateUserGoal(curUser, 1, 1)
                            }
                        }
                    } else if (curUser.isReachGoalWeight() && !curUser.isReachGoalBodyfat()) {
                        if (bodyFatGoal != 0f && curUser.initialBodyfat != 0f && bodyFatItem.value != 0f) {
                            val initialBodyfat = curUser.initialBodyfat
                            if (bodyFatGoal == initialBodyfat) {
                                updateUserGoal(curUser, 1, 1)
                            } else if (bodyFatGoal > initialBodyfat) {
                                if (bodyFatItem.value >= bodyFatGoal) {
                                    updateUserGoal(curUser, 1, 1)
                                }
                            } else if (bodyFatGoal < initialBodyfat && bodyFatItem.value <= bodyFatGoal) {
                                updateUserGoal(curUser, 1, 1)
                            }
                        }
                    } else if (goalWeight != 0f && curUser.initialWeight != 0f && bodyFatItem.value != 0f && bodyFatGoal != 0f
                        && curUser.initialBodyfat != 0f && bodyFatItem.value != 0f) {
                        val initialBodyfat = curUser.initialBodyfat
                        if (bodyFatGoal == initialBodyfat && goalWeight == curUser.initialWeight) {
                            updateUserGoal(curUser, 1, 1)
                        } else if (bodyFatGoal > initialBodyfat && goalWeight > curUser.initialWeight) {
                            if (bodyFatItem.value >= bodyFatGoal && weightItem.value >= goalWeight) {
                                updateUserGoal(curUser, 1, 1)
                            } else if (!(bodyFatItem.value >= bodyFatGoal) && weightItem.value >= goalWeight) {
                                updateUserGoal(curUser, 1, 0)
                            } else if (bodyFatItem.value >= bodyFatGoal && !(weightItem.value >= goalWeight)) {
                                updateUserGoal(curUser, 0, 1)
                            }
                        } else if (bodyFatGoal < initialBodyfat && goalWeight < curUser.initialWeight) {
                            if (bodyFatItem.value <= bodyFatGoal && weightItem.value <= goalWeight) {
                                updateUserGoal(curUser, 1, 1)
                            } else if (bodyFatItem.value <= bodyFatGoal && !(weightItem.value <= goalWeight)) {
                                updateUserGoal(curUser, 0, 1)
                            } else if (!(bodyFatItem.value <= bodyFatGoal) && weightItem.value <= goalWeight) {
                                updateUserGoal(curUser, 1, 0)
                            }
                        } else if (bodyFatGoal > initialBodyfat && goalWeight < curUser.initialWeight) {
                            if (bodyFatItem.value >= bodyFatGoal && weightItem.value <= goalWeight) {
                                updateUserGoal(curUser, 1, 1)
                            } else if (bodyFatItem.value < bodyFatGoal && weightItem.value <= goalWeight) {
                                updateUserGoal(curUser, 1, 0)
                            } else if (bodyFatItem.value >= bodyFatGoal && weightItem.value > goalWeight) {
                                updateUserGoal(curUser, 0, 1)
                            }
                        } else if (bodyFatGoal < initialBodyfat && goalWeight > curUser.initialWeight) {
                            if (bodyFatItem.value <= bodyFatGoal && weightItem.value >= goalWeight) {
                                updateUserGoal(curUser, 1, 1)
                            } else if (bodyFatItem.value > bodyFatGoal && weightItem.value >= goalWeight) {
                                updateUserGoal(curUser, 1, 0)
                            } else if (bodyFatItem.value <= bodyFatGoal && weightItem.value < goalWeight) {
                                updateUserGoal(curUser, 0, 1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the weight goal display to the completed state. It hides the name view, sets the
     * completion text at 14sp with the set_goal icon on the right, and removes the background.
     * updateGoalStatus may call this more than once per run, and repeat calls give the same
     * result.
     */
    private fun setWeightGoalComplete(icGoalDone: TextView?, tvWeightGoalText: TextView?, context: Context) {
        icGoalDone?.visibility = View.GONE
        tvWeightGoalText?.let {
            it.text = context.resources.getString(R.string.weight_goal_complete)
            it.textSize = 14f
            it.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.set_goal,0)
            it.setBackground(null)
        }
    }

    /**
     * Body-fat counterpart of setWeightGoalComplete, with the same hiding, text size, icon and
     * background steps.
     */
    private fun setBodyFatGoalComplete(icBodyFatDone: TextView?, tvBodyFatGoalText: TextView?, context: Context) {
        icBodyFatDone?.visibility = View.GONE
        tvBodyFatGoalText?.let {
            it.text = context.resources.getString(R.string.bodyfat_goal_complete)
            it.textSize = 14f
            it.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.set_goal,0)
            it.setBackground(null)
        }
    }

    // The result of saving the goal flags is not used
    private class UpdateGoalCallback : BaseSubscriber<UserProfile>() {
        /**
         * All three callbacks are empty, so a failed goal save shows nothing to the user and
         * changes no local state.
         */
        override fun onComplete() {}

        override fun onError(e: Throwable) {}

        override fun onNext(t: UserProfile) {}
    }


}
