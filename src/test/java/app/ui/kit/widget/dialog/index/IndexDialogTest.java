/*
 * Shows IndexDialog as a drop-down under a view in a bare Activity, with two entries and index 1
 * as the current one. It then measures the dialog's list so the rows exist and checks their
 * colours and icon. Finally it taps a row and checks the listener result and that the dialog has
 * closed.
 */
package app.ui.kit.widget.dialog.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravanex.runcobo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kotlin.Unit;

/** The index list: each name with its icon, the current one in the theme colour; a tap picks one and closes it. */
@RunWith(RobolectricTestRunner.class)
public class IndexDialogTest {

    @Test
    public void theCurrentIndexIsMarkedAndATapPicksOne() {
        // The anchor is made the content view so showAsDropDown has a view attached to a window.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        IndexDialog dialog = new IndexDialog(activity,
                new Integer[]{R.drawable.report_scale_indicator, R.drawable.report_scale_indicator}, new String[]{"Weight", "BMI"});
        // The colour is passed without an alpha byte, and index 1 (BMI) is the current entry. The
        // expected 0xFF3F51B5 shows the text colour comes out fully opaque.
        dialog.setupList(0x3F51B5, 1);
        // A one-element array so the lambda can write to it; -1 means nothing has been picked yet.
        int[] picked = {-1};
        dialog.setOnIndexClickListener(index -> {
            picked[0] = index;
            // The listener is a Kotlin function, so Java must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        dialog.showAsDropDown(anchor);
        assertTrue(dialog.isShowing());
        dialog.recycleView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // the rows fill the list's height (match_parent): measured without a bound, both are laid out

        TextView weight = (TextView) ((ViewGroup) dialog.recycleView.getChildAt(0)).getChildAt(0);
        TextView bmi = (TextView) ((ViewGroup) dialog.recycleView.getChildAt(1)).getChildAt(0);
        assertEquals("BMI", bmi.getText().toString());
        assertEquals(0xFF3F51B5, bmi.getCurrentTextColor());
        // The entry that is not current gets the grey 0xFF999999 instead of the theme colour.
        assertEquals(0xFF999999, weight.getCurrentTextColor());
        // Index 0 of the compound drawables is the drawable on the left, where the icon sits.
        assertTrue(weight.getCompoundDrawables()[0] != null);

        // Tapping row 0 must report index 0 and close the dialog.
        dialog.recycleView.getChildAt(0).performClick();
        assertEquals(0, picked[0]);
        assertFalse(dialog.isShowing());
        controller.destroy();
    }
}
