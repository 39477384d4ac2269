/*
 * Opens UseIntroduceActivity with a session token saved and checks that its title bar exists and
 * that its colour band and two step marks are painted in the app's theme colour.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.user.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.library.base.domain.util.sp.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class UseIntroduceActivityTest {

    @Test
    public void stepMarksAndBandTakeTheThemeColour() {
        SpHelper.putString(User.KEY_TOKEN, "session-1");
        // The theme colour is read from the application before the activity is built and compared
        // with what the activity paints.
        int theme = BaseApplication.getInstance().getThemeColor();

        UseIntroduceActivity activity = Robolectric.buildActivity(UseIntroduceActivity.class,
                UseIntroduceActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();

        assertNotNull(activity.getTitleBar());
        // The band carries the colour as its background and the marks as their image drawables;
        // each is cast to ColorDrawable, so a drawable of another type fails the test with a
        // ClassCastException rather than with a colour mismatch.
        assertEquals(theme, ((ColorDrawable) activity.findViewById(R.id.colorBgTv).getBackground()).getColor());
        assertEquals(theme, ((ColorDrawable) ((ImageView) activity.findViewById(R.id.firstColorIv)).getDrawable()).getColor());
        assertEquals(theme, ((ColorDrawable) ((ImageView) activity.findViewById(R.id.secondColorIv)).getDrawable()).getColor());
    }
}
