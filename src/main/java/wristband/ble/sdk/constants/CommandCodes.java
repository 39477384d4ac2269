/*
 * Lists command codes in five runs: 17–24, 33–40, 49–56, 65–72 and 81–88. Each run skips exactly
 * one value, and that value is held by a CommandGroupCodes constant.
 */
package wristband.ble.sdk.constants;

public interface CommandCodes {
    int CMD_17 = 17;
    int CMD_18 = 18;
    int CMD_19 = 19;
    int CMD_20 = 20;
    int CMD_21 = 21;
    int CMD_22 = 22;
    int CMD_24 = 24;
    int CMD_33 = 33;
    int CMD_34 = 34;
    int CMD_35 = 35;
    int CMD_36 = 36;
    int CMD_37 = 37;
    int CMD_38 = 38;
    int CMD_40 = 40;
    int CMD_49 = 49;
    int CMD_50 = 50;
    int CMD_51 = 51;
    int CMD_52 = 52;
    int CMD_53 = 53;
    int CMD_54 = 54;
    int CMD_56 = 56;
    int CMD_65 = 65;
    int CMD_66 = 66;
    int CMD_67 = 67;
    int CMD_68 = 68;
    int CMD_69 = 69;
    int CMD_70 = 70;
    int CMD_72 = 72;
    /**
     * CMD_81 to CMD_84 hold the same values as ResponseCodes RESPONSE_81 to RESPONSE_84.
     */
    int CMD_81 = 81;
    int CMD_82 = 82;
    int CMD_83 = 83;
    int CMD_84 = 84;
    int CMD_85 = 85;
    int CMD_86 = 86;
    int CMD_88 = 88;


}
