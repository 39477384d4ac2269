/*
 * Checks the resistances generateMeasureData leaves in a measure built from a BLE user and scale
 * data timed at NOW, depending on which records and device bindings are stored. measure builds the
 * bean, generate runs the generation and returns its scale data, stored makes a repository record
 * timed relative to NOW. The tests cover gender defaults with a random part, borrowing from a
 * stored valid measure under 30 minutes old, records with true values, methods and scale users
 * that keep the reading, a bound device of type 5 that takes the true resistances, and
 * eight-electrode data filled from the last stored record.
 */
package app.measure.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.core.data.common.base.db.DaoManager;
import app.core.data.repository.measure.MeasuredDataRepository;
import app.scale.data.model.entity.DeviceBinding;

/**
 * The resistances of a measure as the scale SDK generates it, with the adjuster the application
 * registers.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleResistanceAdjusterTest {

    private static final long USER = 42L;
    /**
     * Every generated measure is timed at NOW, so stored records timed NOW minus n minutes are n
     * minutes old to the adjuster.
     */
    private static final long NOW = 1_700_000_000_000L;
    private static final long MINUTE = 60_000L;

    /**
     * The MAC matches the device binding in the special-model test, and the true resistances of
     * 611 and 555 differ from every reading used, so a result shows which source it came from.
     */
    private static ScaleMeasuredBean measure(int method, int gender, int r50, int r500) {
        BleUser user = new BleUser();
        user.setUserId(String.valueOf(USER));
        user.setGender(gender);
        user.setHeight(170);
        BleScaleData data = new BleScaleData();
        data.setMac("C4:00:00:00:00:01");
        data.setMethod(method);
        data.setHasMeasured(true);
        data.setWeight(70);
        data.setMeasureTime(new Date(NOW));
        data.setResistance50(r50);
        data.setResistance500(r500);
        data.setTrueResistance50(611);
        data.setTrueResistance500(555);
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setUser(user);
        bean.setScaleData(data);
        return bean;
    }

    private static BleScaleData generate(ScaleMeasuredBean bean) {
        return bean.generateMeasureData().getScaleData();
    }

    /**
     * Weight 68.5 differs from the generated 70, so a copied weight can be told apart.
     */
    private static MeasuredDataModel stored(long timeStamp, int resistance, int resistance500) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(USER);
        m.setTimeStamp(timeStamp);
        m.setWeight(68.5f);
        m.setResistance(resistance);
        m.setResistance500(resistance500);
        return m;
    }

    private static void assertBetween(int low, int high, int value) {
        assertTrue(value + " not in " + low + ".." + high, value >= low && value <= high);
    }

    @Test
    public void withoutStoredMeasuresBothResistancesAreTheGenderDefaultPlusUpTo19() {
        // Method 3, female, zero readings, nothing stored: each resistance falls in 500 to 519;
        // the male case with method 4 falls in 400 to 419.
        BleScaleData female = generate(measure(3, 0, 0, 0));
        assertBetween(500, 519, female.getResistance50());
        assertBetween(500, 519, female.getResistance500());

        BleScaleData male = generate(measure(4, 1, 0, 0));
        assertBetween(400, 419, male.getResistance50());
        assertBetween(400, 419, male.getResistance500());
    }

    @Test
    public void aValidMeasureUnder30MinutesOldLendsItsResistances() {
        MeasuredDataRepository.INSTANCE.save(stored(NOW - 29 * MINUTE, 480, 430));
        // A male measurement still takes the stored 480 and 430, so a recent stored measure beats
        // the gender default.
        BleScaleData data = generate(measure(3, 1, 0, 0));
        assertEquals(480, data.getResistance50());
        assertEquals(430, data.getResistance500());
    }

    @Test
    public void anOlderValidMeasureLeavesTheDefaultOrWithATrueMeasureTheReading() {
        // 31 minutes old is past the limit, so a female measurement falls back to the 500 to 519
        // default.
        MeasuredDataRepository.INSTANCE.save(stored(NOW - 31 * MINUTE, 480, 430));
        BleScaleData data = generate(measure(3, 0, 0, 0));
        assertBetween(500, 519, data.getResistance50());

        // A true measured value: the reading (0 here) is resolved, the true value only logged.
        MeasuredDataModel truth = stored(NOW - 40 * MINUTE, 470, 420);
        // True values are stored for both resistances on a 40-minute-old record.
        truth.setResistanceTrueValue(470);
        truth.setResistance500TrueValue(420);
        MeasuredDataRepository.INSTANCE.save(truth);
        BleScaleData resolved = generate(measure(3, 0, 0, 0));
        assertEquals(0, resolved.getResistance50());
        assertEquals(0, resolved.getResistance500());
    }

    @Test
    public void aReadingIsReplacedByAValidMeasureUnder30MinutesOldAndKeptOtherwise() {
        // With nothing stored, nonzero readings of 520 and 470 come back unchanged.
        BleScaleData kept = generate(measure(3, 0, 520, 470));
        assertEquals(520, kept.getResistance50());
        assertEquals(470, kept.getResistance500());

        // A 10-minute-old record replaces even nonzero readings.
        MeasuredDataRepository.INSTANCE.save(stored(NOW - 10 * MINUTE, 480, 430));
        BleScaleData replaced = generate(measure(3, 0, 520, 470));
        assertEquals(480, replaced.getResistance50());
        assertEquals(430, replaced.getResistance500());
    }

    @Test
    public void theSpecialModelTakesTheTrueResistancesOtherMethodsAndScaleUsersKeepTheReading() {
        // Method 2 leaves the zero reading as it is.
        assertEquals(0, generate(measure(2, 0, 0, 0)).getResistance50());

        ScaleMeasuredBean scaleUser = measure(3, 0, 0, 0);
        // A scale user id on the user keeps the zero reading as well.
        scaleUser.getUser().setScaleUserId("3");
        assertEquals(0, generate(scaleUser).getResistance50());

        // A binding for the same MAC and user with device type 5.
        DeviceBinding device = new DeviceBinding();
        device.setMac("C4:00:00:00:00:01");
        device.setUserId(USER);
        device.setDeviceType(5);
        DaoManager.INSTANCE.getDaoSession().getTorraVelDeviceDao().insert(device);
        BleScaleData special = generate(measure(3, 0, 0, 0));
        // With that binding the true resistances 611 and 555 replace the zero readings.
        assertEquals(611, special.getResistance50());
        assertEquals(555, special.getResistance500());
    }

    @Test
    public void eightElectrodeDataWithoutBodyFatTakesTheLastBluetoothEightElectrodeMeasure() {
        // One day earlier: 86,400,000 ms is 24 hours.
        MeasuredDataModel last = stored(NOW - 86_400_000L, 0, 0);
        last.setCategory(127);
        last.setResistance20LeftArm(301.5);
        last.setResistance20LeftLeg(250.0);
        last.setResistance20RightArm(302.0);
        last.setResistance20RightLeg(251.0);
        last.setResistance20Trunk(20.0);
        last.setResistance100LeftArm(280.0);
        last.setResistance100LeftLeg(230.0);
        last.setResistance100RightArm(281.0);
        last.setResistance100RightLeg(231.0);
        last.setResistance100Trunk(18.0);
        MeasuredDataRepository.INSTANCE.save(last);

        // Method 7 without body fat takes the stored record's weight 68.5, its left-arm 20 and
        // trunk 100 resistances, and its time.
        BleScaleData filled = generate(measure(7, 0, 0, 0));
        assertEquals(68.5, filled.getWeight(), 0);
        assertEquals(301.5, filled.getResistanceLH20(), 0);
        assertEquals(18.0, filled.getResistanceT100(), 0);
        assertEquals(NOW - 86_400_000L, filled.getMeasureTime().getTime());

        ScaleMeasuredBean withFat = measure(7, 0, 0, 0);
        // With a body fat of 21 the measure keeps its own weight 70 and a left-arm 20 resistance
        // of 0.
        withFat.getScaleData().setBodyfat(21.0);
        BleScaleData kept = generate(withFat);
        assertEquals(70, kept.getWeight(), 0);
        assertEquals(0, kept.getResistanceLH20(), 0);
    }
}
