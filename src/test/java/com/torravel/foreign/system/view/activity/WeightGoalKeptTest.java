/*
 * Sets a weight goal through SetGoalActivity, opened from the goal text on MainActivity's home
 * header, and checks that the goal survives a switch to pounds and a new sign-in. The test saves a
 * measurement, starts MainActivity past its guide, drags the RulerView to 80 kg and confirms. It
 * then picks the second unit in UnitShiftActivity, clears the token, logs in again through UserApi
 * and releases UserManager before a new start. Afterwards the goal must still be 80 kg, shown as
 * 176.4 on the header and as the ruler's start value.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.module.common.units.UnitUtils;
import app.scale.core.data.user.UserApi;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;
import testsupport.Views;

/** The weight goal from the home header: saved in kg, it stays the user's after a new sign-in with pounds set. */
@RunWith(RobolectricTestRunner.class)
public class WeightGoalKeptTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    /**
     * The controller is held in a field so that tearDown can shut it down even when an assertion
     * fails. It is replaced after the new sign-in.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // The null check covers a failure before AppStart returned, and releasing UserManager
        // drops the cached user for the next test.
        if (main != null) main.pause().stop().destroy();
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    private SetGoalActivity openGoal() {
        main.get().findViewById(R.id.measure_goal_tv).performClick();
        // Robolectric only records the start, so the recorded intent is used here to build
        // SetGoalActivity.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SetGoalActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SetGoalActivity.class, intent).setup().get();
    }

    @Test
    public void theGoalComesBackAfterTheUnitIsSwitchedAndTheUserSignsInAgain() {
        String email = Accounts.signUp().email;
        SpHelper.put("is_setting_language", true, 0L, 1);
        UnitUtils.setCurrentUnit(1);
        // A saved measurement for the current user is in place before MainActivity starts.
        MeasuredDataModel measured = new MeasuredDataModel();
        measured.setUserId(UserManager.INSTANCE.getUserId());
        measured.setWeight(70f);
        measured.setScaleName("QN-Scale");
        measured.setInternalModel("0001");
        measured.setGender(1);
        measured.setHeight(170);
        measured.setTimeStamp(System.currentTimeMillis());
        MeasuredDataRepository.INSTANCE.save(measured);
        main = AppStart.mainPastGuide();

        // 80.0 kg on the ruler, from the 60 kg it starts at without a goal
        SetGoalActivity goal = openGoal();
        assertNotNull(Views.find(goal.getWindow().getDecorView(), TextView.class, "Set goal"));
        RulerView ruler = goal.findViewById(R.id.rulerView);
        // With no goal set, the ruler opens at 60 kg.
        assertEquals(60f, ruler.getValue(), 1e-3f);
        // One tick spacing is 8 dp in pixels. The drag runs from x = 10000 leftward by 200.5
        // spacings, and it must land on 80 kg, 20 kg above the start.
        float spacing = 8 * ruler.getResources().getDisplayMetrics().density;
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000 - 200.5f * spacing, 10, 0));
        goal.findViewById(R.id.sureBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The goal is stored in kg on the current user.
        assertEquals(80f, UserManager.INSTANCE.getCurrentUser().goalWeight, 1e-3f);

        // pounds, the second weight unit; then a new sign-in and another start
        UnitShiftActivity unit = Robolectric.buildActivity(UnitShiftActivity.class,
                UnitShiftActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ((LinearLayout) unit.findViewById(R.id.unitListLayout)).getChildAt(1).performClick();
        main.pause().stop().destroy();
        // The old screen is shut and the token cleared, then login runs with the same email and
        // password. assertComplete fails the test if the login errors.
        SpHelper.put(User.KEY_TOKEN, null);
        new UserApi().login(email, Accounts.PASSWORD, "US").test().assertComplete();
        // Releasing UserManager drops the cached user, so the goal read after the restart cannot
        // be the value already held in memory.
        UserManager.INSTANCE.release();
        main = AppStart.mainPastGuide();

        assertEquals(80f, UserManager.INSTANCE.getCurrentUser().goalWeight, 1e-3f);
        TextView goalTv = main.get().findViewById(R.id.measure_goal_tv);
        // 80 kg × 2.20462 ≈ 176.37 lb, which the header shows to one decimal as 176.4.
        assertEquals(main.get().getString(R.string.home_goal_weight, "176.4"), goalTv.getText().toString());
        // the ruler starts at the goal, in pounds
        assertEquals(176.4f, ((RulerView) openGoal().findViewById(R.id.rulerView)).getValue(), 0.05f);
    }
}
