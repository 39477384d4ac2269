package sdk.device.scale.constant;

import java.util.UUID;

/**
 * Interface fields are implicitly public static final. Most UUIDs here expand 16-bit Bluetooth SIG
 * values on the base UUID ending 0000-1000-8000-00805f9b34fb. The two CMD_*_CHAR_UUID values are
 * full 128-bit UUIDs not on that base. DEVICE_INFO_SERVICE_UUID and SERIAL_NUMBER_CHAR_UUID are
 * Strings, not UUIDs, so they need UUID.fromString before comparing with UUID objects. TYPE_*
 * bytes are distinct powers of two: 1, 2, 4, 8. CMD_* values are 5, 6, 7 and 10.
 */
public interface BleConstants {
  // Field: BATTERY_LEVEL_CHAR_UUID
  UUID BATTERY_LEVEL_CHAR_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

  // Field: BATTERY_SERVICE_UUID
  UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");

  // Field: CMD_GET_DATA
  int CMD_GET_DATA = 7;

  // Field: CMD_SET_CONFIG
  int CMD_SET_CONFIG = 10;

  // Field: CMD_SET_USER
  int CMD_SET_USER = 6;

  // Field: CMD_SYNC_TIME
  int CMD_SYNC_TIME = 5;

  // Field: CMD_WRITE_CHAR_UUID
  UUID CMD_WRITE_CHAR_UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");

  // Field: DATA_FRAME_LENGTH
  byte DATA_FRAME_LENGTH = 16;

  // Field: DEVICE_TYPE_1
  int DEVICE_TYPE_1 = 1;

  // Field: DEVICE_TYPE_2
  int DEVICE_TYPE_2 = 2;

  // Field: DEVICE_TYPE_3
  int DEVICE_TYPE_3 = 3;

  // Field: DEVICE_TYPE_4
  int DEVICE_TYPE_4 = 4;

  // Field: DEVICE_INFO_SERVICE_UUID
  String DEVICE_INFO_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";

  // Field: SERIAL_NUMBER_CHAR_UUID
  String SERIAL_NUMBER_CHAR_UUID = "00002a25-0000-1000-8000-00805f9b34fb";

  // Field: FEB3_SERVICE_UUID
  UUID FEB3_SERVICE_UUID = UUID.fromString("0000feb3-0000-1000-8000-00805f9b34fb");

  // Field: FFE0_SERVICE_UUID
  UUID FFE0_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

  // Field: FFE1_CHAR_UUID
  UUID FFE1_CHAR_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

  // Field: FFE2_CHAR_UUID
  UUID FFE2_CHAR_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

  // Field: FFE3_CHAR_UUID
  UUID FFE3_CHAR_UUID = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");

  // Field: FFE4_CHAR_UUID
  UUID FFE4_CHAR_UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");

  // Field: FFE5_CHAR_UUID
  UUID FFE5_CHAR_UUID = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");

  // Field: FFF0_SERVICE_UUID
  UUID FFF0_SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

  // Field: FFF1_CHAR_UUID
  UUID FFF1_CHAR_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

  // Field: FFF2_CHAR_UUID
  UUID FFF2_CHAR_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

  // Field: GENERIC_ACCESS_SERVICE_UUID
  UUID GENERIC_ACCESS_SERVICE_UUID = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");

  // Field: DEVICE_NAME_CHAR_UUID
  UUID DEVICE_NAME_CHAR_UUID = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");

  // Field: MODEL_BAND
  String MODEL_BAND = "QN-Band";

  // Field: MODEL_KS
  String MODEL_KS = "QN-KS";

  // Field: MODEL_QS1
  String MODEL_QS1 = "QS1";

  // Field: MODEL_S3
  String MODEL_S3 = "QN-S3";

  // Field: MODEL_SCALE
  String MODEL_SCALE = "QN-Scale";

  // Field: MODEL_SCALE1
  String MODEL_SCALE1 = "QN-Scale1";

  // Field: SCALE_MODEL_CODES
  String[] SCALE_MODEL_CODES = new String[]{"03CC","03CD","03D0","0400","0407"};

  // Field: CMD_NOTIFY_CHAR_UUID
  UUID CMD_NOTIFY_CHAR_UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

  // Field: TYPE_BODY
  byte TYPE_BODY = 4;

  // Field: TYPE_ERROR
  byte TYPE_ERROR = 8;

  // Field: TYPE_HEARTBEAT
  byte TYPE_HEARTBEAT = 1;

  // Field: TYPE_WEIGHT
  byte TYPE_WEIGHT = 2;
}
