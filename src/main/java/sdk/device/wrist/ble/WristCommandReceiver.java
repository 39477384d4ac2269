package sdk.device.wrist.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.base.common.utils.date.DateUtils;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;

import com.dravanex.wrist.model.WristCmdInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo0Oo.fenbeTra.HealthCmdUtils;

import wristband.ble.sdk.constants.BandConstants;
import wristband.ble.sdk.constants.BleStateConstants;
import wristband.ble.sdk.constants.WristCommandConstants;

/**
 * The band's command service: it hears the commands WristCommander sends ("action_send_cmd"),
 * turns each setting into a frame and writes it to the band's command characteristic (0AF1).
 * A frame is 0x08, the command code (two bytes, high first) and the setting's bytes (the user of
 * 2001 and the body part of 2016: age, gender, height in cm, weight in tenths of a kg in two bytes;
 * a step goal in three bytes; 2016 then the unit before the goal and its four switches after; a call, 2003,
 * the caller's number; a message, 2006, its type, its title's length and title, then its text, in UTF-8); the band
 * answers on its status characteristic with 0x08, the code and 0x01 (done) or 0x00 (refused).
 * A command that cannot be written is reported at once as a failed send (state 1).
 */
public class WristCommandReceiver extends BroadcastReceiver {

    private final WristCommandSender sender;

    public WristCommandReceiver(WristCommandSender sender) {
        this.sender = sender;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int cmd = intent.getIntExtra(WristCommandConstants.EXTRA_WRIST_CMD_TYPE, 0);
        if (cmd == 1004 || cmd == 1005) {
            for (WristCmdInfo sync : syncCommands(cmd == 1005)) {
                if (!sender.sendCommand(sync.getData(), BandConstants.UUID_AF1)) {
                    sendState(context, cmd, 1, false);
                    return;
                }
            }
            return;
        }
        byte[] frame = encode(cmd, intent);
        if (frame == null || !sender.sendCommand(frame, BandConstants.UUID_AF1)) {
            sendState(context, cmd, 1, false);
        }
    }

    /**
     * The data sync of today (1004) or of the history (1005): HealthCmdUtils' two frames (ask,
     * then fetch) of each data kind, in the order of its builders.
     */
    static List<WristCmdInfo> syncCommands(boolean history) {
        List<WristCmdInfo> commands = new ArrayList<>();
        commands.addAll(HealthCmdUtils.buildCommandsOne(history));
        commands.addAll(HealthCmdUtils.buildCommandsTwo(history));
        commands.addAll(HealthCmdUtils.buildCommandsThree(history));
        commands.addAll(HealthCmdUtils.buildCommandsFour(history));
        commands.addAll(HealthCmdUtils.buildCommandsFive(history));
        commands.addAll(HealthCmdUtils.buildCommandsSix(history));
        commands.addAll(HealthCmdUtils.buildCommandsSeven(history));
        commands.addAll(HealthCmdUtils.buildCommandsEight(history));
        return commands;
    }

    /** The frame of a command, or null for a command this service does not write. */
    static byte[] encode(int cmd, Intent intent) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x08);
        out.write(cmd >> 8);
        out.write(cmd & 0xFF);
        switch (cmd) {
            case 1001:
            case 1006:
            case 1007:
            case 1010:
                break;
            case 2001: {
                WristBleUser u = intent.getParcelableExtra("extra_cur_ble_user");
                if (u == null) return null;
                writeBody(out, u.getBirthday() == null ? 0 : DateUtils.getAge(u.getBirthday()), u.getGender(), u.getHeight(), u.getWeight());
                break;
            }
            case 2007: {
                WristGoal g = intent.getParcelableExtra("extra_cur_set_goal");
                if (g == null) return null;
                writeSteps(out, g.getStep());
                break;
            }
            case 2016: {
                WristSectionState s = intent.getParcelableExtra("extra_section_set_data");
                if (s == null) return null;
                writeBody(out, s.getAge(), s.getGender(), s.getHeight(), s.getWeight());
                out.write(s.getUnit());
                writeSteps(out, s.getGoalStep());
                out.write(s.isHeartRateOn() ? 1 : 0);
                out.write(s.isRecognition() ? 1 : 0);
                out.write(s.isAntiLost() ? 1 : 0);
                out.write(s.isFindPhone() ? 1 : 0);
                break;
            }
            case 2004: {
                WristSedentary s = intent.getParcelableExtra(WristCommandConstants.EXTRA_CUR_SET_SEDENTARY);
                if (s == null) return null;
                out.write(s.isEnabled() ? 1 : 0);
                out.write(s.getInterval());
                out.write(s.getStartHour());
                out.write(s.getStartMinute());
                out.write(s.getEndHour());
                out.write(s.getEndMinute());
                out.write(s.getRepeat());
                break;
            }
            case 2005: {
                WristAlarm a = intent.getParcelableExtra(WristCommandConstants.EXTRA_CUR_SET_ALARM);
                if (a == null) return null;
                out.write(a.getIndex());
                out.write(a.getHour());
                out.write(a.getMinute());
                out.write(a.getWeek());
                out.write(a.isOpen() ? 1 : 0);
                break;
            }
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
                if (!intent.hasExtra(WristCommandConstants.EXTRA_CUR_SET_ENABLE)) return null;
                out.write(intent.getBooleanExtra(WristCommandConstants.EXTRA_CUR_SET_ENABLE, false) ? 1 : 0);
                break;
            case 2003: {
                WristCallPhone c = intent.getParcelableExtra(WristCommandConstants.EXTRA_CUR_CALL_PHONE);
                if (c == null) return null;
                writeText(out, c.getPhone());
                break;
            }
            case 2006: {
                WristMsg m = intent.getParcelableExtra(WristCommandConstants.EXTRA_CUR_SET_MSG);
                if (m == null) return null;
                out.write(m.getType());
                byte[] title = m.getTitle() == null ? new byte[0] : m.getTitle().getBytes(StandardCharsets.UTF_8);
                out.write(title.length);
                out.write(title, 0, title.length);
                writeText(out, m.getContent());
                break;
            }
            case 2013: {
                int max = intent.getIntExtra(WristCommandConstants.EXTRA_CUR_HEART_MAX, 0);
                out.write(max >> 8);
                out.write(max & 0xFF);
                break;
            }
            default:
                return null;
        }
        return out.toByteArray();
    }

    /** Age in years, gender, height in cm, weight in tenths of a kg (two bytes, high first). */
    private static void writeBody(ByteArrayOutputStream out, int age, int gender, int height, double weight) {
        int tenths = (int) Math.round(weight * 10);
        out.write(age);
        out.write(gender);
        out.write(height);
        out.write(tenths >> 8);
        out.write(tenths & 0xFF);
    }

    /** A text in UTF-8 (none for null). */
    private static void writeText(ByteArrayOutputStream out, String text) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    /** A step count in three bytes, high first. */
    private static void writeSteps(ByteArrayOutputStream out, int steps) {
        out.write(steps >> 16);
        out.write(steps >> 8);
        out.write(steps & 0xFF);
    }

    /** Reports a command's state on "action_cmd_state" (1 sent, 2 answered by the band). */
    static void sendState(Context context, int cmd, int state, boolean success) {
        Intent intent = new Intent(BleStateConstants.ACTION_CMD_STATE);
        intent.putExtra(WristCommandConstants.EXTRA_WRIST_CMD_TYPE, cmd);
        intent.putExtra(BleStateConstants.EXTRA_CMD_STATE_TYPE, state);
        intent.putExtra(BleStateConstants.EXTRA_CMD_STATE_ISSUC, success);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** The band's answer to a frame: 0x08, the command code, 0x01 or 0x00. */
    static boolean isAnswer(byte[] value) {
        return value != null && value.length == 4 && value[0] == 0x08;
    }

    static void onAnswer(Context context, byte[] value) {
        int cmd = ((value[1] & 0xFF) << 8) | (value[2] & 0xFF);
        sendState(context, cmd, 2, value[3] == 0x01);
    }
}
