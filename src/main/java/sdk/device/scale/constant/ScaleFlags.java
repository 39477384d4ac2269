package sdk.device.scale.constant;

// Single-bit values.
public interface ScaleFlags {
  // Field: FLAG_1
  final int FLAG_1 = 1;

  // Field: FLAG_2
  final int FLAG_2 = 2;

  // Field: FLAG_8
  final int FLAG_8 = 8;

  // Field: FLAG_4
  final int FLAG_4 = 4;

  // Field: FLAG_16
  final int FLAG_16 = 16;
}
