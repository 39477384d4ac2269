/*
 * Builds the fixed command records for a wrist device, each holding a three-byte payload, a
 * command type, a data type, a step value and an expected answer. Each list builder returns
 * exactly two records in a fixed order: index 0 carries step 0x15 and payload third byte 0x01, and
 * index 1 carries step 0x17 and third byte 0x02. The isSleep flag selects the second payload byte
 * and the 1005 or 1004 types. The two single builders take the type from their argument instead.
 * No state is shared, so every call builds new objects and each payload is hex-logged before it is
 * stored.
 */
package belneLio.runcoboOruncobo0OOo.runcoboOruncobo0Oo.fenbeTra;

import app.core.data.convert.ConvertUtils;
import com.dravanex.wrist.model.WristCmdInfo;

import java.util.ArrayList;
import java.util.List;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;

/**
 * Holds only static factories with no fields besides the tag, so callers can invoke any builder in
 * any order and get independent objects each time.
 */
public class HealthCmdUtils {
    /**
     * Log tag for the per-payload hex dumps; the closing debug call in each list builder passes
     * only a message and not this tag.
     */
    private static final String TAG = "HealthCmdUtils";

    /**
     * Example: with isSleep true this returns payloads 08 3A 01 and 08 3A 02, and with false it
     * returns 08 39 01 and 08 39 02, with the first record typed 1005 or 1004 to match.
     */
    public static List<WristCmdInfo> buildCommandsOne(boolean isSleep) {
        List<WristCmdInfo> commands = new ArrayList<>();

        // 第一条
        WristCmdInfo cmd1 = new WristCmdInfo();
        cmd1.setName("");
        ArrayList<Byte> header1 = new ArrayList<>();
        // Command type and data type follow the same flag here, so the first record is either
        // 1005/1005 or 1004/1004.
        cmd1.setCmdType(isSleep ? 1005 : 1004);
        cmd1.setDataType(isSleep ? 1005 : 1004);
        cmd1.setStep(0x15);
        // The answer stays empty in this builder, unlike the answers in buildCommandsThree, Five
        // and Six, which echo the payload.
        cmd1.setAnswer(new byte[]{});
        cmd1.setExtra(new byte[]{});
        // Indexed add on an empty list is only legal when the index equals the current size, so
        // these three calls must stay in 0, 1, 2 order or ArrayList throws
        // IndexOutOfBoundsException.
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x3A : 0x39));
        header1.add(2, (byte)0x01);
        byte[] payload1 = ConvertUtils.listToBytes(header1);
        // The hex string is made from the same array that is then stored, so the log shows exactly
        // the bytes the record carries.
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload1));
        cmd1.setData(payload1);
        commands.add(cmd1);

        // 第二条
        WristCmdInfo cmd2 = new WristCmdInfo();
        cmd2.setName("");
        ArrayList<Byte> header2 = new ArrayList<>();
        // The second record keeps command type 1004 whatever the flag is, while its data type
        // still follows isSleep; its extra is never set, unlike the first record.
        cmd2.setCmdType(1004);
        cmd2.setDataType(isSleep ? 1005 : 1004);
        cmd2.setStep(0x17);
        cmd2.setAnswer(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x3A : 0x39));
        // Only this third byte separates the second payload from the first; the leading two bytes
        // are repeated exactly.
        header2.add(2, (byte)0x02);
        byte[] payload2 = ConvertUtils.listToBytes(header2);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload2));
        cmd2.setData(payload2);
        commands.add(cmd2);

        BleLog.logDebug("");
        return commands;
    }

    /**
     * Same layout as buildCommandsOne except for the second payload byte: 0x2A when isSleep is
     * true, 0x29 when false, so for example false gives 08 29 01 then 08 29 02.
     */
    public static List<WristCmdInfo> buildCommandsTwo(boolean isSleep) {
        List<WristCmdInfo> commands = new ArrayList<>();

        // 第一条
        WristCmdInfo cmd1 = new WristCmdInfo();
        cmd1.setName("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.setCmdType(isSleep ? 1005 : 1004);
        cmd1.setDataType(isSleep ? 1005 : 1004);
        cmd1.setStep(0x15);
        cmd1.setAnswer(new byte[]{});
        cmd1.setExtra(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x2A : 0x29));
        header1.add(2, (byte)0x01);
        byte[] payload1 = ConvertUtils.listToBytes(header1);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload1));
        cmd1.setData(payload1);
        commands.add(cmd1);

        // 第二条
        WristCmdInfo cmd2 = new WristCmdInfo();
        cmd2.setName("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.setCmdType(1004);
        cmd2.setDataType(isSleep ? 1005 : 1004);
        cmd2.setStep(0x17);
        cmd2.setAnswer(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x2A : 0x29));
        header2.add(2, (byte)0x02);
        byte[] payload2 = ConvertUtils.listToBytes(header2);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload2));
        cmd2.setData(payload2);
        commands.add(cmd2);

        BleLog.logDebug("");
        return commands;
    }

    /**
     * Builds one record whose command type and data type are both the caller's value. For example,
     * 1004 gives types 1004/1004 with payload 08 01 01.
     */
    public static WristCmdInfo buildSingleCommandA(int datatype) {
        WristCmdInfo cmdInfo = new WristCmdInfo();
        ArrayList<Byte> header = new ArrayList<>();
        cmdInfo.setCmdType(datatype);
        cmdInfo.setDataType(datatype);
        // Step 0x0B is used instead of the 0x15/0x17 pair of the list builders, and no extra is
        // set on this record.
        cmdInfo.setStep(0x0B);
        cmdInfo.setAnswer(new byte[]{});
        cmdInfo.setName("");
        header.add(0, (byte)0x08);
        header.add(1, (byte)0x01);
        header.add(2, (byte)0x01);
        byte[] payload = ConvertUtils.listToBytes(header);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload));
        cmdInfo.setData(payload);
        return cmdInfo;
    }

    /**
     * Mirrors buildSingleCommandA but with step 0x0D and payload 08 02 00. The setters run in a
     * different order here, but each just stores a field, so the resulting record has the same
     * shape.
     */
    public static WristCmdInfo buildSingleCommandB(int datatype) {
        WristCmdInfo cmdInfo = new WristCmdInfo();
        ArrayList<Byte> header = new ArrayList<>();
        cmdInfo.setCmdType(datatype);
        cmdInfo.setDataType(datatype);
        cmdInfo.setStep(0x0D);
        cmdInfo.setName("");
        cmdInfo.setAnswer(new byte[]{});
        header.add(0, (byte)0x08);
        header.add(1, (byte)0x02);
        // This is the only payload in the class whose third byte is 0x00 rather than 0x01 or 0x02.
        header.add(2, (byte)0x00);
        byte[] payload = ConvertUtils.listToBytes(header);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload));
        cmdInfo.setData(payload);
        return cmdInfo;
    }

    //同步心率数据相关
    public static List<WristCmdInfo> buildCommandsThree(boolean isSleep) {
        List<WristCmdInfo> commands = new ArrayList<>();

        // 第一条
        WristCmdInfo cmd1 = new WristCmdInfo();
        cmd1.setName("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.setCmdType(isSleep ? 1005 : 1004);
        cmd1.setDataType(isSleep ? 1005 : 1004);
        cmd1.setStep(0x15);
        // The answer array is written out inline separately from header1, so both ternaries must
        // change together if the answer is to keep matching the payload.
        cmd1.setAnswer(new byte[]{0x08, (byte) (isSleep ? 0x08 : 0x07), 0x01});
        cmd1.setExtra(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x08 : 0x07));
        header1.add(2, (byte)0x01);
        byte[] payload1 = ConvertUtils.listToBytes(header1);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload1));
        cmd1.setData(payload1);
        commands.add(cmd1);

        // 第二条
        WristCmdInfo cmd2 = new WristCmdInfo();
        cmd2.setName("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.setCmdType(1004);
        cmd2.setDataType(isSleep ? 1005 : 1004);
        cmd2.setStep(0x17);
        cmd2.setAnswer(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x08 : 0x07));
        header2.add(2, (byte)0x02);
        byte[] payload2 = ConvertUtils.listToBytes(header2);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload2));
        cmd2.setData(payload2);
        commands.add(cmd2);

        BleLog.logDebug("构建同步心率查询命令");
        return commands;
    }

    /**
     * Same layout as buildCommandsOne with second byte 0x0A for sleep and 0x09 otherwise. The
     * answers stay empty.
     */
    public static List<WristCmdInfo> buildCommandsFour(boolean isSleep) {
        List<WristCmdInfo> commands = new ArrayList<>();

        // 第一条
        WristCmdInfo cmd1 = new WristCmdInfo();
        cmd1.setName("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.setCmdType(isSleep ? 1005 : 1004);
        cmd1.setDataType(isSleep ? 1005 : 1004);
        cmd1.setStep(0x15);
        cmd1.setAnswer(new byte[]{});
        cmd1.setExtra(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x0A : 0x09));
        header1.add(2, (byte)0x01);
        byte[] payload1 = ConvertUtils.listToBytes(header1);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload1));
        cmd1.setData(payload1);
        commands.add(cmd1);

        // 第二条
        WristCmdInfo cmd2 = new WristCmdInfo();
        cmd2.setName("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.setCmdType(1004);
        cmd2.setDataType(isSleep ? 1005 : 1004);
        cmd2.setStep(0x17);
        cmd2.setAnswer(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x0A : 0x09));
        header2.add(2, (byte)0x02);
        byte[] payload2 = ConvertUtils.listToBytes(header2);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload2));
        cmd2.setData(payload2);
        commands.add(cmd2);

        BleLog.logDebug("");
        return commands;
    }

    /**
     * Like buildCommandsThree, the first answer echoes the payload, but the sleep and non-sleep
     * bytes here are 0x06 and 0x04, two apart rather than one. For example, false gives 08 04 01
     * and 08 04 02.
     */
    public static List<WristCmdInfo> buildCommandsFive(boolean isSleep) {
        List<WristCmdInfo> commands = new ArrayList<>();

        // 第一条
        WristCmdInfo cmd1 = new WristCmdInfo();
        cmd1.setName("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.setCmdType(isSleep ? 1005 : 1004);
        cmd1.setDataType(isSleep ? 1005 : 1004);
        cmd1.setStep(0x15);
        // A separate three-byte array holds the answer, so the answer and the payload are distinct
        // arrays even though they carry equal bytes.
        byte[] cmdBytes1 = new byte[3];
        cmdBytes1[0] = 0x08;
        cmdBytes1[1] = (byte) (isSleep ? 0x06 : 0x04);
        cmdBytes1[2] = (byte) 0x01;
        cmd1.setAnswer(cmdBytes1);
        cmd1.setExtra(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x06 : 0x04));
        header1.add(2, (byte)0x01);
        byte[] payload1 = ConvertUtils.listToBytes(header1);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload1));
        cmd1.setData(payload1);
        commands.add(cmd1);

        // 第二条
        WristCmdInfo cmd2 = new WristCmdInfo();
        cmd2.setName("");
        ArrayList<Byte> header2 = new ArrayList<>();
        // The second record uses command type 1006 here, while its data type still follows
        // isSleep.
        cmd2.setCmdType(1006);
        cmd2.setDataType(isSleep ? 1005 : 1004);
        cmd2.setStep(0x17);
        cmd2.setAnswer(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x06 : 0x04));
        header2.add(2, (byte)0x02);
        byte[] payload2 = ConvertUtils.listToBytes(header2);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload2));
        cmd2.setData(payload2);
        commands.add(cmd2);

        BleLog.logDebug("");
        return commands;
    }

    /**
     * Same shape as buildCommandsFive with bytes 0x05 for sleep and 0x03 otherwise. For example,
     * true gives answer and payload 08 05 01, then payload 08 05 02 typed 1006/1005.
     */
    public static List<WristCmdInfo> buildCommandsSix(boolean isSleep) {
        List<WristCmdInfo> commands = new ArrayList<>();

        // 第一条
        WristCmdInfo cmd1 = new WristCmdInfo();
        cmd1.setName("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.setCmdType(isSleep ? 1005 : 1004);
        cmd1.setDataType(isSleep ? 1005 : 1004);
        cmd1.setStep(0x15);
        byte[] cmdBytes1 = new byte[3];
        // Both branches set the same extra and differ only in the answer's second byte, which must
        // match the ternary used for header1 below.
        if (isSleep) {
            cmdBytes1[0] = 0x08;
            cmdBytes1[1] = 0x05;
            cmdBytes1[2] = 0x01;
            cmd1.setAnswer(cmdBytes1);
            cmd1.setExtra(new byte[]{});
        } else {
            cmdBytes1[0] = 0x08;
            cmdBytes1[1] = 0x03;
            cmdBytes1[2] = 0x01;
            cmd1.setAnswer(cmdBytes1);
            cmd1.setExtra(new byte[]{});
        }
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x05 : 0x03));
        header1.add(2, (byte)0x01);
        byte[] payload1 = ConvertUtils.listToBytes(header1);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload1));
        cmd1.setData(payload1);
        commands.add(cmd1);

        // 第二条
        WristCmdInfo cmd2 = new WristCmdInfo();
        cmd2.setName("");
        ArrayList<Byte> header2 = new ArrayList<>();
        // As in buildCommandsFive, the second record's command type is 1006 rather than the 1004
        // used by the other list builders.
        cmd2.setCmdType(1006);
        cmd2.setDataType(isSleep ? 1005 : 1004);
        cmd2.setStep(0x17);
        cmd2.setAnswer(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x05 : 0x03));
        header2.add(2, (byte)0x02);
        byte[] payload2 = ConvertUtils.listToBytes(header2);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload2));
        cmd2.setData(payload2);
        commands.add(cmd2);

        BleLog.logDebug("构建同步运动查询命令");
        return commands;
    }

    //同步行走数据相关
    public static List<WristCmdInfo> buildCommandsSeven(boolean isSleep) {
        List<WristCmdInfo> commands = new ArrayList<>();

        // 第一条
        WristCmdInfo cmd1 = new WristCmdInfo();
        cmd1.setName("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.setCmdType(isSleep ? 1005 : 1004);
        cmd1.setDataType(isSleep ? 1005 : 1004);
        cmd1.setStep(0x15);
        cmd1.setAnswer(new byte[]{});
        cmd1.setExtra(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x1A : 0x19));
        header1.add(2, (byte)0x01);
        byte[] payload1 = ConvertUtils.listToBytes(header1);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload1));
        cmd1.setData(payload1);
        commands.add(cmd1);

        // 第二条
        WristCmdInfo cmd2 = new WristCmdInfo();
        cmd2.setName("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.setCmdType(1004);
        cmd2.setDataType(isSleep ? 1005 : 1004);
        cmd2.setStep(0x17);
        cmd2.setAnswer(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x1A : 0x19));
        header2.add(2, (byte)0x02);
        byte[] payload2 = ConvertUtils.listToBytes(header2);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload2));
        cmd2.setData(payload2);
        commands.add(cmd2);

        BleLog.logDebug("构建同步行走查询命令");
        return commands;
    }

    /**
     * Same layout as buildCommandsOne with second byte 0x4A for sleep and 0x49 otherwise. For
     * example, false gives payloads 08 49 01 then 08 49 02.
     */
    public static List<WristCmdInfo> buildCommandsEight(boolean isSleep) {
        List<WristCmdInfo> commands = new ArrayList<>();

        // 第一条
        WristCmdInfo cmd1 = new WristCmdInfo();
        cmd1.setName("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.setCmdType(isSleep ? 1005 : 1004);
        cmd1.setDataType(isSleep ? 1005 : 1004);
        cmd1.setStep(0x15);
        cmd1.setAnswer(new byte[]{});
        cmd1.setExtra(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x4A : 0x49));
        header1.add(2, (byte)0x01);
        byte[] payload1 = ConvertUtils.listToBytes(header1);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload1));
        cmd1.setData(payload1);
        commands.add(cmd1);

        // 第二条
        WristCmdInfo cmd2 = new WristCmdInfo();
        cmd2.setName("");
        ArrayList<Byte> header2 = new ArrayList<>();
        // The fixed 1004 command type holds even when isSleep is true, so the sleep variant ends
        // up typed 1004/1005 on this second record.
        cmd2.setCmdType(1004);
        cmd2.setDataType(isSleep ? 1005 : 1004);
        cmd2.setStep(0x17);
        cmd2.setAnswer(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x4A : 0x49));
        header2.add(2, (byte)0x02);
        byte[] payload2 = ConvertUtils.listToBytes(header2);
        BleLog.logDebug(TAG, "cmdInfo:" + BleLog.toHexString(payload2));
        cmd2.setData(payload2);
        commands.add(cmd2);

        BleLog.logDebug("");
        return commands;
    }
}
