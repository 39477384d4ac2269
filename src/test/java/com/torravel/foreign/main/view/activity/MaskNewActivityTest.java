/*
 * Opens MaskNewActivity with two color resources and checks three things: the root view shows them
 * in order, each tap moves to the next one, and the tap on the last one finishes the screen.
 */
package com.torravel.foreign.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.dravanex.runcobo.R;
import com.torravel.foreign.user.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.library.base.domain.util.sp.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class MaskNewActivityTest {

    @Test
    public void eachTapShowsTheNextMaskAndTheLastTapCloses() {
        SpHelper.putString(User.KEY_TOKEN, "session-1");
        int[] masks = {R.color.black, R.color.white};

        // getCallIntent carries the mask array, and the first entry shows once setup and the idle
        // are done.
        MaskNewActivity activity = Robolectric.buildActivity(MaskNewActivity.class,
                MaskNewActivity.Companion.getCallIntent(RuntimeEnvironment.getApplication(), masks)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLACK, ((ColorDrawable) activity.getRootView().getBackground()).getColor());

        // The first tap moves from black to white and keeps the screen open. The next tap, with no
        // mask left, finishes it.
        activity.getRootView().performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.getRootView().getBackground()).getColor());
        assertFalse(activity.isFinishing());

        activity.getRootView().performClick();
        assertTrue(activity.isFinishing());
    }
}
