/*
 * Reaches the baby's growth-curve page and calls its BabyModule JavaScript interface directly, as
 * the page's script would, then checks the JSON it answers. The first test enters a weight through
 * the detail and record screens and expects it back along with the baby's age. The second stores a
 * record with a fixed date straight into MeasureRecordStore to pin the day count across a monthly
 * birthday. Ages come back as year-month-day strings, with the month zero-padded in record_time
 * but not in the info's time.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dravanex.runcobo.R;
import com.torravel.foreign.h5.module.ModuleBridge;
import com.torravel.foreign.h5.view.activity.BabyHtml5Activity;
import com.torravel.foreign.user.model.UserRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.core.data.common.base.db.DaoManager;
import app.core.main.data.user.repository.local.MeasureRecordStore;
import app.health.data.db.entity.GrowthRecord;
import app.scale.data.model.entity.UserProfile;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/** The baby page's growth curve: its page asks the app's BabyModule for the baby and the growth records. */
@RunWith(RobolectricTestRunner.class)
public class BabyGrowthCurveTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    /**
     * A different server id from the detail test's baby.
     */
    private static final long BABY = 9292L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCurvesPageIsAnsweredWithTheBabyAndItsGrowthRecords() throws Exception {
        Accounts.signUp();
        UserProfile profile = new UserProfile();
        profile.setServerId(BABY);
        profile.setGender(0);
        Calendar born = Calendar.getInstance();
        // The birthday is set to midnight sixty days ago, so the age in days does not depend on
        // the hour the test runs.
        born.set(Calendar.HOUR_OF_DAY, 0);
        born.set(Calendar.MINUTE, 0);
        born.set(Calendar.SECOND, 0);
        born.set(Calendar.MILLISECOND, 0);
        born.add(Calendar.DATE, -60);
        profile.setBirthday(born.getTime());
        profile.setUserType(2);
        DaoManager.INSTANCE.getDaoSession().getUserDao().insert(profile);
        ActivityController<BabyDetailActivity> page = Robolectric.buildActivity(BabyDetailActivity.class,
                BabyDetailActivity.Companion.newIntent(app, UserRepository.INSTANCE.getUserById(BABY))).setup();
        page.get().findViewById(R.id.babyRecordBtn).performClick();
        ActivityController<BabyRecordActivity> record = Robolectric.buildActivity(BabyRecordActivity.class,
                shadowOf(page.get()).getNextStartedActivity()).setup();
        ((EditText) record.get().findViewById(R.id.babyRecordWeightEt)).setText("5.6");
        record.get().findViewById(R.id.babyRecordSaveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        record.pause().stop().destroy();

        page.get().findViewById(R.id.babyGrowthTrendTv).performClick();
        Intent toCurve = shadowOf(page.get()).getNextStartedActivity();
        ActivityController<BabyHtml5Activity> curve = Robolectric.buildActivity(BabyHtml5Activity.class, toCurve).setup();
        // The bridge registered under BabyModule: call takes a method name and a JSON argument
        // string and returns a JSON string.
        ModuleBridge module = (ModuleBridge) shadowOf(curve.get().webView).getJavascriptInterface("BabyModule");

        JSONObject info = new JSONObject(module.call("getBabyUserInfo", "{\"user_id\": " + BABY + "}"));
        // Code 0 marks a successful answer, with its payload under data.
        assertEquals(0, info.getInt("code"));
        assertEquals(BABY, info.getJSONObject("data").getLong("user_id"));
        // Gender 0 on the profile is reported as female.
        assertEquals("female", info.getJSONObject("data").getString("gender"));
        // sixty days old, the birth day counted as day 1
        assertEquals("0-0-61", info.getJSONObject("data").getString("time"));
        // Asks for weights only, with 9-99-99 as the end time, later than the record's age string.
        JSONArray weights = new JSONArray(module.call("getBabyGrowthChartData",
                "{\"user_id\": " + BABY + ", \"only\": \"weight\", \"end_time\": \"9-99-99\"}"));
        assertEquals(1, weights.length());
        assertEquals(5.6, weights.getJSONObject(0).getDouble("weight"), 1e-3);
        // The record entered today is also on day 61, matching the info's age.
        assertEquals("0-00-61", weights.getJSONObject(0).getString("record_time"));
        // without its end time the page is answered with the module's error, through resolve
        assertEquals(1003, new JSONObject(module.call("getBabyGrowthChartData", "{\"user_id\": " + BABY + ", \"only\": \"weight\"}")).getInt("code"));
        // The curve is closed before the page that opened it.
        curve.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    @Test
    public void aRecordBeforeTheMonthlyBirthdayCountsTheDaysSinceTheLastOne() throws Exception {
        Accounts.signUp();
        UserProfile profile = new UserProfile();
        profile.setServerId(BABY);
        // A fixed birthday makes the expected day count independent of today's date.
        profile.setBirthday(new GregorianCalendar(2024, Calendar.JANUARY, 15).getTime());
        profile.setUserType(2);
        DaoManager.INSTANCE.getDaoSession().getUserDao().insert(profile);
        GrowthRecord record = new GrowthRecord();
        record.setUserId(BABY);
        record.setWeight(6.1f);
        // Timestamp in seconds, at noon on 1 June.
        record.setRecordTimestamp(new GregorianCalendar(2024, Calendar.JUNE, 1, 12, 0).getTimeInMillis() / 1000);
        // Saved straight to the store, so no screen or backend upload is involved.
        MeasureRecordStore.INSTANCE.save(record);
        // Opened directly on the trend page with the baby's id in the query, without going through
        // the detail page.
        ActivityController<BabyHtml5Activity> curve = Robolectric.buildActivity(BabyHtml5Activity.class,
                BabyHtml5Activity.Companion.newIntent(app, "growth_trend_diagram.html?user_id=" + BABY, false)).setup();
        ModuleBridge module = (ModuleBridge) shadowOf(curve.get().webView).getJavascriptInterface("BabyModule");

        JSONArray weights = new JSONArray(module.call("getBabyGrowthChartData",
                "{\"user_id\": " + BABY + ", \"only\": \"weight\", \"end_time\": \"9-99-99\"}"));
        // born on the 15th: four months old on 15 May (day 1), so 1 June is its 18th day
        assertEquals("0-04-18", weights.getJSONObject(0).getString("record_time"));
        curve.pause().stop().destroy();
    }
}
