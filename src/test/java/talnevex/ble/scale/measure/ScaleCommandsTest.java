/*
 * Plain JUnit checks of two byte commands that ScaleCommands builds: the time sync and the user
 * profile. Each expected array is 8 bytes, with 8 in byte 1, and ends in a checksum byte: the sum
 * of all bytes before it, kept to its low 8 bits.
 */
package talnevex.ble.scale.measure;

import static org.junit.Assert.assertArrayEquals;

import com.dravanex.scale.model.BleUser;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class ScaleCommandsTest {

    @Test
    public void timeSyncCarriesSecondsSince2000LowByteFirst() {
        // The expected bytes hold only if the time is counted in seconds from the moment set
        // below, in GMT+8.
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        time.clear();
        time.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        // Adding 0x01020304 seconds makes the four time bytes 04 03 02 01, low byte first.
        time.add(Calendar.SECOND, 0x01020304);
        byte[] command = ScaleCommands.buildTimeCommand(0x21, time.getTimeInMillis());
        // Checksum: 0x20 + 8 + 0x21 + 4 + 3 + 2 + 1 = 83.
        assertArrayEquals(new byte[]{0x20, 8, 0x21, 0x04, 0x03, 0x02, 0x01, 0x20 + 8 + 0x21 + 4 + 3 + 2 + 1}, command);
    }

    @Test
    public void userProfileKeepsHeightAndAgeInTheScalesRange() {
        BleUser user = new BleUser();
        user.setHeight(230);
        user.setGender(1);
        // A height of 230 is sent as 220; the checksum 0x11 + 8 + 9 + 220 + 6 + 1 + 1 = 262 wraps
        // to 6 in a byte.
        assertArrayEquals(new byte[]{0x11, 8, 9, (byte) 220, 6, 1, 1, (byte) (0x11 + 8 + 9 + 220 + 6 + 1 + 1)},
                ScaleCommands.buildUserProfile(0x11, 9, user));
        user.setHeight(50);
        // A height of 50 is sent as 60.
        assertArrayEquals(new byte[]{0x11, 8, 9, 60, 6, 1, 1, (byte) (0x11 + 8 + 9 + 60 + 6 + 1 + 1)},
                ScaleCommands.buildUserProfile(0x11, 9, user));
    }
}
