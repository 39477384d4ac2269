package sdk.device.scale.constant;

/**
 * STATUS_NONE is -1, outside every other code (1, 100–101, 120–134). Codes are not declared in
 * numeric order, and all values are distinct.
 */
public interface ScaleStatusCode {
  // Field: STATUS_NONE
  final int STATUS_NONE = -1;

  // Field: STATUS_101
  final int STATUS_101 = 101;

  // Field: STATUS_1
  final int STATUS_1 = 1;

  // Field: STATUS_130
  final int STATUS_130 = 130;

  // Field: STATUS_100
  final int STATUS_100 = 100;

  // Field: STATUS_120
  final int STATUS_120 = 120;

  // Field: STATUS_121
  final int STATUS_121 = 121;

  // Field: STATUS_122
  final int STATUS_122 = 122;

  // Field: STATUS_123
  final int STATUS_123 = 123;

  // Field: STATUS_132
  final int STATUS_132 = 132;

  // Field: STATUS_131
  final int STATUS_131 = 131;

  // Field: STATUS_124
  final int STATUS_124 = 124;

  // Field: STATUS_125
  final int STATUS_125 = 125;

  // Field: STATUS_126
  final int STATUS_126 = 126;

  // Field: STATUS_127
  final int STATUS_127 = 127;

  // Field: STATUS_128
  final int STATUS_128 = 128;

  // Field: STATUS_129
  final int STATUS_129 = 129;

  // Field: STATUS_133
  final int STATUS_133 = 133;

  // Field: STATUS_134
  final int STATUS_134 = 134;
}
