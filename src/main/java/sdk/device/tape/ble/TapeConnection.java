package sdk.device.tape.ble;

import android.content.Context;
import android.content.Intent;

import com.dravanex.tape.model.TapeUser;

/**
 *         <p>
 *         智能卷尺连接管理
 *         <p>
 */
public class TapeConnection {
  private static final String TAG = "runcoboOruncobo00Oo";
  private static final int NOTIFICATION_ID = 10006;

  private static final String ACTION_START_CONNECT = "ACTION_TAPE_BLE_START_CONNECT";
  private static final String ACTION_DISCONNECT = "ACTION_TAPE_BLE_DISCONNECT";

  /**
   * 判断是否连接
   * 
   * @param context context
   * @return 连接 true
   */
  public static boolean isConnected(Context context) {
    // All three entry points go through the one shared service instance, which is created on first
    // use.
    return TapeConnectionService.getInstance(context).isConnected();
  }

  /**
   * 开始连接
   * 
   * @param context context
   */
  public static void startConnect(Context context, TapeUser tapeUser) {
    Intent intent = new Intent(ACTION_START_CONNECT)
        .putExtra("com.dravanex.tape.EXTRA_TAPE_USER", tapeUser);
    // A null tapeUser makes attach disconnect instead of connecting.
    TapeConnectionService.getInstance(context).attach(context, tapeUser);
  }

  /**
   * 断开连接
   * 
   * @param context context
   */
  public static void disconnect(Context context) {
    Intent intent = new Intent(ACTION_DISCONNECT);
    // detach destroys the service, so the next getInstance call builds a fresh one.
    TapeConnectionService.getInstance(context).detach();
  }
}
