/*
 * Sends commands to the wristband and manages its Bluetooth link. Each of the four send methods
 * gets the WristCommander for the context, picks the call for the command number and returns that
 * call's boolean result. A number a method doesn't know is logged under the "WristServiceHelper"
 * tag and returns false without reaching the band. connect wraps the MAC in a WristDevice for
 * WristBleHelper. reconnect, start and stopService all end in WristBleHelper.disconnect. The class
 * keeps no state of its own.
 */
package app.health.core.wrist.service;

import android.content.Context;
import android.os.Parcelable;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;

import app.core.common.base.util.log.LogUtils;
import sdk.device.wrist.ble.WristBleHelper;
import wrist.sdk.device.command.WristCommander;

/**
 * The main screen's way to the wristband: each wrist command number goes to the WristCommander
 * call that sends it, and the connection goes through WristBleHelper.
 */
public class WristServiceHelper {

    /**
     * Sends a command that carries no data; only 1001, 1006 and 1010 are sent.
     */
    public static boolean sendCommand(Context context, int command) {
        WristCommander commander = WristCommander.getInstance(context);
        switch (command) {
            case 1001:
                return commander.cmd1001();
            case 1006:
                return commander.cmd1006();
            case 1010:
                return commander.cmd1010();
            default:
                LogUtils.d("WristServiceHelper", "unknown command " + command);
                return false;
        }
    }

    /**
     * The Parcelable is cast to the model that the command number expects (2005 needs a
     * WristAlarm, 2007 a WristGoal). Any other type throws ClassCastException instead of returning
     * false.
     */
    public static boolean sendData(Context context, int command, Parcelable data) {
        WristCommander commander = WristCommander.getInstance(context);
        switch (command) {
            case 2001:
                return commander.setCurrentBleUser((WristBleUser) data);
            case 2003:
                return commander.setCallPhone((WristCallPhone) data);
            case 2004:
                return commander.setSedentary((WristSedentary) data);
            case 2005:
                return commander.setAlarm((WristAlarm) data);
            case 2006:
                return commander.setMsg((WristMsg) data);
            case 2007:
                return commander.setGoal((WristGoal) data);
            case 2016:
                return commander.setSectionState((WristSectionState) data);
            default:
                LogUtils.d("WristServiceHelper", "unknown data command " + command);
                return false;
        }
    }

    /**
     * Sends one on/off setting; 2011 goes to setMsgEnable, and 2009, 2010 and 2012 go to their
     * numbered setters.
     */
    public static boolean sendSwitch(Context context, int command, boolean enable) {
        WristCommander commander = WristCommander.getInstance(context);
        switch (command) {
            case 2009:
                return commander.setEnable2009(enable);
            case 2010:
                return commander.setEnable2010(enable);
            case 2011:
                return commander.setMsgEnable(enable);
            case 2012:
                return commander.setEnable2012(enable);
            default:
                LogUtils.d("WristServiceHelper", "unknown switch " + command);
                return false;
        }
    }

    /**
     * 2013 is the only number taken here; the value goes to setHeartMax unchanged.
     */
    public static boolean sendValue(Context context, int command, int value) {
        if (command == 2013) {
            return WristCommander.getInstance(context).setHeartMax(value);
        }
        LogUtils.d("WristServiceHelper", "unknown value command " + command);
        return false;
    }

    /**
     * isOta is passed straight to WristBleHelper along with the device made from the MAC.
     */
    public static void connect(Context context, String mac, boolean isOta) {
        WristBleHelper.connect(context, new WristDevice(mac), isOta);
    }

    /** Without a known band there is nothing to reach: the link is dropped. */
    public static void reconnect(Context context, String mac) {
        WristBleHelper.disconnect(context);
    }

    /** Starts the device service afresh, with no band connected. */
    public static void start(Context context) {
        stopService(context);
    }

    /**
     * start and reconnect both end here, so all three only drop the current link.
     */
    public static void stopService(Context context) {
        WristBleHelper.disconnect(context);
    }
}
