/*
 * Drives the person-goal screen from the settings hub through two passes of the same activity: the
 * goal list, then the exercise-ability list that the goal screen starts as it finishes. Each pass
 * taps a row, drains the main looper so the trampolined Rx work and its callbacks run, and checks
 * the value kept on UserManager's current user.
 */
package com.torravel.foreign.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.PersonGoalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Accounts;
import testsupport.SettingsHub;
import testsupport.TrampolineRx;

/** The person goal from the settings hub: a goal chosen, then the exercise ability it asks next. */
@RunWith(RobolectricTestRunner.class)
public class PersonGoalTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @Test
    public void aChosenGoalAndAbilityAreSentAndKeptWithTheProfile() throws Exception {
        // A signed-up account gives a current user whose profile the two choices update.
        Accounts.signUp();

        Intent next = SettingsHub.openRow(R.string.person_goal_title);
        ActivityController<PersonGoalActivity> goalController = Robolectric.buildActivity(PersonGoalActivity.class, next).setup();
        PersonGoalActivity goal = goalController.get();
        LinearLayout options = goal.findViewById(R.id.personGoalLl);
        // There are three goal rows; the one at index 1 is tapped and comes back recorded as goal
        // 2.
        assertEquals(3, options.getChildCount());
        options.getChildAt(1).performClick();
        // Without idling, the result handler posted to the main thread would not have run before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // kept as the backend answered it; the ability is asked next
        assertEquals(2, UserManager.INSTANCE.getCurrentUser().personGoal);
        assertTrue(goal.isFinishing());
        Intent toAbility = shadowOf(goal).getNextStartedActivity();
        // The ability list is the same activity class, built from the intent the goal screen
        // started.
        ActivityController<PersonGoalActivity> abilityController = Robolectric.buildActivity(PersonGoalActivity.class, toAbility).setup();
        PersonGoalActivity ability = abilityController.get();
        LinearLayout abilities = ability.findViewById(R.id.personGoalLl);
        // Row 2's first child is its label, so this confirms the tap below picks the high ability,
        // which is then recorded as body shape 3.
        assertEquals(ability.getString(R.string.person_ability_high),
                ((TextView) ((LinearLayout) abilities.getChildAt(2)).getChildAt(0)).getText().toString());
        abilities.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, UserManager.INSTANCE.getCurrentUser().personBodyShape);
        assertTrue(UserManager.INSTANCE.getCurrentUser().hasPersonInfo());
        assertTrue(ability.isFinishing());
        // The flow ends after the ability, with no further screen started.
        assertEquals(null, shadowOf(ability).getNextStartedActivity());
        // The ability screen is torn down before the goal screen it came from.
        abilityController.pause().stop().destroy();
        goalController.pause().stop().destroy();
    }
}
