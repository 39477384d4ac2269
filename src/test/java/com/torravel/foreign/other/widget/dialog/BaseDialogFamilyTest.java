/*
 * Builds four dialogs of the BaseDialog family on a plain AppCompatActivity and drives their
 * buttons or rows. The tests check which listener calls arrive and whether each dialog has closed.
 * click() idles the main looper after each click, so that a second click on the same view is
 * handled.
 */
package com.torravel.foreign.other.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFamilyTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** Clicks through ButterKnife's debouncing listeners, which re-arm on the main looper. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageDialogSecondButtonReachesListenerAndCloses() {
        // This list records the order of listener calls, so an extra or wrong call shows up in the
        // equality check.
        final List<String> calls = new ArrayList<>();
        MessageDialog dialog = (MessageDialog) new MessageDialog.Builder().setMessage("Saved")
                .context(activity)
                .listener(new BaseDialog.SimpleButtonClickListener() {
                    @Override
                    public void onFirstClick() {
                        calls.add("first");
                    }

                    @Override
                    public void onSecondClick() {
                        calls.add("second");
                    }
                }).build();
        dialog.show();

        // The message dialog has two buttons. The second, labelled with R.string.sure, is the one
        // clicked.
        assertEquals(2, dialog.buttons.length);
        assertEquals(activity.getString(R.string.sure), dialog.buttons[1].getText().toString());
        click(dialog.buttons[1]);

        assertEquals(List.of("second"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputDialogClosesOnlyWhenTheListenerAcceptsTheText() {
        final List<String> texts = new ArrayList<>();
        // The listener returns the value held in this array, so the test can reject the first
        // confirm and accept the second.
        final boolean[] accept = {false};
        InputDialog dialog = (InputDialog) new InputDialog.Builder().setMessage("Anna")
                .setListener(new InputDialog.TextInputListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        texts.add(text);
                        return accept[0];
                    }

                    @Override
                    public boolean onCancel() {
                        return true;
                    }
                }).context(activity).build();
        dialog.show();
        // The EditText is the first child of the dialog's contentView frame.
        EditText input = (EditText) ((FrameLayout) dialog.findViewById(R.id.contentView)).getChildAt(0);
        input.setText("Anna Lee");

        click(dialog.buttons[1]);
        // The listener returned false, so the dialog stays open.
        assertTrue(dialog.isShowing());

        accept[0] = true;
        click(dialog.buttons[1]);
        // Each confirm passes the current text, so the rejected attempt and the accepted one both
        // record "Anna Lee".
        assertEquals(List.of("Anna Lee", "Anna Lee"), texts);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageMessageDialogReportsTheNeverRemindChoice() {
        final List<Boolean> confirmed = new ArrayList<>();
        ImageMessageDialog dialog = (ImageMessageDialog) new ImageMessageDialog.Builder()
                .topText("Stand still").showNeverRemind(true)
                .listener(new ImageMessageDialog.OnConfirmWithCheckListener() {
                    @Override
                    public void onConfirm(boolean check) {
                        confirmed.add(check);
                    }

                    @Override
                    public void onCancel(boolean check) {
                    }
                })
                .buttonTexts("Later", "Measure").context(activity).build();
        dialog.show();
        assertEquals("Measure", dialog.btnImageConfirm.getText().toString());
        // With showNeverRemind(true), the confirm text "Measure" is on btnImageConfirm while
        // btnLayout is hidden.
        assertEquals(View.GONE, dialog.btnLayout.getVisibility());

        // One tap turns the never-remind choice on, and onConfirm then reports it as true.
        click(dialog.neverRemindTv);
        click(dialog.btnImageConfirm);

        assertEquals(List.of(true), confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listDialogReportsTheTappedRow() {
        final List<String> picked = new ArrayList<>();
        CharSequenceListDialog dialog = (CharSequenceListDialog) new CharSequenceListDialog.Builder()
                .setTexts(new CharSequence[]{"Camera", "Album"})
                .setOnItemClickListener((position, model) -> picked.add(position + ":" + model))
                .context(activity).build();
        dialog.show();
        // Idling lets the RecyclerView lay out its rows. Before that,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ((FrameLayout) dialog.findViewById(R.id.contentView)).getChildAt(0);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Position 1 is "Album", so the listener receives "1:Album". The dialog then closes by
        // itself.
        assertEquals(List.of("1:Album"), picked);
        assertFalse(dialog.isShowing());
    }
}
