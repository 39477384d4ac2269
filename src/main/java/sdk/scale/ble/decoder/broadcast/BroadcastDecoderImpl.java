/*
 * Decodes advertising packets from a broadcast-mode scale into connection callbacks, live weights,
 * measurement results and batches of stored history records. onReceive parses each packet and
 * checks its MAC field against the last three bytes of the phone's MAC to decide whether the scale
 * belongs to this phone. On Lollipop and later it answers with a reply broadcast, then routes the
 * packet to either the history path or the live path. Two main-thread tasks refresh the broadcast:
 * the heartbeat from construction until a matching packet arrives, and the stable check while
 * history packets keep coming; onStop cancels both.
 */
package sdk.scale.ble.decoder.broadcast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BaseBroadcastData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.MeasureData;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.scale.ble.advertise.impl.DecoderUtil;
import sdk.scale.ble.config.DataManager;
import sdk.scale.ble.config.RecordStore;
import sdk.core.scale.config.ScaleConfigManager;
import sdk.scale.ble.decoder.BaseDecoder;
import sdk.scale.ble.decoder.DecoderCallback;
import sdk.scale.ble.decoder.ScaleListener;
import sdk.scale.ble.decoder.util.UnitUtils;
import sdk.scale.ble.device.PhoneInfo;
import sdk.scale.common.util.BleSupport;
import sdk.scale.common.log.Logger;

public class BroadcastDecoderImpl extends BaseDecoder implements DecoderCallback {
    private static final String TAG = "BroadcastQS1DecoderImpl";
    private static final long HEARTBEAT_INTERVAL_MS = 3000L;
    private static final long STABLE_CHECK_DELAY_MS = 2000L;

    private Context context;
    private MeasureData measureData;
    private ConnectionCallback callback;
    private int lastCount;
    /**
     * Static, so it is shared by every decoder instance: a new decoder ignores a finished result
     * whose id equals the last id seen by any earlier instance.
     */
    private static int lastMeasureId;
    /**
     * One static handler on the main looper, so both refresh tasks and their removals run on the
     * main thread for all instances.
     */
    private static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Collects history records until the packet with a history total of 1 arrives.
     */
    private CopyOnWriteArrayList<ScaleMeasuredBean> pendingMeasures = new CopyOnWriteArrayList<>();
    /**
     * Reused for every batch, so the list handed to onHistoryData is cleared and refilled when the
     * next batch is delivered.
     */
    private List<ScaleMeasuredBean> historyList = new ArrayList<>();

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean connected = false;

    /**
     * Reposts itself every 3000 ms until onStop runs or a packet carries this phone's exact MAC;
     * below Lollipop it does nothing and is not rescheduled.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                DecoderUtil.getInstance(BroadcastDecoderImpl.this)
                        .refreshBroadcast(true);
                MAIN_HANDLER.postDelayed(this, HEARTBEAT_INTERVAL_MS);
            }
        }
    };

    /**
     * Same refresh loop on a 2000 ms period; each history packet restarts it, and it is removed
     * once a full batch is delivered.
     */
    private Runnable stableCheckTask = new Runnable() {
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                DecoderUtil.getInstance(BroadcastDecoderImpl.this)
                        .refreshBroadcast(true);
                MAIN_HANDLER.postDelayed(this, STABLE_CHECK_DELAY_MS);
            }
        }
    };

    public BroadcastDecoderImpl(Context context, BleScale scale, BleUser user,
                                ScaleListener listener, ConnectionCallback callback) {
        super(scale, user, listener);
        this.context = context;
        measureData = new MeasureData();
        measureData.setCategory(scale.getScaleCategory());
        this.callback = callback;
        // The heartbeat starts as soon as the decoder exists, before any packet is received.
        MAIN_HANDLER.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL_MS);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        MAIN_HANDLER.removeCallbacks(heartbeatTask);
        MAIN_HANDLER.removeCallbacks(stableCheckTask);
    }

    @Override
    public void onReceive(UUID deviceType, byte[] data) {
        // Packets that do not parse are dropped before any state or callback changes.
        BaseBroadcastData broadcastData = BaseBroadcastData.parse(data, 124);
        if (broadcastData == null) return;

        // The scale reports the last three bytes of the bound phone's MAC in reverse order
        String mac = PhoneInfo.getMacAddress();
        String[] macSegments = mac.split(":");
        // For a phone MAC of AA:BB:CC:DD:EE:FF this gives FFEEDD, which is compared with the
        // scale's MAC field.
        String newMac = macSegments[5] + macSegments[4] + macSegments[3];

        Logger.debug(TAG, "scaleMac=" + broadcastData.getMac() + ",matchMac=" + newMac +
                ",phoneMac=" + Arrays.toString(macSegments));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (BleSupport.isBroadcastSupported(context)) {
                // A packet carrying this phone's suffix or the literal FFFFFF marks the link as
                // connected; onConnecting fires only on the first such packet.
                if (broadcastData.getMac().equals(newMac) || broadcastData.getMac().equals("FFFFFF")) {
                    if (!connected) {
                        callback.onConnecting();
                        connected = true;
                    }
                    Logger.log("一对一已连接");
                }
                // Any other MAC resets connected and returns early, so no reply broadcast is sent
                // and no weight is processed for that packet.
                if (!broadcastData.getMac().equals("FFFFFF") && !broadcastData.getMac().equals(newMac)) {
                    Logger.log("一对一已被其他设备连接");
                    connected = false;
                    callback.onDisconnected();
                    return;
                }
            } else {
                // Without broadcast support the MAC is not checked, and every packet counts as
                // connected.
                if (!connected) {
                    callback.onConnecting();
                    connected = true;
                }
                Logger.log("高于5.0的Android系统但是无法发送广播的手机一对一直接连接");
            }
        } else {
            if (!connected) {
                callback.onConnecting();
                connected = true;
            }
            Logger.log("低于5.0的Android系统一对一直接连接");
        }

        // Only an exact suffix match stops the heartbeat; FFFFFF keeps it running.
        if (broadcastData.getMac().equals(newMac)) {
            MAIN_HANDLER.removeCallbacks(heartbeatTask);
        }

        boolean measureFinished = broadcastData.isMeasured();
        int scaleUnit = broadcastData.getUnit();
        state = broadcastData.getState();
        measureData.setState(state);
        subType = broadcastData.getSubType();
        measureData.setSubType(subType);

        // The stored unit is rewritten only when the packet's unit, converted with its unit mode,
        // differs from the current one, which avoids a store update on every packet.
        RecordStore recordStore = DataManager.getInstance().getRecordStore();
        if (recordStore != null) {
            MeasureData currentData = measureData;
            if (currentData != null && currentData.getUnit()
                    != UnitUtils.toScaleUnit(scaleUnit, broadcastData.getUnitMode())) {
                measureData.setUnit(UnitUtils.toScaleUnit(scaleUnit, broadcastData.getUnitMode()));
                recordStore.updateMeasureData(measureData);
            }
        }

        // Each packet is answered with the user's index and secret, the configured unit converted
        // with the packet's unit mode, and the packet's measured, history and history-index
        // fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
            DecoderUtil.getInstance(this)
                    .startBroadcast(context, user.getUserIndex(), user.getUserSecret(),
                            UnitUtils.toBroadcastUnit(config.getUnit(), broadcastData.getUnitMode()),
                            broadcastData.isMeasured(), broadcastData.isHistoryData(),
                            broadcastData.getHistoryIndex());
        }

        // The reply broadcast above is still sent while not connected; only weight handling is
        // skipped.
        if (!connected) return;

        double weight = broadcastData.getWeight();
        if (broadcastData.isHistoryData()) {
            Logger.info("当前数据：" + broadcastData.getHistoryIndex() + ",总数据:" + broadcastData.getHistoryTotal());
            MAIN_HANDLER.removeCallbacks(stableCheckTask);
            // Moving the stable check forward on every history packet keeps it from firing while a
            // batch is still streaming.
            MAIN_HANDLER.postDelayed(stableCheckTask, STABLE_CHECK_DELAY_MS);
            int historyIndex = broadcastData.getHistoryIndex();
            // Repeated packets for the same index and index 0 are ignored, so each stored record
            // is added once.
            if (lastCount == historyIndex || historyIndex == 0) return;
            lastCount = historyIndex;
            int resistance = broadcastData.getResistance();
            ScaleMeasuredBean record = createMeasuredBean(createMeasureData(weight, broadcastData.getMeasureTime(),
                    resistance, 0, false), measureOwner);
            pendingMeasures.add(record);
            // The last stored record has arrived: deliver the whole batch
            if (broadcastData.getHistoryTotal() == 1) {
                long currentTimeMillis = System.currentTimeMillis();
                // If the newest record is more than a minute ahead of the phone clock, the whole
                // batch is moved back by that gap. For example, a record 300000 ms ahead shifts
                // every record back by 300000 ms, so the newest one lands on the current time.
                long maxTime = findLatestMeasureTime();
                long diffTime = maxTime - currentTimeMillis;
                Logger.debug(TAG, "maxTime=" + dateFormat.format(new Date(maxTime)) + ",diffTime=" + diffTime);
                if (diffTime > 60000L) {
                    shiftMeasureTimes(diffTime);
                }
                // The pending records are copied into the reused list and the pending list is
                // emptied, so the next batch starts fresh.
                historyList.clear();
                historyList.addAll(pendingMeasures);
                pendingMeasures.clear();
                listener.onHistoryData(historyList);
                MAIN_HANDLER.removeCallbacks(stableCheckTask);
            }
        } else {
            int nextState;
            if (measureFinished) {
                int measureId = broadcastData.getMeasureId();
                // Repeated broadcasts of the same finished measurement are ignored without
                // changing the scale state.
                if (lastMeasureId == measureId) return;
                lastMeasureId = measureId;
                int resistance = broadcastData.getResistance();
                setScaleState(7);
                ScaleMeasuredBean record = createMeasuredBean(createMeasureData(weight,
                        Calendar.getInstance().getTime(), resistance, 0, false), measureOwner);
                listener.onMeasureResult(record);
                nextState = 9;
            } else {
                // Unfinished packets report only the live weight, with 0.0 as the second value.
                listener.onRealTimeWeight(weight, 0.0);
                nextState = 6;
            }
            setScaleState(nextState);
        }
    }

    /**
     * Subtracts the offset from each pending record's time in place, so a positive offset moves
     * records earlier.
     */
    private void shiftMeasureTimes(long offset) {
        for (ScaleMeasuredBean record : pendingMeasures) {
            long newTime = record.getMeasureInfo().getMeasureTime().getTime() - offset;
            record.getMeasureInfo().setMeasureTime(new Date(newTime));
        }
    }

    /**
     * Returns the newest pending time in epoch milliseconds, or 0 if the list is empty; the caller
     * always adds a record first.
     */
    private long findLatestMeasureTime() {
        long maxTime = 0;
        for (ScaleMeasuredBean record : pendingMeasures) {
            long time = record.getMeasureInfo().getMeasureTime().getTime();
            if (time > maxTime) {
                maxTime = time;
            }
        }
        return maxTime;
    }
}
