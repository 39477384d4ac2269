package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dravanex.wrist.model.WristDevice;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserManager;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;

import app.health.core.domain.data.repository.DeviceRepository;
import app.scale.data.model.entity.DeviceBinding;
import sdk.device.wrist.ble.WristBleHelper;
import standin.ble.Peripherals;
import standin.ble.StandInWristband;

/** A band bound for the signed-in user, as after the device list's sync, and the frames a band sends. */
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

    /** A packet of a category: byte 0 the category, byte 2 its kind, the rest from byte 3 on. */
    public static byte[] packet(int category, int kind, int... bytes) {
        byte[] packet = new byte[3 + bytes.length];
        packet[0] = (byte) category;
        packet[2] = (byte) kind;
        for (int i = 0; i < bytes.length; i++) {
            packet[3 + i] = (byte) bytes[i];
        }
        return packet;
    }

    /** Today's header of a category: year low byte first, month, day, then bytes 8 to 13. */
    public static byte[] today(int category, int... rest) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int[] bytes = new int[11];
        bytes[1] = year & 0xFF;
        bytes[2] = year >> 8;
        bytes[3] = now.get(Calendar.MONTH) + 1;
        bytes[4] = now.get(Calendar.DAY_OF_MONTH);
        System.arraycopy(rest, 0, bytes, 5, rest.length);
        return packet(category, 0x01, bytes);
    }
}
