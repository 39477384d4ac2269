/*
 * Gives static entry points to the broadcast mechanism. Each call fetches the
 * ScaleBroadcastManager singleton for the context and forwards to it, so start, stop and isReady
 * all act on one shared instance.
 */
package sdk.core.scale.broadcast.service;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * 秤的广播机制服务，提供广播机制主要功能
 */
public class ScaleBroadcastService {

    private static final String TAG = "ScaleBroadcastService";

    /**
     * 通道工作是否已经启动
     *
     * @return true=已经启动
     */
    public static boolean isReady(Context context) {
        return ScaleBroadcastManager.getInstance(context).started;
    }

    /**
     * 启动广播机制
     *
     * @param scale 秤
     * @param user  秤响应用户
     */
    public static void start(Context context, BleScale scale, BleUser user, boolean isDataGenuine) {
        // A null scale or user makes start a silent no-op, leaving the manager in whatever state
        // it already had.
        if (user != null && scale != null) {
            ScaleBroadcastManager.getInstance(context).start(scale, user, isDataGenuine);
        }
    }


    /**
     * 停止服务
     */
    public static void stop(Context context) {
        ScaleBroadcastManager.getInstance(context).stop();
    }
}
