/*
 * Robolectric tests of OtaDecoderImpl sending a 40-byte firmware through a Device callback that
 * plays the scale. upgrade builds the decoder, sets 20-byte packets, posts the start command and
 * answers it, then waits until Device sees the end command or a failure. Device records commands
 * and data packets and acknowledges a sector on its last packet. It reports each data write as
 * complete from a single background thread. The tests check the start command, the packet layout,
 * the sector CRC, progress and the end command, or the failure after a wrong sector ack.
 */
package talnevex.core.ble.decoder.firmware.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OtaDecoderImplTest {
    /**
     * Firmware packets and sector acks travel on DATA; start and end commands go on COMMAND.
     */
    private static final UUID DATA = UUID.fromString("00008020-0000-1000-8000-00805f9b34fb");
    private static final UUID COMMAND = UUID.fromString("00008022-0000-1000-8000-00805f9b34fb");

    /**
     * Plays the device: confirms every firmware write from another thread, as the GATT stack does,
     * and acknowledges a sector on its last packet with the given sector index. The upgrade is over
     * with the end command or a failure.
     */
    private static class Device implements OtaDecoderCallback {
        /**
         * Copy-on-write lists, since they are filled from the test thread and the executor thread
         * while the test reads them.
         */
        final List<byte[]> commands = new CopyOnWriteArrayList<>();
        final List<byte[]> packets = new CopyOnWriteArrayList<>();
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        /**
         * Counted down once, by the end command or by onFailure.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final ExecutorService stack = Executors.newSingleThreadExecutor();
        final int ackIndex;
        OtaDecoderImpl decoder;
        /**
         * volatile, so the test thread sees flags set on another thread.
         */
        volatile boolean failed;
        volatile boolean finished;

        Device(int ackIndex) {
            this.ackIndex = ackIndex;
        }

        @Override
        public void writeCharacteristic(UUID uuid, byte[] value) {
            if (COMMAND.equals(uuid)) {
                commands.add(value);
                // The end command is the one with 2 in byte 0.
                if (value[0] == 2) {
                    done.countDown();
                }
                return;
            }
            packets.add(value);
            // Sequence 0xFF in byte 2 marks a sector's last packet. The ack, with ackIndex in byte
            // 0, goes out before that write is confirmed.
            if (value[2] == (byte) 0xFF) {
                decoder.dispatchNotify(DATA, new byte[]{(byte) ackIndex, 0, 0, 0});
            }
            BluetoothGattCharacteristic written = new BluetoothGattCharacteristic(DATA, 0, 0);
            // The decoder hears of each write's completion from the stack thread, never from
            // inside writeCharacteristic.
            stack.execute(() -> decoder.onWriteComplete(null, written));
        }

        @Override public void onTransferStart() { }
        @Override public void onProgress(int p) { progress.add(p); }
        @Override public void onPacketWritten() { }
        @Override public void onTransferFinished() { finished = true; }
        @Override public void onFailure() { failed = true; done.countDown(); }
        @Override public void onImpedance(double low, double high) { }
        @Override public void onMeasured(ScaleMeasuredBean bean) { }
        @Override public void onHistoryMeasured(List<ScaleMeasuredBean> beans) { }
        @Override public void onStateChanged(int state) { }
    }

    private static Device upgrade(int ackIndex) throws InterruptedException {
        // Bytes 0 to 39, so each packet's data can be matched to its position.
        byte[] firmware = new byte[40];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) i;
        }
        Device device = new Device(ackIndex);
        device.decoder = new OtaDecoderImpl(new BleScale(), firmware, device);
        // Of 20 bytes per packet, 3 are header (sector in bytes 0 and 1, sequence in byte 2),
        // leaving 17 for data. So 40 bytes go out as 17, 17 and 6.
        device.decoder.setPacketSize(20);
        device.decoder.postCommandStart();
        // The device accepts the start command: ack (3) of command 1 with status 0.
        device.decoder.onDataNotify(COMMAND, new byte[]{3, 0, 1, 0, 0, 0});
        // Five seconds bounds the wait in case neither the end nor a failure comes.
        assertTrue(device.done.await(5, TimeUnit.SECONDS));
        return device;
    }

    @Test
    public void firmwareGoesOutInPacketsWithTheSectorCrcLast() throws InterruptedException {
        Device device = upgrade(0);

        byte[] start = new byte[20];
        start[0] = 1;
        // Byte 2 carries the firmware length, 40.
        start[2] = 40;
        start[18] = (byte) 0xA0;
        start[19] = (byte) 0xA7;
        assertArrayEquals(start, device.commands.get(0));
        // 40 bytes at 17 per packet make three packets.
        assertEquals(3, device.packets.size());
        // Sector 0, sequence 0, then the firmware's first bytes.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 1, 2}, Arrays.copyOf(device.packets.get(0), 6));
        assertEquals(20, device.packets.get(1).length);
        // Sequence numbers count up, so the second packet carries 1.
        assertEquals(1, device.packets.get(1)[2]);
        // 6 bytes left: sector 0, sequence 0xFF, data 34..39, then the CRC of the whole sector.
        assertArrayEquals(new byte[]{0, 0, (byte) 0xFF, 34, 35, 36, 37, 38, 39, (byte) 0xAF, (byte) 0x81}, device.packets.get(2));
        assertTrue(device.finished);
        // Progress goes from 0 to 100 in one step for this one-sector image.
        assertEquals(List.of(0, 100), device.progress);
        byte[] end = new byte[20];
        end[0] = 2;
        // The end command carries 2 in byte 0.
        end[18] = 0x43;
        end[19] = (byte) 0xF0;
        assertArrayEquals(end, device.commands.get(1));
    }

    @Test
    public void sectorAckForAnotherSectorFailsTheUpgrade() throws InterruptedException {
        // Device acks sector 1 while sector 0 was the one sent.
        Device device = upgrade(1);
        assertTrue(device.failed);
        // Only the start command went out: no end command follows the failure, and no progress was
        // reported.
        assertEquals(1, device.commands.size());
        assertTrue(device.progress.isEmpty());
    }
}
