/*
 * Checks where the title bar and its text end up after layout, first inside the linked-accounts
 * screen reached through the app's own navigation and then as a bare TitleBar built on its own.
 * Robolectric runs no layout pass by itself, so both tests force a fixed size through layOut
 * before reading view bounds.
 */
package com.torravel.foreign.titlebar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.activity.ThirdAccountListActivity;
import com.torravel.foreign.user.model.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.library.base.domain.util.sp.SpHelper;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The bar at the top of the screens, as the layouts declare it (wrap_content). */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * Clears the saved session token after each test so the next one starts signed out.
     */
    @After
    public void signOut() {
        SpHelper.put(User.KEY_TOKEN, null);
    }

    private static void layOut(View view, int width, int height) {
        // Measuring with EXACTLY specs and then laying out at the origin gives the view and all
        // its children real bounds, which getHeight, getTop and getRight read afterwards.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void theLinkedAccountsListTakesTheScreenBelowTheBar() throws Exception {
        Accounts.signUp();
        // The settings row is reached the way a user would get there, from the main screen's mine
        // tab, so the screen under test is built from the intent that row actually fires.
        ActivityController<MainActivity> main = AppStart.mainPastGuide();
        AppStart.mineTab(main.get());
        Intent toLinked = AppStart.settingsRow(main.get(), R.string.third_account);
        ActivityController<ThirdAccountListActivity> screen = Robolectric.buildActivity(ThirdAccountListActivity.class, toLinked).setup();

        // The whole window is laid out at 480 by 854 pixels, so every bound checked below comes
        // from this one pass.
        layOut(screen.get().getWindow().getDecorView(), 480, 854);
        View bar = screen.get().findViewById(R.id.titleBar);
        View list = screen.get().findViewById(R.id.thirdAccountRv);
        int barHeight = (int) screen.get().getResources().getDimension(R.dimen.title_bar_height);
        assertEquals(barHeight, bar.getHeight());
        assertEquals(bar.getBottom(), list.getTop());
        // The list fills what the bar leaves of its parent: the parent's laid-out height minus the
        // bar's dimension height.
        assertEquals(((View) bar.getParent()).getHeight() - barHeight, list.getHeight());
        screen.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void theRightTextStandsAtTheBarsEndWithoutTheRightImage() {
        // No right image is set on this bar; only the right text is given.
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication());
        bar.setRightText("Agree");
        layOut(bar, 480, 96);

        // With the bar laid out 480 pixels wide, the right text's right edge must reach the bar's
        // full width.
        assertEquals(480, bar.getRightTv().getRight());
    }
}
