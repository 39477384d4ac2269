package app.scale.main.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.client.domain.core.common.network.helper.ApiHelper;
import app.core.data.common.base.db.DaoManager;
import app.core.data.girth.store.UploadGirthGoalsSource;
import app.core.data.girth.store.UploadGirthsSource;
import app.health.data.db.entity.GirthGoal;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.BodyMeasurement;
import app.scale.main.girth.helper.GirthMeasuredDataHelper;
import io.reactivex.Observable;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * A girth measurement and a reached girth goal sent to the stand-in backend through the girth
 * sources, and marked in the database by the helper's observers only when the backend took them.
 */
@RunWith(RobolectricTestRunner.class)
public class GirthSyncTest {
    /**
     * Each upload is subscribed and then asserted on right away, so the Rx work must finish inside
     * subscribe.
     */
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private String email;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        email = Accounts.signUp().email;
    }

    /**
     * Builds a waist-only measurement with user id 42, a timestamp in seconds (milliseconds
     * divided by 1000), unit 0 and status 0. It inserts the row so the observer has one to update,
     * and returns that same object.
     */
    private static BodyMeasurement waist(float cm) {
        BodyMeasurement measurement = new BodyMeasurement();
        measurement.setUserId(42L);
        measurement.setTimeStamp(System.currentTimeMillis() / 1000);
        measurement.setWaistValue(cm);
        measurement.setWaistUnit(0);
        measurement.setStatusType(0);
        DaoManager.INSTANCE.getDaoSession().getGirthMeasuredDataDao().insert(measurement);
        return measurement;
    }

    private static void upload(List<BodyMeasurement> list) {
        // Source and observer share one list, so the observer's update lands on the rows that were
        // just sent.
        Observable.create(new UploadGirthsSource(list)).subscribe(new GirthMeasuredDataHelper.UploadGirthObserver(list));
    }

    @Test
    public void aMeasurementSentToTheBackendHoldsItsIdThere() {
        List<BodyMeasurement> list = Collections.singletonList(waist(81.5f));
        upload(list);

        List<JsonObject> sent = server.records(email, "girths");
        assertEquals(1, sent.size());
        // Compared with zero tolerance: the value must reach the backend unchanged.
        assertEquals(81.5f, sent.get(0).get("waist_value").getAsFloat(), 0f);
        BodyMeasurement kept = DaoManager.INSTANCE.getDaoSession().getGirthMeasuredDataDao().loadAll().get(0);
        // After a successful upload the row holds the server's id as girthId and status 1; status
        // 0 means not yet sent.
        assertEquals(sent.get(0).get("id").getAsLong(), (long) kept.getGirthId());
        assertEquals(1, (int) kept.getStatusType());
    }

    @Test
    public void aMeasurementTheBackendRefusedStaysUnsent() {
        List<BodyMeasurement> list = Collections.singletonList(waist(79f));
        // An unknown session value makes the backend refuse the upload, so the observer must leave
        // the row as it was.
        SpHelper.putString("session_key", "expired-session");
        upload(list);

        BodyMeasurement kept = DaoManager.INSTANCE.getDaoSession().getGirthMeasuredDataDao().loadAll().get(0);
        // A null girthId and status 0 mean the row is still waiting to be sent.
        assertNull(kept.getGirthId());
        assertEquals(0, (int) kept.getStatusType());
    }

    @Test
    public void aReachedGoalIsMarkedFinishedOnceTheBackendHasIt() {
        GirthGoal goal = new GirthGoal();
        goal.setUserId(42L);
        goal.setGirthType("waist");
        goal.setGoalValue(75f);
        goal.setGoalUnit(0);
        goal.setStatus(0);
        DaoManager.INSTANCE.getDaoSession().getGirthGoalDao().insert(goal);
        List<GirthGoal> list = Collections.singletonList(goal);

        // Goals travel as a JSON string made by ApiHelper. The observer keeps the list itself so
        // it can set each goal's status to 1 once the backend answers.
        Observable.create(new UploadGirthGoalsSource(ApiHelper.INSTANCE.toJson(list)))
                .subscribe(new GirthMeasuredDataHelper.UploadFinishedTargetObserver(list));

        List<JsonObject> sent = server.records(email, "girth_goals");
        assertEquals(1, sent.size());
        assertEquals("waist", sent.get(0).get("girth_type").getAsString());
        assertEquals(1, (int) DaoManager.INSTANCE.getDaoSession().getGirthGoalDao().loadAll().get(0).getStatus());
    }
}
