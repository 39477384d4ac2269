/*
 * Exercises two dialogs on a Robolectric activity by clicking their views and recording what their
 * listeners receive. ConfirmDialog holds the item given to setData and passes it to both the
 * cancel callback and the force-confirm callback. TipDialog's boolean argument to show decides
 * whether the dialog is still open when its listener runs.
 */
package app.common.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dravanex.runcobo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void confirmAndCancelHandTheItemToTheCallback() {
        final List<String> calls = new ArrayList<>();
        ConfirmDialog<String> dialog = new ConfirmDialog<String>(activity)
                .setContent("Delete record?", null)
                .setListener(new ConfirmDialog.Callback<String>() {
                    @Override
                    public void onCancel(String item) {
                        calls.add("cancel " + item);
                    }

                    @Override
                    public void onConfirm(String item) {
                        calls.add("confirm " + item);
                    }
                });
        dialog.setData("r1");
        dialog.show();
        // setContent was given a null description, so the tv_des view is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_des).getVisibility());

        dialog.findViewById(R.id.tv_cancel).performClick();
        // forceConfirm returns the dialog, so the label is set and the tv_force_confirm view is
        // clicked in one chain.
        dialog.forceConfirm("Delete").findViewById(R.id.tv_force_confirm).performClick();

        assertEquals(List.of("cancel r1", "confirm r1"), calls);
        // Neither the cancel click nor the force-confirm click closed the dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void tipDialogClosesBeforeItsCallbackUnlessAskedToStay() {
        final List<Boolean> showingAtCallback = new ArrayList<>();
        final TipDialog dialog = new TipDialog(activity).setContent("Done", "Data saved");
        // The listener records isShowing at the moment it runs, which is what separates the two
        // show modes.
        dialog.setListener(() -> showingAtCallback.add(dialog.isShowing()));

        dialog.show(false);
        dialog.findViewById(R.id.tv_confirm).performClick();
        dialog.show(true);
        dialog.findViewById(R.id.tv_confirm).performClick();

        // After show(false) the callback found the dialog open. After show(true) it found it
        // already closed, and it stays closed at the end.
        assertEquals(List.of(true, false), showingAtCallback);
        assertFalse(dialog.isShowing());
    }
}
