/*
 * Robolectric tests that connect TapeConnection to a StandInTape served behind one Bluetooth
 * address and check the local broadcasts that result. Both tests place the tape, start recording
 * broadcasts, call startConnect and then idle the main looper. The GATT callbacks and broadcasts
 * are queued on that looper, so nothing arrives until it runs. The @After method disconnects and
 * idles again so no connection outlives a test.
 */
package sdk.device.tape.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.tape.model.TapeUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.ble.Peripherals;
import standin.ble.StandInTape;

@RunWith(RobolectricTestRunner.class)
public class TapeConnectionTest {
    private static final String MAC = "C4:7C:8D:6A:03:22";
    /**
     * The action under which each reading the tape sends is expected to be broadcast.
     */
    private static final String RESULT = "com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        TapeConnection.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TapeUser user() {
        // The userId "7" given here is the one each broadcast reading must carry.
        return new TapeUser(MAC, "7", 1, null, 170);
    }

    @Test
    public void startConnectEndsInTheReadingsTheTapeSent() {
        // Two readings, sent in this order. Going by the expectations below, the number is in
        // tenths (811 comes out as length=81.1), 'M' comes out as unit=0 and the first flag
        // becomes steady.
        Peripherals.place(app, MAC, new StandInTape(
                StandInTape.reading(811, 'M', false, false),
                StandInTape.reading(853, 'M', true, false)));
        // Recording starts before startConnect, since only broadcasts sent after registration are
        // captured.
        List<Intent> results = Peripherals.record(app, RESULT);

        TapeConnection.startConnect(app, user());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(TapeConnection.isConnected(app));
        // One broadcast per reading the tape sent, in the order sent.
        assertEquals(2, results.size());
        String unsteady = results.get(0).getParcelableExtra("com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA").toString();
        String steady = results.get(1).getParcelableExtra("com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA").toString();
        // The whole string doubles as the failure message, so a mismatch shows every field.
        assertTrue(unsteady, unsteady.contains("userId='7', unit=0, length=81.1, steady=false"));
        assertTrue(steady, steady.contains("userId='7', unit=0, length=85.3, steady=true"));
    }

    @Test
    public void aResetFromTheTapeDropsTheConnection() {
        // A single reading whose last flag is set is what this test treats as a reset. The
        // returned list fills as connections open, so it is read only after the looper has idled.
        List<BluetoothGatt> connections = Peripherals.place(app, MAC,
                new StandInTape(StandInTape.reading(0, 'M', false, true)));
        List<Intent> results = Peripherals.record(app, RESULT);
        List<Intent> states = Peripherals.record(app, "com.dravanex.ble.BROADCAST_CONNECTION_STATE");

        TapeConnection.startConnect(app, user());
        shadowOf(Looper.getMainLooper()).idle();

        // A reset yields no reading broadcast at all.
        assertEquals(0, results.size());
        assertFalse(shadowOf(connections.get(0)).isConnected());
        // The default -9 tells a missing extra apart from state 0. The last state broadcast must
        // be 0 once the tape has dropped the connection.
        assertEquals(0, states.get(states.size() - 1).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -9));
    }
}
