package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torravel.foreign.user.model.User;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.home.MeasureFragmentTest;
import app.library.base.domain.util.sp.SpHelper;

/**
 * The home measure tab, in MeasureFragmentTest's host, opened on the devices a test bound; after the
 * test it is closed and the account signed out.
 */
public final class HomeTab extends ExternalResource {
    private ActivityController<MeasureFragmentTest.HostActivity> home;

    /** Opens the tab and lets it run for the time given (connecting to and hearing the bound devices). */
    public void open(Duration run) {
        home = Robolectric.buildActivity(MeasureFragmentTest.HostActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(run);
    }

    /** The open tab's host. */
    public MeasureFragmentTest.HostActivity get() {
        return home.get();
    }

    /** The open tab's view. */
    public View view() {
        return get().getSupportFragmentManager().getFragments().get(0).requireView();
    }

    @Override
    protected void after() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        SpHelper.put(User.KEY_TOKEN, null);
    }
}
