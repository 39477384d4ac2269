/*
 * Feeds failures to BaseSubscriber.onError and reads where they surface: a toast, a
 * GlobalDialogActivity start, or nothing. Built without arguments the subscriber stays silent.
 * Built with true, it shows a business error's message as a toast and a network error as a dialog
 * with network_bad. Once the shadowed ConnectivityManager reports no active network, even a
 * business error becomes the network_disconneted dialog.
 */
package com.torravel.foreign.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.dialog.GlobalDialogActivity;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.exception.MyNetworkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** How a request's failure reaches the user (BaseSubscriber through ErrorConsumer). */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {

    @Test
    public void aFailureIsToldOnlyWhenAskedAsABusinessOrANetworkOrANoNetworkMessage() {
        Application app = RuntimeEnvironment.getApplication();

        new BaseSubscriber<Object>().onError(new BizErrorException(40001, "quiet"));
        // No toast has been shown yet in this test, so null means the quiet subscriber showed
        // none.
        assertNull(ShadowToast.getTextOfLatestToast());

        new BaseSubscriber<Object>(true).onError(new BizErrorException(40001, "wrong password"));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());

        new BaseSubscriber<Object>(true).onError(new MyNetworkException(new IOException("reset")));
        // The dialog is started from the Application context, so the intent is popped from the
        // Application's shadow.
        Intent told = shadowOf(app).getNextStartedActivity();
        assertEquals(GlobalDialogActivity.class.getName(), told.getComponent().getClassName());
        assertEquals(app.getString(R.string.network_bad), told.getStringExtra("extra_dialog_message"));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device read as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new BaseSubscriber<Object>(true).onError(new BizErrorException(40001, "wrong password again"));
        told = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getString(R.string.network_disconneted), told.getStringExtra("extra_dialog_message"));
        // Still the earlier toast: in the offline case the dialog took the toast's place.
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
    }
}
