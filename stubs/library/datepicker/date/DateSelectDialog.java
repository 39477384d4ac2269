// Stand-in for the date-picker library's DateSelectDialog (library.datepicker, not served by the
// registry; only its BuildConfig and Utils are in the tree). Written from the app's calls: a
// dialog with the platform's DatePicker, limited to a range of years, that hands the chosen
// date (month zero-based) to its listener when its sure button is tapped.
package library.datepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dravanex.runcobo.R;

import java.util.Calendar;

/**
 * The builder's date, the year bounds and the theme colour are applied only in onCreateDialog, so
 * setYearRange and setThemeColor take effect only if called before the dialog is shown, and
 * getDatePicker returns null until then.
 */
public class DateSelectDialog extends DialogFragment {

    public interface OnDateSelectedListener {
        void onDateSelected(DateSelectDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSelectedListener listener;
    private int year;
    private int month;
    private int day;
    private int minYear = 1900;
    private int maxYear = 2100;
    private int themeColor;
    private DatePicker datePicker;

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        datePicker = new DatePicker(requireContext());
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(minYear, Calendar.JANUARY, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());
        calendar.set(maxYear, Calendar.DECEMBER, 31);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        datePicker.updateDate(year, month, day);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(datePicker)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, (d, which) -> listener.onDateSelected(this,
                        datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()))
                .create();
        if (themeColor != 0) {
            dialog.setOnShowListener(d -> {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
            });
        }
        return dialog;
    }

    public static class Builder {
        private final OnDateSelectedListener listener;
        private final int year;
        private final int month;
        private final int day;

        public Builder(OnDateSelectedListener listener, int year, int month, int day) {
            this.listener = listener;
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public DateSelectDialog build() {
            DateSelectDialog dialog = new DateSelectDialog();
            dialog.listener = listener;
            dialog.year = year;
            dialog.month = month;
            dialog.day = day;
            return dialog;
        }
    }
}
