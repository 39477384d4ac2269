/*
 * Listens on a local broadcaster for scan events, turns kitchen-scale advertisement bytes into
 * weight broadcasts, and rebroadcasts every other device's scan result under a food-scale action.
 * getInstance builds one shared instance, which registers the receiver, and startScan must then
 * run so that a ScaleEventNotifier exists, because device-appear events are dropped while it is
 * null. For each kitchen-scale advertisement the receiver picks a parser by scale category and
 * feeds it the scan-record bytes. The parser calls back into this object, which relays results
 * through the notifier and broadcasts readings. A main-thread timeout ends a measurement once
 * readings stop, and release tears everything down and clears the shared instance.
 */
package talnevex.core.scale.manager.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.scanner.ScannerController;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import support.broadcast.local.LocalBroadcaster;

import talnevex.core.scale.measure.ScanDataParser;
import talnevex.core.scale.measure.ScaleMeasureCallback;
import talnevex.core.scale.manager.ScaleEventNotifier;

public class ScaleFoodBroadcastServiceManager
    implements ScaleMeasureCallback,
               talnevex.core.scale.measure.food.FoodScaleCallback
{

    private static final String TAG = "ScaleFoodBroadcastServiceManager";
    /**
     * Passed to ScannerController.startScan and compared with the extra_scan_id of start and stop
     * broadcasts, so only scans started here change the reported state.
     */
    private static final String SCAN_ID = "FOODFIT_BROADCAST_SCAN_ID";
    private static ScaleFoodBroadcastServiceManager instance;
    private Context context;
    private Handler handler;
    private ScaleEventNotifier scaleManager;
    private ScanDataParser scanDataParser;
    /**
     * Set from each kitchen-scale advertisement and cleared to empty in onMeasured; sent as the
     * device address in every weight broadcast.
     */
    private String deviceMac;
    /**
     * Turns true on the first reading and false on timeout or release; it decides whether state 1
     * is announced and whether release reports state 0.
     */
    private boolean measuring;
    /**
     * The same scale and user objects go to every parser built, so the mac, model and category
     * written here are what the parser sees.
     */
    private BleScale scale = new BleScale();
    private BleUser user = new BleUser();
    protected long measureTimeoutMs = 3000L;
    /**
     * Read only when a FoodScaleParserV2 is built, so a new value affects only parsers created
     * after it is set.
     */
    private boolean startScanFlag = false;

    /**
     * Readings reschedule this task each time, so it runs only after measureTimeoutMs passes with
     * none; clearing measuring makes the next reading announce state 1 again.
     */
    protected Runnable measureTimeout = new Runnable()
    {

        @Override
        public void run()
        {
            measuring = false;
            onConnectStateChanged(0);
        }

    };

    /**
     * Not synchronized; the context is used only when the instance is built and is kept until
     * release clears it.
     */
    public static ScaleFoodBroadcastServiceManager getInstance(Context context)
    {
        if (instance == null) {
            instance = new ScaleFoodBroadcastServiceManager(context);
        }
        return instance;
    }

    private ScaleFoodBroadcastServiceManager(Context context) {
        this.context = context;
        // The main looper runs the delayed scan start, the measurement timeout and their
        // cancellation on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_device_appear");
        intentFilter.addAction("action_start_scan");
        intentFilter.addAction("action_stop_scan");
        LocalBroadcaster.getInstance(context).registerReceiver(scanReceiver, intentFilter);
    }

    @Override
    public void onScanResult(ScanResult result) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_FOOD_GET_SCALE");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA", result);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Each call replaces the notifier, built with whatever deviceMac holds now, possibly null
     * before any advertisement, and the scanner starts 500 ms later with the stored scan config.
     */
    public void startScan(boolean startScanFlag) {
        this.startScanFlag = startScanFlag;
        scaleManager = new ScaleEventNotifier(deviceMac, context);
        // A release within those 500 ms removes this pending start through
        // removeCallbacksAndMessages.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                ScannerController.startScan(context,
                        SCAN_ID,
                        talnevex.core.config.store.ScanConfigStore.getScanConfig(context));
            }

        }, 500L);
    }

    /**
     * State 0 is reported before the notifier is dropped, since no later callback can reach
     * listeners; then scanning stops, pending handler tasks are cancelled, the receiver is
     * unregistered and getInstance will build a fresh object.
     */
    public void release() {
        if (scaleManager != null && measuring) {
            scaleManager.notifyConnectState(0);
        }

        measuring = false;
        ScannerController.stopScan(context);
        if (scaleManager != null) {
            scaleManager = null;
        }
        if (scanDataParser != null) {
            scanDataParser = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        try {
            LocalBroadcaster.getInstance(context).unregisterReceiver(scanReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = null;
    }

    /**
     * onStop removes this task before calling release directly.
     */
    private Runnable releaseTask = new Runnable() {

        @Override
        public void run() {
            release();
        }

    };

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "action_device_appear":
                    ScanResult result = intent.getParcelableExtra("extra_device_appear");
                    if (result == null) return;
                    // Any device type other than "KitchenScale" is handed to onScanResult and goes
                    // no further.
                    if ("KitchenScale".equals(result.getDeviceType())) {
                        deviceMac = result.getMac();
                        if (TextUtils.isEmpty(deviceMac)) {
                            return;
                        }
                        // Without startScan there is no notifier, so the advertisement is dropped,
                        // although deviceMac has already been updated.
                        if (scaleManager == null) {
                            return;
                        }
                        scaleManager.setMac(deviceMac);
                        scale.setMac(deviceMac);
                        scale.setModelId(talnevex.core.scale.util.ScanResultUtils.getModelId(result));
                        scale.setScaleCategory(talnevex.core.scale.util.ScanResultUtils.getScaleCategory(result));
                        // Scales of category 125 get the parser that also takes the start-scan flag
                        if (scale.getScaleCategory() == 125) {
                            // A new parser replaces the previous one on every kitchen-scale
                            // advertisement.
                            scanDataParser = new talnevex.core.scale.measure.food.FoodScaleParserV2(ScaleFoodBroadcastServiceManager.this.context,
                                    scale, user, startScanFlag, ScaleFoodBroadcastServiceManager.this, ScaleFoodBroadcastServiceManager.this);
                        } else {
                            scanDataParser = new talnevex.core.scale.measure.food.FoodScaleParser(ScaleFoodBroadcastServiceManager.this.context,
                                    scale, user, ScaleFoodBroadcastServiceManager.this);
                        }
                        if (TextUtils.isEmpty(deviceMac)) return;
                        if (!result.getMac().equals(deviceMac)) return;
                    } else {
                        onScanResult(result);
                        return;
                    }
                    // State 5 is reported for each accepted advertisement before parsing; a null
                    // or empty scan record skips the parser.
                    onConnectStateChanged(5);
                    byte[] bytes = result.getScanRecord().getBytes();
                    if (bytes != null && bytes.length > 0) {
                        scanDataParser.parseScanData(bytes, result);
                    }
                    break;
                case "action_start_scan":
                    String scanId = intent.getStringExtra("extra_scan_id");
                    // A start broadcast for another scan id, or none, is ignored.
                    if (scanId != null && scanId.equals(SCAN_ID)) {
                        onConnectStateChanged(5);
                    } else {
                        return;
                    }
                    break;
                case "action_stop_scan":
                    String scanStopId = intent.getStringExtra("extra_scan_id");
                    // A stop with a null or matching id ends with no further work; another id
                    // returns early.
                    if (scanStopId == null || scanStopId.equals(SCAN_ID)) {
                    } else {
                        return;
                    }
                    break;
                case "action_scan_fail":
                    // Type 0 returns early; any other type breaks out with no further work.
                    int type = intent.getIntExtra("extra_scan_fail_type", 0);
                    if (type == 0) {
                        return;
                    }
                    break;
                default:
            }
        }

    };

    @Override
    public void onImpedance(double imp1, double imp2) {
        if (scaleManager != null) {
            scaleManager.notifyImpedance(imp1, imp2);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean scaleMeasuredBean) {
        // Later weight broadcasts carry an empty address until the next advertisement sets
        // deviceMac again.
        deviceMac = "";
        if (scaleManager != null) {
            scaleManager.notifyMeasured(scaleMeasuredBean);
        }
    }

    @Override
    public void onHistoryMeasured(List<ScaleMeasuredBean> measuredBeans) {
        if (scaleManager != null) {
            scaleManager.notifyHistoryMeasured(measuredBeans);
        }
    }

    @Override
    public void onMeasureResult(boolean isWeightPeel, boolean isWeightNegative, boolean isWeightOverload, double weight, int weightUnit, boolean isStable, ScanResult result, double scale, boolean isSteady, boolean isHostInit, boolean isDynamic, ArrayList<Integer> arrayList, double param18, int index, boolean isMoseFlag, boolean isMoseCalc, int state) {
        // Example: readings at 0 ms and 1000 ms announce state 1 once and push the timeout to 4000
        // ms; with no reading after that, the timeout clears measuring and reports state 0.
        if (!measuring) {
            measuring = true;
            onConnectStateChanged(1);
        }
        handler.removeCallbacks(measureTimeout);
        handler.postDelayed(measureTimeout, measureTimeoutMs);
        // Receivers must read by these keys rather than by parameter name: weightUnit travels
        // under the scale-version key, state under the BLE-version key, and index under the
        // unit-ratio key.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceMac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL", isWeightPeel);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_NEGATIVE", isWeightNegative);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD", isWeightOverload);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE_VERSION", weightUnit);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_STEADY", isStable);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA", result);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHTRADIO", scale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_STANDBY", isSteady);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_SUPPORT_APP_SWITCH_UNIT", isHostInit);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_SUPPORT_APP_PEEL", isDynamic);
        intent.putIntegerArrayListExtra("com.dravanex.scale.constant.EXTRA_SUPPORT_UNIT_LIST", arrayList);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE_OVERTIME", param18);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_CUR_UNIT_RATIO", index);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_SUPPORT_SET_SCALE_OVERTIME", isMoseFlag);
        intent.putExtra("com.dravanex.scale.constant.IS_SUPPORT_MICRO_MEASURE_MODE", isMoseCalc);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_BLE_VERSION", state);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onStop() {
        // A release scheduled through releaseTask is cancelled first, so onStop tears down at most
        // once through this path.
        handler.removeCallbacks(releaseTask);
        release();
    }

    @Override
    public void onConnectStateChanged(int state) {
        if (scaleManager != null) {
            scaleManager.notifyConnectState(state);
        }
    }

    @Override
    public void onConnectError(String mac, int code) {
        // The error is reported before release drops the notifier; release then reports state 0
        // too if a measurement was running.
        if (scaleManager != null) {
            scaleManager.notifyError(mac, code);
        }
        release();
    }

    @Override
    public void onIdle() {
        // Reports state 5 only when no measurement is running and a notifier exists.
        if (!measuring && scaleManager != null) {
            onConnectStateChanged(5);
        }
    }


}
