/*
 * Packs a command code under extra_wrist_cmd_type into an intent with action action_send_cmd and
 * broadcasts it inside the app through LocalBroadcastManager. The methods differ only in how many
 * extras they add and the type of each. Every method returns whether sendBroadcast found at least
 * one registered receiver.
 */
package wrist.sdk.device.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WristIntentSender {

    /**
     * 通过intent发送指令
     *
     * @param command 指令类型
     */
    protected static boolean sendCommand(Context context, int command) {
        // No component or package is set, so delivery depends only on receivers registered for
        // action_send_cmd with the local manager.
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", command);
        // sendBroadcast queues the intent for delivery; true means a matching receiver was
        // registered, not that the device acted on the command.
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通过intent发送带参数指令 支持的参数类型 int
     */
    protected static boolean sendIntExtra(Context context, int command, String key, int value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", command);
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通过intent发送带参数指令 支持的参数类型 Parcelable
     */
    protected static <T extends Parcelable> boolean sendParcelableExtra(Context context, int command, String key, T value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", command);
        // A receiver must read this back with the same key as a Parcelable of the matching type.
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 通过intent发送带参数指令 支持的参数类型 int
     */
    public static boolean sendTwoIntExtras(Context context, int command, String keyOne, int valueOne, String keyTwo, int valueTwo) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", command);
        // If keyOne equals keyTwo, the second put overwrites the first in the intent's extras.
        intent.putExtra(keyOne, valueOne);
        intent.putExtra(keyTwo, valueTwo);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通过intent发送带参数指令 支持的参数类型 String
     */
    public static boolean sendStringExtra(Context context, int command, String key, String value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", command);
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通过intent发送带参数指令 支持的参数类型 Boolean
     */
    protected static boolean sendBooleanExtra(Context context, int command, String key, boolean value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", command);
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 通过intent发送带参数指令 支持的参数类型 byte[]
     */
    public static boolean sendByteArrayExtra(Context context, int command, String key, byte[] value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", command);
        // The array is stored as a byte[] extra under the caller's key, which here is
        // extra_ota_data for OTA payloads.
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
