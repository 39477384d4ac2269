package sdk.device.scale.constant;

/**
 * Hex constants are plain text: FRAME_HEAD is lowercase and the others uppercase, and
 * String.equals is case-sensitive. TIMEOUT_MS is 5000 ms, which is 5 s. FLAG_2 also exists in
 * ScaleFlags, so a class implementing both must qualify it.
 */
public interface ScaleProtocolConstants {
  // Field: ADV_HEADER_A
  final String ADV_HEADER_A = "0201060609";

  // Field: ADV_HEADER_B
  final String ADV_HEADER_B = "0201061BFF";

  // Field: CMD_7A5F
  final String CMD_7A5F = "7A5F";

  // Field: CMD_7A60
  final String CMD_7A60 = "7A60";

  // Field: CMD_AA75
  final String CMD_AA75 = "AA75";

  // Field: CMD_PREFIX_AABB
  final String CMD_PREFIX_AABB = "AABB";

  // Field: CMD_PREFIX_AACC
  final String CMD_PREFIX_AACC = "AACC";

  // Field: FLAG_2
  final int FLAG_2 = 2;

  // Field: FLAG_3
  final int FLAG_3 = 3;

  // Field: FRAME_HEAD
  final String FRAME_HEAD = "fefe";

  // Field: NO_FLAG
  final int NO_FLAG = 0;

  // Field: PERCENT_MAX
  final double PERCENT_MAX = 100.0D;

  // Field: PROTOCOL_TYPE_1
  final int PROTOCOL_TYPE_1 = 1;

  // Field: TIMEOUT_MS
  final long TIMEOUT_MS = 5000L;

  // Field: ZERO_PAYLOAD
  final String ZERO_PAYLOAD = "0000000000";
}
