/*
 * Builds the byte commands sent to the scale. Most builders end in buildPacket, which lays out
 * header, total length, command, payload and a one-byte additive checksum. The others supply
 * headers and payloads from encodeTime, MAC bytes, user data or fixed values. buildHandshake
 * applies the same checksum rule to a fixed packet.
 */
package talnevex.ble.scale.measure;

import com.dravanex.scale.model.BleUser;

import sdk.base.util.data.ByteUtils;

public class ScaleCommands {
    /**
     * Every int is cast to a byte, so only its low eight bits go out. Example: header 31, command
     * 2, payload 5 gives 31, 5, 2, 5 with checksum 43.
     */
    public static byte[] buildPacket(int header, int command, int... payload) {
        int length = payload.length + 4;
        byte[] packet = new byte[payload.length + 4];
        packet[0] = (byte)header;
        packet[1] = (byte)length;
        packet[2] = (byte)command;

        for(int i = 0; i < payload.length; ++i) {
            packet[i + 3] = (byte)payload[i];
        }

        // the last byte is the sum of all preceding bytes
        int index = 0;
        int checksumIndex = packet.length - 1;

        while(index < checksumIndex) {
            // The checksum slot starts at zero from array creation, and the byte cast wraps the
            // sum modulo 256.
            packet[checksumIndex] = (byte)(packet[checksumIndex] + packet[index]);
            ++index;
        }

        return packet;
    }

    /**
     * Produces the same bytes as buildPacket for the same arguments.
     */
    public static byte[] buildFrame(int header, int command, int... payload) {
        int length = payload.length + 4;
        byte[] packet = new byte[payload.length + 4];
        packet[0] = (byte)header;
        packet[1] = (byte)length;
        packet[2] = (byte)command;

        for(int i = 0; i < payload.length; ++i) {
            packet[i + 3] = (byte)payload[i];
        }

        // the last byte is the sum of all preceding bytes
        int index = 0;
        int checksumIndex = packet.length - 1;

        while(index < checksumIndex) {
            packet[checksumIndex] = (byte)(packet[checksumIndex] + packet[index]);
            ++index;
        }

        return packet;
    }

    public static byte[] buildProfileCommand(int command, String mac, long timeMillis) {
        int[] time = encodeTime(timeMillis);
        int timeXor = time[0] ^ time[1] ^ time[2];
        int[] macValues = ByteUtils.parseMac(mac);
        // The XOR key plus left-shifted MAC bytes is cut to its low byte in buildPacket; parseMac
        // must return at least six values.
        int value = time[3] ^ timeXor;
        return buildPacket(64, command, value + (macValues[5] << 1) + (macValues[4] << 1) + (macValues[3] << 1) + (macValues[2] << 2) + (macValues[1] << 2) + (macValues[0] << 2));
    }

    public static byte[] buildHandshake() {
        byte[] packet = new byte[]{-3, 5, 113, 1, 0};
        int index = 0;

        while(index < 4) {
            // The fifth byte starts at zero and ends as the wrapped sum of the first four.
            packet[4] += packet[index];
            ++index;
        }

        return packet;
    }

    public static byte[] buildSimpleCommand(int command, int value) {
        return buildPacket(31, command, value);
    }

    public static byte[] buildUserCommand(boolean forceFlag, int command, String mac, boolean includeMode, long timeMillis, String firstCode, String secondCode, String thirdCode, String fourthCode, int mode, int flag) {
        int[] time = encodeTime(timeMillis);
        int[] macValues = ByteUtils.parseMac(mac);
        // Addition binds before ^, so this is (t0+1)^(t1+1)^(t2+1); the MAC bytes below are
        // shifted right, unlike in buildProfileCommand.
        int timeXor = time[0] + 1 ^ time[1] + 1 ^ time[2] + 1;
        int header = (time[3] + 1 ^ timeXor) + (macValues[5] >> 1) + (macValues[4] >> 1) + (macValues[3] >> 1) + (macValues[2] >> 2) + (macValues[1] >> 2) + (macValues[0] >> 2);
        // Codes must be hex strings or parseInt throws NumberFormatException; the payload order is
        // first, two zero bytes, third, second, fourth.
        byte[] firstBytes = ByteUtils.intToBytes(Integer.parseInt(firstCode, 16), 2);
        byte[] reservedBytes = ByteUtils.intToBytes(Integer.parseInt("0000", 16), 2);
        byte[] thirdBytes = ByteUtils.intToBytes(Integer.parseInt(thirdCode, 16), 2);
        byte[] secondBytes = ByteUtils.intToBytes(Integer.parseInt(secondCode, 16), 2);
        byte[] fourthBytes = ByteUtils.intToBytes(Integer.parseInt(fourthCode, 16), 2);
        byte flagByte;
        if (flag == 1) {
            flagByte = 1;
        } else {
            flagByte = 2;
        }

        // Mode maps 2 to 2, 3 to 1 and anything else to 0. The packet is 16 bytes, or 15 when
        // forceFlag is false and flag is 1; without a mode it is 15.
        if (includeMode) {
            int modeValue;
            if (mode == 2) {
                modeValue = 2;
            } else if (mode != 3) {
                modeValue = 0;
            } else {
                modeValue = 1;
            }

            if (forceFlag) {
                return buildPacket(header, command, firstBytes[0], firstBytes[1], reservedBytes[0], reservedBytes[1], thirdBytes[0], thirdBytes[1], secondBytes[0], secondBytes[1], fourthBytes[0], fourthBytes[1], modeValue, flagByte);
            }

            if (flagByte == 1) {
                return buildPacket(header, command, firstBytes[0], firstBytes[1], reservedBytes[0], reservedBytes[1], thirdBytes[0], thirdBytes[1], secondBytes[0], secondBytes[1], fourthBytes[0], fourthBytes[1], modeValue);
            }

            return buildPacket(header, command, firstBytes[0], firstBytes[1], reservedBytes[0], reservedBytes[1], thirdBytes[0], thirdBytes[1], secondBytes[0], secondBytes[1], fourthBytes[0], fourthBytes[1], modeValue, flagByte);
        }

        return buildPacket(header, command, firstBytes[0], firstBytes[1], reservedBytes[0], reservedBytes[1], thirdBytes[0], thirdBytes[1], secondBytes[0], secondBytes[1], fourthBytes[0], fourthBytes[1], flagByte);
    }

    public static byte[] buildStatusCommand(int command) {
        // No payload, so the packet is 50, 4, command, checksum.
        return buildPacket(50, command);
    }

    public static byte[] buildUserProfile(int header, int command, BleUser user) {
        int[] payload = new int[4];
        int height = user.getHeight();
        int age = user.getAge();
        int gender = user.getGender();
        // Example: height 250 is sent as 220; gender goes unchanged, and the last byte is always
        // 1.
        if (height < 60) {
            height = 60;
        } else if (height > 220) {
            height = 220;
        }

        if (age < 6) {
            age = 6;
        } else if (age > 80) {
            age = 80;
        }

        payload[0] = height;
        payload[1] = age;
        payload[2] = gender;
        payload[3] = 1;
        return buildPacket(header, command, payload);
    }

    // seconds since 2000-01-01 00:00 (UTC+8), split into four little-endian bytes
    public static int[] encodeTime(long timeMillis) {
        // Times before the base give a negative count whose low 32 bits are sent.
        long seconds = timeMillis / 1000L - 946656000L;
        int[] bytes = new int[4];

        for(int i = 0; i < 4; ++i) {
            bytes[i] = (int)(seconds >> i * 8) & 255;
        }

        return bytes;
    }

    public static byte[] buildTimeCommand(int command, long timeMillis) {
        return buildPacket(32, command, encodeTime(timeMillis));
    }

    public static int[] encodeWeight(float weight) {
        int[] bytes = new int[2];
        // Truncates after scaling by ten and puts the high byte first, e.g. 72.5 gives 725, sent
        // as 2 then 213.
        int scaled = (int)(weight * 10.0F);
        int low = scaled % 256;
        bytes[0] = scaled >> 8;
        bytes[1] = low;
        return bytes;
    }
}
