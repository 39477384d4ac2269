/*
 * Keeps one BluetoothGatt link for a subclass and turns the link's set-up into a chain. On connect
 * the services are discovered, the subclass's GattCallback checks them and hands over a queue of
 * GattRequests, and nextRequest starts one request at a time. The answer to each request (a
 * descriptor write, a read or a write) starts the next one. Every BluetoothGattCallback event is
 * posted to the main-thread handler before it touches gatt, initQueue or the callbacks, so the
 * queue is only walked there. While initQueue is non-null the link is still setting up; once the
 * queue is empty it becomes null, DeviceCallbacks.onDeviceReady is called, and later writes go to
 * GattCallback.onCharacteristicWrite.
 */
package device.ble.core.manager.base;

import android.annotation.SuppressLint;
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

import java.util.Queue;
import java.util.UUID;

/**
 * A GATT client of one device. Once connected it discovers the services, lets its GattCallback
 * check them and runs the callback's set-up requests (enable notifications or indications, read,
 * write) one after another, each waiting for its answer; then the device is ready. Data and
 * answers reach the GattCallback on the main thread.
 */
@SuppressLint("MissingPermission")
public abstract class GattDeviceManager<C extends DeviceCallbacks> {
    /**
     * The Client Characteristic Configuration descriptor of the Bluetooth standard; writing it
     * switches a characteristic's notifications or indications on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Must be set through setGattCallbacks before a connection reaches service discovery, because
     * nextRequest and the connection handler call it without a null check.
     */
    protected C callbacks;
    private BluetoothGatt gatt;
    /**
     * Non-null only from a successful discovery to the end of set-up; close and a disconnect clear
     * it, which also ends a chain that is waiting for an answer.
     */
    private Queue<GattRequest> initQueue;

    protected GattDeviceManager(Context context) {
        this.context = context;
    }

    protected abstract GattCallback getGattCallback();

    public void setGattCallbacks(C callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Any earlier link is closed first, so each manager has at most one open BluetoothGatt;
     * autoConnect is false, which makes this a direct connection attempt.
     */
    public void connect(BluetoothDevice device) {
        close();
        gatt = device.connectGatt(context, false, gattCallback);
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * After close, late callbacks of the old link find gatt null or a different object, and
     * onServicesDiscovered drops them by comparing with gatt.
     */
    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        initQueue = null;
    }

    /** The characteristic of the service, or null when the device has either not. */
    protected BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID service, UUID characteristic) {
        BluetoothGattService found = gatt.getService(service);
        return found == null ? null : found.getCharacteristic(characteristic);
    }

    /**
     * Returns false and queues nothing when there is no link, the characteristic is null or the
     * stack refuses; nextRequest then skips that request.
     */
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.writeCharacteristic(characteristic);
    }

    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.readCharacteristic(characteristic);
    }

    /** Runs the next set-up request; a request the stack refuses is skipped. Ready once none is left. */
    private void nextRequest() {
        // The loop moves past requests that have no characteristic or that the stack refused, so a
        // run of refusals ends in onDeviceReady instead of waiting forever. For example, in a
        // queue of a notification on a missing characteristic followed by a read, the loop returns
        // after starting the read; the read's answer calls back in here and finds the queue empty.
        while (initQueue != null) {
            GattRequest request = initQueue.poll();
            if (request == null) {
                // The queue is cleared before onDeviceReady so that writes started by the ready
                // callback are handled as ordinary writes in onCharacteristicWrite, not as set-up
                // steps.
                initQueue = null;
                callbacks.onDeviceReady();
                return;
            }
            if (request.characteristic != null && start(request)) {
                return;
            }
        }
    }

    private boolean enable(BluetoothGattCharacteristic characteristic, byte[] value) {
        // Notification is switched on locally even when the descriptor is missing; only the
        // descriptor write is waited for, through onDescriptorWrite.
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    private boolean isIndicated(BluetoothGattCharacteristic characteristic) {
        // Reads the value that enable stored on the descriptor, so a characteristic set up by an
        // indications request is told apart from a notified one without asking the device.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        return descriptor != null && java.util.Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                // A connected state with a failing status is neither discovered nor reported as
                // lost.
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Dropping the queue ends any set-up in progress; the subclass's GattCallback
                    // hears of the loss before the DeviceCallbacks do.
                    initQueue = null;
                    getGattCallback().onDeviceDisconnected();
                    callbacks.onDeviceDisconnected();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                // Ignores a discovery that belongs to a link which connect has replaced or close
                // has dropped.
                if (g != gatt) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS || !getGattCallback().isRequiredServiceSupported(g)) {
                    callbacks.onDeviceNotSupported();
                    disconnect();
                    return;
                }
                initQueue = getGattCallback().initGatt(g);
                // A null queue from initGatt is treated as empty, so nextRequest reports the
                // device ready at once.
                if (initQueue == null) {
                    initQueue = new java.util.LinkedList<>();
                }
                nextRequest();
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Only enable writes descriptors in this class, so every descriptor answer moves the
            // set-up on.
            handler.post(() -> nextRequest());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The bytes are copied on the Bluetooth thread and put back on the main thread, so the
            // posted code sees this callback's value even if the stack updates the same
            // characteristic object first. After set-up, the nextRequest call finds initQueue null
            // and does nothing.
            final byte[] value = characteristic.getValue();
            handler.post(() -> {
                characteristic.setValue(value);
                getGattCallback().onCharacteristicRead(g, characteristic);
                nextRequest();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                // During set-up a write answer only advances the chain;
                // GattCallback.onCharacteristicWrite hears only of writes made after the device is
                // ready.
                if (initQueue != null) {
                    nextRequest();
                } else {
                    getGattCallback().onCharacteristicWrite(g, characteristic);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Copied for the same reason as in onCharacteristicRead, then routed by the descriptor
            // value that enable stored.
            final byte[] value = characteristic.getValue();
            handler.post(() -> {
                characteristic.setValue(value);
                if (isIndicated(characteristic)) {
                    getGattCallback().onCharacteristicIndicated(g, characteristic);
                } else {
                    getGattCallback().onCharacteristicNotified(g, characteristic);
                }
            });
        }
    };

    /** One set-up step of initGatt: enable notifications (0) or indications (1), read (2) or write (3). */
    public static final class GattRequest {
        /**
         * Holds the code that start switches on; value is only set for write requests.
         */
        private final int type;
        private final BluetoothGattCharacteristic characteristic;
        private final byte[] value;

        private GattRequest(int type, BluetoothGattCharacteristic characteristic, byte[] value) {
            this.type = type;
            this.characteristic = characteristic;
            this.value = value;
        }

        public static GattRequest newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
            return new GattRequest(0, characteristic, null);
        }

        public static GattRequest newEnableIndicationsRequest(BluetoothGattCharacteristic characteristic) {
            return new GattRequest(1, characteristic, null);
        }

        public static GattRequest newReadRequest(BluetoothGattCharacteristic characteristic) {
            return new GattRequest(2, characteristic, null);
        }

        public static GattRequest newWriteRequest(BluetoothGattCharacteristic characteristic, byte[] value) {
            return new GattRequest(3, characteristic, value);
        }
    }

    private boolean start(GattRequest request) {
        switch (request.type) {
            case 0:
                return enable(request.characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            case 1:
                return enable(request.characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            case 2:
                return readCharacteristic(request.characteristic);
            default:
                // Type 3, and any other code, reaches this branch: the request's value is put on
                // the characteristic before the write.
                request.characteristic.setValue(request.value);
                return writeCharacteristic(request.characteristic);
        }
    }

    /** The device's side of the link: which services it needs, how it is set up and what it sends. */
    public abstract class GattCallback {
        /**
         * Called on the main thread after isRequiredServiceSupported returned true; the requests
         * run in queue order.
         */
        protected abstract Queue<GattRequest> initGatt(BluetoothGatt gatt);

        /**
         * Returning false makes the manager report onDeviceNotSupported and disconnect.
         */
        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onDeviceDisconnected() {
        }
    }
}
