package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;
import lib.app.common.launcher.presenter.LauncherPresenter;

/** The app from its launcher, as the phone starts it for the signed-in user, to the main screen and its pages. */
public final class AppStart {
    private AppStart() {
    }

    private static Intent launch() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher, waits out its delay, closes it and opens the main screen it started. */
    public static ActivityController<MainActivity> main() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, launch()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        launcher.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /** As main(), closing the guide the main screen may show. */
    public static ActivityController<MainActivity> mainPastGuide() {
        ActivityController<MainActivity> main = main();
        Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null) guide.dismiss();
        return main;
    }

    /** Shows the main screen's last tab, the mine page. */
    public static void mineTab(MainActivity main) {
        main.mainTabHost.setCurrentTab(main.getTabFragments().length - 1);
        idle();
    }

    /**
     * On the mine page, taps settings, then the row of this text in the settings hub it opens (the hub is left
     * open): the intent of the screen the row starts.
     */
    public static Intent settingsRow(MainActivity main, int textId) throws Exception {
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
        return SettingsHub.tapRow(hub, textId);
    }

    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}
