/*
 * Dialog showing devices in a four-column grid, followed by one extra cell for adding a device.
 * The device whose mac matches the current device is drawn in the theme color, and every other
 * device is drawn gray. Tapping a device calls the listener's onItemClick with its position and
 * model, and tapping the extra cell calls onAddClick; both taps then dismiss the dialog. The
 * Builder copies its values onto the dialog and then calls setDevices, which attaches the adapter
 * to the grid made in initContentView.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.base.ui.contract.OnItemClickListener;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.dravanex.runcobo.R;

import java.util.List;

import app.common.ui.support.helper.list.decoration.SpaceItemDecoration;
import app.common.ui.support.util.DensityUtils;

public class DeviceChooseDialog extends ButtonBarDialog{
    /**
     * Assigned in initContentView, and setDevices needs it to be non-null.
     */
    RecyclerView recyclerView;

    /**
     * May be null, in which case the grid shows only the add cell.
     */
    List<TorraVelDeviceModel> devices;
    TorraVelDeviceModel currentDevice;
    int themeColor;

    DeviceChooseListener listener;//选择设备的回调

    /**
     * Created together with the dialog but attached only in setDevices. On each bind it reads
     * devices, currentDevice and themeColor from this dialog.
     */
    DeviceAdapter adapter=new DeviceAdapter();
    public DeviceChooseDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView(FrameLayout frameLayout) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.measure_choose_device, frameLayout, true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Four columns, e.g. three devices plus the add cell exactly fill one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(5), DensityUtils.dpToPx(3)));

    }


    public static class Builder extends BaseDialog.Builder<DeviceChooseDialog> {
        List<TorraVelDeviceModel> devices;
        TorraVelDeviceModel currentDevice;
        int themeColor;

        DeviceChooseListener listener;

        public Builder setDevices(List<TorraVelDeviceModel> devices) {
            this.devices = devices;
            return this;
        }

        public Builder setCurrentDevice(TorraVelDeviceModel currentDevice) {
            this.currentDevice = currentDevice;
            return this;
        }

        public Builder setListener(DeviceChooseListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        @Override
        public DeviceChooseDialog build() {
            prepare();
            DeviceChooseDialog dialog=new DeviceChooseDialog(context);
            applyTo(dialog);
            // These fields are set before setDevices attaches the adapter, so the first bind
            // already sees them. When setThemeColor is never called, themeColor stays 0, which as
            // an ARGB color is fully transparent.
            dialog.themeColor=themeColor;
            dialog.currentDevice=currentDevice;
            dialog.listener=listener;

            dialog.setDevices(devices);

            return dialog;
        }
    }

    /**
     * Stores the list and attaches the adapter. The adapter reads this field directly on every
     * bind and count.
     */
    public void setDevices(List<TorraVelDeviceModel> devices) {
        this.devices=devices;
        recyclerView.setAdapter(adapter);
    }

    class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> implements View.OnClickListener {

        @Override
        public DeviceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LinearLayout layout=new LinearLayout(viewGroup.getContext());
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(80)));
            ImageView icon=new ImageView(viewGroup.getContext());
            LinearLayout.LayoutParams iconLayoutParams=new LinearLayout.LayoutParams(DensityUtils.dpToPx(50),DensityUtils.dpToPx(50));
            iconLayoutParams.bottomMargin=DensityUtils.dpToPx(3);
            layout.addView(icon,iconLayoutParams);
            TextView textView=new TextView(viewGroup.getContext());
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);

            layout.setOnClickListener(this);
            return new DeviceHolder(layout);
        }

        @Override
        public void onBindViewHolder(DeviceHolder deviceHolder, int i) {
            // The position is stored as the tag so that onClick can tell which cell was tapped.
            deviceHolder.itemView.setTag(i);
            // The position equal to devices.size() is the trailing add cell, e.g. with two
            // devices, positions 0 and 1 are devices and 2 is add; with null devices, position 0
            // is the add cell.
            if (devices!=null&&i!=devices.size()) {
                TorraVelDeviceModel device=devices.get(i);
                int textColor;
                // This needs each device's mac to be non-null whenever devices is non-null; with
                // no current device every row is drawn gray.
                if (currentDevice!=null&&device.mac.equals(currentDevice.mac)) {
                    textColor=themeColor;
                }else {
                    textColor=Color.GRAY;
                }

                deviceHolder.textView.setText(device.getDisplayName());
                deviceHolder.textView.setTextColor(textColor);
                deviceHolder.imageView.setImageResource(R.drawable.device);
                // The icon background takes the same color as the text, so the current device
                // stands out.
                deviceHolder.imageView.setBackgroundColor(textColor);
            }else {
                deviceHolder.imageView.setImageResource(R.drawable.air_health_expert_add);
                deviceHolder.textView.setText(getContext().getResources().getString(R.string.MyDeviceViewController_chooseDevice));
                // Restores the text color captured when the holder was created, because a recycled
                // holder may still carry a device's color.
                deviceHolder.textView.setTextColor(deviceHolder.defaultTextColors);
                // Clears the tint left on the icon by a device row that this holder may have shown
                // earlier.
                deviceHolder.imageView.setBackground(null);
            }
        }

        @Override
        public int getItemCount() {
            if (devices!=null) {
                // One extra slot for the add cell, so an empty list still yields 1.
                return devices.size()+1;
            }
            return 1;
        }

        @Override
        public void onClick(View view) {
            int position=(int) view.getTag();
            if (devices!=null&&position!=devices.size()) {
                TorraVelDeviceModel device=devices.get(position);
                // The listener is used without a null check, so a dialog built without setListener
                // throws NullPointerException on any tap.
                listener.onItemClick(position,device);
            }else {
                listener.onAddClick();
            }
            // The dialog dismisses itself after either callback.
            DeviceChooseDialog.this.dismiss();
        }

        class DeviceHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView textView;
            ColorStateList defaultTextColors;

            public DeviceHolder(View itemView) {
                super(itemView);
                // Relies on the child order set in onCreateViewHolder: the icon at index 0 and the
                // text at index 1.
                LinearLayout layout=(LinearLayout) itemView;
                imageView=(ImageView) layout.getChildAt(0);
                textView=(TextView) layout.getChildAt(1);
                // The text's original colors, kept so that onBindViewHolder can restore them on
                // the add cell.
                defaultTextColors=textView.getTextColors();
            }
        }
    }

    /**
     * Extends the device click callback with a separate callback for the add cell.
     */
    public interface DeviceChooseListener extends OnItemClickListener<TorraVelDeviceModel>{
        void onAddClick();
    }
}
