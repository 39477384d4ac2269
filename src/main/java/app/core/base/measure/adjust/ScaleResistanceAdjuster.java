/*
 * Fills in or replaces the resistance values of body-scale measurements before they are used
 * further. adjust is the main path: it applies custom resistances from config, copies the scale's
 * true resistances for device type 5, or, for methods 3 and 4, estimates or re-resolves the 50 and
 * 500 resistances through estimateResistance and resolveResistance. Those helpers read the userId
 * field, which adjust and adjustByScaleType set from the bean's user. resolveResistance writes
 * resistanceState, which adjust resets first and copies to the data afterward.
 * applyPreviousMeasure rebuilds eight-electrode results from the user's last stored measurement
 * and is reused by adjustByScaleType and adjustStaticResistance.
 */
package app.core.base.measure.adjust;

import android.content.Context;
import android.text.TextUtils;

import com.ixrivio.sdk.config.ResistanceConfig;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserManager;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.EightElectrodeData;

import java.util.Date;

import app.health.core.domain.data.repository.DeviceRepository;
import app.scale.data.model.entity.DeviceBinding;
import app.core.common.base.util.log.LogUtils;
import app.core.base.data.util.math.RandomUtils;
import app.core.base.data.model.resistance.ResistanceRecord;
import app.core.data.repository.measure.MeasuredDataRepository;
import scale.sdk.ble.config.MeasureProcessor;
import app.feature.device.measure.upload.sender.MeasureUploader;
import app.feature.device.visitor.sync.AdjustVisitorSender;

public class ScaleResistanceAdjuster implements MeasureProcessor {
    private static final String TAG = "ScaleResistanceAdjust";
    /**
     * Thirty minutes in milliseconds (30 × 60 × 1000 = 1,800,000); estimateResistance compares the
     * gap to the latest valid measurement against it.
     */
    private static final long VALID_WINDOW_MS = 30 * 60 * 1000;
    private ResistanceRecord resistanceData = new ResistanceRecord();
    /**
     * Set from the bean's user by adjust and adjustByScaleType and read by both helpers, so those
     * must run after one of them; when the user is null the previous value is kept.
     */
    private long userId;
    /**
     * Reset to 0 by adjust before resolving and then written to the scale data; only
     * resolveResistance for the 50 resistance changes it.
     */
    private int resistanceState;

    /**
     * Takes the user's last stored measurement of the same kind (BLE or not) and recomputes
     * eight-electrode results from its weight and ten resistances without changing them; with no
     * stored measurement only a log line is written.
     */
    public static void applyPreviousMeasure(ScaleMeasuredBean scaleMeasuredBean, boolean isBle, long userId) {
        BleScaleData bleScaleData = scaleMeasuredBean.getScaleData();
        LogUtils.d(TAG, "isBle => " + isBle + ",   userId => " + userId);
        MeasuredDataModel measureData = MeasuredDataRepository.INSTANCE.getLastMeasure(userId, isBle);
        if (measureData != null) {
            LogUtils.d(TAG, "是否存在上一条同类型测量数据：true");
            LogUtils.d(TAG, "measureData category=> " + measureData.getCategory());
            LogUtils.d(TAG, "measureData timestamp=> " + measureData.getTimeStamp());
            // The stored weight passes through float before widening to double, so it keeps only
            // float precision.
            double weight = measureData.getWeight().floatValue();
            double resistance20LeftArm = measureData.getResistance20LeftArm();
            double resistance20LeftLeg = measureData.getResistance20LeftLeg();
            double resistance20RightArm = measureData.getResistance20RightArm();
            double resistance20RightLeg = measureData.getResistance20RightLeg();
            double resistance100LeftArm = measureData.getResistance100LeftArm();
            double resistance100LeftLeg = measureData.getResistance100LeftLeg();
            double resistance100RightArm = measureData.getResistance100RightArm();
            double resistance100RightLeg = measureData.getResistance100RightLeg();
            double resistance20Trunk = measureData.getResistance20Trunk();
            double resistance100Trunk = measureData.getResistance100Trunk();

            EightElectrodeData result = new EightElectrodeData();
            result.setWeight(weight);
            // Stored timestamps are in milliseconds and the result takes seconds, e.g. 90,500
            // becomes 90.
            result.setTimestamp(measureData.getTimeStamp() / 1000);
            result.setResistance20LeftArm(resistance20LeftArm);
            result.setResistance20LeftLeg(resistance20LeftLeg);
            result.setResistance20RightArm(resistance20RightArm);
            result.setResistance20RightLeg(resistance20RightLeg);
            result.setResistance100LeftArm(resistance100LeftArm);
            result.setResistance100LeftLeg(resistance100LeftLeg);
            result.setResistance100RightArm(resistance100RightArm);
            result.setResistance100RightLeg(resistance100RightLeg);
            result.setResistance20Trunk(resistance20Trunk);
            result.setResistance100Trunk(resistance100Trunk);
            bleScaleData.calcEightDataNotChangeRes(scaleMeasuredBean.getUser(), result);
        } else {
            LogUtils.d(TAG, "是否存在上一条同类型测量数据：false");
        }

    }

    /**
     * Changes only users flagged for resistance fitting: their data is rebuilt from the last
     * non-BLE measurement, and the visitor sender runs only when asked. The same bean is returned.
     */
    public static ScaleMeasuredBean adjustStaticResistance(Context context, ScaleMeasuredBean scaleData, boolean isSendAdjustVisitor) {
        BleUser user = scaleData.getUser();
        if(user!=null)
        {
            if(user.isFitResistance())
            {
                LogUtils.info(TAG, "eightElectrodesFitResistanceDouble--userId:" + Long.parseLong(user.getUserId()));
                applyPreviousMeasure(scaleData,false, Long.parseLong(user.getUserId()));
                if (isSendAdjustVisitor)
                {
                    AdjustVisitorSender.send(context,scaleData);
                }
            }
        }

        return scaleData;
    }

    @Override
    public boolean verify(String mac, String completeKey, String userId, int scaleCategory) {
        // Always reports the check as failed.
        return false;
    }

    /**
     * Supplies a resistance when the scale returned none. A valid measurement within 30 minutes
     * gives its stored value. Failing that, the latest true value plus the random offset is used,
     * but that sum is discarded because resolveResistance runs on the scale's own value instead.
     * Otherwise the default is 500 for gender 0 or 400 for any other, plus the offset: gender 1,
     * no stored measurement and an offset of 12 give 412.
     */
    private int estimateResistance(BleScaleData data,
                                   int gender,
                                   boolean isSecResistance) {
        MeasuredDataModel latestValidMeasure = MeasuredDataRepository.INSTANCE.getLatestValidMeasure(userId);
        int random = RandomUtils.randomInt(20);
        int calcDefaultResistance = gender == 0 ? 500 : 400;
        boolean isCompletionRes = false;
        int calcResistance = 0;
        if (latestValidMeasure != null) {
            // A stored time later than the reading gives a negative gap, which also counts as
            // within the window.
            long timeDif = data.getMeasureTime().getTime() - latestValidMeasure.getTimeStamp();
            if (timeDif < VALID_WINDOW_MS) {
                //使用30分中内的有效值的最近一次的计算电阻值
                calcResistance = isSecResistance ? latestValidMeasure.getResistance500() : latestValidMeasure.getResistance();
                LogUtils.d(TAG, "使用30分中内的有效值的最近一次的计算电阻值--timeDif:" + timeDif);
            } else {
                //使用最近一次真实有效的真实电阻值
                MeasuredDataModel latestTrueValidMeasure = MeasuredDataRepository.INSTANCE.getLatestTrueValidMeasure(userId);
                if (latestTrueValidMeasure != null) {
                    calcResistance = ((isSecResistance ? latestTrueValidMeasure.getResistance500TrueValue() : latestTrueValidMeasure.getResistanceTrueValue()) + random);
                    LogUtils.d(TAG, "使用最近一次真实有效的真实电阻值--random:" + random);
                    //直接使用真实值重新计算了后就弹出去了
                    isCompletionRes = true;
                } else {
                    //使用默认值
                    calcResistance = calcDefaultResistance + random;
                }
            }
        } else {
            //使用默认值
            calcResistance = calcDefaultResistance + random;
        }
        LogUtils.d(TAG, "需要调整电阻的特殊型号且此次秤返回的电阻值错误," + "人为调整后返回电阻值为" + "calcResistance:" + calcResistance + ";random:" + random);

        // On this branch resolveResistance also updates resistanceState when the 50 resistance is
        // estimated.
        if (isCompletionRes) {
            //直接使用真实值重新计算了后就弹出去了
            return resolveResistance(data.getMeasureTime(), isSecResistance ? data.getResistance500() : data.getResistance50(), isSecResistance);
        }

        return calcResistance;
    }


    /**
     * Fills missing body-fat results from the previous measurement of the same transport. For
     * resistance-fitting users on protocol type 2, it then optionally clears BMI and uploads the
     * bean.
     */
    @Override
    public ScaleMeasuredBean adjustByScaleType(ScaleMeasuredBean mBean, boolean isBle) {
        BleUser user = mBean.getUser();
        if (user != null) {
            userId = Long.parseLong(user.getUserId());
        }
        LogUtils.d(TAG, "bleEightElectrodesAdjustResistance--userId:" + userId);

        BleScaleData bleScaleData = mBean.getScaleData();
        if(bleScaleData.getBodyfat()<=0)
        {
            applyPreviousMeasure(mBean,isBle,userId);
        }

        if(user!=null)
        {
            if(user.isFitResistance())
            {
                if(mBean.getProtocolType()==2)
                {
                    UserManager userSharePresent=UserManager.INSTANCE;
                    // BMI is zeroed before upload when the user manager says this user's BMI
                    // should be hidden.
                    boolean flag= userSharePresent.shouldHideBmi(userSharePresent.getUser(userId));
                    if (flag)
                    {
                        mBean.getScaleData().setBmi(0);
                    }
                    MeasureUploader.getInstance(BaseApplication.appContext).upload(BaseApplication.appContext,mBean);
                }
            }
        }

        return mBean;
    }

    @Override
    public ScaleMeasuredBean adjust(ScaleMeasuredBean mBean) {
        BleUser user = mBean.getUser();
        if (user != null) {
            userId = Long.parseLong(user.getUserId());
        }
        LogUtils.info(TAG, "adjustResistance--userId:" + userId);

        BleScaleData bleScaleData = mBean.getScaleData();
        // Resistances entered in the resistance setting stand in place of the scale's.
        if (ResistanceConfig.INSTANCE.getHasCustomResistance()) {
            ResistanceConfig.applyTo(bleScaleData);
            return mBean;
        }
        // Looked up by MAC and user; no binding counts as not the special model.
        DeviceBinding deviceInfo = new DeviceRepository().findDevice(bleScaleData.getMac(), userId);

        boolean isSpecialModel = (deviceInfo != null) && (5 == deviceInfo.getDeviceType());

        // For any other method, a model other than the special one passes through unchanged.
        if ((bleScaleData.getMethod() == 3 || bleScaleData.getMethod() == 4) && !isSpecialModel) {
            resistanceState = 0;
            // Beans with a scale-side user id return unchanged; resistanceState is reset but not
            // written to the data.
            if (!TextUtils.isEmpty(user.getScaleUserId())) {
                return mBean;
            }
            // Both resistances being zero after a completed measurement means the scale gave none,
            // so both are estimated, 50 first; otherwise each is passed through resolveResistance.
            if (bleScaleData.isHasMeasured() && (bleScaleData.getResistance50() == 0) && (bleScaleData.getResistance500() == 0)) {
                int resistance50 = estimateResistance(bleScaleData, user.getGender(), false);
                bleScaleData.setResistance50(resistance50);
                int resistance500 = estimateResistance(bleScaleData, user.getGender(), true);
                bleScaleData.setResistance500(resistance500);
            } else {
                bleScaleData.setResistance50(resolveResistance(bleScaleData.getMeasureTime(), bleScaleData.getResistance50(), false));
                // The 500 call leaves resistanceState alone, so the state written next comes from
                // the 50 call.
                bleScaleData.setResistance500(resolveResistance(bleScaleData.getMeasureTime(), bleScaleData.getResistance500(), true));
            }
            bleScaleData.setResistanceState(resistanceState);

        } else if (isSpecialModel) {
            bleScaleData.setResistance50(bleScaleData.getTrueResistance50());
            bleScaleData.setResistance500(bleScaleData.getTrueResistance500());
        }
        return mBean;
    }

    /**
     * Asks MeasuredDataModel for an adjusted value for this userId, passing 30 as the window; the
     * returned number serves both as the resistance and, for the 50 resistance, as the stored
     * state.
     */
    private int resolveResistance(Date measureTime,
                                  int lastResistance,
                                  boolean isSecResistance) {
        MeasuredDataModel measuredDataModel = new MeasuredDataModel();
        int state = measuredDataModel.getAdjustedResistance(measureTime, 30, lastResistance, userId, isSecResistance);
        if (!isSecResistance) {
            resistanceState = state;
        }
        // -1 means no adjusted value, so the given resistance is kept
        return state != -1 ? state : lastResistance;
    }

    /**
     * Weighted running average in which the index sets the new value's weight: 1 gives 1/8, 2
     * gives 1/4, 3 gives 1/2, 4 takes it alone, and any other index returns 0.0. For example,
     * index 1 with previous 500 and current 420 gives (500 × 7 + 420) / 8 = 490.
     */
    private Double smooth(Double previousValue, Double currentValue, int index) {
        Double result = 0.0;
        switch (index) {
            case 1:
                int count1 = 8;
                result = ((previousValue * (count1 - 1)) + currentValue) / count1;
                break;
            case 2:
                int count2 = 4;
                result = ((previousValue * (count2 - 1)) + currentValue) / count2;
                break;
            case 3:
                int count3 = 2;
                result = ((previousValue * (count3 - 1)) + currentValue) / count3;
                break;
            case 4:
                result = currentValue;
                break;
        }
        return result;
    }

}
