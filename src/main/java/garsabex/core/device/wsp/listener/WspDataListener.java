/*
 * Receives decoded WSP scale events on top of those of ScaleEventListener. They cover user visit,
 * register and delete results, Wi-Fi info and switch changes, lock state, weight readings,
 * finished measurements and the end of history. As an interface without default methods, it makes
 * an implementer supply every callback, even ones it ignores.
 */
package garsabex.core.device.wsp.listener;

import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.model.runcoboOruncobo0O0o_2;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import garsabex.core.device.common.ScaleEventListener;

public interface WspDataListener extends ScaleEventListener {

    void onUserVisitResult(UserVisitResult userVisitResult);

    void onSetupDone();

    void onUnbound();

    void onWifiInfo(WSPWiFIInfo wifiInfo);

    void onWifiSwitch(boolean openWifi);

    void onWifiReset();

    void onUserDeleteResult(UserDeleteResult userDeleteResult);

    void onLockState(boolean isLock);

    void onScaleInfo(runcoboOruncobo0O0o_2 scaleInfo);

    void onMeasuredResult(ScaleMeasuredBean scaleMeasuredBean, boolean isDisplayResult);

    void onHistoryEnd();

    /**
     * One reading carries a weight, two state flags, an int unit code and a distance value;
     * onWeightReceived below takes a weight alone.
     */
    void onBodyDataReceived(double weight, boolean isStablized, boolean isEnergyOverload, int currentUnit, double distanceMeasurement);

    void onStableChanged(boolean isStablized);

    void onUserRegisterResult(UserRegisterResult userRegisterResult);

    void onNameReceived(String index);

    void onCustomDeleteResult(UserDefinedDeleteResult userDefinedDeleteResult);

    void onWspClosed();

    void onDeviceType(int index);

    void onSettingChanged(int index);

    void onEnabledChanged(boolean is_enabled);

    void onWeightReceived(double weightKg);

    void onByteValue(byte v);

    void onIntValue(int ordinal);

    void onCompleted();

    /**
     * Carries a byte array as received, alongside the single-value onByteValue and onIntValue.
     */
    void onDataReceived(byte[] value);
}
