package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.runcobo.R;
import com.torravel.foreign.h5.module.ModuleBridge;
import com.torravel.foreign.h5.view.activity.BabyHtml5Activity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.view.view.ScaleBabyMeasureActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserRepository;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.data.repository.measure.MeasuredDataRepository;
import app.health.core.domain.data.repository.DeviceRepository;
import app.scale.data.model.entity.DeviceBinding;
import app.scale.data.model.entity.UserProfile;
import app.shared.core.data.binding.store.BindingStore;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInScale;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The baby page's weighing (the devices kept as the bind screens keep them),  with a height meter and a body scale bound: the scale weighs the baby, and the weighing is also the baby's growth record. */
@RunWith(RobolectricTestRunner.class)
public class BabyWeighingTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String SCALE = "C4:7C:8D:6A:09:01";
    private static final long BABY = 9291L;
    private final Application app = RuntimeEnvironment.getApplication();

    private static void bind(String mac, int deviceType, String name, String internalModel) {
        DeviceBinding device = new DeviceBinding();
        device.setMac(mac);
        device.setDeviceType(deviceType);
        device.setScaleName(name);
        device.setInternalModel(internalModel);
        device.setUserId(UserManager.INSTANCE.getUserId());
        device.setScaleType(0);
        device.setUploadStatus(0);
        device.setProductCategory(0);
        device.setBindTime(new Date());
        new DeviceRepository().saveOrUpdateDevice(device, UserManager.INSTANCE.getUserId());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<MainActivity> main;
    private ActivityController<ScaleBabyMeasureActivity> weigh;

    @After
    public void tearDown() {
        // the weighing screen lets the scale go (MeasureManager's listener is the whole app's)
        if (weigh != null) weigh.pause().stop().destroy();
        if (main != null) main.destroy();
        // the phone's settings outlive the test here: the scale made current is forgotten
        BindingStore.INSTANCE.saveBinding("");
    }

    @Test
    public void theBoundScalesWeighingBecomesTheBabysRecord() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        String email = Accounts.signUp().email;
        // the height meter bound first, so it is the phone's current device
        bind("C4:7C:8D:6A:09:02", BabyHeightMeasureActivity.DEVICE_TYPE_HEIGHT_METER, "Height-Meter", "0002");
        bind(SCALE, 0, "QN-Scale", "0001");
        Peripherals.place(app, SCALE, new StandInScale(new double[]{3.1}, 6.4, 0));
        main = AppStart.main();
        // the baby page covers the main screen, whose home tab stops
        main.pause().stop();
        UserProfile profile = new UserProfile();
        profile.setServerId(BABY);
        profile.setGender(0);
        profile.setBirthday(new Date(System.currentTimeMillis() - 120L * 24 * 3600 * 1000));
        profile.setUserType(2);
        DaoManager.INSTANCE.getDaoSession().getUserDao().insert(profile);
        ActivityController<BabyDetailActivity> page = Robolectric.buildActivity(BabyDetailActivity.class,
                BabyDetailActivity.Companion.newIntent(app, UserRepository.INSTANCE.getUserById(BABY))).setup();

        page.get().findViewById(R.id.babyMeasureTv).performClick();
        // the devices are the account's, not the baby's: the measure notice comes first
        Intent toNotice = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(BabyAddExplainActivity.class.getName(), toNotice.getComponent().getClassName());
        ActivityController<BabyAddExplainActivity> notice = Robolectric.buildActivity(BabyAddExplainActivity.class, toNotice).setup();
        notice.get().findViewById(R.id.agreedLLy).performClick();
        notice.get().findViewById(R.id.confirmBtn).performClick();
        Intent toWeigh = shadowOf(notice.get()).getNextStartedActivity();
        assertEquals(ScaleBabyMeasureActivity.class.getName(), toWeigh.getComponent().getClassName());
        weigh = Robolectric.buildActivity(ScaleBabyMeasureActivity.class, toWeigh).setup();
        idle();

        // the weighing is saved once (the main screen's stopped home tab saves none)
        List<MeasuredDataModel> kept = MeasuredDataRepository.INSTANCE.queryByUserId(BABY);
        assertEquals(1, kept.size());
        assertEquals(6.4f, kept.get(0).getWeight(), 1e-3f);
        assertEquals(SCALE, kept.get(0).getMac());
        List<com.google.gson.JsonObject> sent = new java.util.ArrayList<>(server.records(email, "measurements"));
        sent.removeIf(record -> !record.has("b_user_id") || record.get("b_user_id").getAsLong() != BABY);
        assertEquals(1, sent.size());
        // saved under the scale that weighed, now the current device
        assertEquals("QN-Scale", sent.get(0).get("scale_name").getAsString());
        assertEquals(SCALE, new DeviceRepository().getCurrentDevice().getMac());
        // and the baby's growth record: sent as the others are, listed on the baby page, on the growth curve
        List<com.google.gson.JsonObject> growth = server.records(email, "growth_records");
        assertEquals(1, growth.size());
        assertEquals(BABY, growth.get(0).get("user_id").getAsLong());
        assertEquals(6.4f, growth.get(0).get("weight").getAsFloat(), 1e-3f);
        androidx.recyclerview.widget.RecyclerView list = page.get().findViewById(R.id.babyMeasureDataRv);
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount()); // the list's head and the record
        page.get().findViewById(R.id.babyGrowthTrendTv).performClick();
        ActivityController<BabyHtml5Activity> curve = Robolectric.buildActivity(BabyHtml5Activity.class, shadowOf(page.get()).getNextStartedActivity()).setup();
        ModuleBridge module = (ModuleBridge) shadowOf(curve.get().webView).getJavascriptInterface("BabyModule");
        JSONArray weights = new JSONArray(module.call("getBabyGrowthChartData", "{\"user_id\": " + BABY + ", \"only\": \"weight\", \"end_time\": \"9-99-99\"}"));
        assertEquals(1, weights.length());
        assertEquals(6.4, weights.getJSONObject(0).getDouble("weight"), 1e-3);
        curve.pause().stop().destroy();
        notice.pause().stop().destroy();
        page.pause().stop().destroy();
    }
}
