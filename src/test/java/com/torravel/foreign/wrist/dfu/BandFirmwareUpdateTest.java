package com.torravel.foreign.wrist.dfu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.wrist.ui.activity.RemindDFUActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.library.base.domain.util.sp.SpHelper;
import sdk.device.wrist.ble.WristBleHelper;
import shared.hardware.ble.utils.MacUtils;
import standin.backend.StandInServer;
import standin.ble.Peripherals;
import standin.ble.StandInWristband;
import testsupport.Accounts;
import testsupport.Bands;
import testsupport.ScaleBinding;
import testsupport.TrampolineRx;

/**
 * From the app's start with the band connected: the band restarts into its update mode, the app
 * finds it advertising as "DfuTarg", offers the update (RemindDFUActivity) and its update screen
 * loads the newest firmware and writes it to the band's bootloader to the end (the phone's process
 * directory as testsupport.PhoneRoot gives it).
 */
@RunWith(RobolectricTestRunner.class)
public class BandFirmwareUpdateTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    /**
     * The band's normal address; the address its bootloader advertises from is derived from it
     * through MacUtils.toDfuMac.
     */
    private static final String MAC = "C4:7C:8D:6A:04:A4";
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInWristband band = new StandInWristband();
    private ActivityController<MainActivity> main;

    @Before
    public void startWithTheBand() throws Exception {
        testsupport.Broadcasts.isolate();
        Accounts.signUp();
        SpHelper.put("is_setting_language", true, 0L, 1);
        ScaleBinding.allowScans();
        // the band's model as the device list's sync keeps it
        SpHelper.putString("key_wrist_internal_model", "0003");
        main = Bands.connect(app, MAC, band, "0003");
    }

    @After
    public void tearDown() {
        // The main screen is closed before the disconnect, then the looper runs what the
        // disconnect queued.
        if (main != null) main.pause().stop().destroy();
        WristBleHelper.disconnect(app);
        idle(0);
        SpHelper.put(User.KEY_TOKEN, null);
    }

    /**
     * Moves the looper clock on by ms, running every task due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, as the phone would, until the condition holds or 20 s passed. */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        // Each of up to 1000 rounds advances 10 ms of looper time and sleeps 20 ms, so background
        // threads also progress, about 20 s in real time. The result is null when the value never
        // appears.
        for (int i = 0; i < 1000; i++) {
            T value = found.get();
            if (value != null) return value;
            idle(10);
            Thread.sleep(20);
        }
        return null;
    }

    private static byte[] firmwareZip(byte[] image) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The zip is closed before toByteArray so its closing records are written; reading the
        // bytes inside the try would give an incomplete archive.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("application.bin"));
            zip.write(image);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The band restarts into its update mode, its bootloader advertising from that address; the reminder the main screen opens. */
    private Intent updateModeFrom(String address, int rounds) throws InterruptedException {
        band.enterDfu(address);
        Peripherals.place(app, address, band);
        idle(100);
        Peripherals.advertise(address, band.advertisement());
        // Each started activity that is not the reminder is taken from the queue and skipped. The
        // result is null when no reminder opens within the given rounds.
        for (int i = 0; i < rounds; i++) {
            idle(10);
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            if (next != null && RemindDFUActivity.class.getName().equals(next.getComponent().getClassName())) return next;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void anUpdateModeAdvertisedFromAnotherAddressIsNotThisBands() throws Exception {
        // The band's bootloader advertises from an address that is not derived from this band's,
        // so no reminder opens within 50 rounds.
        assertNull(updateModeFrom("C4:7C:8D:6A:05:A5", 50));
    }

    @Test
    public void aBandInItsUpdateModeIsOfferedTheUpdateAndTakesTheNewFirmware() throws Exception {
        byte[] image = new byte[128];
        // Each byte is i times 7 cut to eight bits, for example i = 37 gives 259, stored as 3, so
        // the image has a varied pattern to compare.
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7);
        StandInServer.ensureStarted().addFirmware("0003", 12, firmwareZip(image));
        String bootloader = MacUtils.INSTANCE.toDfuMac(MAC);

        Intent remind = updateModeFrom(bootloader, 1000);
        assertNotNull(remind);
        RemindDFUActivity reminder = Robolectric.buildActivity(RemindDFUActivity.class, remind).setup().get();
        reminder.findViewById(R.id.dfu_btn).performClick();
        Intent update = await(() -> shadowOf(reminder).getNextStartedActivity());
        assertEquals(bootloader, update.getStringExtra(WristUpdateActivity.EXTRA_MAC));
        ActivityController<WristUpdateActivity> screen = Robolectric.buildActivity(WristUpdateActivity.class, update).setup();
        // the phone runs the update service the screen starts once the firmware is loaded
        Intent service = await(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            return next == null || WristOTAService.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        // Robolectric records started services without running them, so the service is created and
        // given its start command here.
        Robolectric.buildService(WristOTAService.class, service).create().startCommand(0, 1);

        TextView state = screen.get().findViewById(R.id.dfu_state_tv);
        String done = app.getString(R.string.wristbandUpdateSuccess);
        await(() -> done.contentEquals(state.getText()) ? done : null);
        assertEquals(done, state.getText().toString());
        // The band holds exactly the image bytes zipped earlier, so the whole file was written.
        assertArrayEquals(image, band.updatedImage());
        screen.pause().stop().destroy();
    }
}
