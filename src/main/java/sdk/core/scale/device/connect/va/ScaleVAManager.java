/*
 * Serializes outgoing writes to a scale over one GATT connection. write wraps the bytes in a
 * command, appends it to a concurrent queue and asks processNextWrite to send. pendingValue marks
 * the write in flight, so processNextWrite only sends when it is null. The GATT callback clears it
 * on each write completion or on disconnect, which lets the next command go out. The callback also
 * fills both characteristics on service discovery and clears them on disconnect.
 */
package sdk.core.scale.device.connect.va;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.WriteCommand;

import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.core.common.log.LogUtils;
import sdk.core.common.manager.base.BaseBleManager;
import sdk.core.common.manager.base.ManagerCallbacks;

public class ScaleVAManager extends
        BaseBleManager<ScaleVAManager.Listener> {
    final private static String TAG = "ScaleVAManager";

    ScaleVAManager(Context context) {
        super(context);
    }

    public interface Listener extends
            ManagerCallbacks {
        void onCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic);
    }

    /**
     * Both are assigned by the callback's service check and set to null on disconnect.
     */
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;

    // Sends the next queued command unless a write is still in progress.
    final void processNextWrite() {
        if (pendingValue == null) {
            if (!pendingWrites.isEmpty()) {
                WriteCommand command = pendingWrites.poll();
                writeData(command.getCharacteristic(), command.getData());
            } else {
                pendingValue = null;
            }
        }
    }

    private void writeData(BluetoothGattCharacteristic characteristic, byte[] value) {
        // A null value leaves pendingValue unset, so the next processNextWrite call will not wait
        // for this write's completion.
        if (value != null) {
            pendingValue = value;
        }
        characteristic.setValue(value);
        // The write is in flight until its completion clears pendingValue; one that cannot start
        // clears it now and the next queued command is tried.
        if (!writeCharacteristicValue(characteristic)) {
            pendingValue = null;
            processNextWrite();
        }
    }

    /**
     * A concurrent queue lets write add commands while the GATT callback's completions poll them.
     */
    private ConcurrentLinkedQueue<WriteCommand> pendingWrites = new ConcurrentLinkedQueue<>();
    byte[] pendingValue;

    @RequiresApi(api = 18)
    public void write(byte[] bArr) {
        // Commands target notifyCharacteristic. While it is null, before discovery or after a
        // disconnect, the bytes are dropped and only a log line is written.
        if (this.notifyCharacteristic != null) {
            WriteCommand command = new WriteCommand();
            command.setCharacteristic(this.notifyCharacteristic);
            command.setData(bArr);
            this.pendingWrites.add(command);
            processNextWrite();
            return;
        }
        LogUtils.log(TAG, "writeBleData发送命令时contosoWriteBgc为null");
    }

    /**
     * Built once per manager and returned by createCallback, so the base manager gets this same
     * instance bound to this manager's state.
     */
    private final GattCallback gattCallback = new ScaleVaCallback(this);

    @Override
    protected GattCallback createCallback() {
        return gattCallback;
    }
}
