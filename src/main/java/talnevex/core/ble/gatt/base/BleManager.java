/*
 * Drives one GATT client connection through its stages and hands each stage to the callbacks.
 * connect posts a time-out and opens the link. gattCallback posts each binder-thread event to the
 * main-thread handler. There onConnectionState starts service discovery, and onServices asks the
 * subclass's helper whether the device fits and takes its queue of Request steps. nextInitRequest
 * then writes those steps' client configuration descriptors, one per onDescriptorWrite, until the
 * queue is empty and onDeviceReady fires; after that, reads, writes, notifications and MTU changes
 * go to the helper from getGattCallback. The flags connecting and userDisconnected, and initQueue,
 * are shared between the public calls and these handlers.
 */
package talnevex.core.ble.gatt.base;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.scanner.ScanConfigManager;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import app.lib.ble.profile.service.BleProfileCallbacks;

/**
 * Base of the SDK's GATT managers. It connects to one device, discovers its services, lets the
 * subclass's {@link BleManagerGattCallback} pick its characteristics and the notifications to
 * enable, and reports the connection events to the {@link BleProfileCallbacks}.
 * <p>
 * GATT events arrive on a binder thread; they are handed on one at a time on the main thread, each
 * characteristic carrying the value it had when its event arrived.
 */
public abstract class BleManager<E extends BleProfileCallbacks> {

    /** Client Characteristic Configuration descriptor, written to switch notifications on or off. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Context context;
    /**
     * Every GATT event and the connect time-out run on the main looper, so the handlers below run
     * one at a time.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set through setGattCallbacks before connect: connect, disconnect and the event handlers call
     * it without a null check; only pendingRunnable checks it.
     */
    public E callbacks;

    /** Reports a connection that has not reached service discovery within the configured connect timeout. */
    public final Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            if (callbacks != null) {
                callbacks.onConnectTimeout();
            }
        }
    };

    /**
     * The client of the current device; connect closes any previous one, and after close it is
     * null, so the write, read and descriptor helpers return false.
     */
    private BluetoothGatt gatt;
    private boolean connected;
    /** Between connect and the first connection state change. */
    private boolean connecting;
    /**
     * Set by disconnect and cleared by connect; when the link then drops, it makes
     * onConnectionState report onDisconnect instead of onError or onDisconnected.
     */
    private boolean userDisconnected;
    /** Requests of the initialisation; not null while they run. */
    private Queue<? extends Request> initQueue;

    public BleManager(Context context) {
        this.context = context;
    }

    public void setGattCallbacks(E callbacks) {
        this.callbacks = callbacks;
    }

    protected abstract BleManagerGattCallback getGattCallback();

    public void connect(BluetoothDevice device) {
        // Only one client is kept open: an earlier one is closed before the new attempt starts.
        if (gatt != null) {
            gatt.close();
        }
        userDisconnected = false;
        connecting = true;
        callbacks.onConnecting();
        // The time-out starts before connectGatt; disconnect and close remove it, and
        // HeightScaleBleManager removes it once the device is ready.
        handler.postDelayed(pendingRunnable, ScanConfigManager.getInstance().getConfig().getConnectTimeout());
        // A direct attempt (autoConnect false); its outcome arrives as onConnectionStateChange on
        // gattCallback.
        gatt = device.connectGatt(context, false, gattCallback);
    }

    /** Asks the device to disconnect; the callbacks hear of it through onDisconnect once it is done. */
    public void disconnect() {
        // Set before the GATT call, so the disconnected state that follows is reported as
        // onDisconnect.
        userDisconnected = true;
        handler.removeCallbacks(pendingRunnable);
        if (gatt != null) {
            gatt.disconnect();
            // True only until the first state change; onConnectionState clears it, and from then
            // on the report comes from the disconnected state instead.
            if (connecting) {
                // A connection attempt that is stopped reports no state change.
                connecting = false;
                callbacks.onDisconnect();
            }
        }
    }

    /**
     * Releases the client without reporting to the callbacks; with initQueue cleared, a
     * descriptor-write event already posted goes to the helper rather than resuming
     * initialisation.
     */
    public void close() {
        handler.removeCallbacks(pendingRunnable);
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        connected = false;
        initQueue = null;
    }

    /**
     * Same lookup as findCharacteristic, on the client passed in rather than the field.
     */
    public BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid) {
        return findCharacteristic(gatt, serviceUuid, characteristicUuid);
    }

    /**
     * Null when the service is absent or lacks the characteristic.
     */
    public BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    /**
     * Needs a write property, with or without response, else false without calling the stack; for
     * example, PROPERTY_READ alone gives false. True means only that the write started; its status
     * comes through onCharacteristicWrite.
     */
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        int writable = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
        return (characteristic.getProperties() & writable) != 0 && gatt.writeCharacteristic(characteristic);
    }

    /**
     * Needs PROPERTY_READ; the value arrives later through onCharacteristicRead.
     */
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null
                || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            return false;
        }
        return gatt.readCharacteristic(characteristic);
    }

    protected boolean enableNotifications(BluetoothGattCharacteristic characteristic) {
        return writeClientConfig(characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    protected boolean enableIndications(BluetoothGattCharacteristic characteristic) {
        return writeClientConfig(characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    /**
     * Writes the disable value, which switches notifications off as well, since one value serves
     * both.
     */
    protected boolean disableIndications(BluetoothGattCharacteristic characteristic) {
        return writeClientConfig(characteristic, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    /**
     * Switches local delivery first, then writes the configuration descriptor; enable is false
     * only for the disable value. The local switch happens even when the descriptor is missing, in
     * which case nothing is written and false is returned. True means only that the write started;
     * it ends in onDescriptorWrite.
     */
    private boolean writeClientConfig(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        boolean enable = !Arrays.equals(value, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            return false;
        }
        // The value stays on the descriptor object, where isIndicated later reads it.
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * Reads the value held on this side, as set by writeClientConfig, not from the device; any
     * other value, or no descriptor, counts as a notification.
     */
    private boolean isIndicated(BluetoothGattCharacteristic characteristic) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        return descriptor != null && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    /** Runs the initialisation requests one after another; each waits for its descriptor write. */
    private void nextInitRequest() {
        // A request whose write cannot start (null characteristic, no descriptor, refused by the
        // stack) is skipped. Example: with two requests whose first lacks the descriptor, the
        // second is written and the method returns; its onDescriptorWrite calls back in, poll
        // gives null, and onDeviceReady fires. An empty queue gives onDeviceReady at once.
        while (initQueue != null) {
            Request request = initQueue.poll();
            if (request == null) {
                initQueue = null;
                callbacks.onDeviceReady();
                return;
            }
            byte[] value = request.type == Request.Type.ENABLE_INDICATIONS
                    ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            if (writeClientConfig(request.characteristic, value)) {
                return;
            }
        }
    }

    private void onConnectionState(BluetoothGatt gatt, int status, int newState) {
        // Any state change ends the attempt, so disconnect no longer reports onDisconnect itself.
        connecting = false;
        // A connected state with a failed status starts no discovery and reports nothing.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            connected = true;
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            connected = false;
            // An interrupted initialisation is dropped, so a late descriptor write does not resume
            // it.
            initQueue = null;
            getGattCallback().onDeviceDisconnected();
            // Order decides the report: a drop after disconnect is onDisconnect whatever the
            // status, a failed status is onError, and a clean drop the phone did not ask for is
            // onDisconnected.
            if (userDisconnected) {
                callbacks.onDisconnect();
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                callbacks.onError("GATT connection lost", status);
            } else {
                callbacks.onDisconnected();
            }
        }
    }

    private void onServices(BluetoothGatt gatt, int status) {
        // A failed discovery reports onError and leaves the link up.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            callbacks.onError("GATT service discovery failed", status);
            return;
        }
        // The callbacks hear, in order: onServicesDiscovered, then onPrimaryServiceChanged with
        // the helper's answer. Next comes either onDeviceNotSupported, or onStartInteracting
        // followed by onDeviceReady once the requests are done.
        callbacks.onServicesDiscovered();
        BleManagerGattCallback gattHelper = getGattCallback();
        boolean supported = gattHelper.isRequiredServiceSupported(gatt);
        callbacks.onPrimaryServiceChanged(supported);
        if (!supported) {
            callbacks.onDeviceNotSupported();
            // disconnect sets userDisconnected, so the drop that follows is reported as
            // onDisconnect.
            disconnect();
            return;
        }
        callbacks.onStartInteracting();
        initQueue = gattHelper.initGatt(gatt);
        // A null queue becomes an empty one, so nextInitRequest reports onDeviceReady right away.
        if (initQueue == null) {
            initQueue = new LinkedList<>();
        }
        nextInitRequest();
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            handler.post(() -> onConnectionState(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            handler.post(() -> onServices(gatt, status));
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                // While initialisation runs, each descriptor write, whatever its status, only
                // advances the queue and is not passed to the helper.
                if (initQueue != null) {
                    nextInitRequest();
                } else {
                    getGattCallback().onDescriptorWrite(gatt, descriptor);
                }
            });
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            // Taken on the binder thread and set back on the main thread, because the
            // characteristic object is shared and may hold a later value by the time the post
            // runs.
            final byte[] value = characteristic.getValue();
            handler.post(() -> {
                characteristic.setValue(value);
                getGattCallback().onCharacteristicRead(gatt, characteristic);
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            final byte[] value = characteristic.getValue();
            handler.post(() -> {
                characteristic.setValue(value);
                // The three-argument form, whose default drops the status.
                getGattCallback().onCharacteristicWrite(gatt, characteristic, status);
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            handler.post(() -> {
                characteristic.setValue(value);
                // The kind is chosen from the descriptor value last set on this side, not from the
                // event.
                if (isIndicated(characteristic)) {
                    getGattCallback().onCharacteristicIndicated(gatt, characteristic);
                } else {
                    getGattCallback().onCharacteristicNotified(gatt, characteristic);
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            handler.post(() -> getGattCallback().onMtuChanged(gatt, mtu, status));
        }
    };

    /** One step of the initialisation that {@link BleManagerGattCallback#initGatt} returns. */
    public static class Request {
        /**
         * nextInitRequest writes the indication value only for ENABLE_INDICATIONS and the
         * notification value for anything else.
         */
        enum Type {ENABLE_NOTIFICATIONS, ENABLE_INDICATIONS}

        final Type type;
        final BluetoothGattCharacteristic characteristic;

        private Request(Type type, BluetoothGattCharacteristic characteristic) {
            this.type = type;
            this.characteristic = characteristic;
        }

        /** The same step, for a subclass that makes its requests under other names. */
        protected Request(Request request) {
            this(request.type, request.characteristic);
        }

        public static Request newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(Type.ENABLE_NOTIFICATIONS, characteristic);
        }

        /** Sets up the characteristic the device answers on: its notifications are switched on. */
        public static Request newSetupRequest(BluetoothGattCharacteristic characteristic) {
            return newEnableNotificationsRequest(characteristic);
        }

        public static Request newEnableIndicationsRequest(BluetoothGattCharacteristic characteristic) {
            return new Request(Type.ENABLE_INDICATIONS, characteristic);
        }
    }

    /** The device-specific part of a manager: its services, its initialisation and its data. */
    public abstract class BleManagerGattCallback {

        /** Requests run, in order, once the required services are found. */
        protected abstract Queue<? extends Request> initGatt(BluetoothGatt gatt);

        /** Looks up the characteristics the device needs; false ends the connection. */
        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        /**
         * Called on each disconnected state, before the callbacks hear of it.
         */
        protected abstract void onDeviceDisconnected();

        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        /** A write done, with its status; by default the two-argument form. */
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Subclasses may override either form; gattCallback calls this one.
            onCharacteristicWrite(gatt, characteristic);
        }

        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        }

        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        }
    }
}
