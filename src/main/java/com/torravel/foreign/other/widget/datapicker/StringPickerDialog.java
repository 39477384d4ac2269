/*
 * Lets the user pick one of a caller-supplied list of strings and reports its index, not the text,
 * when confirm is pressed. The Builder wraps values in a PickerData with the default index and
 * passes it to setupPickers. The listener and theme color go straight onto the dialog.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.runcobo.R;

public class StringPickerDialog extends heightDataPickerDialog {
    public interface StringChooseListener{
        void onStringChoose(int index);
    }
    StringChooseListener listener;

    public StringPickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends heightDataPickerDialog.Builder<StringPickerDialog>{
        int defaultValue;
        String[] values;

        StringChooseListener listener;

        public Builder setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Builder setListener(StringChooseListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setValues(String[] values) {
            this.values = values;
            return this;
        }

        @Override
        public StringPickerDialog build() {
            StringPickerDialog dialog = new StringPickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;

            PickerData column = new PickerData(values);
            // defaultValue is an index into values, so 2 preselects values[2]; it is 0 when never
            // set.
            column.defaultValue = defaultValue;
            dialog.setupPickers(column);
            return dialog;
        }
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick(){
        // The dialog closes whether or not a listener was given.
        if(listener!=null){
            listener.onStringChoose(getPickerValue(0));
        }
        dismiss();
    }
}
