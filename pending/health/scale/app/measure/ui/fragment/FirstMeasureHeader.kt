/*
 * Builds and fills the header at the top of the first-measure screen, handing every child view to
 * FirstMeasureFragment, which keeps them and the screen state. HeaderItem.onCreateView inflates
 * the layout once, passes each view to the fragment through its bind methods, attaches click
 * handlers and sets visibility from BaseTool flags. HeaderItem.bind later reaches those views only
 * through the fragment's getters, and fills goal texts, weight, date and the compare section from
 * the current user, the fragment's last result and stored compare data. onCreateView must run
 * before bind, because bind works only on the views that onCreateView handed over.
 */
package health.scale.app.measure.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.torravel.foreign.base.config.BaseTool
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.user.model.UserModelDao
import com.dravanex.runcobo.R
import health.scale.app.base.BaseHeaderItem
import health.scale.app.common.util.date.DateUtil
import health.scale.app.common.util.prefs.SharePrefsUtil
import health.scale.app.common.util.unit.UnitTool
import health.scale.app.measure.ConvertTool
import health.scale.app.measure.store.CompareStore
import health.scale.widget.text.textColor
import health.scale.widget.text.textValueAndUnitHintString
import kotlin.math.abs
import org.jetbrains.anko.dip

internal class FirstMeasureHeader(private val fragment: FirstMeasureFragment) {

    /**
     * Inner so it can use the outer fragment; the CompareResultData type argument is what bind
     * receives and may pass on to the compare section.
     */
    inner class HeaderItem : BaseHeaderItem<CompareResultData>() {
        override fun onCreateView(context: Context): View {
            val fragment = this@FirstMeasureHeader.fragment
            // Inflated with a null parent, so nothing is attached here; the returned view is
            // handed back to the caller of onCreateView.
            val headView =
                LayoutInflater.from(context).inflate(R.layout.first_measure_fragment_head, null)

            fragment.bindUnknownLayout(headView.findViewById<RelativeLayout>(R.id.unknown_rl))
            fragment.bindUnknownRoot(headView.findViewById<RelativeLayout>(R.id.unknown_root))
            fragment.bindUnknownButton(headView.findViewById<TextView>(R.id.unknown_btn))
            // The listener is set through the getter right after binding, so it lands on the
            // unknown_btn view just found.
            fragment.getUnknownButton()?.setOnClickListener {
                fragment.onUnknownClick(context)
            }
            fragment.bindUnknownTv(headView.findViewById<TextView>(R.id.unknown_tv))
            // The description is styled in code: black text at size 14f, a start drawable with 5dp
            // padding, and centered gravity.
            fragment.getUnknownDescription()?.let { tv ->
                tv.textColor(14f, Color.BLACK)
                tv.text = context.resources.getString(R.string.unknown_measure_description)
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.unknow_measure_data_image2,
                    0,
                    0,
                    0
                )
                tv.gravity = Gravity.CENTER
                tv.compoundDrawablePadding = tv.context.dip(5)
            }


            fragment.bindHeadBgLayout(headView.findViewById<LinearLayout>(R.id.first_measure_head_bgLay))
            fragment.bindHeadAnimLayout(headView.findViewById<RelativeLayout>(R.id.first_measure_head_animLay))
            fragment.bindHeadWeight(headView.findViewById<TextView>(R.id.first_measure_head_weight))
            fragment.bindHeadBle(headView.findViewById<ImageView>(R.id.first_measure_head_ble))
            fragment.bindHeadBattery(headView.findViewById<ImageView>(R.id.first_measure_head_battery))
            fragment.bindHeadAnim(headView.findViewById<ImageView>(R.id.first_measure_head_animIv))

            fragment.setHeadEnabled(true)

            fragment.bindBodyFatGoalLayout(headView.findViewById<LinearLayout>(R.id.bodyFatGoalLl))
            fragment.bindGoalDivider(headView.findViewById<View>(R.id.goal_divider))
            fragment.bindMeasureHeadBodyfat(headView.findViewById<LinearLayout>(R.id.measure_head_bodyfat_ll))

            // GONE rather than INVISIBLE, so the hidden body-fat block takes no space in the
            // header.
            if (BaseTool.isBodyFatHidden()) {
                fragment.getBodyFatLayout()?.visibility = View.GONE
            } else {
                fragment.getBodyFatLayout()?.visibility = View.VISIBLE
            }

            // The goal layout and its divider follow the same flag, so the divider is never shown
            // without the goal row.
            if (BaseTool.isGoalEnabled()) {
                fragment.getGoalLayout()?.visibility = View.VISIBLE
                fragment.getGoalDivider()?.visibility = View.VISIBLE
            } else {
                fragment.getGoalLayout()?.visibility = View.GONE
                fragment.getGoalDivider()?.visibility = View.GONE
            }

            fragment.bindGoalText(headView.findViewById<TextView>(R.id.goalText))
            fragment.getGoalTextView()?.let { tv ->
                fragment.setHeadEnabled(true)
                tv.textColor(14f, Color.WHITE)
                tv.setOnClickListener {
                    fragment.onWeightGoalClick(context)
                }
            }

            fragment.bindBodyFatGoalText(headView.findViewById<TextView>(R.id.bodyFatGoalText))
            // Clears any compound drawables; bind clears them again before it decides whether to
            // add the completion icon.
            fragment.getBodyFatGoalView()?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            fragment.getBodyFatGoalView()?.let { tv ->
                fragment.setHeadEnabled(true)
                tv.textColor(14f, Color.WHITE)
                tv.setOnClickListener {
                    fragment.onBodyFatGoalClick(context)
                }
            }

            fragment.bindLastMeasureLay(headView.findViewById<LinearLayout>(R.id.first_measure_head_lastMeasureLay))
            fragment.bindLastMeasureDate(headView.findViewById<TextView>(R.id.first_measure_head_lastMeasureDate))
            // Values and names are appended in the same order (weight, BMI, fat), so index i in
            // one list pairs with index i in the other.
            fragment.getWeightValueViews().add(headView.findViewById<TextView>(R.id.first_measure_head_lastWeightValue))
            fragment.getWeightValueViews().add(headView.findViewById<TextView>(R.id.first_measure_head_lastBmiValue))
            fragment.getWeightValueViews().add(headView.findViewById<TextView>(R.id.first_measure_head_lastFatValue))
            fragment.getWeightNameViews().add(headView.findViewById<TextView>(R.id.first_measure_head_lastWeightName))
            fragment.getWeightNameViews().add(headView.findViewById<TextView>(R.id.first_measure_head_lastBmiName))
            fragment.getWeightNameViews().add(headView.findViewById<TextView>(R.id.first_measure_head_lastFatName))

            fragment.bindMeasureDate(headView.findViewById<TextView>(R.id.first_measure_head_measureDate))
            fragment.bindPhysicalCalculation(headView.findViewById<LinearLayout>(R.id.physical_calculation_rl))

            return headView
        }

        /**
         * Runs on each refresh, recomputing the card, goal texts, weight, date and compare state
         * from current data.
         */
        override fun bind(data: CompareResultData, position: Int) {
            val fragment = this@FirstMeasureHeader.fragment
            fragment.getMainLayout()?.background = fragment.getCardBackground()
            // A new drawable on each bind; cornerRadius is in pixels, so 20f is not scaled by
            // density the way the 1dp stroke is.
            val drawable = GradientDrawable()
            drawable.setStroke(
                fragment.requireActivity().dip(1),
                fragment.o00oOoo().getColor(R.color.white)
            )// 边框宽度和颜色
            drawable.cornerRadius = 20f // 边框圆角
            drawable.setColor(fragment.o00oOoo().getColor(R.color.white)) // 内部填充颜色
            fragment.getCardLayout()?.background = drawable

            val weightGoalString =
                context.resources.getString(R.string.weight_goal)
            // Icons are cleared first, so a completion icon left by an earlier bind does not stay
            // once the goal is no longer met.
            fragment.getGoalTextView()?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            val userModel = UserModelDao.getCurrentUser()
            if (userModel != null) {
                // A goalWeight of 0f counts as no goal: only the label is shown, with the
                // shape_goal background when goals are enabled.
                if (userModel.goalWeight == 0f) {
                    fragment.getGoalTextView()?.text = weightGoalString

                    if (BaseTool.isGoalEnabled()) {
                        fragment.getGoalTextView()?.background =
                            context.resources.getDrawable(R.drawable.shape_goal)
                    } else {
                        fragment.getGoalTextView()?.background = null
                    }
                } else if (userModel.goalWeight != 0f) {
                    var goalText: String
                    // With goals enabled, label and value sit on two lines; otherwise they are
                    // joined by " : ". For example, a 60f goal gives weightGoalString, a newline,
                    // then ConvertTool.formatWeight(60f, context). In stone units,
                    // UnitTool.formatStone replaces the formatted value.
                    if (BaseTool.isGoalEnabled()) {
                        goalText = weightGoalString + "\n" + ConvertTool.formatWeight(
                            userModel.goalWeight,
                            context
                        )
                        if (ConvertTool.isStoneUnit()) {
                            goalText = weightGoalString + "\n" + UnitTool.formatStone(userModel.goalWeight)
                        }
                    } else {
                        goalText = weightGoalString + " : " + ConvertTool.formatWeight(
                            userModel.goalWeight,
                            context
                        )
                        if (ConvertTool.isStoneUnit()) {
                            // Without goals enabled, a stone-unit goal is converted with
                            // kgToStone, rounded with roundStoneValue, then followed by "0" and
                            // the system_weight_st string.
                            val roundStoneValue =
                                UnitTool.roundStoneValue(UnitTool.kgToStone(userModel.goalWeight))
                            goalText = weightGoalString + " : " + roundStoneValue + "0" + context.resources.getString(
                                R.string.system_weight_st
                            )
                        }
                    }
                    fragment.getGoalTextView()?.text = goalText
                    fragment.getGoalTextView()?.background = null
                }
            }


            fragment.getBodyFatGoalView()?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // curUser is read once here, and the body-fat goal text is set only when it is
            // non-null.
            val drawableUser = fragment.curUser
            if (drawableUser != null) {
                // A set goal shows the label, a newline and the value with "%" (for "18.5": label,
                // then "18.5%") and no background; otherwise the label alone gets the shape_goal
                // background.
                if (!TextUtils.isEmpty(drawableUser.bodyfat_goal) && drawableUser.bodyfat_goal.toString() != "0.0") {
                    fragment.getBodyFatGoalView()
                        ?.setText(context.resources.getString(R.string.bodyfat_goal) + "\n" + drawableUser.bodyfat_goal + "%")
                    fragment.getBodyFatGoalView()?.background = null
                } else {
                    fragment.getBodyFatGoalView()
                        ?.setText(context.resources.getString(R.string.bodyfat_goal))
                    fragment.getBodyFatGoalView()?.background =
                        context.resources.getDrawable(R.drawable.shape_goal)
                }
            }

            val lastResultData = fragment.getLastResultData()
            // With no previous result, the weight shows "--" with the fragment's unit, and both
            // the date and the goal hint are hidden.
            if (lastResultData == null) {
                fragment.getWeightValueTextView()
                    ?.textValueAndUnitHintString("--", fragment.getWeightUnit(), Color.WHITE, "", 18)
                fragment.getMeasureDateTextView()?.visibility = View.GONE
                fragment.getGoalHintLayout()?.visibility = View.GONE
            } else {

                // The goal hint shows only when BaseTool.isGoalHintEnabled() and the last
                // measureType is 0 or 1.
                if (BaseTool.isGoalHintEnabled() && (lastResultData.measuredData.measureType == 1 || lastResultData.measuredData.measureType == 0)) {
                    fragment.getGoalHintLayout()?.visibility = View.VISIBLE
                } else {
                    fragment.getGoalHintLayout()?.visibility = View.GONE
                }


                //设置体重显示
                val curItem = lastResultData.getItem(2)
                // When item 2 exists, its score is passed to both setStartWeight and
                // setTargetWeight; otherwise the weight falls back to "--".
                if (curItem != null) {
                    fragment.setStartWeight(curItem.score)
                    fragment.setTargetWeight(curItem.score)
                } else {
                    fragment.getWeightValueTextView()?.textValueAndUnitHintString(
                        "--",
                        fragment.getWeightUnit(),
                        Color.WHITE,
                        "",
                        18
                    )
                }


                fragment.getMeasureDateTextView()?.visibility = View.VISIBLE

                // The date comes from the last result's measuredData and replaces any earlier
                // text.
                val showDateStr =
                    DateUtil.formatDate(lastResultData.measuredData.date, 1, 3)
                fragment.getMeasureDateTextView()?.text = showDateStr

                // This overrides the goal text set above when the weight is strictly within 0.5 of
                // the goal: goal 60, score 59.6 gives a gap of 0.4 and shows goal_complete with
                // set_goal at the end; score 59.5 gives exactly 0.5 and keeps the normal text.
                if (userModel != null && userModel.goalWeight != 0f) {
                    if (curItem != null && abs(curItem.score - userModel.goalWeight) < 0.5) {
                        fragment.getGoalTextView()?.text =
                            context.resources.getString(R.string.goal_complete)
                        fragment.getGoalTextView()
                            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
                    }
                }

                // Body fat uses item 4 and allows a gap equal to 0.5: goal 20, score 20.5 counts
                // as complete. bodyfat_goal is parsed with toFloat, which throws on non-numeric
                // text; an empty or missing goal leaves fatGoal at 0f and skips the check.
                val bfItem = lastResultData.getItem(4)
                var fatGoal = 0f
                if (fragment.curUser != null && !TextUtils.isEmpty(fragment.curUser!!.bodyfat_goal)) {
                    fatGoal = fragment.curUser!!.bodyfat_goal.toFloat()
                }
                if (bfItem != null && fatGoal != 0f) {
                    if (abs(bfItem.score - fatGoal) <= 0.5) {
                        fragment.getBodyFatGoalView()
                            ?.setText(context.resources.getString(R.string.bodyfat_goal_complete))
                        fragment.getBodyFatGoalView()?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.set_goal,
                            0
                        )
                    }
                }
            }

            // Compare data is chosen only while not yet loaded. The lookup uses the user's
            // serverId, the last measure date and a timestamp stored under
            // key_measure_fragment_vs_timestamp, which defaults to 0L. A match goes through
            // buildCompare, whose result is passed to showCompare; no match, or no last result,
            // passes data instead. curUser!! throws if curUser is null at this point.
            if (!fragment.isCompareLoaded()) {
                if (lastResultData != null) {
                    val lastVsTime = SharePrefsUtil.getLong(
                        "key_measure_fragment_vs_timestamp",
                        0L,
                        fragment.curUser!!.serverId
                    )
                    val compareModel =
                        CompareStore.findCompare(
                            fragment.curUser!!.serverId,
                            lastResultData.measuredData!!.date,
                            lastVsTime
                        )
                    if (compareModel == null) {
                        fragment.showCompare(data)
                    } else {
                        val itemIndex = fragment.buildCompare(compareModel, lastResultData)
                        fragment.showCompare(itemIndex)
                    }
                } else {
                    fragment.showCompare(data)
                }
            }

            // Checked again after the step above, so bindCompare gets data while not loaded and
            // getCompareDefault() once loaded.
            if (!fragment.isCompareLoaded()) {
                fragment.bindCompare(data)
            } else {
                fragment.bindCompare(fragment.getCompareDefault())
            }

            // Set on each bind, which replaces any listener an earlier bind attached.
            fragment.getGoalHintLayout()?.setOnClickListener {
                fragment.onGoalHintClick()
            }

            // The bottom layout and the card follow the same shouldShowBottom() result, so they
            // are always shown or hidden together.
            if (fragment.shouldShowBottom()) {
                fragment.getBottomLayout()?.visibility = View.VISIBLE
                fragment.getCardLayout()?.visibility = View.VISIBLE
            } else {
                fragment.getBottomLayout()?.visibility = View.GONE
                fragment.getCardLayout()?.visibility = View.GONE
            }
        }
    }
}
