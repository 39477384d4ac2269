/*
 * Picks a body height either as centimetres in one column or as feet and inches in two, with a
 * trailing unit column for switching between the layouts. The Builder fills the column objects and
 * picks the layout from the unit string. onValueChanged rebuilds the columns with a converted
 * value when the unit column moves, and confirm passes the first two picker values to the
 * listener. Unit, default height, feet, inches and the unit column are static, so every
 * HeightPickerDialog shares them and they persist after a dialog closes.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.torravel.foreign.base.config.SettingRunner;
import com.dravanex.runcobo.R;

import app.common.base.setting.SettingControl;
import app.common.base.util.unit.convert.UnitUtils;

public class HeightPickerDialog extends heightDataPickerDialog{
    public interface HeightChooseListener{
        void onHeightChoose(int first,int last);
    }

    /**
     * This is shared so onValueChanged can update the selected unit index; each build replaces it.
     */
    static heightDataPickerDialog.PickerColumn unitColumn;
    PickerColumn heightColumn;
    /**
     * Holds the feet and inches columns for rebuilding the imperial layout; index 0 is feet and 1
     * is inches.
     */
    PickerColumn[] columns;
    static String unit="cm";
    static int defaultHeight=170;
    static int defaultFoot=3;
    static int defaultInch=11;
    HeightChooseListener listener;

    public HeightPickerDialog(Context context) {
        super(context);
    }

    public static class Builder extends heightDataPickerDialog.Builder<HeightPickerDialog>{
        int minHeight=30;
        int maxHeight=240;

        HeightChooseListener listener;

        public Builder setMinHeight(int minHeight) {
            this.minHeight = minHeight;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /**
         * Unlike the range setters, this writes the static default, so it also affects dialogs
         * built later.
         */
        public Builder setDefaultHeight(int defaultHeight) {
            HeightPickerDialog.defaultHeight =defaultHeight;
            return this;
        }

        public Builder setUnit(String unit) {
            HeightPickerDialog.unit = unit;
            return this;
        }

        public Builder setDefaultFootInch(int defaultFoot,int defaultInch){
            HeightPickerDialog.defaultFoot =defaultFoot;
            HeightPickerDialog.defaultInch =defaultInch;
            return this;
        }

        public Builder setListener(HeightChooseListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public HeightPickerDialog build() {
            HeightPickerDialog dialog = new HeightPickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;

            PickerColumn heightColumn = new heightDataPickerDialog.PickerColumn();
            heightColumn.maxValue = maxHeight;
            heightColumn.currentValue = defaultHeight;
            heightColumn.minValue = minHeight;
            dialog.heightColumn = heightColumn;

            heightDataPickerDialog.PickerColumn optionColumn;
            // Unit column options: cm only, or the length unit saved in the settings
            if (SettingRunner.isCmOnly()) {
                optionColumn = new heightDataPickerDialog.PickerColumn(new String[]{"cm"});
            }else {
                String unitStr= SettingControl.getInstance().getLengthUnit();
                if (unitStr.equals("cm")) {
                    optionColumn = new heightDataPickerDialog.PickerColumn(new String[]{"cm"});
                } else {
                    optionColumn = new heightDataPickerDialog.PickerColumn(new String[]{"inch"});
                }
            }

            // Any unit other than "cm" selects index 1.
            optionColumn.currentValue=unit.equals("cm")?0:1;
            HeightPickerDialog.unitColumn =optionColumn;

            PickerColumn footColumn = new PickerColumn();
            footColumn.maxValue = 7;
            footColumn.currentValue = defaultFoot;
            footColumn.minValue = 1;
            footColumn.unit = "'";

            PickerColumn inchColumn = new PickerColumn();
            inchColumn.maxValue = 11;
            inchColumn.currentValue = defaultInch;
            inchColumn.minValue =0;
            inchColumn.unit = "\"";

            // Both imperial columns are kept even in the cm layout, so a later unit switch can
            // show them.
            dialog.columns = new heightDataPickerDialog.PickerColumn[]{footColumn, inchColumn};

            if(unit.equals("cm")){
                dialog.setColumns(heightColumn,optionColumn);
            }else {
                dialog.setColumns(footColumn, inchColumn, optionColumn);
            }
            return dialog;
        }
    }

    @Override
    protected void onValueChanged(int pickerId, int chooseValue) {
        // Only the last picker is the unit column: index 1 in the cm layout, index 2 in the feet
        // and inches layout.
        if(pickerId==pickers.length-1){
            unitColumn.currentValue=chooseValue;
            if(chooseValue==0){
                // Switching to cm reads feet from picker 0 and inches from picker 1, converts and
                // rounds them, and stores the result as the shared default height.
                defaultHeight =UnitUtils.roundToInt(UnitUtils.footInchToCm(getValue(0),getValue(1)));
                heightColumn.currentValue = defaultHeight;
                setColumns(heightColumn,unitColumn);
            }else {
                // Switching to feet reads the cm value from picker 0 and splits the converted
                // result into feet and inches.
                int[] foot2inch=UnitUtils.cmToFootInch(getValue(0));
                defaultFoot=columns[0].currentValue=foot2inch[0];
                defaultInch =columns[1].currentValue =foot2inch[1];
                setColumns(columns[0],columns[1],unitColumn);
            }
        }
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick(){
        if(listener!=null){
            // In the cm layout, first is the height and last is the unit column value; in the feet
            // layout they are feet and inches.
            int first=getValue(0);
            int last=getValue(1);
            listener.onHeightChoose(first,last);
        }
        dismiss();
    }
}
