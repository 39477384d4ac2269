/*
 * Six event codes covering 100 to 105 without gaps.
 */
package wristband.ble.sdk.constants;

public interface EventCodes {
    int EVENT_100 = 100;
    int EVENT_101 = 101;
    int EVENT_103 = 103;
    int EVENT_102 = 102;
    int EVENT_104 = 104;
    int EVENT_105 = 105;
}
