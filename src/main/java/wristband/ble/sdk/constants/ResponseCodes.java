/*
 * Four response codes, 81 to 84, equal to CommandCodes CMD_81 to CMD_84.
 */
package wristband.ble.sdk.constants;

public interface ResponseCodes {
    int RESPONSE_81 = 81;
    int RESPONSE_82 = 82;
    int RESPONSE_84 = 84;
    int RESPONSE_83 = 83;
}
