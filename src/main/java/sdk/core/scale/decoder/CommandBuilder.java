package sdk.core.scale.decoder;

import talnevex.ble.scale.measure.ScaleCommands;

import sdk.base.util.data.ByteUtils;

/**
 * Builds the eight-electrode scale's commands: command, total length, the scale's device type
 * (as its 0x12 frame gave it), the values, then the wrapping sum of the bytes before it (the
 * layout of ScaleCommands). Times go out as seconds since the scale's epoch (946656000, as the
 * decoder reads stored records), four bytes, low byte first.
 */
public class CommandBuilder {
    private static final long SCALE_EPOCH_SECONDS = 946656000L;

    public static byte[] buildCommand(int cmd, int deviceType, int... values) {
        return ScaleCommands.buildPacket(cmd, deviceType, values);
    }

    /** The acknowledgement 0x1F of a result, with the given flag. */
    public static byte[] buildAckCommand(int deviceType, int flag) {
        return buildCommand(0x1F, deviceType, flag);
    }

    /** 0x20: the phone's clock, for the scale to stamp its stored records. */
    public static byte[] buildSyncTimeCommand(int deviceType, long timeMillis) {
        int[] time = scaleTime(timeMillis);
        return buildCommand(0x20, deviceType, time[0], time[1], time[2], time[3]);
    }

    /** 0x22: asks the scale for its stored records, which it sends as 0x23 frames. */
    public static byte[] buildHistoryCommand(int deviceType) {
        return buildCommand(0x22, deviceType);
    }

    /** 0x40: asks the scale for its model, which it answers with 0x41. */
    public static byte[] buildQueryCommand() {
        return buildCommand(0x40, 0);
    }

    /** 0x24: the MAC the phone knows the scale by (six bytes as written), with the phone's clock. */
    public static byte[] buildMacCommand(int deviceType, String mac, long timeMillis) {
        int[] parts = ByteUtils.parseMac(mac);
        int[] time = scaleTime(timeMillis);
        int[] values = new int[parts.length + time.length];
        System.arraycopy(parts, 0, values, 0, parts.length);
        System.arraycopy(time, 0, values, parts.length, time.length);
        return buildCommand(0x24, deviceType, values);
    }

    /**
     * 0x25: the Wi-Fi set-up. After the device type: flags (bit 0 the extended format, bit 1 the
     * versions that take server, OTA URL and key), the clock, then SSID and password (and with
     * bit 1 the server URL, OTA URL and key), each as its length and its bytes, then the server
     * port, high byte first.
     */
    public static byte[] buildWifiConfigCommand(boolean extendedFormat, int deviceType, String mac, boolean versionSupported,
                                                long timeMillis, String ssid, String password, String serverUrl,
                                                String otaUrl, String key, int port) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write((extendedFormat ? 1 : 0) | (versionSupported ? 2 : 0));
        for (int t : scaleTime(timeMillis)) {
            out.write(t);
        }
        String[] fields = versionSupported ? new String[]{ssid, password, serverUrl, otaUrl, key}
                : new String[]{ssid, password};
        for (String field : fields) {
            byte[] bytes = field == null ? new byte[0] : field.getBytes();
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(port >> 8);
        out.write(port);
        byte[] body = out.toByteArray();
        int[] values = new int[body.length];
        for (int i = 0; i < body.length; i++) {
            values[i] = body[i];
        }
        return buildCommand(0x25, deviceType, values);
    }

    private static int[] scaleTime(long timeMillis) {
        long seconds = timeMillis / 1000 - SCALE_EPOCH_SECONDS;
        return new int[]{(int) seconds & 0xFF, (int) (seconds >> 8) & 0xFF, (int) (seconds >> 16) & 0xFF, (int) (seconds >> 24) & 0xFF};
    }
}
