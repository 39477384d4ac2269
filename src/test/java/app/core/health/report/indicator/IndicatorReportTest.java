/*
 * Feeds fixed measurements into IndicatorCalculator and the individual indicator classes, and
 * checks the values and level labels they report. measurement builds a person of 170 cm aged 30
 * with the gender, weight and resistance the test chooses. assertReported calls createIndex with a
 * null second argument. It compares the value to within 0.005 and turns the level into a label
 * through getLevelLabels. The other tests cover boundary direction and gaps, model variants with
 * their own bands, scores, level colours by stored gender, weight unit and precision, and energy
 * conversion.
 */
package app.core.health.report.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.base.common.utils.date.DateUtils;
import com.dravanex.runcobo.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.setting.KgPrecisionUtils;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.library.base.domain.util.sp.SpHelper;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BodyFatRatioIndicator;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BodyWaterReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BoneMassReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.IndexCalculatorBase;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.MuscleStorageAbilityIndex;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.ProteinMassIndex;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SkeletalMuscleReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.SubfatAnalysis;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.VisceralFatReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WaterMassReport;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WaterMassReport2;
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WeightAnalysis;
import health.scale.core.report.indicator.item.WeightIndex;
import scale.app.core.report.indicator.BodyAgeIndicator;
import scale.app.core.report.indicator.BodyfatMassIndicator;
import scale.app.core.report.indicator.BmrIndicator;
import scale.app.core.report.model.IndexData;

/**
 * The body-composition report: what the indicators make of one measurement, by their own ranges.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorReportTest {

    private final Context context = BaseApplication.getInstance();

    /** A 30-year-old man, 170 cm, 70 kg, 500 ohm, as the scale sends it. */
    private static MeasuredDataModel measurement(int gender, float weight, int resistance) {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setGender(gender);
        md.setHeight(170);
        md.setWeight(weight);
        md.setResistance(resistance);
        md.setScaleName("CS20A");
        // Goes ten days past the 30th birthday, so the age is 30 without falling exactly on the
        // birthday.
        md.setBirthday(DateUtils.formatDate(DateUtils.addDays(DateUtils.addYears(new Date(), -30), -10)));
        return md;
    }

    private String label(IndexCalculatorBase indicator, IndexData index) {
        // The level is used directly as an index into getLevelLabels, so a level outside that
        // array throws.
        return indicator.getLevelLabels()[index.getLevel()];
    }

    private void assertReported(IndexCalculatorBase indicator, MeasuredDataModel md, float value, String level) {
        IndexData index = indicator.createIndex(md, null);
        assertEquals(indicator.getTitle(), value, index.getValue(), 0.005f);
        assertEquals(indicator.getTitle(), level, label(indicator, index));
    }

    @Test
    public void reportOfAnImpedanceMeasurement() {
        MeasuredDataModel md = measurement(1, 70f, 500);
        IndicatorCalculator.fillComposition(md);
        // fat-free mass 53.77 from the male formula gives 23.2 % fat; bone, water, muscle, BMR,
        // protein and skeletal muscle follow from it
        assertEquals(23.2f, md.getBodyfat(), 0f);
        assertEquals(2.7f, md.getBone(), 0f);
        assertEquals(53.3f, md.getWater(), 0f);
        assertEquals(49.6f, md.getMuscle(), 0f);
        assertEquals(1531.2f, md.getBmr(), 0f);
        assertEquals(53.76f, md.getFfm(), 0.01f);
        assertEquals(19.6f, md.getProtein(), 0f);
        assertEquals(51.06f, md.getSkeletalMuscle(), 0.01f);
        // BMI, subfat, visceral fat and body age are set by hand after fillComposition, and the
        // assertions read them as given.
        md.setBmi(24.2f);
        md.setSubfat(15f);
        md.setVisfat(8);
        md.setBodyage(28);

        // ideal weight (170 - 80) * 0.7 = 63: 70 is past 110 % of it
        assertReported(new WeightAnalysis(context), md, 70f, "High");
        assertReported(new scale.app.core.report.indicator.BmiIndicator(context), md, 24.2f, "Standard");
        assertReported(new BodyfatIndicator(context), md, 23.2f, "High");
        // Fat mass 16.24 kg is 23.2 % of 70 kg.
        assertReported(new BodyfatMassIndicator(context), md, 16.24f, "High");
        assertReported(new SubfatAnalysis(context), md, 15f, "Standard");
        assertReported(new VisceralFatReport(context), md, 8f, "Standard");
        assertReported(new BodyWaterReport(context), md, 53.3f, "Low");
        // Water mass 37.31 kg is 53.3 % of 70 kg.
        assertReported(new WaterMassReport2(context), md, 37.31f, "Low");
        assertReported(new BoneMassReport(context), md, 2.7f, "Average");
        assertReported(new SkeletalMuscleReport(context), md, 51.06f, "Standard");
        // Protein mass 13.72 kg is 19.6 % of 70 kg.
        assertReported(new ProteinMassIndex(context), md, 13.72f, "Plenty");
        assertReported(new BmrIndicator(context), md, 1531.2f, "Standard");
        assertReported(new BodyAgeIndicator(context), md, 28f, "Standard");
        // level 1 of 5 (49.6 % muscle) falls in the first of the three bands
        assertReported(new MuscleStorageAbilityIndex(context), md, 1f, "Low");
    }

    @Test
    public void theWaterMassBandsAreAMansAndAWomansOwn() {
        // 48 % water of 70 kg: below a man's 50 %, within a woman's 45 % to 60 %
        MeasuredDataModel man = measurement(1, 70f, 500);
        man.setWater(48f);
        // Both get 0.48 × 70 = 33.6 kg, so only the band applied differs between the man and the
        // woman.
        assertReported(new WaterMassReport(context), man, 33.6f, "Low");
        MeasuredDataModel woman = measurement(0, 70f, 500);
        woman.setWater(48f);
        assertReported(new WaterMassReport(context), woman, 33.6f, "Normal");
    }

    @Test
    public void aBoundaryCountsByItsDirection() {
        BmiIndicator bmi = new BmiIndicator(context);
        MeasuredDataModel md = measurement(1, 70f, 500);
        // 18.5 is crossed when reached, 25 only when passed
        md.setBmi(18.5f);
        assertEquals("Standard", label(bmi, bmi.createIndex(md, null)));
        md.setBmi(18.4f);
        IndexData low = bmi.createIndex(md, null);
        assertEquals("Low", label(bmi, low));
        // The gap is the distance to the bound that was crossed: 18.5 − 18.4 = 0.1.
        assertEquals(0.1f, low.getGap(), 0.001f);
        md.setBmi(25f);
        IndexData upper = bmi.createIndex(md, null);
        assertTrue(upper.isStandard());
        // At exactly 25 the value is still standard, with a gap of zero.
        assertEquals(0f, upper.getGap(), 0f);
        md.setBmi(25.5f);
        IndexData high = bmi.createIndex(md, null);
        assertEquals("High", label(bmi, high));
        // 25.5 − 25 = 0.5 past the upper bound.
        assertEquals(0.5f, high.getGap(), 0.001f);
    }

    @Test
    public void scaleModelVariantsUseTheirOwnFormulas() {
        MeasuredDataModel md = measurement(1, 70f, 500);
        md.setBmi(32f);
        // one variant has an obesity band above 30 and measures the gap from 25
        IndexData threeBands = new scale.app.core.report.indicator.BmiIndicator(context).createIndex(md, null);
        belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BmiIndicator fourBands =
                new belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.BmiIndicator(context);
        IndexData obese = fourBands.createIndex(md, null);
        // The three-band class gives level 2 for BMI 32. The four-band class calls it Obese, with
        // a gap of 32 − 25 = 7.
        assertEquals(2, threeBands.getLevel());
        assertEquals("Obese", label(fourBands, obese));
        assertEquals(7f, obese.getGap(), 0f);

        // the BMI-22 standard weight (63.58 kg) takes 70 kg as standard where the ideal weight does not
        assertReported(new WeightIndex(context), md, 70f, "Standard");

        // a woman under 10 % fat gets the extra lowest band on the model that has one
        MeasuredDataModel woman = measurement(0, 55f, 600);
        woman.setBodyfat(8f);
        BodyFatRatioIndicator ratio = new BodyFatRatioIndicator(context);
        IndexData extremelyLow = ratio.createIndex(woman, null);
        assertEquals("Extremely low", label(ratio, extremelyLow));
        assertEquals(R.drawable.bar_bodyfat, ratio.getBarDrawable());
        // The gap 10 − 8 = 6 is measured up to the 10 % bound.
        assertEquals(6f, extremelyLow.getGap(), 0f);
        // The other body-fat class has no such band, so it calls the same 8 % Low.
        assertReported(new BodyfatIndicator(context), woman, 8f, "Low");
    }

    @Test
    public void manualEntriesTakeADefaultResistance() {
        // Both measurements have zero resistance. Only the MANUALINPUT name separates them, so the
        // 22.5 % against 22.8 % difference comes from the resistance used for manual entries.
        MeasuredDataModel scale = measurement(1, 70f, 0);
        IndicatorCalculator.fillComposition(scale);
        MeasuredDataModel manual = measurement(1, 70f, 0);
        manual.setScaleName("MANUALINPUT");
        IndicatorCalculator.fillComposition(manual);
        // 200 ohm take 0.19 kg off the fat-free mass: 54.25 against 54.06
        assertEquals(22.5f, scale.getBodyfat(), 0f);
        assertEquals(22.8f, manual.getBodyfat(), 0f);
    }

    @Test
    public void scoresFollowTheStandards() {
        // The second argument is the gender, 1 for a man and 0 for a woman, as in measurement.
        assertEquals(100f, BodyfatIndicator.calcBodyfatScore(16f, 1), 0f);
        assertEquals(74.14f, BodyfatIndicator.calcBodyfatScore(31f, 1), 0.01f);
        assertEquals(50f, BodyfatIndicator.calcBodyfatScore(46f, 1), 0f);
        assertEquals(10f, BodyfatIndicator.calcBodyfatScore(4f, 0), 0f);
        assertEquals(0f, BodyfatIndicator.calcBodyfatScore(0f, 0), 0f);
        // 63 kg at 170 cm is the ideal weight (170 − 80) × 0.7, which scores 100.
        assertEquals(100f, WeightAnalysis.calculateWeightScore(63f, 1, 170), 0f);
        assertEquals(40f, WeightAnalysis.calculateWeightScore(32f, 1, 170), 0f);

        // weight, body fat and BMI scores weigh the same
        MeasuredDataModel md = measurement(1, 63f, 500);
        md.setBodyfat(16f);
        float bmiScore = scale.app.core.report.indicator.BmiIndicator.calculateBmiScore(63f, 170f);
        // The overall score is expected to be the plain mean of the three scores, to within 0.05.
        assertEquals((100f + 100f + bmiScore) / 3f, IndicatorCalculator.calcOverallScore(md), 0.05f);
    }

    @Test
    public void levelColoursFollowTheUsersGender() {
        IndexData index = new IndexData();
        index.setBarRes(R.drawable.bar4);
        index.setLevel(2);
        // bar4 at level 2 maps to yellow with the bar_yellow_1 background. Once gender "0" is
        // stored, the same index is coloured orange.
        IndexCalculatorBase.applyColors(index, context);
        assertEquals(IndexCalculatorBase.colorYellow, index.getLevelColor());
        assertEquals(R.drawable.bar_yellow_1, index.getLevelBackground());

        SpHelper.putString(UserManager.KEY_GENDER, "0");
        IndexCalculatorBase.applyColors(index, context);
        assertEquals(IndexCalculatorBase.colorOrange, index.getLevelColor());

        index.setBarRes(R.drawable.report_icon);
        // A bar resource that the colour mapping does not cover makes applyColors throw.
        assertThrows(RuntimeException.class, () -> IndexCalculatorBase.applyColors(index, context));
    }

    @Test
    public void weightsFollowTheStoredUnitAndPrecision() {
        MeasuredDataModel md = measurement(1, 69.96f, 500);
        // With the unit preference as it stands at the start of the test, WeightIndex reports lb
        // and leaves 69.96 unchanged.
        IndexData lb = new WeightIndex(context).createIndex(md, null);
        assertEquals("lb", lb.getUnit());
        assertEquals(69.96f, lb.getValue(), 0f);

        SpHelper.put("unit_weight", 1);
        SpHelper.put(KgPrecisionUtils.KEY_SIMPLE_PRECISION, true);
        IndexData kg = new WeightIndex(context).createIndex(md, null);
        assertEquals("kg", kg.getUnit());
        // 70.0 at one decimal: shown as the whole number
        assertEquals(70f, kg.getValue(), 0f);
        md.setWeight(69.94f);
        // At one decimal, 69.94 stays as it is, whereas 69.96 became 70.
        assertEquals(69.94f, new WeightIndex(context).createIndex(md, null).getValue(), 0f);
    }

    @Test
    public void energyConversions() {
        // 1000 kcal is 4185 kJ, a factor of 4.185. 1000 / 4.185 ≈ 238.9, which is expected as 239.
        assertEquals(239, EnergyConverter.kjToKcal(1000f));
        assertEquals(0, EnergyConverter.kcalToKj(0f));
        assertEquals(4185, EnergyConverter.kcalToKj(1000f));
        // only a surplus beyond the tolerance fails
        assertTrue(EnergyConverter.isWithinTolerance(2000f, 500f, 1000f, 500f, 50f));
        assertFalse(EnergyConverter.isWithinTolerance(2000f, 500f, 2100f, 500f, 50f));
    }
}
