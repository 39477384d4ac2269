/*
 * Shows IntValuePickerDialog and DatePickerDialog on a plain AppCompatActivity, moves a wheel to a
 * row, confirms, and checks the values the builder's listener receives.
 */
package com.torravel.foreign.other.widget.datapicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dravanex.runcobo.R;
import com.torravel.foreign.other.widget.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** Scrolls a picker wheel to a row and lets it settle, as a finger lift does. */
    private static void scrollTo(NumberPicker picker, int row) {
        // The scroll offset is row × the height of one item view. For example, row 10 with items
        // 48 px high scrolls to y = 480.
        picker.scrollTo(0, row * ((android.view.ViewGroup) picker.getChildAt(0)).getChildAt(1).getHeight());
        // Starting the scroller task and idling 200 ms lets the wheel snap to the row and update
        // its value.
        picker.startScrollerTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Shows the dialog and lets each wheel settle on its starting row. */
    private static void show(heightDataPickerDialog dialog) {
        dialog.show();
        // A full second of idling gives each wheel time to run its settle task on its starting
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void confirm(heightDataPickerDialog dialog) {
        dialog.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void intPickerConfirmsTheValueScrolledTo() {
        final int[] chosen = {-1};
        IntValuePickerDialog dialog = (IntValuePickerDialog) new IntValuePickerDialog.Builder()
                .setMinValue(30).setMaxValue(150).setDefaultValue(65)
                .setListener(value -> chosen[0] = value)
                .context(activity).build();
        show(dialog);
        assertEquals(65, dialog.getPickerValue(0));

        scrollTo((NumberPicker) dialog.pickers[0], 10);
        confirm(dialog);

        // The rows start at the minimum of 30, one row per integer, so row 10 is 30 + 10 = 40.
        assertEquals(40, chosen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datePickerKeepsTheDayInsideTheChosenMonth() {
        final int[] chosen = new int[3];
        DatePickerDialog dialog = (DatePickerDialog) new DatePickerDialog.Builder()
                .setYearRange(2000, 2030).setDate(2024, 1, 31)
                .setListener((year, month, day) -> {
                    chosen[0] = year;
                    chosen[1] = month;
                    chosen[2] = day;
                })
                .context(activity).build();
        show(dialog);

        // January 31st, then February of a leap year: the day falls back to the 29th.
        scrollTo((NumberPicker) dialog.pickers[1], 1);
        confirm(dialog);

        assertArrayEquals(new int[]{2024, 2, 29}, chosen);
    }
}
