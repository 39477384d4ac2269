package com.torravel.foreign.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.library.base.domain.util.sp.SpHelper;
import lib.app.common.launcher.presenter.LauncherPresenter;
import shared.base.common.core.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
    }

    @Test
    public void startFromManifestShowsLauncherLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();

        ImageView image = activity.findViewById(R.id.imageView);
        assertNotNull(image);
        assertSame(image, activity.imageView);
        LinearLayout root = activity.findViewById(R.id.root_ll);
        assertSame(image, root.getChildAt(0));
        assertSame(activity, ActivityTracker.getInstance().getTopActivity().get());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void arabicPutsAWebViewFirst() {
        SpHelper.putString("sp_key_language", "ar");

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();

        LinearLayout root = activity.findViewById(R.id.root_ll);
        assertTrue(root.getChildAt(0) instanceof WebView);
        assertEquals(2, root.getChildCount());
    }

    @Test
    public void launchWaitsWhileTheStartPageLinkIsOpen() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup();
        LauncherActivity activity = controller.get();
        activity.onImageClickUrl("https://example.com/offer");

        activity.imageView.performClick();
        shadowOf(activity.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/offer", opened.getDataString());

        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS * 3));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back from the link on a first run (no language chosen yet): on to the language choice.
        controller.pause().resume();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        assertEquals(FirstLanguageChooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningStartWithALanguageButNoSessionGoesToWelcome() {
        SpHelper.put("is_setting_language", true, 0L, 1);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).setup().get();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));

        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
