/*
 * Sends raw byte packets to a device; HeightScaleBleManager queues them.
 */
package talnevex.device.scale.height;

public interface BleDataWriter {
	public void writeData(byte[] value);
}
