package sdk.scale.ble.decoder;

import talnevex.ble.scale.measure.ScaleCommands;

/**
 * Builds the scale's command frames: command, total length, the values, then the wrapping sum of
 * the bytes before it (ScaleCommands' layout).
 */
public class CmdBuilder {

    public static byte[] buildCmd(int cmd, int... values) {
        int[] rest = new int[values.length - 1];
        System.arraycopy(values, 1, rest, 0, rest.length);
        return ScaleCommands.buildPacket(cmd, values[0], rest);
    }

    /** A numbered chunk: command, length, the 1-based chunk number, the chunk's bytes, sum. */
    public static byte[] buildCmd(int cmd, int index, int[] data) {
        return ScaleCommands.buildPacket(cmd, index, data);
    }
}
