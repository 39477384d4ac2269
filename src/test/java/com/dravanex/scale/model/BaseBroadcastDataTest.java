/*
 * Checks BaseBroadcastData.parse on a synthetic 31-byte frame of type 0x7c. A stable control byte
 * gives every field, an unstable one gives only the weight, and a short frame, another type or
 * null gives null.
 */
package com.dravanex.scale.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseBroadcastDataTest {

    /** A 0x7c advertisement: time at 15-18, device id at 19-21, control at 22, weight at 24-25, resistance at 29-30. */
    private static byte[] frame(int control) {
        // Against the asserts: weight bytes 0x96 0x19 give 65.5 and resistance bytes 0x01 0xF4
        // give 500 (0x01F4). Id bytes 03 02 AB give "AB0203", byte 26 gives member 5, and time
        // byte 16 gives 16000 ms.
        byte[] data = new byte[31];
        data[15] = 0x10;
        data[19] = 0x03;
        data[20] = 0x02;
        data[21] = (byte) 0xAB;
        data[22] = (byte) control;
        data[23] = 0x32;
        data[24] = (byte) 0x96;
        data[25] = 0x19;
        data[26] = 5;
        data[29] = 0x01;
        data[30] = (byte) 0xF4;
        return data;
    }

    @Test
    public void stableFrameGivesWeightUnitAndResistance() {
        // control 0x05: stable, unit 2
        BaseBroadcastData data = BaseBroadcastData.parse(frame(0x05), 0x7c);
        assertTrue(data.isStabilized());
        assertEquals(65.5, data.getWeight(), 1e-9);
        assertEquals(2, data.getUnit());
        assertEquals(500, data.getResistance());
        assertEquals("AB0203", data.getDeviceId());
        assertEquals(5, data.getMemberId());
        assertEquals(3, data.getSubType());
        assertEquals(2, data.getVersion());
        assertEquals(16000L, data.getMeasureTime().getTime());
    }

    @Test
    public void unstableFrameGivesOnlyTheWeight() {
        BaseBroadcastData data = BaseBroadcastData.parse(frame(0x02), 0x7c);
        assertFalse(data.isStabilized());
        assertEquals(65.5, data.getWeight(), 1e-9);
        // Resistance stays 0 although bytes 29-30 are set, so it is only taken from a stable
        // frame.
        assertEquals(0, data.getResistance());
    }

    @Test
    public void shortOrUnknownFramesAreRejected() {
        // 30 bytes, one short of the 31 a frame needs.
        assertNull(BaseBroadcastData.parse(Arrays.copyOf(frame(0x05), 30), 0x7c));
        assertNull(BaseBroadcastData.parse(frame(0x05), 0x7a));
        assertNull(BaseBroadcastData.parse(null, 0x7c));
    }
}
