/*
 * Holds integer codes, BLE UUID strings, long delays, a device name and a key string as interface
 * constants, which are implicitly public static final.
 */
package wristband.ble.sdk.constants;

public interface BandConstants {

    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_13 = 13;

    int CODE_20 = 20;
    int CODE_21 = 21;
    int CODE_23 = 23;

    int CODE_22 = 22;
    /**
     * OTHER_10, OTHER_11 and OTHER_13 equal CODE_10, CODE_11 and CODE_13, so a comparison can't
     * tell them apart and one switch can't list both as case labels.
     */
    int OTHER_10 = 10;
    int OTHER_12 = 12;
    int OTHER_11 = 11;
    int OTHER_13 = 13;

    int OTHER_14 = 14;

    int OTHER_15 = 15;
    int OTHER_16 = 16;

    /**
     * Each UUID uses the Bluetooth base UUID form and differs only in its 16-bit part.
     */
    String UUID_FF00 = "0000ff00-0000-1000-8000-00805f9b34fb";
    String UUID_FF01 = "0000ff01-0000-1000-8000-00805f9b34fb";

    String UUID_AF0 = "00000af0-0000-1000-8000-00805f9b34fb";
    String UUID_AF1 = "00000af1-0000-1000-8000-00805f9b34fb";
    String UUID_AF2 = "00000af2-0000-1000-8000-00805f9b34fb";

    String UUID_AF6 = "00000af6-0000-1000-8000-00805f9b34fb";
    String UUID_AF7 = "00000af7-0000-1000-8000-00805f9b34fb";

    long DELAY_20000 = 20000;
    long DELAY_10000 = 10000;
    long DELAY_5000 = 5000;
    long DELAY_500 = 500;

    String DEVICE_NAME = "QN-Band";

    String EXTRA_CMD_GROUP_INDEX = "extra_cmd_group_index";

}
