package app.measure.adjust;

import static org.junit.Assert.assertEquals;

import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.scale.measure.logic.adjust.BodyfatMethodAdjuster;

/**
 * The body-fat method chosen from the user's stored measurement on the scale model. The scale
 * vendor's body-fat methods are not part of this code, so each method recomputes body fat 0.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyfatMethodAdjusterTest {

    private static final String MODEL = "0001.02";

    private static UserModel user() {
        UserModel user = new UserModel();
        user.serverId = 42;
        user.personType = 0;
        return user;
    }

    private static void store(String internalModel, int method, float bodyfat) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(42L);
        m.setInternalModel(internalModel);
        m.setPersonType(0);
        m.setMethod(method);
        m.setBodyfat(bodyfat);
        m.setBirthday("1990-05-01");
        m.setHeight(170);
        m.setGender(1);
        m.setWeight(70f);
        m.setResistance(500);
        m.setResistance500(450);
        m.setTimeStamp(1_000L);
        MeasuredDataRepository.INSTANCE.save(m);
    }

    @Test
    public void withoutStoredDataOnTheModelTheGivenMethodStays() {
        store("other-model", 4, 20f);
        assertEquals(3, BodyfatMethodAdjuster.INSTANCE.adjustMethod(3, user(), MODEL));
    }

    @Test
    public void aStoredForcedMethodWins() {
        store(MODEL, 4, 20f);
        assertEquals(4, BodyfatMethodAdjuster.INSTANCE.adjustMethod(3, user(), MODEL));
    }

    @Test
    public void aRecomputedMethodWithin01IsChosenElseTheGivenOne() {
        // All four methods tie at 0.05 from the stored value; the last one in the map is kept.
        store(MODEL, 0, 0.05f);
        assertEquals(5, BodyfatMethodAdjuster.INSTANCE.adjustMethod(3, user(), MODEL));
    }

    @Test
    public void noRecomputedMethodWithin01KeepsTheGivenMethod() {
        store(MODEL, 0, 0.5f);
        assertEquals(3, BodyfatMethodAdjuster.INSTANCE.adjustMethod(3, user(), MODEL));
    }
}
