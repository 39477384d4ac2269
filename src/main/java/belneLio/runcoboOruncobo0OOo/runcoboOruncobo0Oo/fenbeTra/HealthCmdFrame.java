package belneLio.runcoboOruncobo0OOo.runcoboOruncobo0Oo.fenbeTra;

import java.util.List;

/**
 * Frames a wristband command for its command characteristic: the band's frames are the header
 * bytes in order (0x08, the command, its argument), with no length or checksum, as
 * WristCommandReceiver writes them.
 */
public class HealthCmdFrame {

    public static byte[] build(List<Byte> bytes) {
        byte[] frame = new byte[bytes.size()];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = bytes.get(i);
        }
        return frame;
    }
}
