package sdk.device.scale.constant;

/**
 * Values run 1 to 5. ScaleProtocolConstants also declares PROTOCOL_TYPE_1, so a class implementing
 * both must qualify it.
 */
public interface ScaleMode {
  // Field: PROTOCOL_TYPE_1
  int PROTOCOL_TYPE_1 = 1;

  // Field: PROTOCOL_TYPE_2
  int PROTOCOL_TYPE_2 = 2;

  // Field: PROTOCOL_TYPE_3
  int PROTOCOL_TYPE_3 = 3;

  // Field: PROTOCOL_TYPE_4
  int PROTOCOL_TYPE_4 = 4;

  // Field: PROTOCOL_TYPE_5
  int PROTOCOL_TYPE_5 = 5;
}
