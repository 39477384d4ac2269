package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.system.view.activity.SHealthActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

import app.library.base.domain.util.sp.SpHelper;
import lib.app.common.launcher.presenter.LauncherPresenter;
import testsupport.Accounts;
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSettingsRowOpensSamsungHealth() throws Exception {
        Accounts.signUp();
        SpHelper.put("is_setting_language", true, 0L, 1);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        ActivityController<MainActivity> mainController =
                Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        MainActivity main = mainController.get();
        idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null) guide.dismiss();
        main.mainTabHost.setCurrentTab(main.getTabFragments().length - 1);
        idle();

        RecyclerView list = main.findViewById(R.id.mine_recycler_view);
        layOut(list, 1920);
        // ButterKnife's click guard stays shut when an earlier test's click left its re-enable unrun
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setLly).performClick();
        Intent toHub = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSystemActivity.class.getName(), toHub.getComponent().getClassName());
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class, toHub).setup().get();
        idle();
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) hub.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        layOut(rows, 4000);
        String title = hub.getString(R.string.samsung_health);
        View row = null;
        for (int i = 0; i < rows.getAdapter().getItemCount() && row == null; i++) {
            View v = rows.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) v).getText().toString())) row = v;
        }
        assertNotNull(row);
        row.performClick();
        Intent toSHealth = shadowOf(hub).getNextStartedActivity();
        assertEquals(SHealthActivity.class.getName(), toSHealth.getComponent().getClassName());
        SHealthActivity screen = Robolectric.buildActivity(SHealthActivity.class, toSHealth).setup().get();
        assertNotNull(screen.switchBtn);
        mainController.destroy();
    }

    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}
