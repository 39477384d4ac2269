/*
 * Builds IndicatorSet objects from hand-made measurements and device capability models. It checks
 * which indicator types the set lists and in what order, and their labels, visibility and
 * preselection. The helpers make a 175 cm man of a given age, either only weighed or with a
 * resistance so that IndicatorCalculator fills in his body composition. currentDevice stores a
 * device model and a binding so the set finds a current scale. Results are compared as ordered
 * lists of type codes through types, or item by item through getIndicator. setUp calls
 * StandInServer.ensureStarted and stores the weight unit before each test.
 */
package app.core.health.measure.indicator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.base.common.utils.date.DateUtils;
import com.dravanex.runcobo.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.data.repository.measure.MeasuredDataRepository;
import app.core.health.report.indicator.IndicatorCalculator;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.DeviceBinding;
import app.scale.data.model.entity.UserProfile;
import standin.backend.StandInServer;

/**
 * Which items a measurement's report lists: the scale family's variants, the heart-rate and
 * weight-only rules, manual entries, visibility, and the preselection of a tourist's scale.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorSetTest {
    /**
     * This MAC is shared by the binding in currentDevice and the earlier record in the tourist
     * test, so the two refer to the same scale.
     */
    private static final String MAC = "C4:00:00:00:00:02";
    private final Context context = BaseApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        SpHelper.put("unit_weight", 1); // kg
    }

    /** A man of 175 cm and the given age, measured with a resistance: a full body composition. */
    private static MeasuredDataModel composition(int age) {
        // The resistance must be set before fillComposition runs, because the composition is
        // computed from the measurement as it stands.
        MeasuredDataModel md = weighed(age);
        md.setResistance(500);
        IndicatorCalculator.fillComposition(md);
        return md;
    }

    /** The same man weighed only: weight and BMI. */
    private static MeasuredDataModel weighed(int age) {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(7L);
        md.setGender(1);
        md.setHeight(175);
        md.setWeight(80f);
        // BMI is given directly rather than derived; it matches 80 / 1.75², which is 26.12.
        md.setBmi(26.1f);
        // The birthday is today minus the given number of years, which gives the age that the
        // visibility checks rely on.
        md.setBirthday(DateUtils.formatDate(DateUtils.addYears(new Date(), -age)));
        md.setTimeStamp(System.currentTimeMillis());
        return md;
    }

    private static DeviceInfoModel bodyFatScale() {
        DeviceInfoModel device = new DeviceInfoModel();
        // Marks body fat and water as supported. The heart-rate, weight-only and manual-entry
        // cases all start from these two flags.
        device.setBodyfat(1);
        device.setWater(1);
        return device;
    }

    /** Binds a scale of type 1 whose model names the given report type. */
    private static void currentDevice(int reportType) {
        // The model's name and internal model match the binding's scale name and internal model,
        // which ties the bound scale to this model and its report type.
        DeviceInfoModel model = DeviceInfoModel.create("CS20B", "0002");
        model.setReportType(reportType);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(model);
        DeviceBinding binding = new DeviceBinding();
        binding.setMac(MAC);
        binding.setScaleName("CS20B");
        binding.setInternalModel("0002");
        binding.setScaleType(1);
        binding.setDeviceType(0);
        DaoManager.INSTANCE.getDaoSession().getTorraVelDeviceDao().insert(binding);
    }

    private static List<Integer> types(IndicatorSet set) {
        List<Integer> types = new ArrayList<>();
        // Walks the public indicators list in order, so the assertions check both which items are
        // listed and in what sequence.
        for (IndicatorItem item : set.indicators) types.add(item.getType());
        return types;
    }

    private String[] labels(int... ids) {
        String[] labels = new String[ids.length];
        // Resolves the string ids to text so the arrays can be compared with the labels that
        // getExtra returns.
        for (int i = 0; i < ids.length; i++) labels[i] = context.getString(ids[i]);
        return labels;
    }

    @Test
    public void theScaleFamilyPicksEachIndicatorsVariant() {
        DeviceInfoModel device = new DeviceInfoModel();
        device.setSubfat(1); // the body-age item
        device.setSkeletalMuscle(1);
        device.setMuscleStorageLevel(1);
        device.setMuscle(1);
        device.setSkeletalMuscleIndex(1);
        MeasuredDataModel md = composition(30);

        // No device is bound yet, so item 13 gets the standard and not-standard labels. Item 23 is
        // listed, and item 24 is not.
        IndicatorSet standard = new IndicatorSet(md, device, context);
        assertArrayEquals(labels(R.string.scale_target_standard, R.string.scale_target_noStandard),
                standard.getIndicator(13).getExtra());
        assertNotNull(standard.getIndicator(23)); // the storage ability, as the model has limb mass
        assertNull(standard.getIndicator(24)); // the muscle index is for special scales alone

        // the current scale's model names report type 2: that family's variants
        currentDevice(2);
        // The same measurement and device now give item 13 younger/older labels and item 9
        // low/normal/high labels.
        IndicatorSet typeTwo = new IndicatorSet(md, device, context);
        assertArrayEquals(labels(R.string.scale_target_younger, R.string.scale_target_older),
                typeTwo.getIndicator(13).getExtra());
        assertArrayEquals(labels(R.string.scale_target_low, R.string.normality, R.string.scale_target_hight),
                typeTwo.getIndicator(9).getExtra());

        // an eight-electrode scale is special, whatever the report type; it weighs each limb
        md.setScaleType(12);
        md.setSinewLeftArm(3.5);
        md.setSinewRightArm(3.5);
        md.setSinewLeftLeg(9.5);
        md.setSinewRightLeg(9.5);
        IndicatorSet special = new IndicatorSet(md, device, context);
        // 26 kg of limb muscle over 1.75 m squared: 8.5, standard for a man
        assertEquals(8.49f, special.getIndicator(24).getIndexData().getValue(), 0.01f);
        assertEquals(1, special.getIndicator(24).getIndexData().getLevel());
        // Scale type 12 reverses the standard case: item 24 is listed and item 23 is dropped,
        // while item 9 stays.
        assertNull(special.getIndicator(23));
        assertNotNull(special.getIndicator(9));
    }

    @Test
    public void aHeartRateMeasurementKeepsWeightBmiAndBodyFat() {
        MeasuredDataModel md = composition(30);
        // The same measurement object is reused, so setHeartRate is the only difference between
        // the two sets.
        assertEquals(Arrays.asList(2, 3, 11, 1, 4, 7), types(new IndicatorSet(md, bodyFatScale(), context)));
        md.setHeartRate(72);
        assertEquals(Arrays.asList(2, 3, 4), types(new IndicatorSet(md, bodyFatScale(), context)));
    }

    @Test
    public void aWeightOnlyReadingShowsWeightAndBmiUnlessAnotherKindOfScaleTookIt() {
        MeasuredDataModel md = weighed(30);
        IndicatorSet sameKind = new IndicatorSet(md, bodyFatScale(), context);
        // With no resistance, only weight and BMI are listed, and both are preselected.
        assertEquals(Arrays.asList(2, 3), types(sameKind));
        for (IndicatorItem item : sameKind.indicators) assertTrue(item.isDefaultSelected());

        // Setting scale type 5 on the measurement adds items 4 and 7, and clears preselection for
        // every item.
        md.setScaleType(5);
        IndicatorSet otherKind = new IndicatorSet(md, bodyFatScale(), context);
        assertEquals(Arrays.asList(2, 3, 4, 7), types(otherKind));
        for (IndicatorItem item : otherKind.indicators) assertFalse(item.isDefaultSelected());
    }

    @Test
    public void manualEntriesLeaveOutBodyShapeAndBodyAge() {
        DeviceInfoModel device = bodyFatScale();
        device.setBmi(1); // the body shape
        device.setSubfat(1); // the body age
        MeasuredDataModel md = weighed(30);
        md.setScaleType(5);
        // The bmi and subfat flags add items 0 and 13. Naming the scale MANUALINPUT then removes
        // exactly those two.
        assertEquals(Arrays.asList(2, 3, 4, 0, 7, 13), types(new IndicatorSet(md, device, context)));
        md.setScaleName("MANUALINPUT");
        assertEquals(Arrays.asList(2, 3, 4, 7), types(new IndicatorSet(md, device, context)));
    }

    @Test
    public void visibilityFollowsTheAgeAndAMeasuredResistance() {
        DeviceInfoModel device = bodyFatScale();
        device.setBone(1);
        device.setBmi(1);
        IndicatorSet adult = new IndicatorSet(composition(30), device, context);
        // The item title is the failure message, so a failing check names the hidden item.
        for (IndicatorItem item : adult.indicators) assertTrue(item.getTitle(), item.isVisible());
        // a man with over 21 % body fat and a BMI of 26.1: the sixth shape, obese
        assertEquals(5, adult.getIndicator(0).getIndexData().getLevel());

        // At age 3, items 2, 3 and 10 are still listed, because getIndicator finds them. Only
        // their visibility differs.
        IndicatorSet child = new IndicatorSet(composition(3), device, context);
        assertTrue(child.getIndicator(2).isVisible()); // weight counts from birth
        assertFalse(child.getIndicator(3).isVisible()); // BMI from 4
        assertFalse(child.getIndicator(10).isVisible()); // bone mass from 18

        MeasuredDataModel typedIn = composition(30);
        // The resistance is zeroed after fillComposition has run. The composition stays filled,
        // yet the weight item is expected hidden.
        typedIn.setResistance(0);
        IndicatorSet noResistance = new IndicatorSet(typedIn, device, context);
        assertFalse(noResistance.getIndicator(2).isVisible());
        assertTrue(noResistance.getIndicator(3).isVisible()); // BMI needs only the age
    }

    @Test
    public void aTouristsTypeOneScalePreselectsMoreOnceItHoldsTheirRecord() {
        // Enters as a tourist and stores a tourist profile with serverId -1, before a type-1 scale
        // with report type 0 is bound.
        SpHelper.put("key_is_tourist_enter", true);
        UserProfile tourist = new UserProfile();
        tourist.setServerId(-1L);
        tourist.setUserType(0);
        tourist.setAccountType(0);
        DaoManager.INSTANCE.getDaoSession().getUserDao().insert(tourist);
        currentDevice(0);
        DeviceInfoModel device = bodyFatScale();
        device.setSkeletalMuscle(1);
        device.setBone(1);
        MeasuredDataModel md = weighed(30);
        md.setScaleType(1);
        // With no earlier record on this scale, only weight and BMI are listed.
        assertEquals(Arrays.asList(2, 3), types(new IndicatorSet(md, device, context)));

        MeasuredDataModel earlier = weighed(30);
        // The earlier record belongs to the master user and is on the bound MAC with online type
        // 1. That is the record the second set looks for.
        earlier.setUserId(UserManager.INSTANCE.getMasterUser().serverId);
        earlier.setMac(MAC);
        earlier.setOnlineType(1);
        MeasuredDataRepository.INSTANCE.save(earlier);
        // weight, BMI, body fat, water and skeletal muscle; bone mass is not preselected
        assertEquals(Arrays.asList(2, 3, 4, 9, 7), types(new IndicatorSet(md, device, context)));
    }

    @Test
    public void aHeightAndWeightScalesReportListsTheCardiacIndexByItsLevelText() {
        DeviceInfoModel device = bodyFatScale();
        device.setScaleType(15); // height and weight scale: its decoder reads the heart rate
        MeasuredDataModel md = composition(30);
        md.setScaleType(15);

        // Type 16 is looked up on a device and a measurement that are both scale type 15. Its
        // subtitle is empty, and its index carries a description instead.
        IndicatorItem cardiac = new IndicatorSet(md, device, context).getIndicator(16);
        assertEquals("", cardiac.getSubtitle());
        assertNotNull(cardiac.getIndexData().getDescription());
    }
}
