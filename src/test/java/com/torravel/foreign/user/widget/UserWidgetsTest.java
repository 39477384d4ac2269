/*
 * Builds three user widgets on a plain AppCompatActivity under Robolectric and checks how each one
 * behaves: GenderDialog's text and listener, RangeEditText's clamping of typed numbers, and
 * ShadowLayout's padding taken from its shadow attributes.
 */
package com.torravel.foreign.user.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import com.dravanex.runcobo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserWidgetsTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void genderDialogShowsTheGenderAndReachesTheListener() {
        final List<String> calls = new ArrayList<>();
        GenderDialog dialog = new GenderDialog(activity);
        // Shown with an opaque ARGB colour and gender 1, which must give text that contains
        // baby_male.
        dialog.show(0xFF52CC62, 1, new GenderDialog.GenderListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onConfirm() {
                calls.add("confirm");
            }
        });

        assertTrue(dialog.isShowing());
        String content = ((android.widget.TextView) dialog.findViewById(R.id.dialogContent)).getText().toString();
        assertTrue(content, content.contains(activity.getString(R.string.baby_male)));
        dialog.findViewById(R.id.sureBtn).performClick();

        // Only onConfirm runs for the sure button, and the dialog is dismissed afterwards.
        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rangeEditTextClampsTypedNumbers() {
        RangeEditText editText = new RangeEditText(activity);
        // The results below show the first argument acting as the upper bound and the second as
        // the lower one: "300" becomes "250.0" and "28" becomes "30.0", clamped values come back
        // in float form, "2" is left as typed, and "72.5", inside the range, is left unchanged.
        editText.setRange(250f, 30f);
        editText.addRangeWatcher();

        editText.setText("300");
        assertEquals("250.0", editText.getText().toString());
        editText.setText("2");
        assertEquals("2", editText.getText().toString());
        editText.setText("28");
        assertEquals("30.0", editText.getText().toString());
        editText.setText("72.5");
        assertEquals("72.5", editText.getText().toString());
    }

    @Test
    public void shadowLayoutInsetsItsChildrenByTheShadowAttributes() {
        // Sizes are given in px, so the padding equals the numbers with no density scaling.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.slShadowLeft, "3px")
                .addAttribute(R.attr.slShadowTop, "4px")
                .addAttribute(R.attr.slShadowRight, "5px")
                .addAttribute(R.attr.slShadowBottom, "6px")
                .build();

        ShadowLayout layout = new ShadowLayout(activity, attrs);

        assertEquals(3, layout.getPaddingLeft());
        assertEquals(4, layout.getPaddingTop());
        assertEquals(5, layout.getPaddingRight());
        assertEquals(6, layout.getPaddingBottom());
    }
}
