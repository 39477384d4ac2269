package talnevex.device.scale.height;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.RequiresApi;

import java.util.concurrent.ConcurrentLinkedQueue;

import talnevex.core.ble.gatt.base.BleManager;
import talnevex.device.common.ble.manager.BleManagerCallbacks;

/**
 * Holds the characteristics found during service discovery; HeightScaleGattCallback fills them and
 * clears them on disconnect.
 */
public class HeightScaleBleManager extends BleManager<HeightScaleBleManager.HeightScaleCallbacks> implements
		BleDataWriter {

	private static final String TAG = "HeightScaleBleManager";

	ConcurrentLinkedQueue<byte[]> writeQueue = new ConcurrentLinkedQueue<>();
	byte[] currentWrite;
	/** Selects the CP30A service and indication mode instead of the default service. */
	boolean cp30aMode;
	BluetoothGattCharacteristic notifyCharacteristic;
	BluetoothGattCharacteristic writableCharacteristic;

	HeightScaleBleManager(final Context context) {
		super(context);
	}

	/** A manager for the height scale service of talnevex.core.heightscale.service. */
	public static HeightScaleBleManager create(Context context) {
		return new HeightScaleBleManager(context);
	}

	@Override
	protected BleManager<HeightScaleCallbacks>.BleManagerGattCallback getGattCallback() {
		return gattCallback;
	}

	/**
	 * BluetoothGatt callbacks object.
	 */
	private final BleManager<HeightScaleCallbacks>.BleManagerGattCallback gattCallback = new HeightScaleGattCallback(this);

	public interface HeightScaleCallbacks extends BleManagerCallbacks {
		void onDataReceived(BluetoothGattCharacteristic characteristic);
	}

	// Sends the next queued packet, or marks the writer idle when the queue is empty.
	final void writeNext() {
		if (!writeQueue.isEmpty()) {
			doWrite(writeQueue.poll());
		} else {
			currentWrite = null;
		}
	}

	@RequiresApi(api = 18)
	private void doWrite(final byte[] data) {
		// With no writable characteristic known (before discovery or after a disconnect), the data
		// is dropped without error.
		final BluetoothGattCharacteristic characteristic = writableCharacteristic;
		currentWrite = characteristic != null ? data : null;
		if (characteristic != null) {
			characteristic.setValue(data);
			// A write that cannot start gets no callback, so the queue moves on here.
			if (!writeCharacteristic(writableCharacteristic)) {
				writeNext();
			}
		}
	}

	@Override
	public void writeData(final byte[] data) {
		if (currentWrite == null) {
			doWrite(data);
		} else {
			writeQueue.offer(data);
		}
	}

	/**
	 * The value arrives later through onDataReceived. Returns false when no notify characteristic
	 * is known.
	 */
	public boolean requestRead() {
		final BluetoothGattCharacteristic characteristic = notifyCharacteristic;
		if (characteristic != null) {
			return readCharacteristic(characteristic);
		}
		return false;
	}

	/**
	 * Read during service discovery, so it must be set before connecting to take effect.
	 */
	public void setCp30aMode(boolean cp30aMode) {
		this.cp30aMode = cp30aMode;
	}
}
