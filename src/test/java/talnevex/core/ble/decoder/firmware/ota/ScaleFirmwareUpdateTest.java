package talnevex.core.ble.decoder.firmware.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.WspOTAInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo0O0o.runcoboOruncobo0Oo.WspCommandSender;
import garsabex.core.device.wsp.api.WspScaleManager;
import scale.sdk.ble.constant.OtaConstants;
import standin.ble.Peripherals;
import standin.ble.StandInOtaScale;
import standin.ble.StandInOtaWspScale;
import talnevex.core.scale.measure.ble.service.ScaleConnectService;

/**
 * A scale's firmware update as the SDK's callers ask for it: the scale service updates a scale
 * that comes with firmware, the Wi-Fi scale's manager on WspCommandSender.startOta (819); the
 * stand-in scale checks what it is sent and keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleFirmwareUpdateTest {
    private static final String MAC = "C4:7C:8D:6A:18:01";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        ScaleConnectService.stopConnect(app);
        WspScaleManager.getInstance(app).stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 5000 bytes: a whole sector of 4096 and one of 904. */
    private static byte[] firmware() {
        // Byte i keeps the low 8 bits of i * 7, so for example i = 40 gives 280, stored as 24, and
        // neighbouring bytes differ.
        byte[] firmware = new byte[5000];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        return firmware;
    }

    /**
     * The version and the image length set here are what the second test's startOta calls are
     * matched against.
     */
    private static BleScale scaleWith(byte[] firmware, int otaVersion) {
        WspOTAInfo info = new WspOTAInfo();
        info.setMac(MAC);
        info.setFirmwareData(firmware);
        info.setOtaVersion(otaVersion);
        BleScale scale = new BleScale();
        scale.setMac(MAC);
        scale.setWspOTAInfo(info);
        return scale;
    }

    private static BleUser user() {
        BleUser user = new BleUser();
        user.setUserId("7");
        user.setHeight(170);
        user.setGender(1);
        user.setBirthday(new java.util.Date(0));
        return user;
    }

    /** Runs the main looper, where the scale's answers come, until the update has ended. */
    private static void untilEnded(List<Intent> ended) throws InterruptedException {
        // There are up to 5000 rounds of idle plus a 1 ms sleep, and the loop stops as soon as a
        // completion is recorded. If none ever comes it returns quietly, and the later assertions
        // fail instead.
        for (int i = 0; i < 5000 && ended.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1);
        }
        // A last idle delivers anything posted together with or after the completing intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> progress(List<Intent> reports) {
        List<Integer> values = new ArrayList<>();
        for (Intent report : reports) {
            // A report without the progress extra shows up as -1.
            values.add(report.getIntExtra(OtaConstants.EXTRA_OTA_PROGRESS, -1));
        }
        return values;
    }

    @Test
    public void aScaleGivenFirmwareTakesItWithProgressToTheEnd() throws Exception {
        StandInOtaScale stand = new StandInOtaScale();
        Peripherals.place(app, MAC, stand);
        // These recorders must exist before startConnect, or broadcasts sent during the run are
        // lost.
        List<Intent> started = Peripherals.record(app, OtaConstants.ACTION_OTA_START);
        List<Intent> progress = Peripherals.record(app, OtaConstants.ACTION_OTA_PROGRESS);
        List<Intent> completed = Peripherals.record(app, OtaConstants.ACTION_OTA_COMPLETED);
        byte[] firmware = firmware();

        ScaleConnectService.startConnect(app, scaleWith(firmware, 3), user());
        untilEnded(completed);

        assertEquals(1, started.size());
        // One report at 0, then one per sector of the two: 1 of 2 gives 50 and 2 of 2 gives 100.
        assertEquals(List.of(0, 50, 100), progress(progress));
        assertEquals(MAC, completed.get(0).getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));
        assertArrayEquals(firmware, stand.firmware());
    }

    @Test
    public void theWifiScaleUpdatesOn819ForItsFirmwareOnly() throws Exception {
        StandInOtaWspScale stand = new StandInOtaWspScale();
        Peripherals.place(app, MAC, stand);
        List<Intent> completed = Peripherals.record(app, OtaConstants.ACTION_OTA_COMPLETED);
        List<Intent> failed = Peripherals.record(app, OtaConstants.ACTION_OTA_FAILED);
        byte[] firmware = firmware();
        // The manager now holds OTA info for version 3 and a 5000-byte image.
        WspScaleManager.getInstance(app).start(app, scaleWith(firmware, 3), user());
        shadowOf(Looper.getMainLooper()).idle();

        // another version, or another length, than the scale's firmware: refused, nothing sent
        WspCommandSender.getInstance(app).startOta(4, firmware.length);
        // The length 4999 is one byte short of the image, while the version matches.
        WspCommandSender.getInstance(app).startOta(3, firmware.length - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, failed.size());
        // No received write may be 20 bytes long and begin 1, 0.
        assertTrue(stand.received().stream().noneMatch(written -> written.length == 20 && written[0] == 1 && written[1] == 0));

        // Version 3 and length 5000 both match, so this call runs the update.
        WspCommandSender.getInstance(app).startOta(3, firmware.length);
        untilEnded(completed);

        // Exactly one completion, so neither refused call led to a transfer that also completed.
        assertEquals(1, completed.size());
        assertArrayEquals(firmware, stand.firmware());
    }
}
