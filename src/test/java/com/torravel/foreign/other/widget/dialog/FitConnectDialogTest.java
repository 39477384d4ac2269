/*
 * Shows FitConnectDialog on a plain AppCompatActivity and clicks its connect and skip views, which
 * are found by their position in the dialog's root layout. The tests check which activity is
 * started, what the shared listener hears and that the dialog closes. With the flag set,
 * connecting opens Fitbit and skips the listener; without it, connecting opens Google Fit and
 * tells the listener.
 */
package com.torravel.foreign.other.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torravel.foreign.system.view.activity.FitBitActivity;
import com.torravel.foreign.system.view.activity.GoogleFitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FitConnectDialogTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Each test gets a new instance, so `heard` starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();
    private final FitDialogListener listener = new FitDialogListener() {
        @Override
        public void onGoogleFitConnect() {
            heard.add("google fit");
        }

        @Override
        public void onSkip() {
            heard.add("skip");
        }
    };

    private FitConnectDialog show(boolean fitbit) {
        FitConnectDialog dialog = new FitConnectDialog(activity, Color.BLUE, activity, fitbit, listener);
        dialog.show();
        return dialog;
    }

    private static ViewGroup content(FitConnectDialog dialog) {
        // The first child of android.R.id.content is the dialog's own root layout.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Button connectButton(FitConnectDialog dialog) {
        // The connect button is found as the fourth child (index 3), so reordering the layout
        // breaks this lookup.
        return (Button) content(dialog).getChildAt(3);
    }

    @Test
    public void connectingOpensGoogleFitAndTellsTheListener() {
        FitConnectDialog dialog = show(false);

        connectButton(dialog).performClick();

        assertEquals(GoogleFitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("google fit"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFitbitVariantOpensFitbitWithoutTellingTheListener() {
        FitConnectDialog dialog = show(true);

        connectButton(dialog).performClick();

        assertEquals(FitBitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An empty list shows the Fitbit path calls neither onGoogleFitConnect nor onSkip.
        assertEquals(List.of(), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void skippingClosesTheDialogAndOpensNothing() {
        FitConnectDialog dialog = show(false);
        // The skip view is the last child of the root layout.
        ViewGroup content = content(dialog);

        ((TextView) content.getChildAt(content.getChildCount() - 1)).performClick();

        assertEquals(List.of("skip"), heard);
        assertFalse(dialog.isShowing());
        // A null next intent means nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
