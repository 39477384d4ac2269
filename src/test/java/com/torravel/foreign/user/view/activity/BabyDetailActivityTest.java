package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.h5.view.activity.BabyHtml5Activity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserRepository;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.health.core.domain.data.repository.DeviceRepository;
import app.scale.data.model.entity.DeviceBinding;
import app.scale.data.model.entity.UserProfile;
import sdk.bluetooth.height.service.HeightBleServiceManager;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInHeightMeter;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The baby's page as the mine page opens it: the height meter's reading and a record entered by
 * hand become the baby's growth records on the stand-in backend and in the page's list; the
 * growth curve and the baby's edit screen open from it.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyDetailActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final String MAC = "C4:7C:8D:6A:02:19";
    /**
     * Server id of the baby profile; the uploaded records must carry it as user_id.
     */
    private static final long BABY = 9190L;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Closing the BLE service manager and draining its posted work keeps the meter connection from
     * reaching into the next test.
     */
    @After
    public void tearDown() {
        HeightBleServiceManager.getInstance(app).close();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns 0 while the list is hidden, so the no-data state counts as an empty list.
     */
    private static int rows(BabyDetailActivity page) {
        RecyclerView list = page.findViewById(R.id.babyMeasureDataRv);
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getItemCount() : 0;
    }

    @Test
    public void theMetersHeightAndARecordByHandBecomeTheBabysGrowthRecords() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        String email = Accounts.signUp().email;
        // Birthday set two months before today.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.MONTH, -2);
        UserProfile profile = new UserProfile();
        profile.setServerId(BABY);
        profile.setGender(0);
        profile.setBirthday(born.getTime());
        profile.setUserType(2);
        profile.setCategoryType(1);
        profile.setNickName("Cleo");
        DaoManager.INSTANCE.getDaoSession().getUserDao().insert(profile);
        DeviceBinding meter = new DeviceBinding();
        meter.setMac(MAC);
        meter.setDeviceType(BabyHeightMeasureActivity.DEVICE_TYPE_HEIGHT_METER);
        meter.setScaleName("Height-Meter");
        // The binding belongs to the signed-up user, whose id is read from UserManager.
        meter.setUserId(UserManager.INSTANCE.getUserId());
        new DeviceRepository().saveOrUpdateDevice(meter, UserManager.INSTANCE.getUserId());
        Peripherals.place(app, MAC, StandInHeightMeter.measuring(1, 57, 4));
        UserModel baby = UserRepository.INSTANCE.getUserById(BABY);

        ActivityController<BabyDetailActivity> page = Robolectric.buildActivity(BabyDetailActivity.class,
                BabyDetailActivity.Companion.newIntent(app, baby)).setup();
        idle();
        // With no records yet, the page shows its no-data layout.
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.babyDetailNoDataRly).getVisibility());

        page.get().findViewById(R.id.babyMeasureHeightTv).performClick();
        Intent toMeter = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(BabyHeightMeasureActivity.class.getName(), toMeter.getComponent().getClassName());
        ActivityController<BabyHeightMeasureActivity> measure = Robolectric.buildActivity(BabyHeightMeasureActivity.class, toMeter).setup();
        // Idling lets the meter's reading be received and uploaded before the backend is checked.
        idle();
        List<JsonObject> sent = server.records(email, "growth_records");
        assertEquals(1, sent.size());
        assertEquals(57.4f, sent.get(0).get("height").getAsFloat(), 1e-4f);
        assertEquals(BABY, sent.get(0).get("user_id").getAsLong());
        measure.pause().stop().destroy();
        // the list's sub title and the record (BabyHistoryDataHolder): its date and the height measured
        assertEquals(2, rows(page.get()));
        RecyclerView list = page.get().findViewById(R.id.babyMeasureDataRv);
        // Measuring and laying out at 480 by 2000 binds the view holders so the rows can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(app.getString(R.string.baby_height), ((TextView) row.findViewById(R.id.left_key_tv)).getText().toString());
        assertEquals("57.4cm", ((TextView) row.findViewById(R.id.left_value_tv)).getText().toString());
        // A height record fills only the left key and value; the middle key is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.mid_key_tv).getVisibility());

        page.get().findViewById(R.id.babyRecordBtn).performClick();
        Intent toRecord = shadowOf(page.get()).getNextStartedActivity();
        ActivityController<BabyRecordActivity> record = Robolectric.buildActivity(BabyRecordActivity.class, toRecord).setup();
        ((EditText) record.get().findViewById(R.id.babyRecordWeightEt)).setText("5.6");
        record.get().findViewById(R.id.babyRecordSaveBtn).performClick();
        idle();
        assertTrue(record.get().isFinishing());
        sent = server.records(email, "growth_records");
        assertEquals(2, sent.size());
        assertEquals(5.6f, sent.get(1).get("weight").getAsFloat(), 1e-4f);
        assertEquals(3, rows(page.get()));
        // Laid out again so the new third row is bound.
        list.layout(0, 0, 480, 2000);
        // the weight by hand, in the unit chosen: the app starts in lb (5.6 kg is 12.4 lb)
        row = list.findViewHolderForAdapterPosition(1).itemView;
        // The test does not fix the order of the two records in the list, so if row 1 is not the
        // weight, row 2 is used.
        if (!app.getString(R.string.weight).equals(((TextView) row.findViewById(R.id.left_key_tv)).getText().toString())) {
            row = list.findViewHolderForAdapterPosition(2).itemView;
        }
        assertEquals(app.getString(R.string.weight), ((TextView) row.findViewById(R.id.left_key_tv)).getText().toString());
        // 5.6 kg times 2.20462 is 12.346 lb, shown rounded to one decimal as 12.4lb.
        assertEquals("12.4lb", ((TextView) row.findViewById(R.id.left_value_tv)).getText().toString());
        record.pause().stop().destroy();

        page.get().findViewById(R.id.babyGrowthTrendTv).performClick();
        Intent toCurve = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(BabyHtml5Activity.class.getName(), toCurve.getComponent().getClassName());
        // Tapping the baby's name starts the edit screen.
        page.get().findViewById(R.id.babyNameTv).performClick();
        assertEquals(BabyEditActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        // The page outlives its child screens and is destroyed last.
        page.pause().stop().destroy();
    }
}
