package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dravanex.wrist.model.WristDevice;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserManager;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.health.core.domain.data.repository.DeviceRepository;
import app.scale.data.model.entity.DeviceBinding;
import sdk.device.wrist.ble.WristBleHelper;
import standin.ble.Peripherals;
import standin.ble.StandInWristband;

/** A band bound for the signed-in user, as after the device list's sync. */
public final class Bands {
    private Bands() {
    }

    /**
     * Puts the band behind its MAC, binds it (that internal model) for the user, starts the app from
     * its launcher and connects the band; the main screen is returned for the caller to destroy.
     */
    public static ActivityController<MainActivity> connect(Application app, String mac, StandInWristband band, String internalModel) {
        Peripherals.place(app, mac, band);
        DeviceBinding wrist = new DeviceBinding();
        wrist.setMac(mac);
        wrist.setDeviceType(1);
        wrist.setScaleName("Band");
        wrist.setInternalModel(internalModel);
        wrist.setUserId(UserManager.INSTANCE.getUserId());
        wrist.setProductCategory(0);
        new DeviceRepository().saveOrUpdateDevice(wrist, UserManager.INSTANCE.getUserId());
        ActivityController<MainActivity> main = AppStart.main();
        WristBleHelper.connect(app, new WristDevice(mac), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return main;
    }
}
