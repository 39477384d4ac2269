/*
 * Relays one broadcast-only scale through the app's scan. start() registers a local receiver for
 * device-appear broadcasts and starts a scan under its own ID. Each advertisement from the scale's
 * address goes to a BroadcastDecoderImpl, which calls back into this object as both ScaleListener
 * and ConnectionCallback, and every callback forwards to a ScaleEventNotifier bound to that
 * address. All sessions share one process-wide instance; start() ends the previous session first,
 * and stop() undoes start() ending with state 0.
 */
package sdk.core.scale.broadcast.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.scanner.ScannerController;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

import sdk.scale.ble.advertise.impl.DecoderUtil;
import sdk.scale.ble.decoder.ScaleListener;
import sdk.scale.ble.decoder.broadcast.BroadcastDecoderImpl;
import sdk.scale.ble.decoder.broadcast.ConnectionCallback;
import support.broadcast.local.LocalBroadcaster;
import talnevex.core.config.store.ScanConfigStore;
import talnevex.core.scale.manager.ScaleEventNotifier;

/**
 * Watches one broadcast body scale: the scans running for it hand each advertisement of its
 * address to BroadcastDecoderImpl, and what the decoder reads goes out on the scale broadcasts.
 * Results count as measured data (computed with the user) when the data is genuine, else they go
 * out as read.
 */
public class ScaleBroadcastManager implements ScaleListener, ConnectionCallback {
    private static final String SCAN_ID = "SCALE_BROADCAST_SCAN_ID";
    private static ScaleBroadcastManager instance;
    private final Context context;
    /**
     * Set last in start() and cleared first in stop(), so stop() tears down only what start()
     * built; a stop() before any start() does nothing.
     */
    boolean started;
    private boolean dataGenuine;
    private String mac;
    private BroadcastDecoderImpl decoder;
    private ScaleEventNotifier notifier;

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ScanResult result = intent.getParcelableExtra("extra_device_appear");
            // Drops the advertisement when no session is active (decoder is null after stop()),
            // when the extra is missing, when its address differs from the scale's (an exact
            // string match, so letter case must agree), or when it carries no scan record.
            if (decoder == null || result == null || !result.getMac().equals(mac) || result.getScanRecord() == null) {
                return;
            }
            decoder.onReceive(null, result.getScanRecord().getBytes());
        }
    };

    private ScaleBroadcastManager(Context context) {
        // Keeps the application context, since the static instance lives as long as the process.
        this.context = context.getApplicationContext();
    }

    public static synchronized ScaleBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleBroadcastManager(context);
        }
        return instance;
    }

    public void start(BleScale scale, BleUser user, boolean isDataGenuine) {
        // Ends any running session first, so a repeated start() neither registers the receiver
        // twice nor leaves the old scan and decoder running.
        stop();
        mac = scale.getMac();
        dataGenuine = isDataGenuine;
        notifier = new ScaleEventNotifier(mac, context);
        decoder = new BroadcastDecoderImpl(context, scale, user, this, this);
        LocalBroadcaster.getInstance(context).registerReceiver(scanReceiver, new IntentFilter("action_device_appear"));
        ScannerController.startScan(context, SCAN_ID, ScanConfigStore.getScanConfig(context));
        started = true;
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        ScannerController.stopScan(context, SCAN_ID);
        LocalBroadcaster.getInstance(context).unregisterReceiver(scanReceiver);
        // Runs before decoder is cleared because the lookup takes that decoder.
        DecoderUtil.getInstance(decoder).stopBroadcast();
        decoder = null;
        notifier.notifyConnectState(0);
    }

    @Override
    public void onRealTimeWeight(double weight, double weightLeft) {
        notifier.notifyImpedance(weight, weightLeft);
    }

    @Override
    public void onMeasureResult(ScaleMeasuredBean bean) {
        if (dataGenuine) {
            notifier.notifyMeasured(bean);
        } else {
            notifier.sendRealTimeData(bean);
        }
    }

    @Override
    public void onHistoryData(List<ScaleMeasuredBean> beans) {
        notifier.notifyHistoryMeasured(beans);
    }

    @Override
    public void onScaleStateChanged(int state) {
        notifier.notifyConnectState(state);
    }

    @Override
    public void onConnecting() {
        notifier.notifyConnectState(1);
    }

    @Override
    public void onDisconnected() {
        notifier.notifyConnectState(0);
    }
}
