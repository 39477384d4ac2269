/*
 * Runs the Google Fit screen and the sync type list on Robolectric's default device, where Play
 * services are unavailable, and checks that Google Fit can be neither switched on nor offered.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dravanex.runcobo.R;
import com.torravel.foreign.user.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.main.ui.settings.sync.presenter.SyncTypeItem;
import app.main.ui.settings.sync.presenter.SyncTypePresenter;
import app.main.ui.settings.sync.presenter.SyncTypeListView;

import app.library.base.domain.util.sp.SpHelper;

/** Robolectric's phone has no Google Play services. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitWithoutPlayServicesTest {

    @Test
    public void theSwitchIgnoresTaps() {
        SpHelper.put(User.KEY_TOKEN, "session");
        GoogleFitActivity activity = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();

        activity.switchBtn.performClick();

        assertFalse(activity.switchBtn.isChecked());
        // With no Play services the click neither checks the switch nor starts a sign-in, so no
        // start-for-result request is queued.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void theSyncListOffersFitbitAlone() {
        SyncTypeListView view = new SyncTypeListView();

        // start() fills the view with the sync choices. The list must equal a single Fitbit item
        // built with false, so any Google Fit entry would make it fail.
        new SyncTypePresenter(view).start();

        assertEquals(List.of(new SyncTypeItem(RuntimeEnvironment.getApplication().getString(R.string.fit_bit), false)),
                view.getShown());
    }
}
