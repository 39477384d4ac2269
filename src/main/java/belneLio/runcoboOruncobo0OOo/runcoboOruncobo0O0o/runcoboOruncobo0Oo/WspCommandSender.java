/*
 * Sends commands as in-process broadcasts with LocalBroadcastManager, so only receivers registered
 * inside this app get them. Each public method picks a numeric command type and passes it to a
 * private helper. The helper builds a new Intent with the action "action_send_wsp_cmd", puts the
 * type under "extra_wsp_cmd_type", adds any payload extras and broadcasts it. All helpers share
 * the one Context held by the singleton.
 */
package belneLio.runcoboOruncobo0OOo.runcoboOruncobo0O0o.runcoboOruncobo0Oo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

public class WspCommandSender {

    /**
     * Holds the first Context ever passed to getInstance; every later broadcast goes through it.
     */
    private static WspCommandSender instance;
    private Context context;

    private WspCommandSender(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's Context is stored, so a different Context passed later is ignored and
     * the first one is reused.
     */
    public static WspCommandSender getInstance(Context context) {
        if (instance == null) {
            instance = new WspCommandSender(context);
        }

        return instance;
    }

    private void sendDouble(int type, String extraName, double value) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", type);
        intent.putExtra(extraName, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends only the type extra, so the receiver has to act on the type alone.
     */
    private void sendCommand(int type) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void sendInt(int type, String extraName, int value) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", type);
        intent.putExtra(extraName, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Both payload values travel on one Intent, so the receiver gets them together in a single
     * delivery.
     */
    private void sendIntAndLong(int type, String intExtraName, int intValue, String longExtraName, long longValue) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", type);
        intent.putExtra(intExtraName, intValue);
        intent.putExtra(longExtraName, longValue);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private <T extends Parcelable> void sendParcelable(int type, String extraName, T value) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", type);
        intent.putExtra(extraName, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * putParcelableArrayListExtra stores the list under extraName, so the receiver reads it back
     * as a list of Parcelable items.
     */
    private <T extends Parcelable> void sendParcelableList(int type, String extraName, ArrayList<T> value) {
        Intent intent = new Intent("action_send_wsp_cmd");
        intent.putExtra("extra_wsp_cmd_type", type);
        intent.putParcelableArrayListExtra(extraName, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendCommand817() {
        sendCommand(817);
    }

    public void sendMeasureRecord(double weight) {
        sendDouble(818, "EXTRA_TYPE_UPDATE_MEASURE_RECORD", weight);
    }

    /**
     * Type 819 carries version as an int extra and length as a long extra, matching the two keys
     * used here.
     */
    public void startOta(int version, long length) {
        sendIntAndLong(819, "EXTRA_TYPE_START_OTA_VERSION", version, "EXTRA_TYPE_START_OTA_OTHER", length);
    }
}
