/*
 * Checks the Samsung Health link from SHealthActivity. With the app's package installed, turning
 * the switch on connects SHealthHelper, and an upload stores one weight record in
 * StandInSamsungHealth. Without the package, the switch falls back off and an error report reaches
 * StandInServer. The Rx io scheduler runs synchronously and the main looper is idled after each
 * tap or upload, so results are in place before the asserts. Uploads hand ThirdUploadDataUtils the
 * helper together with a connection flag, and with a false flag nothing is written.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.android.sdk.healthdata.HealthData;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.library.base.domain.util.sp.SpHelper;
import app.module.sdk.upload.platform.ThirdUploadDataUtils;
import app.scale.core.health.samsung.SHealthHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.backend.StandInServer;
import standin.samsung.StandInSamsungHealth;

@RunWith(RobolectricTestRunner.class)
public class SHealthSyncTest {

    @Before
    public void setUp() {
        // io() work runs on the calling thread. tearDown resets the global handler afterwards.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SpHelper.put(User.KEY_TOKEN, "session");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void installSamsungHealth() {
        // Both packageName fields are filled so that Robolectric's package manager lists the
        // package as an installed app. The failure test skips this step, and its connection does
        // not succeed.
        PackageInfo info = new PackageInfo();
        info.packageName = StandInSamsungHealth.PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = StandInSamsungHealth.PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * After the tap the looper is idled, so the connection attempt has finished and the switch
     * shows its outcome.
     */
    private static SHealthActivity switchedOn() {
        SHealthActivity activity = Robolectric.buildActivity(SHealthActivity.class).setup().get();
        activity.switchBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MeasuredDataModel measurement() {
        MeasuredDataModel model = new MeasuredDataModel();
        model.setWeight(70.5f);
        model.setBodyfat(21.3f);
        // Height is set because the stored weight record carries a height field, which is checked
        // below.
        model.setHeight(170);
        model.setTimeStamp(1_700_000_000_000L);
        return model;
    }

    @Test
    public void switchingOnGetsWriteAccessAndMeasurementsGoToSamsungHealth() {
        installSamsungHealth();
        SHealthActivity activity = switchedOn();
        SHealthHelper helper = activity.getSHealth();

        assertTrue(activity.switchBtn.isChecked());
        assertTrue(SpHelper.getBoolean("sHealth_switch", false));
        assertTrue(helper.isConnected());

        // The fourth argument is the connection flag. Passing helper.isConnected(), which is true
        // here, lets the upload write.
        ThirdUploadDataUtils.INSTANCE.uploadMeasureModel(activity, helper, measurement(), helper.isConnected(), () -> null);
        shadowOf(Looper.getMainLooper()).idle();

        List<HealthData> weights = StandInSamsungHealth.of(activity).read(SHealthHelper.WEIGHT);
        assertEquals(1, weights.size());
        HealthData record = weights.get(0);
        // Weight, body fat and height all sit in the one HealthData record, and the measurement
        // time becomes its start_time.
        assertEquals(70.5f, record.getFloat("weight"), 0f);
        assertEquals(21.3f, record.getFloat("body_fat"), 0f);
        assertEquals(170f, record.getFloat("height"), 0f);
        assertEquals(1_700_000_000_000L, record.getLong("start_time"));
    }

    @Test
    public void withoutSamsungHealthTheSwitchFallsBackOffAndTheFailureIsReported() throws Exception {
        // The server is started before the tap so that it records the error report sent when
        // connecting fails.
        StandInServer server = StandInServer.ensureStarted();
        SHealthActivity activity = switchedOn();

        assertFalse(activity.switchBtn.isChecked());
        assertFalse(SpHelper.getBoolean("sHealth_switch", true));
        assertTrue(server.requests().contains("commons/save_errors"));
    }

    @Test
    public void nothingIsWrittenBeforeTheConnection() {
        installSamsungHealth();
        SHealthActivity activity = switchedOn();
        SHealthHelper helper = activity.getSHealth();

        // Even with a connected helper, a false connection flag keeps the upload from writing.
        ThirdUploadDataUtils.INSTANCE.uploadMeasureModel(activity, helper, measurement(), false, () -> null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(StandInSamsungHealth.of(activity).read(SHealthHelper.WEIGHT).isEmpty());
    }
}
