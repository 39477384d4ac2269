/*
 * Declares the callbacks through which a WSP protocol layer reports events. They cover link
 * lifecycle (opened, connected, disconnected, closed, timeout, idle), user and visit-user data,
 * measurement beans, and bare typed values keyed by an index or point. Several match
 * WspCommandSender in type, such as VisitUser lists, Date and byte arrays. Inbound results reuse
 * ScaleMeasuredBean and runcoboOruncobo0O0o_2, which WspDataListener also carries.
 */
package garsabex.core.device.wsp.protocol;

import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.runcoboOruncobo0O0o_2;
import com.dravanex.scale.wsp.model.recieve.WspReceiveResult;
import com.dravanex.scale.wsp.model.send.UserInfo;
import com.dravanex.scale.wsp.model.send.VisitUser;
import com.dravanex.scale.wsp.model.send.VoiceBroadcastConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface WspProtocolCallback {

    void onIndicateConfig(int index, IndicateConfig config);

    void onOpened();

    void onConnected();

    void onDisconnected();


    void onStateChanged(int stateIndex, int stateRunning);


    void onIdle();

    void onUserInfo(UserInfo userInfo);


    void onResult(WspReceiveResult receiveResult);

    void onSyncFinished();

    void onSwitchChanged(boolean isWiFiOpen);

    void onVersionInfo(int index, int lengthSize, int sizeTotal);

    void onRangeChanged(int start, int end);

    void onVoiceConfig(VoiceBroadcastConfig broadcastConfig);

    void onDateReceived(int index, Date value);

    void onTimeout();

    void onIntReceived(int index);

    void onStringReceived(int point, int index, String value);

    /**
     * Takes the same result type as onResult plus a point. This WspReceiveResult comes
     * from the recieve package, not the fuction package that WspCommandSender uses.
     */
    void onRecieveResult(int point, WspReceiveResult receiveResult);

    void onUserInfoUpdate(UserInfo userInfo);

    void onErrorCode(int status);

    /**
     * The second argument has the type that WspDataListener.onScaleInfo receives.
     */
    void onUserInfoResult(UserInfo userInfo, runcoboOruncobo0O0o_2 userInfoResult);

    void onProgress(int p);

    /**
     * onVisitUsers and onVisitUsersUpdated take the same ArrayList<VisitUser> type that
     * WspCommandSender.sendVisitUsers sends.
     */
    void onVisitUsers(ArrayList<VisitUser> userList);


    void onPairCounts(int paramInt1, int paramInt2);

    void onReset();

    void onEnd();

    void onVisitUsersUpdated(ArrayList<VisitUser> userList);

    /**
     * Receives the same ScaleMeasuredBean type that WspDataListener.onMeasuredResult passes on and
     * WspDeviceApi.setMeasuredData hands to the manager.
     */
    void onBeanReceived(ScaleMeasuredBean scaleMeasuredBean);

    void onListReceived(List<Integer> integerList);

    void onDateChanged(Date value);

    void onCommandAck(int index, int value);

    /**
     * onLongValue and onLongReceived share one shape, an int key followed by a long.
     */
    void onLongValue(int point, long value);

    void onPair(int a, int b);

    void onCount(int count);

    void onBooleanReceived(boolean data0HasData);

    void onClosed();

    void onBytesReceived(byte[] value);

    void onPairStrings(String pairInt, String pairInt3);

    void onDoubleReceived(int point, double value);

    void onLongReceived(int index, long data0Long);

    void onRequest();

    void onByteReceived(byte value);

    void onFinished();
}
