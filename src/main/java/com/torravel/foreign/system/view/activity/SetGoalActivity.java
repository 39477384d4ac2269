/*
 * Lets the user pick a weight goal and a body fat goal on two rulers and saves them through a
 * GoalPresenter. initViews reads the current user and closes the screen if there is none.
 * Otherwise it creates the presenter, asks it to load the goal and seeds both rulers in the active
 * weight unit. The ruler listeners turn each displayed value back into the stored form and keep it
 * in weightGoal and bodyfatGoal. showReport, the GoalView callback, draws a goal bar that places
 * the current weight in one of eight slots. onClickSure packs the goals with the latest records
 * and hands them to the presenter.
 */
package com.torravel.foreign.system.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.config.FeatureFlags;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.system.view.widget.SetGoalBarView;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.dravanex.runcobo.R;

import shared.lib.core.analytics.Tracker;
import shared.lib.core.base.model.WeightRecord;
import shared.lib.core.base.utils.log.ReportLogger;
import shared.lib.core.base.utils.unit.UnitConverter;
import shared.lib.core.data.UnitHelper;
import shared.lib.core.data.repository.GoalRepository;
import shared.lib.core.goal.presenter.impl.GoalPresenter;
import shared.lib.core.goal.view.contract.GoalView;
import shared.lib.core.report.helper.BarRangeHelper;
import shared.lib.core.report.model.ReportData;
import shared.lib.core.report.model.ReportItem;
import app.common.ui.util.drawable.DrawableUtils;

public class SetGoalActivity extends BaseActivity implements GoalView {

    @BindView(R.id.sureBtn)
    Button sureBtn;

    @BindView(R.id.reportBarView)
    SetGoalBarView reportBarView;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.goalTipsTv)
    TextView goalTipsTv;
    @BindView(R.id.bodyfatDescTv)
    TextView bodyfatDescTv;
    @BindView(R.id.bodyfatRulerView)
    RulerView bodyfatRulerView;

    /**
     * Created in initViews only after a current user is found.
     */
    GoalPresenter goalPresenter;
    long userId;

    /**
     * Seeded from the user in initViews; showReport replaces it with the report weight for kg or
     * jin and leaves it unchanged for other units.
     */
    float weight;
    /**
     * Display unit label, set in initViews and appended to the hint text in showReport.
     */
    String weightUnit;

    /**
     * Starts from the stored goal when there is one, else this default, and changes when the
     * weight ruler moves.
     */
    private float weightGoal = 60f;
    /**
     * Percent value. It comes from the user's stored string, or 0 when that is empty, and
     * afterwards follows the body fat ruler.
     */
    private float bodyfatGoal;

    @Override
    public void showReport(ReportData reportData) {
        // The raw record weight is what gets compared with the range below; weight is only its
        // display form.
        float weightValue = reportData.record.getWeight();
        if (UnitHelper.isKg()) {
            weight = weightValue;
        } else if (UnitHelper.isJin()) {
            weight = UnitConverter.toDisplayWeight(weightValue);
        }

        String reportHintText = getContext().getResources().getString(R.string.current_weight) + ":" + weight + weightUnit;
        // For stone units the hint is rebuilt from the raw weight, discarding the number-plus-unit
        // text built above.
        if (UnitHelper.isSt() || UnitHelper.isStAndLb()) {
            String stLabel = getContext().getResources().getString(R.string.system_weight_st);
            String lbLabel = getContext().getResources().getString(R.string.system_weight_lb);
            reportHintText = getContext().getResources().getString(R.string.current_weight) + ":"
                    + UnitConverter.formatWeight(weightValue, UnitHelper.isStAndLb(), stLabel, lbLabel);
        }

        ReportLogger.log("SetGoalActivity", reportHintText);

        ReportItem weightItem = null;
        //select
        for (ReportItem item : reportData.items) {
            if (item.getName().equals(getContext().getResources().getString(R.string.weight))) {
                weightItem = item;
            }
        }

        ReportItem reportDataItem = new ReportItem();
        reportDataItem.setGoalBarDrawable(R.drawable.set_goal_bar);

        //set marker
        reportDataItem.setMarkerDrawable(weightItem.getMarkerDrawable());
        //range
        float rangeStart = 0;
        float rangeEnd = 0;
        // A custom range takes the first two bounds. Otherwise range type 1 takes bounds 1 and 2,
        // type 2 takes bounds 0 and 1, and any other type leaves both at 0.
        if (BarRangeHelper.INSTANCE.isCustomRange(reportData.record)) {
            rangeStart = weightItem.getRange()[0];
            rangeEnd = weightItem.getRange()[1];
        } else {
            switch (BarRangeHelper.INSTANCE.getRangeType()) {
                case 1:
                    rangeStart = weightItem.getRange()[1];
                    rangeEnd = weightItem.getRange()[2];
                    break;
                case 2:
                    rangeStart = weightItem.getRange()[0];
                    rangeEnd = weightItem.getRange()[1];
                    break;
            }
        }

        reportDataItem.setRange(new float[]{rangeStart, rangeEnd});

        //set default point
        int defaultPosition = 0;
        // Slot 0 is below the range and slot 7 is above it, both red. Inside the range, the span
        // is cut into six equal parts mapped to slots 1 to 6 in cyan. Example: range 50–80 gives
        // span 30 and cut points 55, 60, 65, 70, 75; a weight of 62 passes 55 and 60 but is at
        // most 65, so it lands in slot 3.
        if (weightValue < rangeStart) {
            defaultPosition = 0;
            reportDataItem.setMarkerDrawable(R.drawable.bar_red);
        } else if (weightValue > rangeEnd) {
            defaultPosition = 7;
            reportDataItem.setMarkerDrawable(R.drawable.bar_red);
        } else {
            float span = rangeEnd - rangeStart;

            // Because every test uses <=, a weight exactly on a cut point goes to the lower slot.
            if (weightValue <= span / 6 + rangeStart || weightValue == rangeStart) {
                defaultPosition = 1;
                reportDataItem.setMarkerDrawable(R.drawable.bar_cyan);
            } else if (weightValue <= span / 3 + rangeStart) {
                defaultPosition = 2;
                reportDataItem.setMarkerDrawable(R.drawable.bar_cyan);
            } else if (weightValue <= span / 2 + rangeStart) {
                defaultPosition = 3;
                reportDataItem.setMarkerDrawable(R.drawable.bar_cyan);
            } else if (weightValue <= span * 4 / 6 + rangeStart) {
                defaultPosition = 4;
                reportDataItem.setMarkerDrawable(R.drawable.bar_cyan);
            } else if (weightValue <= span * 5 / 6 + rangeStart) {
                defaultPosition = 5;
                reportDataItem.setMarkerDrawable(R.drawable.bar_cyan);
            } else if (weightValue <= rangeEnd) {
                defaultPosition = 6;
                reportDataItem.setMarkerDrawable(R.drawable.bar_cyan);
            }
        }

        reportDataItem.setMarkerPosition(defaultPosition);
        // Three labels, low, standard and high, shown under the bar.
        reportDataItem.setLabels(new String[]{
                getContext().getString(R.string.scale_target_low),
                getContext().getString(R.string.scale_target_standard),
                getContext().getString(R.string.scale_target_hight),
        });
        reportBarView.setReport(reportDataItem, reportHintText, weightUnit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_set_goal_activity;
    }

    @Override
    protected void initViews() {
        Tracker.trackPage(this, "set_weight_goal");
        UserModel currentUser = UserStore.instance.getCurrentUser();
        if (currentUser != null) {
            userId = currentUser.serverId;
            weight = currentUser.weight;
            // Float.valueOf throws NumberFormatException if the stored text is not a number.
            if (!TextUtils.isEmpty(currentUser.bodyfatGoal)) {
                bodyfatGoal = Float.valueOf(currentUser.bodyfatGoal);
            }
        }
        if (FeatureFlags.isGoalTipsEnabled()) {
            goalTipsTv.setVisibility(View.VISIBLE);
        } else {
            goalTipsTv.setVisibility(View.GONE);
        }
        if (FeatureFlags.isBodyfatEnabled()) {
            bodyfatDescTv.setVisibility(View.VISIBLE);
            bodyfatRulerView.setVisibility(View.VISIBLE);
        } else {
            bodyfatDescTv.setVisibility(View.GONE);
            bodyfatRulerView.setVisibility(View.GONE);
        }
        getTitleBar().setTitle(getContext().getResources().getString(R.string.goal_set));

        // The title is set first; with no user the screen closes before the presenter exists, so
        // nothing below runs.
        if (currentUser == null) {
            finish();
            return;
        }
        goalPresenter = new GoalPresenter();
        goalPresenter.attachView(this);
        // showReport reads this label when it builds its hint.
        weightUnit = UnitHelper.getWeightUnitText(this);
        goalPresenter.loadGoal(userId);

        rulerView.setThemeColor(getThemeColor());
        // A stored goal seeds both weightGoal and the ruler. The ruler default is capped per unit:
        // at 180 for kg, and at 396.8 in display terms for the other units.
        if (currentUser.goalWeight != 0) {
            weightGoal = currentUser.goalWeight;
            if (UnitHelper.isKg()) {
                if (currentUser.goalWeight >= 180) {
                    rulerView.setDefaultValue(180);
                } else {
                    rulerView.setDefaultValue(currentUser.goalWeight);
                }

            } else if (UnitHelper.isJin()) {
                if (UnitConverter.toDisplayWeight(currentUser.goalWeight) >= 396.8) {
                    rulerView.setDefaultValue(396.8f);
                } else {
                    rulerView.setDefaultValue(UnitConverter.toDisplayWeight(currentUser.goalWeight));
                }
            } else if (UnitHelper.isStAndLb()) {
                // Splits each major mark into 14 small steps for the stone-and-pound scale.
                rulerView.setSmallPartitionCount(14);
                if (UnitConverter.toDisplayWeight(currentUser.goalWeight) > 396.8) {
                    rulerView.setDefaultValue(UnitConverter.toSmallPartitionValue(28.342857142857145));
                } else {
                    rulerView.setDefaultValue(UnitConverter.toPoundValue(currentUser.goalWeight));
                }
            } else {
                if (UnitConverter.toDisplayWeight(currentUser.goalWeight) > 396.8) {
                    rulerView.setDefaultValue(UnitConverter.toSmallPartitionValue(28.342857142857145));
                } else {
                    rulerView.setDefaultValue(UnitConverter.toKgValue(currentUser.goalWeight));
                }
            }
        } else {
            // With no stored goal, the ruler shows the user's default weight while weightGoal
            // stays at 60 until the ruler moves.
            if (UnitHelper.isStAndLb()) {
                rulerView.setSmallPartitionCount(14);
            }
            rulerView.setDefaultValue(currentUser.getDefaultWeight());
        }
        rulerView.build();
        rulerView.setValueChangeListener(new RulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                // Jin is converted from display weight and kg is taken as is; every other unit
                // goes through the pound conversion.
                if (UnitHelper.isJin()) {
                    weightGoal = UnitConverter.fromDisplayWeight(value);
                } else if (UnitHelper.isKg()) {
                    weightGoal = value;
                } else {
                    weightGoal = UnitConverter.fromPoundValue(value);
                }
            }
        });

        // The body fat ruler runs from 6 to 70 percent. Gender 0 defaults to 26 and gender 1 to
        // 16, and a stored nonzero goal overrides either default.
        bodyfatRulerView.setUnit("%");
        bodyfatRulerView.setIsWeightUnit(false);
        bodyfatRulerView.setThemeColor(getThemeColor());
        bodyfatRulerView.setStartValue(6);
        bodyfatRulerView.setEndValue(70);
        if (currentUser.gender == 0) {
            bodyfatRulerView.setDefaultValue(26);
        } else if (currentUser.gender == 1) {
            bodyfatRulerView.setDefaultValue(16);
        }
        if (!TextUtils.isEmpty(currentUser.bodyfatGoal) && Float.valueOf(currentUser.bodyfatGoal) != 0) {
            bodyfatRulerView.setDefaultValue(Float.valueOf(currentUser.bodyfatGoal));
        }
        bodyfatRulerView.build();
        bodyfatRulerView.setValueChangeListener(new RulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                bodyfatGoal = value;
            }
        });
    }

    @OnClick(R.id.sureBtn)
    public void onClickSure() {
        // The weight and body fat values come from the latest stored records, or 0 when none
        // exist; both unit codes are fixed at 0.
        UserGoalBean bean = new UserGoalBean();
        bean.userId = userId;
        bean.weightGoal = weightGoal;
        bean.bodyfatGoal = bodyfatGoal;
        WeightRecord weightRecord = GoalRepository.INSTANCE.findWeight(userId);
        bean.weight = weightRecord != null ? weightRecord.getWeightValue() : 0;
        WeightRecord bodyRecord = GoalRepository.INSTANCE.findBodyfat(userId);
        bean.bodyfat = bodyRecord != null ? bodyRecord.getBodyfat() : 0;
        bean.weightUnit = 0;
        bean.bodyfatUnit = 0;
        goalPresenter.saveGoal(bean);
    }

    @Override
    public void initThemeColor() {
        getTitleBar().setThemeColor(getThemeColor());
        sureBtn.setBackground(DrawableUtils.createButtonBackground(getThemeColor()));
    }

    @Override
    public void onTitleBarBack() {
        finish();
    }
}
