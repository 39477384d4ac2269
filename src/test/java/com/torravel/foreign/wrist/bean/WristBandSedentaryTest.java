/*
 * Checks that a sedentary reminder is saved in preferences as its fields joined by semicolons, in
 * constructor order, with its on flag stored separately. It also checks that its seven day flags
 * become one repeat byte and that its start time is formatted.
 */
package com.torravel.foreign.wrist.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.library.base.domain.util.sp.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class WristBandSedentaryTest {

    @Test
    public void savedInSettingsAndSentAsOneRepeatByte() {
        WristBandSedentary sedentary = new WristBandSedentary(true, 40, 8, 30, 18, 0, "0,1,1,1,1,1,0");
        sedentary.save();

        assertEquals("true;40;8;30;18;0;0,1,1,1,1,1,0", SpHelper.getString("key_wrist_band_set_sedentary", ""));
        assertTrue(SpHelper.getBoolean("key_wrist_set_sedentary_status", false));
        // Monday to Friday in bits 1 to 5 (Saturday and Sunday off), the switch in bit 0.
        assertEquals(0x3F, sedentary.repeatBits());
        assertEquals((byte) 0x80, WristBandSedentary.Companion.defaultValue().copy(false, 40, 8, 30, 18, 0, "1,0,0,0,0,0,0").repeatBits());
        // The hour 8 and minute 30 are zero-padded to two digits around " : ".
        assertEquals("08 : 30", sedentary.startTimeText());
    }
}
