/*
 * Signs up, starts the main screen past its guide and moves to the mine tab. It then clicks the
 * settings row labelled with R.string.samsung_health. SHealthActivity is built from the intent
 * that click started, and the test checks that the screen has its switch. tearDown clears the
 * stored token and releases the user manager, so later tests start signed out.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.activity.SHealthActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.library.base.domain.util.sp.SpHelper;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The Samsung Health screen from the main screen: the mine page's settings, its Samsung Health row. */
@RunWith(RobolectricTestRunner.class)
public class SHealthFromMainTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @After
    public void tearDown() {
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    @Test
    public void theSettingsRowOpensSamsungHealth() throws Exception {
        Accounts.signUp();
        // Stored before MainActivity starts, as FeedbackPhotosTest also does before reaching the
        // mine tab.
        SpHelper.put("is_setting_language", true, 0L, 1);

        ActivityController<MainActivity> mainController = AppStart.mainPastGuide();
        MainActivity main = mainController.get();
        AppStart.mineTab(main);

        // AppStart.settingsRow finds the row by its label string, clicks it and returns the intent
        // the main screen started.
        Intent toSHealth = AppStart.settingsRow(main, R.string.samsung_health);
        assertEquals(SHealthActivity.class.getName(), toSHealth.getComponent().getClassName());
        SHealthActivity screen = Robolectric.buildActivity(SHealthActivity.class, toSHealth).setup().get();
        assertNotNull(screen.switchBtn);
        // Only the main controller is torn down; the SHealthActivity built from the intent is left
        // as it is.
        mainController.destroy();
    }
}
