/*
 * Drives BindDeviceActivity and the OpenBleSwitchActivity and OpenLocationPermissionActivity
 * prompts by changing the shadowed Bluetooth adapter, the location-mode setting and the granted
 * permissions. It then reads which screen started next, which dialogs showed, and which scan
 * callbacks were registered. setUp puts the Bluetooth prerequisites in place and turns location
 * mode on, but leaves location permission for each test to grant or withhold.
 * answerPermissionRequest takes the system dialog's part by answering the recorded permission
 * intent. tearDown releases the scanner through ScaleBinding.
 */
package com.torravel.foreign.measure.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import com.dravanex.runcobo.R;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.library.base.domain.util.sp.SpHelper;
import testsupport.ScaleBinding;

/**
 * The rules of the prompts that stand before a scan: the bind screen opens the prompt for the
 * first thing missing and closes when it is still missing on return; it switches Bluetooth on by
 * itself only the first time, and scans only once the location is granted; the location prompt
 * sends the user to the app's settings after two refusals; the Bluetooth prompt closes once
 * Bluetooth is on.
 */
@RunWith(RobolectricTestRunner.class)
public class BlePromptsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void setUp() {
        SpHelper.putString("session_key", "signed-in");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // With location mode on, the GPS prompt stays out of the way unless a test turns the mode
        // off.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(adapter).setEnabled(true);
    }

    @After
    public void tearDown() throws Exception {
        ScaleBinding.releaseScanner(app);
    }

    private static void grantLocation(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * hasBleCheck true makes the screen open the Bluetooth prompt when Bluetooth is off. With
     * false it switches the adapter on itself the first time, as the tests below show.
     */
    private ActivityController<BindDeviceActivity> openBindScreen(boolean hasBleCheck) {
        return Robolectric.buildActivity(BindDeviceActivity.class,
                BindDeviceActivity.Companion.createIntent(app, hasBleCheck, true)).setup();
    }

    /**
     * Class name of the activity the screen started next, or null if it started none. Each call
     * uses up that start.
     */
    private static String nextScreen(ActivityController<?> controller) {
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachMissingPrerequisiteOpensItsPromptAndStillMissingOnReturnCloses() {
        // The first-time switch-on is marked done, so with Bluetooth off the screen opens the
        // Bluetooth prompt instead.
        SpHelper.put("KEY_BLE_OPEN_ALERT", true);
        grantLocation(app);

        shadowOf(adapter).setEnabled(false);
        ActivityController<BindDeviceActivity> bluetoothOff = openBindScreen(true);
        assertEquals(OpenBleSwitchActivity.class.getName(), nextScreen(bluetoothOff));
        // Coming back with Bluetooth still off closes the bind screen.
        bluetoothOff.pause().resume();
        assertTrue(bluetoothOff.get().isFinishing());

        shadowOf(adapter).setEnabled(true);
        // From here each check removes one prerequisite with the earlier ones restored, so the
        // prompt that opens belongs to that one alone.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        assertEquals(OpenGpsSwitchActivity.class.getName(), nextScreen(openBindScreen(true)));

        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Only fine location is denied while coarse stays granted, and that is enough to open the
        // permission prompt.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(OpenLocationPermissionActivity.class.getName(), nextScreen(openBindScreen(true)));

        grantLocation(app);
        ActivityController<BindDeviceActivity> ready = openBindScreen(true);
        // With everything in place no prompt starts, and a pause and resume leaves the screen
        // open.
        assertNull(nextScreen(ready));
        ready.pause().resume();
        assertFalse(ready.get().isFinishing());
        // Bluetooth going off while the screen shows asks to switch it on again
        shadowOf(adapter).setEnabled(false);
        // The screen learns of the change from this broadcast. STATE_TURNING_OFF starts the
        // Bluetooth prompt, and the bind screen stays open beneath it.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OpenBleSwitchActivity.class.getName(), nextScreen(ready));
        assertFalse(ready.get().isFinishing());
    }

    @Test
    public void bluetoothIsSwitchedOnByTheScreenOnlyTheFirstTime() {
        grantLocation(app);
        shadowOf(adapter).setEnabled(false);
        // Without KEY_BLE_OPEN_ALERT the screen switches the adapter on and sets the flag, so the
        // second opening leaves Bluetooth off.
        openBindScreen(false);
        assertTrue(adapter.isEnabled());
        assertTrue(SpHelper.getBoolean("KEY_BLE_OPEN_ALERT", false));

        shadowOf(adapter).setEnabled(false);
        openBindScreen(false);
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void withoutLocationTheScreenExplainsAsksAndScansOnlyOnceGranted() {
        // Only location is missing, so the screen shows its explanation dialog.
        SpHelper.put("KEY_BLE_OPEN_ALERT", true);
        ActivityController<BindDeviceActivity> refused = openBindScreen(false);
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertNotNull(explanation);
        ((android.view.ViewGroup) explanation.findViewById(R.id.dialog_btn_bar)).getChildAt(0).performClick();
        // The first button in the dialog's button bar refuses. After it the wave view is idle and
        // the LE scanner holds no callbacks.
        assertFalse(refused.get().getBleWaveView().isScanning());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        ActivityController<BindDeviceActivity> granted = openBindScreen(false);
        Dialog asked = ShadowDialog.getLatestDialog();
        android.view.ViewGroup buttons = asked.findViewById(R.id.dialog_btn_bar);
        // The last button agrees and makes the system permission request. Scanning starts once
        // that request is granted.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        answerPermissionRequest(granted.get(), true);
        assertTrue(granted.get().getBleWaveView().isScanning());
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    /** The user answers the system's permission request the activity made. */
    private void answerPermissionRequest(android.app.Activity activity, boolean grant) {
        // The request shows up as a started activity with ACTION_REQUEST_PERMISSIONS that names
        // the permissions asked for.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every permission asked for gets the same answer.
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting on the shadow application as well makes later permission checks agree with
            // the answer.
            shadowOf(app).grantPermissions(names);
        }
        // The answer comes back as an activity result carrying the names and the results in
        // extras, then the looper is idled so the activity handles it.
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLocationPromptSendsToTheSettingsAfterTwoRefusalsAndClosesOnceGranted() {
        OpenLocationPermissionActivity prompt = Robolectric.buildActivity(OpenLocationPermissionActivity.class).setup().get();
        Button allow = prompt.findViewById(R.id.openLocationBtn);
        // Refusals 1 and 2 only raise KEY_ACTIVITY_PERMISSION to 1, then 2. The third refusal
        // opens this package's app-details settings instead.
        for (int refusal = 1; refusal <= 3; refusal++) {
            allow.performClick();
            answerPermissionRequest(prompt, false);
            Intent settings = shadowOf(prompt).getNextStartedActivity();
            if (refusal < 3) {
                assertNull(settings);
                assertEquals(refusal, SpHelper.getInt("KEY_ACTIVITY_PERMISSION", 0));
            } else {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
                assertEquals("package:" + app.getPackageName(), settings.getDataString());
            }
        }
        // Sending the user to settings leaves the prompt open.
        assertFalse(prompt.isFinishing());

        allow.performClick();
        answerPermissionRequest(prompt, true);
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theBluetoothPromptSwitchesBluetoothOnAndClosesOnceItIsOn() {
        shadowOf(adapter).setEnabled(false);
        OpenBleSwitchActivity prompt = Robolectric.buildActivity(OpenBleSwitchActivity.class).setup().get();

        // A turning-off broadcast leaves the prompt open.
        prompt.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isFinishing());

        // The tap switches the adapter on, and the prompt is finishing once the STATE_TURNING_ON
        // broadcast has been handled.
        prompt.findViewById(R.id.openBleBtn).performClick();
        assertTrue(adapter.isEnabled());
        prompt.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isFinishing());
    }
}
