package app.module.main.wrist.util

import android.content.Context
import com.dravanex.wrist.model.WristAlarm
import com.dravanex.wrist.model.WristSedentary
import wrist.sdk.device.command.WristCommander

/**
 * Sends a setting to the band by its command code through [WristCommander]: 1007 reboot, 2004
 * sedentary reminder, 2005 alarm, 2009 automatic heart-rate detection, 2011 anti-lost reminder,
 * 2012 find phone, 2013 the highest heart rate. The band's answer comes back on
 * "action_cmd_state". False when no band service heard the command.
 */
object WristCmdHelper {

    fun sendCmd(context: Context, cmd: Int, value: Any? = null): Boolean {
        val commander = WristCommander.getInstance(context.applicationContext)
        return when (cmd) {
            1007 -> commander.cmd1007()
            2004 -> commander.setSedentary(value as WristSedentary)
            2005 -> commander.setAlarm(value as WristAlarm)
            2009 -> commander.setEnable2009(value as Boolean)
            2011 -> commander.setMsgEnable(value as Boolean)
            2012 -> commander.setEnable2012(value as Boolean)
            2013 -> commander.setHeartMax(value as Int)
            else -> throw IllegalArgumentException("no wristband command $cmd")
        }
    }
}
