/*
 * Builds the list of indicator items shown for one measurement. The constructor first chooses
 * report calculators. Device capability flags, measured values, the feature configuration and a
 * per-user bit mask decide which calculators are used. For each quantity, a special-scale check or
 * the scale type code picks the variant. If heart rate was measured, it trims that list. It then
 * turns each calculator's index into an IndicatorItem, decorates it, decides its visibility, and
 * keeps it only when the evaluation type, offline mode, scale type and scale name allow.
 * getIndicator reads the finished indicators list. Construction reads shared state from the
 * UserManager, DeviceManager, MeasureRecordDao and FeatureConfig singletons.
 */
package app.core.health.measure.indicator;

import android.content.Context;

import com.torravel.foreign.base.config.FeatureConfig;
import com.torravel.foreign.base.mode.AppMode;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.health.data.record.dao.MeasureRecordDao;
import app.core.health.data.user.store.UserIndicatorStore;
import app.core.health.device.manager.DeviceManager;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.AgeIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.AverageLevelIndex;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BmiIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BmiWeightReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BodyFatIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BodyFatRatioIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BodyWaterReport;
import app.core.health.measure.calculator.ExtraIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.MuscleIndexReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.MuscleStorageAbilityIndex;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.PercentIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.ProteinBaseIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.ProteinMassIndex;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SubfatAnalysis;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.ThreeLevelIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.VisceralFatReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WaterAnalysis;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WaterMassReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WaterMassReport2;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WeightAnalysis;
import app.core.health.measure.scale.ScaleTypeResolver;
import app.core.health.util.collection.IndicatorMerger;
import app.core.health.report.indicator.BodyShapeIndicator;
import app.core.health.report.indicator.BodyfatIndicator;
import app.core.health.report.indicator.FatFreeWeightIndicator;
import app.health.core.analysis.indicator.BodyFatMassIndicator;
import app.health.core.analysis.indicator.BoneMassIndicator;
import app.health.core.analysis.indicator.HeartIndexIndicator;
import app.health.core.analysis.indicator.VisceralFatIndicator;
import app.health.core.analysis.indicator.WaterMassIndicator;
import app.health.core.analysis.indicator.WeightIndicator;
import app.health.measure.report.indicator.body.InorganicSaltIndicator;
import app.health.measure.report.indicator.body.ProteinIndicator;
import app.health.measure.report.indicator.body.ProteinMassIndicator;
import app.main.module.report.indicator.BodyWaterIndicator;
import app.main.module.report.indicator.standard.FatMassIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BoneMassReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleAnalysis;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.VisceralFatAnalysis;
import health.scale.core.report.indicator.item.BodyWaterIndex;
import health.scale.core.report.indicator.item.SkeletalMuscleIndex;
import health.scale.core.report.indicator.item.VisceralFatIndex;
import health.scale.core.report.indicator.item.WaterMassIndex;
import health.scale.core.report.indicator.item.WeightIndex;
import scale.app.core.report.indicator.BodyAgeIndicator;
import scale.app.core.report.indicator.BodyfatMassIndicator;

public class IndicatorSet {
    /**
     * Assigned from the constructor argument only after the indicator list has been built.
     */
    public MeasuredDataModel measuredData;
    public DeviceInfoModel deviceInfo;
    public UserModel user;
    public float scoreFactor;
    public int measureMode;
    private Map<String, DeviceInfoModel> deviceInfos = new HashMap<>();
    /**
     * Filled once by the constructor, in the order the calculators were queued. The reference is
     * final, but the list itself stays mutable.
     */
    public final List<IndicatorItem> indicators = new ArrayList<>();

    /**
     * Both models are dereferenced without null checks, so neither may be null. The same context
     * is handed to every calculator and used to apply item colours.
     */
    public IndicatorSet(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel, Context context) {
        ScaleTypeResolver scaleResolver;
        int i;
        int age;
        IndexCalculatorBase calculator;
        IndicatorItem item;
        List<IndicatorSet> arrayList2 = new ArrayList<>();
        for (DeviceInfoModel deviceInfo : this.deviceInfos.values()) {
            arrayList2.add(new IndicatorSet(measuredDataModel, deviceInfo, context));
        }
        ArrayList merged = new ArrayList<>();
        for (IndicatorSet indicatorSet : arrayList2) {
            merged = IndicatorMerger.merge(indicatorSet.indicators, merged);
        }
        List arrayList3 = new ArrayList<>();
        // The special-scale result is computed once and wins over the scale type code in every
        // branch that checks it. The type code is re-read in each branch. Any code other than 1 or
        // 2 keeps the default calculator built before the branch.
        scaleResolver = ScaleTypeResolver.INSTANCE;
        boolean isSpecialScale = scaleResolver.isSpecialScale(measuredDataModel);
        if (deviceInfoModel.hasBodyfat()) {
            WeightAnalysis weightAnalysis = new WeightAnalysis(context);
            if (isSpecialScale) {
                weightAnalysis = new WeightIndicator(context);
            } else {
                i = scaleResolver.getScaleTypeCode();
                if (i == 1) {
                    weightAnalysis = new WeightIndex(context);
                } else if (i == 2) {
                    weightAnalysis = new BmiWeightReport(context);
                }
            }
            arrayList3.add(weightAnalysis);
        }
        // The heart index is queued if the device supports heart rate or this measurement reports
        // one, so a measurement can carry it even without the device flag.
        if (deviceInfoModel.hasHeartRate() || measuredDataModel.isHeartRateMeasured()) {
            arrayList3.add(new HeartIndexIndicator(context));
        }
        // The BMI, protein and fat-free-mass calculators are queued from the measured values
        // alone, not from device flags. Zero or negative values leave them out.
        if (measuredDataModel.getBmiValue() > 0) {
            arrayList3.add(new scale.app.core.report.indicator.BmiIndicator(context));
        }
        if (measuredDataModel.getProteinValue() > 0.0f) {
            arrayList3.add(new ProteinIndicator(context));
        }
        if (deviceInfoModel.hasBodyAge()) {
            scale.app.core.report.indicator.BmiIndicator bodyAgeReport = new scale.app.core.report.indicator.BmiIndicator(context);
            if (isSpecialScale) {
                bodyAgeReport = new app.core.health.report.indicator.BmiIndicator(context);
            } else {
                i = scaleResolver.getScaleTypeCode();
                if (i == 1) {
                    bodyAgeReport = new app.main.module.report.indicator.standard.BmiIndicator(context);
                } else if (i == 2) {
                    bodyAgeReport = new BmiIndicator(context);
                }
            }
            arrayList3.add(bodyAgeReport);
        }
        if (measuredDataModel.getFfmValue() > 0.0f) {
            arrayList3.add(new FatFreeWeightIndicator(context));
        }
        // The fat-ratio report is always queued when fat mass is supported. The fat-mass report
        // also needs the "bodyfatMass" feature, and a scale name other than "MANUALINPUT".
        if (deviceInfoModel.hasFatMass()) {
            BodyfatIndicator bodyFatRatioReport = new BodyfatIndicator(context);
            BodyfatMassIndicator bodyFatMassReport = new BodyfatMassIndicator(context);
            if (isSpecialScale) {
                bodyFatRatioReport = new app.scale.core.report.indicator.BodyFatIndicator(context);
                bodyFatMassReport = new BodyFatMassIndicator(context);
            } else {
                i = scaleResolver.getScaleTypeCode();
                if (i == 1) {
                    bodyFatRatioReport = new app.main.module.report.indicator.standard.BodyFatIndicator(context);
                    bodyFatMassReport = new FatMassIndicator(context);
                } else if (i == 2) {
                    bodyFatRatioReport = new BodyFatRatioIndicator(context);
                    bodyFatMassReport = new BodyFatIndicator(context);
                }
            }
            arrayList3.add(bodyFatRatioReport);
            if (FeatureConfig.containsFeature("bodyfatMass")
                    && !"MANUALINPUT".equals(measuredDataModel.getScaleName())) {
                arrayList3.add(bodyFatMassReport);
            }
        }
        // With no features configured, the body-shape indicator follows the device's BMI flag.
        // Otherwise it follows the user's extension mask. That check runs only for a measurement
        // with a non-zero timestamp and a logged-in current user, and is silently skipped
        // otherwise.
        if (FeatureConfig.getFeatureList().isEmpty()) {
            if (deviceInfoModel.hasBmi()) {
                arrayList3.add(new BodyShapeIndicator(context));
            }
        } else if (measuredDataModel.getTimeStamp() != 0) {
            UserIndicatorStore userIndicatorStore = new UserIndicatorStore();
            UserModel currentUser = UserManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                // another user's own setting only counts at level 2, else the current user's applies
                int indexExtension = measuredDataModel.getUserId() != currentUser.serverId ? userIndicatorStore.getRecord(measuredDataModel.getUserId()).getLevel().intValue() == 2 ? userIndicatorStore.getRecord(measuredDataModel.getUserId()).getValue() : currentUser.indexExtension : currentUser.indexExtension;
                // Bit 10 of the mask enables the item. For example, 1024 gives (1024 >> 10) & 1 =
                // 1, so it is added, while 1023 gives 0, so it is skipped. Any negative mask has
                // its sign bit set and always passes.
                if (indexExtension < 0 || ((indexExtension >> 10) & 1) == 1) {
                    arrayList3.add(new BodyShapeIndicator(context));
                }
            }
        }
        // These two calculators have no variants and depend only on their device flag.
        if (deviceInfoModel.hasVisceralFat()) {
            arrayList3.add(new ExtraIndicator(context));
        }
        if (deviceInfoModel.hasProtein()) {
            arrayList3.add(new SubfatAnalysis(context));
        }
        if (deviceInfoModel.hasVisceral()) {
            VisceralFatReport visceralFatReport = new VisceralFatReport(context);
            if (isSpecialScale) {
                visceralFatReport = new VisceralFatIndicator(context);
            } else {
                i = scaleResolver.getScaleTypeCode();
                if (i == 1) {
                    visceralFatReport = new VisceralFatIndex(context);
                } else if (i == 2) {
                    visceralFatReport = new VisceralFatAnalysis(context);
                }
            }
            arrayList3.add(visceralFatReport);
        }
        // The percent indicator is queued whenever muscle rate is supported. The muscle index
        // report needs both the special scale and the muscle-index flag. The skeletal-muscle mass
        // calculator also needs the "skeletalMuscleMass" feature. On a non-special scale it keeps
        // the default SkeletalMuscleIndex.
        if (deviceInfoModel.hasMuscleRate()) {
            PercentIndicator percentIndicator = new app.health.measure.report.indicator.body.SkeletalMuscleIndicator(context);
            IndexCalculatorBase skeletalMuscleIndex = new SkeletalMuscleIndex(context);
            if (isSpecialScale) {
                percentIndicator = new app.health.measure.report.indicator.body.SkeletalMuscleIndicator(context);
                skeletalMuscleIndex = new SkeletalMuscleAnalysis(context);
            }
            arrayList3.add(percentIndicator);
            if (deviceInfoModel.hasMuscleIndex() && isSpecialScale) {
                arrayList3.add(new MuscleIndexReport(context));
            }
            if (FeatureConfig.containsFeature("skeletalMuscleMass")) {
                arrayList3.add(skeletalMuscleIndex);
            }
        }
        // On a special scale, one dedicated indicator is queued and the limb-mass storage index is
        // never added. Otherwise a type-coded report is queued, followed by the storage index when
        // the device reports limb mass.
        if (deviceInfoModel.hasSkeletalMuscle()) {
            SkeletalMuscleReport skeletalMuscleReport = new SkeletalMuscleReport(context);
            MuscleStorageAbilityIndex muscleStorageAbilityIndex = new MuscleStorageAbilityIndex(context);
            if (isSpecialScale) {
                arrayList3.add(new app.health.core.analysis.indicator.SkeletalMuscleIndicator(context));
            } else {
                i = scaleResolver.getScaleTypeCode();
                if (i == 1) {
                    skeletalMuscleReport = new app.main.module.report.indicator.standard.SkeletalMuscleIndicator(context);
                } else if (i == 2) {
                    skeletalMuscleReport = new ThreeLevelIndicator(context);
                }
                arrayList3.add(skeletalMuscleReport);
                if (deviceInfoModel.hasLimbMass()) {
                    arrayList3.add(muscleStorageAbilityIndex);
                }
            }
        }
        // The primary water report is always queued for a water-capable device. The second report
        // is queued only under the "waterMass" feature.
        if (deviceInfoModel.hasWater()) {
            BodyWaterReport waterMassReport = new BodyWaterReport(context);
            WaterMassReport2 waterMassReport2 = new WaterMassReport2(context);
            if (isSpecialScale) {
                waterMassReport = new BodyWaterIndicator(context);
                waterMassReport2 = new WaterMassIndicator(context);
            } else {
                i = scaleResolver.getScaleTypeCode();
                if (i == 1) {
                    waterMassReport = new BodyWaterIndex(context);
                    waterMassReport2 = new WaterMassIndex(context);
                } else if (i == 2) {
                    waterMassReport = new WaterAnalysis(context);
                    waterMassReport2 = new WaterMassReport(context);
                }
            }
            arrayList3.add(waterMassReport);
            if (FeatureConfig.containsFeature("waterMass")) {
                arrayList3.add(waterMassReport2);
            }
        }
        // Type code 2 yields the same class as the default, so only the special scale and code 1
        // change the bone-mass report.
        if (deviceInfoModel.hasBoneMass()) {
            BoneMassReport boneMassReport = new BoneMassReport(context);
            if (isSpecialScale) {
                boneMassReport = new BoneMassIndicator(context);
            } else {
                i = scaleResolver.getScaleTypeCode();
                if (i == 1) {
                    boneMassReport = new InorganicSaltIndicator(context);
                } else if (i == 2) {
                    boneMassReport = new BoneMassReport(context);
                }
            }
            arrayList3.add(boneMassReport);
        }
        // The protein indicator is the same class on every path. Only the mass index switches on a
        // special scale, and it is queued only under the "proteinMass" feature.
        if (deviceInfoModel.hasProteinMass()) {
            ProteinBaseIndicator proteinIndicator = new ProteinIndicator(context);
            ProteinMassIndex proteinMassIndex = new ProteinMassIndex(context);
            if (isSpecialScale) {
                proteinIndicator = new ProteinIndicator(context);
                proteinMassIndex = new ProteinMassIndicator(context);
            }
            arrayList3.add(proteinIndicator);
            if (FeatureConfig.containsFeature("proteinMass")) {
                arrayList3.add(proteinMassIndex);
            }
        }
        // Same selection pattern as the other quantities: special scale first, then type code 1 or
        // 2, else the default.
        if (deviceInfoModel.hasMuscleQuality()) {
            scale.app.core.report.indicator.BmrIndicator muscleQualityReport = new scale.app.core.report.indicator.BmrIndicator(context);
            if (isSpecialScale) {
                muscleQualityReport = new app.core.health.report.indicator.BmrIndicator(context);
            } else {
                i = scaleResolver.getScaleTypeCode();
                if (i == 1) {
                    muscleQualityReport = new app.main.module.report.indicator.standard.BmrIndicator(context);
                } else if (i == 2) {
                    muscleQualityReport = new AverageLevelIndex(context);
                }
            }
            arrayList3.add(muscleQualityReport);
        }
        // Mirrors the body-shape gate, but tests bit 14 and has no special-scale variant. With
        // features configured, a mask of 16384 (1 << 14) enables the age report and 8192 does not.
        // A negative mask always enables it.
        if (FeatureConfig.getFeatureList().isEmpty()) {
            if (deviceInfoModel.hasSubfat()) {
                BodyAgeIndicator subfatReport = new BodyAgeIndicator(context);
                i = scaleResolver.getScaleTypeCode();
                if (i == 1) {
                    subfatReport = new BodyAgeIndicator(context);
                } else if (i == 2) {
                    subfatReport = new AgeIndicator(context);
                }
                arrayList3.add(subfatReport);
            }
        } else if (measuredDataModel.getTimeStamp() != 0) {
            UserIndicatorStore userIndicatorStore = new UserIndicatorStore();
            UserModel currentUser = UserManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                // The stored record is looked up twice, once for its level and once for its value.
                // The current user's mask applies when the measurement belongs to that user or the
                // record's level is not 2.
                int indexExtension = measuredDataModel.getUserId() != currentUser.serverId ? userIndicatorStore.getRecord(measuredDataModel.getUserId()).getLevel().intValue() == 2 ? userIndicatorStore.getRecord(measuredDataModel.getUserId()).getValue() : currentUser.indexExtension : currentUser.indexExtension;
                if (indexExtension < 0 || ((indexExtension >> 14) & 1) == 1) {
                    BodyAgeIndicator subfatReport = new BodyAgeIndicator(context);
                    i = scaleResolver.getScaleTypeCode();
                    if (i == 1) {
                        subfatReport = new BodyAgeIndicator(context);
                    } else if (i == 2) {
                        subfatReport = new AgeIndicator(context);
                    }
                    arrayList3.add(subfatReport);
                }
            }
        }
        // For a heart-rate measurement only types 2, 3 and 18 are kept unconditionally. Type 4
        // survives only with a non-zero heart rate value, and every other type is dropped. Removal
        // goes through the iterator so the list can shrink during the loop without a
        // concurrent-modification failure.
        if (measuredDataModel.isHeartRateMeasured()) {
            Iterator it = arrayList3.iterator();
            while (it.hasNext()) {
                // The queue is a raw list, so each element is cast back to the calculator base
                // type.
                calculator = (IndexCalculatorBase) it.next();
                switch (calculator.getIndexType()) {
                    case 2:
                    case 3:
                        break;
                    case 4:
                        if (measuredDataModel.getHeartRateValue() == 0.0f) {
                            it.remove();
                        }
                        break;
                    case 18:
                        break;
                    default:
                        it.remove();
                        break;
                }
            }
        }
        // Without a birthday the age is 0. Any type 3 item, or default-rule item, whose threshold
        // is above 0 then ends up hidden.
        age = measuredDataModel.getBirthday() != null ? measuredDataModel.getAge() : 0;
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            calculator = (IndexCalculatorBase) it2.next();
            // A calculator whose index wraps to null produces no item at all and is skipped.
            item = IndicatorItem.of(calculator.createIndex(measuredDataModel, deviceInfoModel));
            if (item != null) {
                item.setTitle(calculator.getTitle());
                item.setSubtitle(calculator.getDescription());
                item.setType(calculator.getIndexType());
                item.setEvaluation(measuredDataModel.getEvaluationType());
                item.setIndex(calculator.getReportDrawable());
                item.setExtra(calculator.getLevelLabels());
                // A bar of 0 means none; the level colours are applied only to an item with a bar.
                if (calculator.getBarDrawable() != 0) {
                    item.setPriority(calculator.getBarDrawable());
                    // Colours are applied to the item's index data only after its bar priority has
                    // been set.
                    IndexCalculatorBase.applyColors(item.getIndexData(), context);
                }
                // Visibility precedence: an optional calculator is always visible. Then type 3 depends only on age.
                // Types 15 to 18 need their measured value to be positive. Everything else needs
                // age at or above the threshold and an auto-evaluated measurement.
                if (calculator.isOptional()) {
                    item.setVisible(true);
                } else if (calculator.getIndexType() == 3) {
                    // getChartType acts as a minimum age here. For example, age 17 against a
                    // threshold of 18 hides the item, and age 18 shows it.
                    if (age < calculator.getChartType()) {
                        item.setVisible(false);
                    } else {
                        item.setVisible(true);
                    }
                } else if (calculator.getIndexType() == 15) {
                    item.setVisible(measuredDataModel.getBmiValue() > 0);
                } else if (calculator.getIndexType() == 16) {
                    item.setVisible(measuredDataModel.getProteinValue() > 0.0f);
                } else if (calculator.getIndexType() == 17) {
                    item.setVisible(measuredDataModel.getFfmValue() > 0.0f);
                } else if (calculator.getIndexType() == 18) {
                    item.setVisible(measuredDataModel.getBodyWaterValue() > 0.0d);
                } else if (age < calculator.getChartType()) {
                    item.setVisible(false);
                } else if (measuredDataModel.isAutoEvaluated()) {
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
                // Visibility does not decide inclusion. Evaluation type 1 keeps every item, and
                // the branches below keep subsets. An item that matches no branch is dropped even
                // if marked visible.
                if (measuredDataModel.getEvaluationType() == 1) {
                    this.indicators.add(item);
                } else if (AppMode.isOfflineMode() && (measuredDataModel.getScaleType() == 1 || "MANUALINPUT".equals(measuredDataModel.getScaleName())) && !FeatureConfig.isLocalOnly()) {
                    // A type 1 scale that already has a stored record for the current device and
                    // the master user keeps types 1, 2, 3, 4, 7 and 9. Any other case here keeps
                    // only types 2 and 3. Every kept item is marked selected by default.
                    if (measuredDataModel.getScaleType() == 1
                            && MeasureRecordDao.INSTANCE.hasMeasureRecord(DeviceManager.INSTANCE.getCurrentDevice(),
                            false,
                            UserManager.INSTANCE.getMasterUser().serverId)) {
                        if (calculator.getIndexType() == 2 || calculator.getIndexType() == 3 || calculator.getIndexType() == 4 || calculator.getIndexType() == 1 || calculator.getIndexType() == 9 || calculator.getIndexType() == 7) {
                            item.setDefaultSelected(true);
                            this.indicators.add(item);
                        }
                    } else if (calculator.getIndexType() == 2 || calculator.getIndexType() == 3) {
                        item.setDefaultSelected(true);
                        this.indicators.add(item);
                    }
                } else if ("MANUALINPUT".equals(measuredDataModel.getScaleName())) {
                    if (calculator.getIndexType() != 0 && calculator.getIndexType() != 13) {
                        this.indicators.add(item);
                    }
                } else if (measuredDataModel.getScaleType() != 1 && measuredDataModel.getScaleType() != DeviceManager.INSTANCE.getCurrentScaleType()) {
                    this.indicators.add(item);
                } else if (calculator.getIndexType() == 2 || calculator.getIndexType() == 3) {
                    item.setDefaultSelected(true);
                    this.indicators.add(item);
                }
            }
        }
        // Both models are stored only after the list is complete. The calculators above take them
        // as arguments rather than reading these fields.
        this.measuredData = measuredDataModel;
        this.deviceInfo = deviceInfoModel;
    }

    private IndicatorItem findByType(List<IndicatorItem> list, int i) {
        for (IndicatorItem indicatorItem : list) {
            if (indicatorItem.getType() == i) {
                return indicatorItem;
            }
        }
        return null;
    }

    /**
     * Linear scan in insertion order. It returns the first item with the given type code, so a
     * repeated type resolves to the earliest one. It returns null when no item has that type.
     */
    public IndicatorItem getIndicator(int i) {
        for (IndicatorItem indicatorItem : this.indicators) {
            if (indicatorItem.getType() == i) {
                return indicatorItem;
            }
        }
        return null;
    }
}
