/*
 * Shows a one-column picker with the women and man strings and reports the chosen index when the
 * confirm button is pressed. The Builder copies its listener and theme color into a new dialog and
 * hands the column to setupPickers. Scrolling is ignored, so the listener hears only the final
 * confirm.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.runcobo.R;

public class GenderPickerDialog extends heightDataPickerDialog {
    public interface GenderChooseListener{
        void onGenderChoose(int index);
    }

    GenderChooseListener listener;

    public GenderPickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends heightDataPickerDialog.Builder<GenderPickerDialog>{
        int defaultValue;
        GenderChooseListener listener;

        public Builder setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder setListener(GenderChooseListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public GenderPickerDialog build() {
            GenderPickerDialog dialog = new GenderPickerDialog(context);
            dialog.listener = listener;
            dialog.themeColor = themeColor;

            // The order fixes the indexes: 0 is women and 1 is man, and defaultValue selects by
            // that index.
            PickerData column = new PickerData(
                    new String[]{context.getResources().getString(R.string.RegisterViewController_women), context.getResources().getString(R.string.RegisterViewController_man)});
            column.defaultValue = defaultValue;
            dialog.setupPickers(column);

            return dialog;
        }
    }
    @Override
    protected void onPickerValueChanged(int pickerId, int chooseValue) {

    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick(){
        // The dialog is dismissed even when no listener is set.
        if(listener!=null){
            listener.onGenderChoose(getPickerValue(0));
        }
        dismiss();
    }
}
