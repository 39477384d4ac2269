package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.dravanex.runcobo.R;
import com.dravanex.wrist.model.WristDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import app.library.base.domain.util.sp.SpHelper;
import sdk.device.wrist.ble.WristBleHelper;
import standin.ble.Peripherals;
import standin.ble.StandInWristband;

/** The band's remote shutter: the camera screen from the band's settings takes a picture when the band says so. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private static final String MAC = "C4:7C:8D:6A:04:35";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test so the band connection does not carry over; idling runs what the
     * disconnect posted.
     */
    @After
    public void disconnect() {
        WristBleHelper.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBandsShutterTakesAPictureOnTheCameraScreen() {
        SpHelper.putString("session_key", "wrist-session");
        StandInWristband band = new StandInWristband();
        Peripherals.place(app, MAC, band);
        WristBleHelper.connect(app, new WristDevice(MAC), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Registers camera id 0 as back-facing so the camera screen has a camera to open; the info
        // is cleared at the end of the test.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        ActivityController<BraceletSettingActivity> settings = Robolectric.buildActivity(BraceletSettingActivity.class).setup();
        settings.get().findViewById(R.id.setting_camera).performClick();
        // The camera entry only records the intent; it is checked to name CameraActivity and then
        // used to build that screen.
        Intent opened = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, opened).setup();
        // No picture before the band has pressed anything.
        assertNull(camera.get().getLastPicture());

        band.pressShutter();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(camera.get().getLastPicture().exists());
        camera.pause().stop().destroy();
        settings.pause().stop().destroy();
        ShadowCamera.clearCameraInfo();
    }
}
