/*
 * Five group codes, 23, 39, 55, 71 and 87, each sixteen apart.
 */
package wristband.ble.sdk.constants;

public interface CommandGroupCodes {
    int GROUP_87 = 87;
    int GROUP_23 = 23;
    int GROUP_55 = 55;
    int GROUP_39 = 39;
    int GROUP_71 = 71;
}
