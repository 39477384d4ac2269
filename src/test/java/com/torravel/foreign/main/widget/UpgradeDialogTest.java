/*
 * Builds an UpgradeDialog on a plain activity and checks that its text and progress views reflect
 * setContent and setProgress.
 */
package com.torravel.foreign.main.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravanex.runcobo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    @Test
    public void showsTheReleaseNotesAndTheDownloadProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UpgradeDialog dialog = ((UpgradeDialog.Builder) new UpgradeDialog.Builder()
                .setContent("Faster sync").context(activity)).build();
        // A single setProgress call sets both the bar and the text, which shows the value with a
        // percent sign: 42 becomes "42%".
        dialog.setProgress(42);

        assertEquals("Faster sync", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        assertEquals(42, ((ProgressBar) dialog.findViewById(R.id.captionProgressBar)).getProgress());
        assertEquals("42%", ((TextView) dialog.findViewById(R.id.progressTv)).getText().toString());
    }
}
