/*
 * Runs the app from the launcher into the main screen with a signed-up account, then has a
 * broadcast sender deliver the scale's stored weighings and checks where they end up. setUp signs
 * up, stores the language flag, starts LauncherActivity and advances the main looper past the
 * launch delay. It then builds MainActivity from the intent the launcher started. Each test calls
 * scaleSends, which idles the looper so the broadcast is handled before any assertion runs.
 * tearDown destroys the activity, clears the stored token and releases the user singleton.
 */
package app.client.core.measure.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.runcobo.R;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.widget.dialog.StorageDataDispatchDialog;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.presentation.measure.viewmodel.MeasureViewModel;
import lib.app.common.launcher.presenter.LauncherPresenter;
import sdk.core.scale.broadcast.device.message.ScaleBroadcastSender;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/** The scale's stored weighings, sent when it connects, reach the home screen and go to their users. */
@RunWith(RobolectricTestRunner.class)
public class StoredDataDispatchTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        Accounts.signUp();
        // Writes the is_setting_language flag before the launcher is built, so the flag is already
        // there on the first launch.
        SpHelper.put("is_setting_language", true, 0L, 1);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Idling for LAUNCH_DELAY_MS lets the launcher's delayed start run. getNextStartedActivity
        // can then return the intent that the main screen is built from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherPresenter.LAUNCH_DELAY_MS));
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        // Runs the main screen's posted work so it has settled before a test sends any data.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        main.destroy();
        // Resets the token and the user singleton that setUp filled, so the next test begins from
        // the same state.
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    /**
     * Builds one stored weighing with the given weight and millisecond timestamp. It carries the
     * same MAC as the sender in scaleSends.
     */
    private static ScaleMeasuredBean stored(double weight, long time) {
        BleScaleData data = new BleScaleData();
        data.setWeight(weight);
        data.setMeasureTime(new Date(time));
        data.setMac("C4:7C:8D:6A:02:AB");
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setScaleData(data);
        return bean;
    }

    private void scaleSends(ScaleMeasuredBean... beans) {
        // The looper is idled right after sending, because the broadcast and its handling run on
        // the main looper.
        new ScaleBroadcastSender("C4:7C:8D:6A:02:AB", RuntimeEnvironment.getApplication()).sendStoredData(Arrays.asList(beans));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCloseWeighingGoesToItsUserAndTheOthersAreAssignedInTheDialog() {
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        BleScaleData earlier = new BleScaleData();
        earlier.setWeight(70.0);
        earlier.setMeasureTime(new Date(1700000000000L));
        // Records a 70 kg weighing for the current user first, so the dispatch has an earlier
        // weight to compare the stored readings against.
        new MeasureViewModel().onMeasured(earlier, user, main.get(), 0.0);

        // 70.8 kg is within 2 kg of Ann's 70; 50 kg fits nobody, so the dialog asks
        scaleSends(stored(70.8, 1700000100000L), stored(50.0, 1700000200000L));
        // The 70.8 kg reading, looked up by its timestamp under the user's serverId, was saved for
        // that user before any dialog choice.
        assertEquals(70.8f, MeasuredDataRepository.INSTANCE.findByTimestamp(user.serverId, 1700000100000L).getWeight(), 0.01f);

        StorageDataDispatchDialog dialog = (StorageDataDispatchDialog) ShadowDialog.getLatestDialog();
        // Only the 50 kg reading is left unassigned, so the dialog offers a single user picker.
        assertEquals(1, dialog.getUserPickers().size());
        // Picks position 1 in that picker and confirms. The looper is then idled so the save has
        // run before the query.
        dialog.getUserPickers().get(0).setSelection(1);
        dialog.findViewById(R.id.storage_dispatch_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<MeasuredDataModel> rows = MeasuredDataRepository.INSTANCE.queryByUserId(user.serverId);
        // The rows are the earlier 70 kg, the 70.8 kg and the dispatched 50 kg. The next check
        // expects the 50 kg row first in the query's order.
        assertEquals(3, rows.size());
        assertEquals(50f, rows.get(0).getWeight(), 0.01f);
        // sent to the backend stand-in, which gave it its id
        assertTrue(rows.get(0).getServerId() > 0);
    }

    @Test
    public void aLightWeighingThatFitsNobodyIsDropped() {
        // Keeps whatever dialog was latest before sending, so the identity check below shows that
        // no new dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        scaleSends(stored(15.0, 1700000300000L));
        // A 15 kg reading fits no user: the do_not_dispatch_users toast is shown, no dialog opens
        // and nothing is saved for the current user.
        assertEquals(main.get().getString(R.string.do_not_dispatch_users), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertTrue(MeasuredDataRepository.INSTANCE.queryByUserId(UserManager.INSTANCE.getCurrentUser().serverId).isEmpty());
    }
}
