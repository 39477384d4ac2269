/*
 * Bottom-sheet dialog for entering one girth measurement by hand. A ruler widget sets the value, a
 * second panel picks the measure time, and a collapsible section explains how to measure the type
 * the adapter has selected. Accepted ruler changes, the confirmed date and every close event are
 * pushed to the GirthMeasureAdapter, which is read when each event fires. The data panel and the
 * time panel are switched together, one VISIBLE and the other GONE. Callers set the unit and
 * starting value with setDefaultValue and call reset to show the dialog with the current time.
 */
package app.core.module.girth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.torravel.foreign.measure.widget.GirthValueRulerView;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.wrist.widget.picker.PickTimeView;
import com.dravanex.runcobo.R;
import com.dravanex.tape.model.TapeMeasureResult;

import java.util.Calendar;
import java.util.Date;

import app.core.common.base.util.log.LogUtils;
import app.core.main.girth.data.GirthRepository;
import app.core.module.girth.adapter.GirthMeasureAdapter;
import app.core.module.girth.model.GirthTypeResources;
import app.core.module.girth.utils.GirthValueTextUtils;
import app.scale.sdk.ble.common.util.NumberUtils;
import com.app.base.common.utils.date.DateUtils;
import common.support.core.widget.toast.ToastUtils;

// 围度测量记录页面
public class GirthRecordDialog extends Dialog {

    private String tag = "GirthRecordDialog";

    private TextView timeTv;

    private LinearLayout dataLayout; //存放记录数据的面板
    private LinearLayout timeLayout; //选取时间日期的面板

    private RelativeLayout cancelLayout; // 取消按钮包围
    private RelativeLayout confirmLayout; //确定按钮包围
    private RelativeLayout timeCancelLayout; //日期选取的面板取消按钮的包围
    private RelativeLayout timeConfirmLayout; //日期选取的面板确定按钮的包围
    private TextView timeConfirmTv; //时间选取确定按钮
    private RelativeLayout timeRowLayout; //时间显示的每一栏

    private TextView recordTimeTv; //时间
    private TextView timeDescTv; //时间描述
    private ImageView timeIcon; //时间的图标

    private TextView valueTv; //正确的数值

    private GirthValueRulerView rulerView; //围度尺子控件
    private PickTimeView datePicker; //选取时间的控件
    private LinearLayout titleLayout; //标题
    private ImageView confirmImage; //确定按钮
    private ScrollView detailScrollView; //详情的描述的滚动条

    /**
     * The adapter is stored only after the themed constructor has already wired the listeners;
     * this works because each listener reads measureAdapter when an event fires, not when it is
     * registered.
     */
    public GirthRecordDialog(@NonNull Context context, GirthMeasureAdapter girthMeasureAdapter) {
        this(context, R.style.girth_picker_dialog);
        this.measureAdapter = girthMeasureAdapter;
    }


    //设置默认值
    public void setDefaultValue(Float model, final String unit) {
        // Stores the unit first because the ruler listener reads this.unit on every drag to choose
        // the unit code and precision; centimetres, matched case-insensitively, show one decimal
        // place and any other unit shows two.
        this.unit = unit;
        String value = unit.equalsIgnoreCase("cm") ? NumberUtils.formatDouble(model.floatValue(), 1) : NumberUtils.formatDouble(model.floatValue(), 2);
        valueTv.setText(GirthValueTextUtils.INSTANCE.buildValueText(value, unit,
                25, 15));
        rulerView.setDefaultValue(model, unit);
        // Re-applies the stored canSlide flag so the ruler matches whatever setCanSlide last
        // chose.
        rulerView.setCanSlide(canSlide);
        rulerView.setUnit(unit);
        rulerView.refresh();
    }


    private  GirthMeasureAdapter measureAdapter;

    private boolean canSlide = true;//能否拖动
    private boolean enabled = false; //是否可点击
    /**
     * Set from the ruler's onHandSlideChanged callback or from setHandSlide; while false, value
     * changes the ruler reports leave the label and the adapter untouched.
     */
    private boolean handSlide = false;//用户是否手触滑动过围度

    /**
     * Either "cm" in any case or another unit string; decides unit code 0 or 1 and one or two
     * decimals in the ruler listener.
     */
    private String unit = "cm";

    protected GirthRecordDialog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Inflates the layout and looks up the views before setupListeners runs, since the listeners
     * dereference those fields; the window is stretched to full width, pinned to the bottom and
     * dims what is behind it by 0.1.
     */
    public GirthRecordDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.girth_record_dialog);
        setCancelable(false);
        // An outside touch cancels the dialog, which runs onCancelled and then the dismiss
        // listener.
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();

            confirmImage = this.findViewById(R.id.iv_confirm);

            windowLayoutParams.dimAmount = 0.1f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(windowLayoutParams);
        }
        timeTv = this.findViewById(R.id.girth_time_Tv);
        dataLayout = this.findViewById(R.id.girth_record_data_Lly);
        timeLayout = this.findViewById(R.id.girth_record_time_Lly);
        cancelLayout = this.findViewById(R.id.girth_record_cancel);
        confirmLayout = this.findViewById(R.id.girth_record_confirm);
        timeCancelLayout = this.findViewById(R.id.girth_record_time_cancel);
        timeConfirmLayout = this.findViewById(R.id.girth_record_time_comfirm);
        timeConfirmTv = this.findViewById(R.id.girth_record_time_comfirm_Tv);
        timeRowLayout = this.findViewById(R.id.girth_record_time_Rly);
        recordTimeTv = this.findViewById(R.id.girth_record_time_Tv);
        timeDescTv = this.findViewById(R.id.girth_record_time_desc_Tv);
        timeIcon = this.findViewById(R.id.girth_record_time_Iv);
        valueTv = this.findViewById(R.id.girth_record_value);
        rulerView = this.findViewById(R.id.girth_rulerview);
        datePicker = this.findViewById(R.id.date_picker);
        titleLayout = this.findViewById(R.id.girth_record_title_ll);
        detailScrollView = this.findViewById(R.id.girth_detail_desc_slv);

        setupListeners();

    }

    /**
     * Picker time in epoch milliseconds; seeded to today 08:00 each time the time panel opens and
     * updated on every picker change.
     */
    private long selectedTimeMillis;
    /**
     * Set only once a time passes the checks in confirmMeasureTime; reset puts it back to null.
     */
    private Date selectedDate = null;

    private void setupListeners() {

        //添加取消监听
        setOnCancelListener(dialog -> onCancelled(dialog));
        //添加画面小时监听
        setOnDismissListener(dialog -> logDismiss(dialog));

        rulerView.setValueChangeListener(new GirthValueRulerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(double value) {
                LogUtils.log(tag, "尺子控件值为-------" + value + "----isCanSlide---" + canSlide + "----isHandSlide---" + handSlide);
                //在判断能滑动,且用户手动滑动了才修改顶部的值
                //判断能否拖动
                if (canSlide && handSlide) {
                    // Example: in cm a dragged value of 42.36 is sent with unit code 0 and its
                    // length rounded to one decimal, otherwise code 1 with two decimals;
                    // fromDevice false marks the result as not coming from a device.
                    TapeMeasureResult tapeMeasureResult = new TapeMeasureResult();
                    int doorType;
                    double weight;
                    String valueStr;
                    if (unit.equalsIgnoreCase("cm")) {
                        doorType = 0;
                        valueStr = NumberUtils.formatDouble(value, 1);
                        weight = NumberUtils.roundOneDecimal(value);
                    } else {
                        doorType = 1;
                        valueStr = NumberUtils.formatDouble(value, 2);
                        weight = NumberUtils.roundTwoDecimal(value);
                    }
                    tapeMeasureResult.setUnit(doorType);
                    tapeMeasureResult.setLength(weight);
                    tapeMeasureResult.setFromDevice(false);
                    valueTv.setText(GirthValueTextUtils.INSTANCE.buildValueText(valueStr, unit,
                            25, 15));

                    // Each accepted change goes to the adapter as it happens, not only when the
                    // dialog is confirmed.
                    if (null != measureAdapter)
                        measureAdapter.onGirthValueChanged(tapeMeasureResult);
                }


            }

            @Override
            public void onHandSlideChanged(boolean isHandSlide) {
                // Records whether the current ruler motion comes from the user's hand;
                // onValueChanged checks it on the next change.
                GirthRecordDialog.this.handSlide = isHandSlide;
            }
        });

        //点击取消按钮关闭对话框
        cancelLayout.setOnClickListener(v -> onCancelClick(v));
        //点击确认按钮关闭对话框
        confirmLayout.setOnClickListener(v -> onConfirmClick(v));

        setOnDismissListener(dialog -> onDismissed(dialog));
//        图标点击留出时间选择面板
        timeRowLayout.setOnClickListener(v -> onTimeRowClick(v));
//        确认选择时间按钮
        timeConfirmLayout.setOnClickListener(v -> onTimeConfirmClick(v));
//        取消选择时间按钮
        timeCancelLayout.setOnClickListener(v -> onTimeCancelClick(v));
        titleLayout.setOnClickListener(v -> toggleDetailVisibility(v));
    }

    /**
     * Flips the detail section first and then refreshes, so the tip label switches between the
     * open and close wording.
     */
    private void toggleDetailVisibility(View v) {
        //显示具体围度类型图片 、测量方式 、注意事项
        if (detailScrollView.getVisibility() == View.GONE) {
            detailScrollView.setVisibility(View.VISIBLE);
        } else {
            detailScrollView.setVisibility(View.GONE);
        }
        refreshGirthDescription();
    }

    private void onTimeCancelClick(View v) {
        showDataPanel();
    }

    /**
     * Rebuilt every time the time panel opens, so an earlier unconfirmed choice is discarded and
     * the picker returns to today 08:00:00.000 local time; selectedTimeMillis gets the same value,
     * so confirming without scrolling uses it.
     */
    private void initTimePicker() {
        datePicker.setViewType(2);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        datePicker.setTimeMillis(timeInMillis);
        datePicker.setTimeOffset(2);
        selectedTimeMillis = timeInMillis;
        datePicker.setOnSelectedChangeListener(this::onTimeSelected);
    }

    private void onTimeSelected(PickTimeView view, long timeMillis) {
        LogUtils.log(tag, "timeMillis-----" + timeMillis);
        selectedTimeMillis = timeMillis;
    }

    private void onTimeConfirmClick(View v) {
        confirmMeasureTime();

    }

    /**
     * Checks run in order: no current user aborts silently, a record already stored for that user
     * at that second shows a reselect toast, and a time later than now shows an error toast; any
     * failure leaves the time panel open.
     */
    private void confirmMeasureTime() {
        //阻止同一时间点有多条数据记录
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        if (null == user) {
            return;
        }

        // The repository lookup takes seconds, so the milliseconds are divided by 1000; e.g.
        // 1,700,000,000,999 ms looks up 1,700,000,000, and two picks within the same second match
        // the same record.
        if (null != GirthRepository.INSTANCE.findRecord(user.serverId, selectedTimeMillis / 1000)) {
            ToastUtils.show(getContext(), getContext().getResources().getString(R.string.plz_reselect_date));
            return;
        }
        //所选时间不能晚于当前时间
        if (System.currentTimeMillis() < selectedTimeMillis) {
            ToastUtils.show(getContext(), getContext().getResources().getString(R.string.text_error_measure_time));
            return;
        }


        // Only a time that passed every check reaches the adapter and the row label; the dialog
        // then returns to the data panel.
        selectedDate = new Date(selectedTimeMillis);
        if (measureAdapter != null) {
            measureAdapter.setMeasureDate(selectedDate);
        }


        recordTimeTv.setText(DateUtils.formatDateLocalized(selectedDate, 1));

        dataLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);

    }

    private void showDataPanel() {
        dataLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
    }

    private void onTimeRowClick(View v) {
        showTimePanel();
    }

    private void showTimePanel() {
        dataLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
        initTimePicker();
    }

    /**
     * Runs after every dismissal, so a button press or cancel first reports onDialogClosed and the
     * adapter then gets onDialogDismissed.
     */
    private void onDismissed(DialogInterface dialog) {
        //调用逻辑关闭的程序
        if (measureAdapter != null) {
            measureAdapter.onDialogDismissed();
        }
    }


    /**
     * Reports true to the adapter before dismissing; the dismiss then triggers onDismissed.
     */
    private void onConfirmClick(View v) {
        //关闭逻辑
        if (measureAdapter != null) {
            measureAdapter.onDialogClosed(true);
        }
        this.dismiss();

    }

    /**
     * Reports false to the adapter, the same value an outside-touch cancel sends, and then
     * dismisses.
     */
    private void onCancelClick(View v) {
        if (measureAdapter != null) {
            measureAdapter.onDialogClosed(false);
        }
        this.dismiss();
    }


    private void logDismiss(DialogInterface dialog) {
        LogUtils.log(tag, "尺子控件值为-------被取消了");
    }

    /**
     * Covers cancel paths that bypass the buttons, such as an outside touch, with the same false
     * the cancel button sends.
     */
    private void onCancelled(DialogInterface dialog) {
//        取消逻辑

        if (measureAdapter != null) {
            measureAdapter.onDialogClosed(false);
        }
    }


    /**
     * Keeps the flag for the ruler listener's check and also hands it to the ruler widget, so both
     * use the same setting.
     */
    public void setCanSlide(boolean isCanSlide) {
        this.canSlide = isCanSlide;

        rulerView.setCanSlide(isCanSlide);
    }

    public void setHandSlide(boolean handSlide) {
        this.handSlide = handSlide;
    }

    /**
     * Shows the dialog if needed and returns it to its starting state: data panel visible, details
     * collapsed, time row showing now and no confirmed date. The ruler value and the adapter's
     * measure date are not changed here.
     */
    public void reset() {

        if (!isShowing()) {
            show();
        }

        recordTimeTv.setText(DateUtils.formatDateLocalized(new Date(), 1));
        dataLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
        detailScrollView.setVisibility(View.GONE);
        refreshGirthDescription();
        selectedDate = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the description when the dialog is created, so it matches the adapter's selected
        // type before it is first seen.
        this.refreshGirthDescription();
    }

    /**
     * Reads the adapter's selected type on every call; a negative type leaves the name, picture
     * and texts as they were, though the text sizes are still applied. The tip shows the close
     * wording while details are open and the open wording while they are hidden.
     */
    private void refreshGirthDescription() {
        TextView tv1 = findViewById(R.id.girth_type_name_tv);
        TextView tv2 = findViewById(R.id.girth_method_tips);
        ImageView iv1 = findViewById(R.id.girth_figure_img);
        TextView tv3 = findViewById(R.id.girth_preparatory_work_tv);
        TextView tv4 = findViewById(R.id.girth_measure_method_tv);
        int girthPriorTypeSelected = measureAdapter.getSelectedGirthType();
        if (girthPriorTypeSelected >= 0) {
            GirthTypeResources hm = GirthTypeResources.INSTANCE;
            tv1.setText((hm.getNameResMap().get(girthPriorTypeSelected)));
            iv1.setImageResource((hm.getImageResMap().get(girthPriorTypeSelected)));
            tv3.setText((hm.getPreparationResMap().get(girthPriorTypeSelected)));
            tv4.setText((hm.getMethodResMap().get(girthPriorTypeSelected)));

            if (detailScrollView.getVisibility() == View.VISIBLE) {
                tv2.setText(R.string.close_girth_measure_method);
            }else {
                tv2.setText(R.string.open_girth_measure_method);
            }
        }
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
    }

    public void setThemeColor(int themeColor) {
        rulerView.setThemeColor(themeColor);
        rulerView.setValueColor(themeColor);
        valueTv.setTextColor(themeColor);
        // The filter is set before the image, and both tint the icon with the theme color.
        timeIcon.setColorFilter(themeColor); //修改时间图标颜色
        timeIcon.setImageResource(R.drawable.girth_record_time_icon);
        timeDescTv.setTextColor(themeColor);
        timeConfirmTv.setTextColor(themeColor);
        datePicker.setThemeColor(themeColor);
    }

    public void dismissIfShowing() {
        if (isShowing()) { //若还在显示
            dismiss(); //则取消显示
        }
    }
}
