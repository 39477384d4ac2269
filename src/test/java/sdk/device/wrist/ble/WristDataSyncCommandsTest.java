/*
 * A Robolectric test that asks WristCommander for today's data sync and then the history's, and
 * checks the frames the connected StandInWristband receives. The @Before method places the band,
 * connects WristBleHelper and idles the looper so the connection is up before any command is sent;
 * the @After method disconnects. band.received() holds every write in order, so the test slices
 * off what was written before the sync started.
 */
package sdk.device.wrist.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dravanex.wrist.model.WristDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.ble.Peripherals;
import standin.ble.StandInWristband;
import wrist.sdk.device.command.WristCommander;

/** A data sync asked of the SDK goes to the band as HealthCmdUtils' frames, through the stand-in band. */
@RunWith(RobolectricTestRunner.class)
public class WristDataSyncCommandsTest {
    private static final String MAC = "C4:7C:8D:6A:04:34";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One band per test instance; its received() list is what the sync checks read.
     */
    private final StandInWristband band = new StandInWristband();

    @Before
    public void connectTheBand() {
        Peripherals.place(app, MAC, band);
        WristBleHelper.connect(app, new WristDevice(MAC), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void disconnect() {
        WristBleHelper.disconnect(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void todaysAndTheHistorysSyncWriteTheAskAndFetchFramesOfEachDataKind() {
        // Frames already written while connecting are counted here and left out of the slice
        // below.
        int before = band.received().size();
        WristCommander.getInstance(app).syncTodayData(true);
        shadowOf(Looper.getMainLooper()).idle();
        List<byte[]> all = band.received();
        List<byte[]> today = all.subList(before, all.size());
        // Today's sync writes 16 frames. The first two share their second byte and differ only in
        // the third, 0x01 then 0x02.
        assertEquals(16, today.size());
        assertArrayEquals(new byte[]{0x08, 0x39, 0x01}, today.get(0));
        assertArrayEquals(new byte[]{0x08, 0x39, 0x02}, today.get(1));
        assertArrayEquals(new byte[]{0x08, 0x07, 0x01}, today.get(4));
        assertArrayEquals(new byte[]{0x08, 0x49, 0x02}, today.get(15));

        WristCommander.getInstance(app).syncHistoryData(true);
        shadowOf(Looper.getMainLooper()).idle();
        // History frames follow right after today's 16, so the first history frame sits at before
        // + 16 and the eleventh at before + 26.
        assertArrayEquals(new byte[]{0x08, 0x3A, 0x01}, band.received().get(before + 16));
        assertArrayEquals(new byte[]{0x08, 0x05, 0x01}, band.received().get(before + 26));
    }
}
