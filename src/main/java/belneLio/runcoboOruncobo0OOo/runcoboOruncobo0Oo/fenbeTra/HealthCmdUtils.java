package belneLio.runcoboOruncobo0OOo.runcoboOruncobo0Oo.fenbeTra;

import com.dravanex.wrist.model.runcobo0Oruncoboruncoboo_2;

import java.util.ArrayList;
import java.util.List;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.runcoboOruncobo0OOo_2;

public class HealthCmdUtils {
    private static final String TAG = "HealthCmdUtils";

    public static List<runcobo0Oruncoboruncoboo_2> buildCommandsOne(boolean isSleep) {
        List<runcobo0Oruncoboruncoboo_2> commands = new ArrayList<>();

        // 第一条
        runcobo0Oruncoboruncoboo_2 cmd1 = new runcobo0Oruncoboruncoboo_2();
        cmd1.runcoboOruncobooOoO("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.runcoboOruncobo0OoO(isSleep ? 1005 : 1004);
        cmd1.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd1.runcoboO00oOoOo(0x15);
        cmd1.runcoboOruncobooO0(new byte[]{});
        cmd1.runcoboOruncoboOOo(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x3A : 0x39));
        header1.add(2, (byte)0x01);
        byte[] payload1 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header1);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload1));
        cmd1.runcoboOruncobo0Oo(payload1);
        commands.add(cmd1);

        // 第二条
        runcobo0Oruncoboruncoboo_2 cmd2 = new runcobo0Oruncoboruncoboo_2();
        cmd2.runcoboOruncobooOoO("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.runcoboOruncobo0OoO(1004);
        cmd2.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd2.runcoboO00oOoOo(0x17);
        cmd2.runcoboOruncobooO0(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x3A : 0x39));
        header2.add(2, (byte)0x02);
        byte[] payload2 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header2);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload2));
        cmd2.runcoboOruncobo0Oo(payload2);
        commands.add(cmd2);

        runcoboOruncobo0OOo_2.runcoboOruncobo0Oo0("");
        return commands;
    }

    public static List<runcobo0Oruncoboruncoboo_2> buildCommandsTwo(boolean isSleep) {
        List<runcobo0Oruncoboruncoboo_2> commands = new ArrayList<>();

        // 第一条
        runcobo0Oruncoboruncoboo_2 cmd1 = new runcobo0Oruncoboruncoboo_2();
        cmd1.runcoboOruncobooOoO("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.runcoboOruncobo0OoO(isSleep ? 1005 : 1004);
        cmd1.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd1.runcoboO00oOoOo(0x15);
        cmd1.runcoboOruncobooO0(new byte[]{});
        cmd1.runcoboOruncoboOOo(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x2A : 0x29));
        header1.add(2, (byte)0x01);
        byte[] payload1 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header1);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload1));
        cmd1.runcoboOruncobo0Oo(payload1);
        commands.add(cmd1);

        // 第二条
        runcobo0Oruncoboruncoboo_2 cmd2 = new runcobo0Oruncoboruncoboo_2();
        cmd2.runcoboOruncobooOoO("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.runcoboOruncobo0OoO(1004);
        cmd2.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd2.runcoboO00oOoOo(0x17);
        cmd2.runcoboOruncobooO0(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x2A : 0x29));
        header2.add(2, (byte)0x02);
        byte[] payload2 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header2);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload2));
        cmd2.runcoboOruncobo0Oo(payload2);
        commands.add(cmd2);

        runcoboOruncobo0OOo_2.runcoboOruncobo0Oo0("");
        return commands;
    }

    public static runcobo0Oruncoboruncoboo_2 buildSingleCommandA(int datatype) {
        runcobo0Oruncoboruncoboo_2 cmdInfo = new runcobo0Oruncoboruncoboo_2();
        ArrayList<Byte> header = new ArrayList<>();
        cmdInfo.runcoboOruncobo0OoO(datatype);
        cmdInfo.runcoboOruncobo0oOo(datatype);
        cmdInfo.runcoboO00oOoOo(0x0B);
        cmdInfo.runcoboOruncobooO0(new byte[]{});
        cmdInfo.runcoboOruncobooOoO("");
        header.add(0, (byte)0x08);
        header.add(1, (byte)0x01);
        header.add(2, (byte)0x01);
        byte[] payload = runcoboOruncobooO0.runcoboOruncobo0Oo0(header);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload));
        cmdInfo.runcoboOruncobo0Oo(payload);
        return cmdInfo;
    }

    public static runcobo0Oruncoboruncoboo_2 buildSingleCommandB(int datatype) {
        runcobo0Oruncoboruncoboo_2 cmdInfo = new runcobo0Oruncoboruncoboo_2();
        ArrayList<Byte> header = new ArrayList<>();
        cmdInfo.runcoboOruncobo0OoO(datatype);
        cmdInfo.runcoboOruncobo0oOo(datatype);
        cmdInfo.runcoboO00oOoOo(0x0D);
        cmdInfo.runcoboOruncobooOoO("");
        cmdInfo.runcoboOruncobooO0(new byte[]{});
        header.add(0, (byte)0x08);
        header.add(1, (byte)0x02);
        header.add(2, (byte)0x00);
        byte[] payload = runcoboOruncobooO0.runcoboOruncobo0Oo0(header);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload));
        cmdInfo.runcoboOruncobo0Oo(payload);
        return cmdInfo;
    }

    //同步心率数据相关
    public static List<runcobo0Oruncoboruncoboo_2> buildCommandsThree(boolean isSleep) {
        List<runcobo0Oruncoboruncoboo_2> commands = new ArrayList<>();

        // 第一条
        runcobo0Oruncoboruncoboo_2 cmd1 = new runcobo0Oruncoboruncoboo_2();
        cmd1.runcoboOruncobooOoO("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.runcoboOruncobo0OoO(isSleep ? 1005 : 1004);
        cmd1.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd1.runcoboO00oOoOo(0x15);
        cmd1.runcoboOruncobooO0(new byte[]{0x08, (byte) (isSleep ? 0x08 : 0x07), 0x01});
        cmd1.runcoboOruncoboOOo(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x08 : 0x07));
        header1.add(2, (byte)0x01);
        byte[] payload1 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header1);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload1));
        cmd1.runcoboOruncobo0Oo(payload1);
        commands.add(cmd1);

        // 第二条
        runcobo0Oruncoboruncoboo_2 cmd2 = new runcobo0Oruncoboruncoboo_2();
        cmd2.runcoboOruncobooOoO("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.runcoboOruncobo0OoO(1004);
        cmd2.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd2.runcoboO00oOoOo(0x17);
        cmd2.runcoboOruncobooO0(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x08 : 0x07));
        header2.add(2, (byte)0x02);
        byte[] payload2 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header2);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload2));
        cmd2.runcoboOruncobo0Oo(payload2);
        commands.add(cmd2);

        runcoboOruncobo0OOo_2.runcoboOruncobo0Oo0("构建同步心率查询命令");
        return commands;
    }

    public static List<runcobo0Oruncoboruncoboo_2> buildCommandsFour(boolean isSleep) {
        List<runcobo0Oruncoboruncoboo_2> commands = new ArrayList<>();

        // 第一条
        runcobo0Oruncoboruncoboo_2 cmd1 = new runcobo0Oruncoboruncoboo_2();
        cmd1.runcoboOruncobooOoO("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.runcoboOruncobo0OoO(isSleep ? 1005 : 1004);
        cmd1.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd1.runcoboO00oOoOo(0x15);
        cmd1.runcoboOruncobooO0(new byte[]{});
        cmd1.runcoboOruncoboOOo(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x0A : 0x09));
        header1.add(2, (byte)0x01);
        byte[] payload1 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header1);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload1));
        cmd1.runcoboOruncobo0Oo(payload1);
        commands.add(cmd1);

        // 第二条
        runcobo0Oruncoboruncoboo_2 cmd2 = new runcobo0Oruncoboruncoboo_2();
        cmd2.runcoboOruncobooOoO("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.runcoboOruncobo0OoO(1004);
        cmd2.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd2.runcoboO00oOoOo(0x17);
        cmd2.runcoboOruncobooO0(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x0A : 0x09));
        header2.add(2, (byte)0x02);
        byte[] payload2 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header2);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload2));
        cmd2.runcoboOruncobo0Oo(payload2);
        commands.add(cmd2);

        runcoboOruncobo0OOo_2.runcoboOruncobo0Oo0("");
        return commands;
    }

    public static List<runcobo0Oruncoboruncoboo_2> buildCommandsFive(boolean isSleep) {
        List<runcobo0Oruncoboruncoboo_2> commands = new ArrayList<>();

        // 第一条
        runcobo0Oruncoboruncoboo_2 cmd1 = new runcobo0Oruncoboruncoboo_2();
        cmd1.runcoboOruncobooOoO("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.runcoboOruncobo0OoO(isSleep ? 1005 : 1004);
        cmd1.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd1.runcoboO00oOoOo(0x15);
        byte[] cmdBytes1 = new byte[3];
        cmdBytes1[0] = 0x08;
        cmdBytes1[1] = (byte) (isSleep ? 0x06 : 0x04);
        cmdBytes1[2] = (byte) 0x01;
        cmd1.runcoboOruncobooO0(cmdBytes1);
        cmd1.runcoboOruncoboOOo(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x06 : 0x04));
        header1.add(2, (byte)0x01);
        byte[] payload1 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header1);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload1));
        cmd1.runcoboOruncobo0Oo(payload1);
        commands.add(cmd1);

        // 第二条
        runcobo0Oruncoboruncoboo_2 cmd2 = new runcobo0Oruncoboruncoboo_2();
        cmd2.runcoboOruncobooOoO("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.runcoboOruncobo0OoO(1006);
        cmd2.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd2.runcoboO00oOoOo(0x17);
        cmd2.runcoboOruncobooO0(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x06 : 0x04));
        header2.add(2, (byte)0x02);
        byte[] payload2 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header2);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload2));
        cmd2.runcoboOruncobo0Oo(payload2);
        commands.add(cmd2);

        runcoboOruncobo0OOo_2.runcoboOruncobo0Oo0("");
        return commands;
    }

    public static List<runcobo0Oruncoboruncoboo_2> buildCommandsSix(boolean isSleep) {
        List<runcobo0Oruncoboruncoboo_2> commands = new ArrayList<>();

        // 第一条
        runcobo0Oruncoboruncoboo_2 cmd1 = new runcobo0Oruncoboruncoboo_2();
        cmd1.runcoboOruncobooOoO("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.runcoboOruncobo0OoO(isSleep ? 1005 : 1004);
        cmd1.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd1.runcoboO00oOoOo(0x15);
        byte[] cmdBytes1 = new byte[3];
        if (isSleep) {
            cmdBytes1[0] = 0x08;
            cmdBytes1[1] = 0x05;
            cmdBytes1[2] = 0x01;
            cmd1.runcoboOruncobooO0(cmdBytes1);
            cmd1.runcoboOruncoboOOo(new byte[]{});
        } else {
            cmdBytes1[0] = 0x08;
            cmdBytes1[1] = 0x03;
            cmdBytes1[2] = 0x01;
            cmd1.runcoboOruncobooO0(cmdBytes1);
            cmd1.runcoboOruncoboOOo(new byte[]{});
        }
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x05 : 0x03));
        header1.add(2, (byte)0x01);
        byte[] payload1 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header1);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload1));
        cmd1.runcoboOruncobo0Oo(payload1);
        commands.add(cmd1);

        // 第二条
        runcobo0Oruncoboruncoboo_2 cmd2 = new runcobo0Oruncoboruncoboo_2();
        cmd2.runcoboOruncobooOoO("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.runcoboOruncobo0OoO(1006);
        cmd2.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd2.runcoboO00oOoOo(0x17);
        cmd2.runcoboOruncobooO0(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x05 : 0x03));
        header2.add(2, (byte)0x02);
        byte[] payload2 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header2);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload2));
        cmd2.runcoboOruncobo0Oo(payload2);
        commands.add(cmd2);

        runcoboOruncobo0OOo_2.runcoboOruncobo0Oo0("构建同步运动查询命令");
        return commands;
    }

    //同步行走数据相关
    public static List<runcobo0Oruncoboruncoboo_2> buildCommandsSeven(boolean isSleep) {
        List<runcobo0Oruncoboruncoboo_2> commands = new ArrayList<>();

        // 第一条
        runcobo0Oruncoboruncoboo_2 cmd1 = new runcobo0Oruncoboruncoboo_2();
        cmd1.runcoboOruncobooOoO("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.runcoboOruncobo0OoO(isSleep ? 1005 : 1004);
        cmd1.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd1.runcoboO00oOoOo(0x15);
        cmd1.runcoboOruncobooO0(new byte[]{});
        cmd1.runcoboOruncoboOOo(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x1A : 0x19));
        header1.add(2, (byte)0x01);
        byte[] payload1 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header1);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload1));
        cmd1.runcoboOruncobo0Oo(payload1);
        commands.add(cmd1);

        // 第二条
        runcobo0Oruncoboruncoboo_2 cmd2 = new runcobo0Oruncoboruncoboo_2();
        cmd2.runcoboOruncobooOoO("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.runcoboOruncobo0OoO(1004);
        cmd2.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd2.runcoboO00oOoOo(0x17);
        cmd2.runcoboOruncobooO0(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x1A : 0x19));
        header2.add(2, (byte)0x02);
        byte[] payload2 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header2);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload2));
        cmd2.runcoboOruncobo0Oo(payload2);
        commands.add(cmd2);

        runcoboOruncobo0OOo_2.runcoboOruncobo0Oo0("构建同步行走查询命令");
        return commands;
    }

    public static List<runcobo0Oruncoboruncoboo_2> buildCommandsEight(boolean isSleep) {
        List<runcobo0Oruncoboruncoboo_2> commands = new ArrayList<>();

        // 第一条
        runcobo0Oruncoboruncoboo_2 cmd1 = new runcobo0Oruncoboruncoboo_2();
        cmd1.runcoboOruncobooOoO("");
        ArrayList<Byte> header1 = new ArrayList<>();
        cmd1.runcoboOruncobo0OoO(isSleep ? 1005 : 1004);
        cmd1.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd1.runcoboO00oOoOo(0x15);
        cmd1.runcoboOruncobooO0(new byte[]{});
        cmd1.runcoboOruncoboOOo(new byte[]{});
        header1.add(0, (byte)0x08);
        header1.add(1, (byte)(isSleep ? 0x4A : 0x49));
        header1.add(2, (byte)0x01);
        byte[] payload1 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header1);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload1));
        cmd1.runcoboOruncobo0Oo(payload1);
        commands.add(cmd1);

        // 第二条
        runcobo0Oruncoboruncoboo_2 cmd2 = new runcobo0Oruncoboruncoboo_2();
        cmd2.runcoboOruncobooOoO("");
        ArrayList<Byte> header2 = new ArrayList<>();
        cmd2.runcoboOruncobo0OoO(1004);
        cmd2.runcoboOruncobo0oOo(isSleep ? 1005 : 1004);
        cmd2.runcoboO00oOoOo(0x17);
        cmd2.runcoboOruncobooO0(new byte[]{});
        header2.add(0, (byte)0x08);
        header2.add(1, (byte)(isSleep ? 0x4A : 0x49));
        header2.add(2, (byte)0x02);
        byte[] payload2 = runcoboOruncobooO0.runcoboOruncobo0Oo0(header2);
        runcoboOruncobo0OOo_2.runcoboOruncobo0OOo(TAG, "cmdInfo:" + runcoboOruncobo0OOo_2.runcobo0Oruncoboruncoboo(payload2));
        cmd2.runcoboOruncobo0Oo(payload2);
        commands.add(cmd2);

        runcoboOruncobo0OOo_2.runcoboOruncobo0Oo0("");
        return commands;
    }
}
