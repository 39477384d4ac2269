/*
 * Pairs action strings with extra keys for BLE state, wrist state, decoded data and command state,
 * alongside integer state codes.
 */
package wristband.ble.sdk.constants;

public interface BleStateConstants {
    String ACTION_BLE_STATE = "action_ble_state";

    String EXTRA_BLE_STATE = "extra_ble_state";

    String ACTION_WRIST_STATE = "action_wrist_state";
    String EXTRA_WRIST_STATE = "extra_wrist_state";

    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_7 = 7;
    int CODE_9 = 9;
    int CODE_8 = 8;

    int CODE_10 = 10;

    int CODE_200 = 200;
    int CODE_201 = 201;

    int CODE_202 = 202;
    int CODE_203 = 203;
    int CODE_205 = 205;
    int CODE_206 = 206;

    String ACTION_DECODE_DATA = "action_decode_data";
    String EXTRA_DECODE_DATA = "extra_decode_data";
    String ACTION_CMD_STATE = "action_cmd_state";
    String EXTRA_CMD_STATE_ISSUC = "extra_cmd_state_issuc";
    String EXTRA_CMD_STATE_TYPE = "extra_cmd_state_type";

    /**
     * CODE_MINUS_1 is the only negative code here, so it can't collide with any positive code
     * above.
     */
    int CODE_MINUS_1 = -1;


}
