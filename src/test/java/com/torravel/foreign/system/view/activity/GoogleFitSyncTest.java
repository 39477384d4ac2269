/*
 * Drives GoogleFitActivity under Robolectric with Play services reported as available, and checks
 * the Google Fit link end to end. Turning the switch on shows a loading dialog and then two Google
 * consent screens. Each screen is answered through allowNext or receiveResult, and the main looper
 * is idled so posted callbacks have run before the asserts. After that, ThirdUploadDataUtils
 * writes a measurement's weight and body fat into the store that StandInGoogleFit keeps for the
 * signed-in account. The "google_fit_switch" preference joins the screen to the upload path, and
 * some tests set it directly so that one condition is checked on its own.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.runcobo.R;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.library.base.domain.util.sp.SpHelper;
import app.module.sdk.upload.platform.ThirdUploadDataUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.google.StandInGoogleFit;
import standin.google.StandInGoogleSignIn;

/**
 * PlayServicesInstalled makes the availability check succeed. GoogleFitWithoutPlayServicesTest
 * shows that without it the switch ignores taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesInstalled.class)
public class GoogleFitSyncTest {

    private static final String EMAIL = "ann@example.com";

    @Before
    public void setUp() {
        // io() work runs on the calling thread, so Rx chains finish synchronously and the main
        // looper is the only queue left to drain. The handler is global, which is why tearDown
        // resets it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SpHelper.put(User.KEY_TOKEN, "session");
        // Signing out first drops any account left by an earlier test, so the first screen each
        // test answers is the account one.
        StandInGoogleSignIn.signOut(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static GoogleFitActivity open() {
        // setup() takes the activity through create, start and resume with a visible window, so
        // switchBtn can be clicked at once.
        return Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays Google's screen for the intent the activity started: the user allows it. */
    private static void allowNext(GoogleFitActivity activity) {
        // This is null when no start-for-result request is pending, and the next line would then
        // throw on asked.intent.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = StandInGoogleSignIn.allow(activity, asked.intent, EMAIL);
        // Passing back the same intent lets Robolectric match the request code the activity used
        // and deliver the result to onActivityResult.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        idle();
    }

    private static MeasuredDataModel measurement(long time) {
        MeasuredDataModel model = new MeasuredDataModel();
        model.setWeight(70.5f);
        model.setBodyfat(21.3f);
        model.setTimeStamp(time);
        return model;
    }

    @Test
    public void switchingOnSignsInAsksForFitAndWritesTheMeasurement() {
        GoogleFitActivity activity = open();

        activity.switchBtn.performClick();
        assertTrue(activity.getLoadingDialog().isShowing());
        allowNext(activity); // the account
        allowNext(activity); // write access to body data

        assertTrue(activity.switchBtn.isChecked());
        // The false default makes this check fail if the key was never written, so it proves that
        // true was stored.
        assertTrue(SpHelper.getBoolean("google_fit_switch", false));
        assertFalse(activity.getLoadingDialog().isShowing());

        long time = 1_700_000_000_000L;
        // Null for the Samsung Health helper and false for its connection leave Google Fit as the
        // only target.
        ThirdUploadDataUtils.INSTANCE.uploadMeasureModel(activity, null, measurement(time), false, () -> null);
        idle();

        List<DataSet> written = StandInGoogleFit.dataSets(activity, EMAIL);
        assertEquals(2, written.size());
        DataSet weight = written.get(0);
        assertEquals(DataType.TYPE_WEIGHT, weight.getDataType());
        assertEquals(70.5f, weight.getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0f);
        assertEquals(time, weight.getDataPoints().get(0).getEndTime(TimeUnit.MILLISECONDS));
        // With time = 1_700_000_000_000, the weight point must span the hour that ends at the
        // measurement: from 1_699_996_400_000 to 1_700_000_000_000.
        assertEquals(time - 3_600_000L, weight.getDataPoints().get(0).getStartTime(TimeUnit.MILLISECONDS));
        DataSet fat = written.get(1);
        assertEquals(DataType.TYPE_BODY_FAT_PERCENTAGE, fat.getDataType());
        assertEquals(21.3f, fat.getDataPoints().get(0).getValue(Field.FIELD_PERCENTAGE).asFloat(), 0f);
    }

    @Test
    public void cancelledSignInTurnsTheSwitchOffAndSaysSo() {
        GoogleFitActivity activity = open();

        activity.switchBtn.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result with no data is the dismissed sign-in, which must roll back both the
        // switch and the stored preference.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        idle();

        assertFalse(activity.switchBtn.isChecked());
        // The true default means only a stored false passes this check.
        assertFalse(SpHelper.getBoolean("google_fit_switch", true));
        assertEquals(activity.getString(R.string.googlefit_connect_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void measurementsGoToFitOnlyWithItsSwitchOn() {
        GoogleFitActivity activity = open();
        activity.switchBtn.performClick();
        allowNext(activity);
        allowNext(activity);
        // The account and Fit access are already granted, so an empty store can only come from the
        // switch being off.
        SpHelper.put("google_fit_switch", false);

        ThirdUploadDataUtils.INSTANCE.uploadMeasureModel(activity, null, measurement(1_700_000_000_000L), false, () -> null);
        idle();

        assertTrue(StandInGoogleFit.dataSets(activity, EMAIL).isEmpty());
    }

    @Test
    public void aWriteFitRefusesOffersToConnectItAgain() {
        GoogleFitActivity activity = open();
        activity.switchBtn.performClick();
        allowNext(activity); // the account, but not write access to body data
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Cancelling the second screen refuses write access to body data while the account stays
        // signed in.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        idle();
        // The switch is forced on so that the upload tries to write and meets the missing
        // permission.
        SpHelper.put("google_fit_switch", true);

        ThirdUploadDataUtils.INSTANCE.uploadMeasureModel(activity, null, measurement(1_700_000_000_000L), false, () -> null);
        idle();

        assertTrue(StandInGoogleFit.dataSets(activity, EMAIL).isEmpty());
        // Instead of writing, the upload leaves a FitConnectDialog as the latest dialog shown.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.torravel.foreign.other.widget.dialog.FitConnectDialog);
    }
}
