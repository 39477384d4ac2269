/*
 * Builds and fills the header of the measure screen for the MeasureFragment reached through the
 * HeadViewCreator. createView inflates the header layout and hands each child view to the fragment
 * through its bind methods, so all later reads go through the fragment rather than through this
 * binder. bindData reads those fragment-held views, so it needs createView to have run first. It
 * styles backgrounds, writes the weight and body-fat goal labels, and marks a goal complete when
 * the latest record is close to it. It then chooses the comparison data and passes measurement
 * data back to the fragment. The binder keeps no state of its own beyond the parent reference.
 */
package app.core.main.ui.fragment.head

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.main.base.HeadBinder
import app.core.main.data.util.date.DateFormatUtils
import app.library.base.domain.util.sp.SpHelper
import app.core.main.data.util.unit.StUnitUtils
import common.lib.core.manager.WeightUnitHelper
import app.core.data.repository.measure.MeasuredDataRepository as MeasuredDataDao
import common.ui.anko.util.setSizeAndColor
import app.core.widget.text.setValueText
import com.torravel.foreign.base.config.FeatureConfig
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.user.model.CurUserManager
import com.dravanex.runcobo.R
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o.MeasureFragment
import org.jetbrains.anko.dip
import kotlin.math.abs

/**
 * Acts as the HeadBinder for CompareResultData and works only through parent.fragment, which owns
 * every view, flag and callback that is touched here.
 */
class MeasureHeadBinder(private val parent: MeasureFragment.HeadViewCreator) : HeadBinder<CompareResultData>() {

    /**
     * 绑定头部控件
     */
    override fun createView(context: Context): View {
        // Inflated with no parent, so the view is attached by whoever receives the return value of
        // createView.
        val headView = LayoutInflater.from(context).inflate(R.layout.first_measure_fragment_head, null)
        parent.fragment.bindUnknownRl(headView.findViewById(R.id.unknown_rl))
        parent.fragment.bindUnknownRoot(headView.findViewById(R.id.unknown_root))
        parent.fragment.bindUnknownBtn(headView.findViewById(R.id.unknown_btn))
        // The listener is set on the view read back from the fragment, so each bind call has to
        // come before the first use of that field.
        parent.fragment.unknownBtn.setOnClickListener {
            parent.fragment.onUnknownBtnClick(context)
        }

        parent.fragment.bindUnknownTv(headView.findViewById(R.id.unknown_tv))
        // Text size and colour are set in code, and the icon sits at the start side. With the
        // centre gravity and 5dp padding that follow, the text and icon are grouped in the middle
        // of the view.
        parent.fragment.unknownTv.setSizeAndColor(14f, Color.BLACK)
        parent.fragment.unknownTv.text = context.resources.getString(R.string.unknown_measure_description)
        parent.fragment.unknownTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image2, 0, 0, 0)

        parent.fragment.unknownTv.gravity = Gravity.CENTER
        parent.fragment.unknownTv.compoundDrawablePadding = parent.fragment.unknownTv.dip(5)


        parent.fragment.bindHeadBgLay(headView.findViewById(R.id.first_measure_head_bgLay))
        parent.fragment.bindHeadAnimLay(headView.findViewById(R.id.first_measure_head_animLay))
        parent.fragment.bindHeadWeight(headView.findViewById(R.id.first_measure_head_weight))
        parent.fragment.bindHeadBle(headView.findViewById(R.id.first_measure_head_ble))
        parent.fragment.bindHeadBattery(headView.findViewById(R.id.first_measure_head_battery))
        parent.fragment.bindHeadAnimIv(headView.findViewById(R.id.first_measure_head_animIv))
        // bindData reads this flag at its end to decide whether the record weight view and weight
        // badge are shown. Because createView sets it, those views become visible once the header
        // exists.
        parent.fragment.hasHeadLayout = true

        parent.fragment.bindBodyFatGoalLl(headView.findViewById(R.id.bodyFatGoalLl))
        parent.fragment.bindGoalDivider(headView.findViewById(R.id.goal_divider))
        parent.fragment.bindHeadBodyfatLl(headView.findViewById(R.id.measure_head_bodyfat_ll))

        // Placeholder visibility is fixed when the view is created. bindData does not revisit it.
        if (FeatureConfig.isPlaceholderHidden()) {
            parent.fragment.placeholderView.visibility = View.GONE
        } else {
            parent.fragment.placeholderView.visibility = View.VISIBLE
        }
        // The same isGoalBadgeStyle flag later picks the goal text layout and background in
        // bindData, so the badges and the goal label format stay in step.
        if (FeatureConfig.isGoalBadgeStyle()) {
            parent.fragment.measureBadgeView.visibility = View.VISIBLE
            parent.fragment.secondaryBadgeView.visibility = View.VISIBLE
        } else {
            parent.fragment.measureBadgeView.visibility = View.GONE
            parent.fragment.secondaryBadgeView.visibility = View.GONE
        }

        parent.fragment.bindGoalText(headView.findViewById(R.id.goalText))
        val goalText = parent.fragment.goalText
        parent.fragment.hasHeadLayout = true
        goalText.setSizeAndColor(14f, Color.WHITE)
        // Every tap on the weight goal label is forwarded to the fragment with the inflating
        // context.
        val weightClickListener: (View) -> Unit = {
            parent.fragment.onWeightGoalClick(context)
        }

        goalText.setOnClickListener(weightClickListener)

        parent.fragment.bindBodyFatGoalText(headView.findViewById(R.id.bodyFatGoalText))
        // Starts with no compound drawables. bindData adds the completion icon only when the
        // body-fat goal is met.
        parent.fragment.bodyFatGoalText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val bodyFatGoalText = parent.fragment.bodyFatGoalText
        parent.fragment.hasHeadLayout = true
        bodyFatGoalText.setSizeAndColor(14f, Color.WHITE)
        val bodyFatClickListener: (View) -> Unit = {
            parent.fragment.onBodyFatGoalClick(context)
        }
        bodyFatGoalText.setOnClickListener(bodyFatClickListener)

        parent.fragment.bindLastMeasureLay(headView.findViewById(R.id.first_measure_head_lastMeasureLay))
        parent.fragment.bindLastMeasureDate(headView.findViewById(R.id.first_measure_head_lastMeasureDate))
        val lastWeightValue = headView.findViewById<TextView>(R.id.first_measure_head_lastWeightValue)
        val lastWeightName = headView.findViewById<TextView>(R.id.first_measure_head_lastWeightName)
        val lastFatValue = headView.findViewById<TextView>(R.id.first_measure_head_lastFatValue)
        val lastFatName = headView.findViewById<TextView>(R.id.first_measure_head_lastFatName)
        val lastBmiValue = headView.findViewById<TextView>(R.id.first_measure_head_lastBmiValue)
        val lastBmiName = headView.findViewById<TextView>(R.id.first_measure_head_lastBmiName)
        // Values and names are appended in the same order (weight, BMI, fat), so index i of
        // lastWeightValues pairs with index i of lastWeightNames. This order differs from the
        // order in which the views are looked up above.
        parent.fragment.lastWeightValues.add(lastWeightValue)
        parent.fragment.lastWeightValues.add(lastBmiValue)
        parent.fragment.lastWeightValues.add(lastFatValue)
        parent.fragment.lastWeightNames.add(lastWeightName)
        parent.fragment.lastWeightNames.add(lastBmiName)
        parent.fragment.lastWeightNames.add(lastFatName)
        parent.fragment.bindMeasureDate(headView.findViewById(R.id.first_measure_head_measureDate))

        parent.fragment.bindPhysicalCalculationRl(headView.findViewById(R.id.physical_calculation_rl))
        return headView
    }


    /**
     * 填充头部控件的内容
     */
    override fun bindData(data: CompareResultData, index: Int) {
        // Runs on each bind, so the status bar background follows the fragment's current
        // statusBackground.
        parent.fragment.statusView.background = parent.fragment.statusBackground

        // A white rounded shape with a 1dp white stroke. cornerRadius is in pixels, not dp.
        val weightBg = GradientDrawable()
        weightBg.setStroke(parent.fragment.requireActivity().dip(1), parent.fragment.resources.getColor(R.color.white))
        weightBg.cornerRadius = 20f
        weightBg.setColor(parent.fragment.resources.getColor(R.color.white))
        parent.fragment.weightBadge.background = weightBg


        // A pill filled with the fragment's theme colour, so the unknown-measurement button
        // follows the theme.
        val goalBg = GradientDrawable()
        goalBg.setStroke(parent.fragment.requireActivity().dip(1), parent.fragment.themeColor)
        goalBg.cornerRadius = 40f
        goalBg.setColor(parent.fragment.themeColor)
        parent.fragment.unknownBtn.background = goalBg

        // The goal label's drawables are cleared on every bind. The completion icon added further
        // down therefore appears only while the current record still meets the goal.
        val unitGoalMsg = context.resources.getString(R.string.weight_goal)

        //判断目标值是否为空
        parent.fragment.goalText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val curUserGoalWeight = CurUserManager.currentUser()
        if (null != curUserGoalWeight) {

            // A goalWeight of exactly 0f counts as "no goal", and only the plain label is shown.
            // With no current user, the label keeps whatever it held before.
            if ((curUserGoalWeight.goalWeight == 0f)) {//目标值为0
                parent.fragment.goalText.text = unitGoalMsg
                if ((FeatureConfig.isGoalBadgeStyle())) {
                    parent.fragment.goalText.background = context.resources.getDrawable(R.drawable.shape_goal)
                } else {
                    parent.fragment.goalText.background = null
                }
            } else if (curUserGoalWeight.goalWeight != 0f) {
                //有目标值
                var headGoalWeightTemp: String
                // Badge style puts the value on a new line. Otherwise it follows " : ". When the
                // unit is stone, StUnitUtils.formatSt replaces the WeightUnitHelper text, so only
                // one formatted value ends up in the label.
                if (FeatureConfig.isGoalBadgeStyle()) {
                    headGoalWeightTemp = unitGoalMsg + "\n" + WeightUnitHelper.formatWeight(
                        curUserGoalWeight.goalWeight,
                        context
                    )
                    if (WeightUnitHelper.isSt()) {
                        headGoalWeightTemp = unitGoalMsg + "\n" + StUnitUtils.formatSt(curUserGoalWeight.goalWeight)
                    }
                } else {
                    headGoalWeightTemp = unitGoalMsg + " : " + WeightUnitHelper.formatWeight(
                        curUserGoalWeight.goalWeight,
                        context
                    )
                    if (WeightUnitHelper.isSt()) {
                        headGoalWeightTemp = unitGoalMsg + " : " + StUnitUtils.formatSt(curUserGoalWeight.goalWeight)
                    }
                }

                parent.fragment.goalText.text = headGoalWeightTemp
                parent.fragment.goalText.background = null
            }
        }

        // The body-fat goal comes from the fragment's curUser, not from
        // CurUserManager.currentUser() as the weight goal does.
        val unitBodyfatGoalMsg = context.resources.getString(R.string.bodyfat_goal)

        //判断体脂的目标值是否为空
        parent.fragment.bodyFatGoalText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        //bodyFatGoal 等于null 或等于"0.0" 为默认值；不为空并且不等于"0.0" 为用户设置数据
        val bodyFatGoal = parent.fragment.curUser.bodyfat_goal

        // An empty value or the exact string "0.0" means no goal. For example, "22.5" becomes the
        // label, a newline and then "22.5%", with the goal background removed.
        if (TextUtils.isEmpty(bodyFatGoal) || bodyFatGoal.toString() == "0.0") {//体脂目标值默认值
            parent.fragment.bodyFatGoalText.text = unitBodyfatGoalMsg
            parent.fragment.bodyFatGoalText.background = context.resources.getDrawable(R.drawable.shape_goal)
        } else { //体脂目标值

            parent.fragment.bodyFatGoalText.text = unitBodyfatGoalMsg + "\n" + bodyFatGoal + "%"
            parent.fragment.bodyFatGoalText.background = null
        }

        // With no current record, the value shows "--" in placeholderColor, and the date and extra
        // views are hidden.
        val curRecord = parent.fragment.currentRecord()

        val nullBmiMsg = "--"

        if ((null == curRecord)) {
            parent.fragment.placeholderText.setValueText(nullBmiMsg, parent.fragment.placeholderColor, Color.WHITE, "", 18)
            parent.fragment.recordDateView.visibility = View.GONE
            parent.fragment.recordExtraView.visibility = View.GONE

        } else {
            // The extra view is shown only when the feature is enabled and personType is 0 or 1.
            if ((FeatureConfig.isRecordExtraEnabled()) &&
                ((curRecord.measuredData.personType == 1) ||
                        (curRecord.measuredData.personType == 0))
            ) {
                parent.fragment.recordExtraView.visibility = View.VISIBLE
            } else {
                parent.fragment.recordExtraView.visibility = View.GONE
            }


            // This compare value is the one checked against the weight goal below. When it is
            // missing, the value falls back to "--".
            val curWeight = curRecord.getCompareValue(2)
            if (null != curWeight) {
                parent.fragment.setRecordScore(curWeight.score)
                parent.fragment.setRecordWeight(curWeight.score)
            } else {
                parent.fragment.placeholderText.setValueText(nullBmiMsg, parent.fragment.placeholderColor, Color.WHITE, "", 18)
            }

            parent.fragment.recordDateView.visibility = View.VISIBLE
            // The record date is formatted twice from one timestamp, as a date and then a time,
            // joined by a space.
            val dateStr = (DateFormatUtils.formatDate(curRecord.measuredData.date, 1)
                    + " " + DateFormatUtils.formatTime(curRecord.measuredData.date, 3))

            parent.fragment.recordDateView.text = dateStr
            // The weight goal counts as complete when the difference is strictly below 0.5. For
            // example, a goal of 60 and a score of 60.3 gives 0.3, which replaces the label with
            // the completion text and the end icon.
            if ((null != curUserGoalWeight && curUserGoalWeight.goalWeight != 0f)) {
                if (null != curWeight && abs(curWeight.score - curUserGoalWeight.goalWeight) < 0.5) {
                    parent.fragment.goalText.text = context.resources.getString(R.string.goal_complete)
                    //体重目标完成
                    parent.fragment.goalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
                }
            }


            // For body fat the bound is inclusive. A goal of 20.0 and a score of 20.5 gives
            // exactly 0.5, which still counts as complete.
            val curBodyFat = curRecord.getCompareValue(4)
            // A null user or empty goal gives 0f. "0.0" parses to 0f too, so in every no-goal case
            // the completion check is skipped.
            val bodyfatGoalWeight = if (parent.fragment.curUser == null || TextUtils.isEmpty(parent.fragment.curUser.bodyfat_goal)) {
                0f
            } else {
                parent.fragment.curUser.bodyfat_goal.toFloat()
            }
            if (null != curBodyFat && bodyfatGoalWeight != 0f) {
                if (abs(curBodyFat.score - bodyfatGoalWeight) <= 0.5) {
                    parent.fragment.bodyFatGoalText.text = context.resources.getString(R.string.bodyfat_goal_complete)
                    //体脂率目标完成
                    parent.fragment.bodyFatGoalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
                }

            }
        }



        // While history is not shown, the comparison may be replaced by a stored one. The vs
        // timestamp is read per user serverId, defaulting to 0L. findVsData is then queried with
        // the current record's date.
        if ((!parent.fragment.isHistoryShown())) {

            val reservedWeightData: CompareResultData
            //没有对比记录时使用传入的数据
            if ((null != curRecord)) {
                val vsTimestamp = SpHelper.getUserLong(
                    "key_measure_fragment_vs_timestamp",
                    0L, parent.fragment.curUser.serverId
                )
                val candidateVsData = MeasuredDataDao
                    .findVsData(parent.fragment.curUser.serverId, curRecord.measuredData!!.date, vsTimestamp)
                // When a stored record is found, a new CompareResultData is built from it and the
                // current record. Otherwise the data passed to bindData is shown as is.
                if ((null != candidateVsData)) {
                    reservedWeightData = parent.fragment.createCompareResult(candidateVsData, curRecord)
                } else {
                    reservedWeightData = data
                }
            } else {
                reservedWeightData = data
            }
            parent.fragment.showCompareResult(reservedWeightData)

        }


        // In history mode the fragment's own measuredDataCopy is shown instead of the data given
        // to bindData.
        if ((!parent.fragment.isHistoryShown())) {
            parent.fragment.showMeasureResult(data)
        } else {
            parent.fragment.showMeasureResult(parent.fragment.measuredDataCopy)
        }

        // The listener is set again on every bind, each time replacing the one before.
        val extraClickListener: (View) -> Unit = {
            parent.fragment.onRecordExtraClick()
        }
        parent.fragment.recordExtraView.setOnClickListener(extraClickListener)

        // hasHeadLayout is set in createView, so once the header exists this branch shows both
        // views.
        if ((parent.fragment.hasHeadLayout)) {
            parent.fragment.recordWeightView.visibility = View.VISIBLE
            parent.fragment.weightBadge.visibility = View.VISIBLE
        } else {
            parent.fragment.recordWeightView.visibility = View.GONE
            parent.fragment.weightBadge.visibility = View.GONE
        }
    }
}
