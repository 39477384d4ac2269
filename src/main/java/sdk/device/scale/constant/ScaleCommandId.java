package sdk.device.scale.constant;

/**
 * Ids are 20 to 26, 28 to 32, 34, 35, 201 and 202. They are declared out of order, and each value
 * is distinct.
 */
public interface ScaleCommandId {
  // Field: CMD_20
  final int CMD_20 = 20;

  // Field: CMD_31
  final int CMD_31 = 31;

  // Field: CMD_201
  final int CMD_201 = 201;

  // Field: CMD_21
  final int CMD_21 = 21;

  // Field: CMD_202
  final int CMD_202 = 202;

  // Field: CMD_22
  final int CMD_22 = 22;

  // Field: CMD_23
  final int CMD_23 = 23;

  // Field: CMD_24
  final int CMD_24 = 24;

  // Field: CMD_25
  final int CMD_25 = 25;

  // Field: CMD_28
  final int CMD_28 = 28;

  // Field: CMD_26
  final int CMD_26 = 26;

  // Field: CMD_29
  final int CMD_29 = 29;

  // Field: CMD_30
  final int CMD_30 = 30;

  // Field: CMD_32
  final int CMD_32 = 32;

  // Field: CMD_34
  final int CMD_34 = 34;

  // Field: CMD_35
  final int CMD_35 = 35;
}
