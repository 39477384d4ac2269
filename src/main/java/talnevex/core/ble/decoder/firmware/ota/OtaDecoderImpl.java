/*
 * Sends a firmware image to a scale over GATT: the image is cut into 4096-byte sectors at
 * construction, postCommandStart writes a start command carrying its length to 00008022, and a
 * start acknowledgement with status zero starts the transfer on a background thread. Each sector
 * goes to 00008020 in packets of packetSize minus 3 data bytes, and every write waits for its
 * completion callback. The last packet of each sector adds the sector's CRC16. After each sector
 * the worker blocks until a 00008020 notification echoes the sector index with status zero, and
 * once all sectors pass, an end command follows.
 */
package talnevex.core.ble.decoder.firmware.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.BleScale;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import scale.sdk.ble.constant.OtaConstants;
import talnevex.core.ble.crc.CrcUtils;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils;
import talnevex.ble.scale.measure.BaseScaleMeasurer;

public class OtaDecoderImpl extends BaseScaleMeasurer implements OtaDecoder {
    private static final String TAG = "OTADecoderImpl";
    private static final int CMD_START = 0x01;
    private static final int CMD_END = 0x02;
    private static final int CMD_ACK = 0x03;
    private static final int ACK_START = 0x01;
    private static final int STATUS_OK = 0x0000;
    private static final int ACK_ZERO = 0;
    private static final int ACK_ONE = 1;
    private static final int ACK_TWO = 2;
    private static final int ACK_THREE = 3;
    /**
     * Maximum bytes per data write; 3 go to the header, so it must exceed 3 and be set before the
     * transfer thread starts, because postOtaFileData sizes its buffer from it.
     */
    private int packetSize;
    /**
     * Sector acknowledgements received as notifications on 00008020; dispatchNotify fills it and
     * takeSectorAck drains it, one entry per sector, on the transfer thread.
     */
    private LinkedBlockingQueue<byte[]> ackQueue = new LinkedBlockingQueue();
    /**
     * Guards ackCondition; writeOtaFile holds it from before its write until await, so a
     * completion signal cannot slip in between and be lost.
     */
    private ReentrantLock lock = new ReentrantLock();
    private Condition ackCondition = lock.newCondition();
    private byte[] firmware;
    /**
     * 4096-byte slices of the firmware in order, the last possibly shorter; the list index is the
     * sector index sent in each packet.
     */
    private ArrayList<byte[]> sectors = new ArrayList();
    private OtaDecoderCallback callback;

    public OtaDecoderImpl(BleScale bleDevice, byte[] firmware, OtaDecoderCallback callback) {
        super(bleDevice, null, callback);
        this.firmware = firmware;
        this.callback = callback;
        this.splitFirmware();
    }

    @Override
    public void onDataNotify(UUID uuid, byte[] data) {
        this.dispatchNotify(uuid, data);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void dispatchNotify(UUID uuid, byte[] data) {
        if (OtaConstants.UUID_00008020.equals(uuid)) {
            // Sector acknowledgements are queued rather than handled here, because the transfer
            // thread is the one that waits for them.
            this.ackQueue.add(data);
        } else if (OtaConstants.UUID_00008021.equals(uuid)) {
            // nothing to do for this characteristic
        } else if (OtaConstants.UUID_00008022.equals(uuid)) {
            this.handleCommandPacket(data);
        } else {
            OtaConstants.UUID_00008023.equals(uuid);
        }

    }

    private void handleCommandPacket(byte[] data) {
        // Little-endian 16-bit read: bytes 03 00 give id 3, an acknowledgement frame.
        int id = (data[0] & 255 | (data[1] << 8) & '\uff00') & '\uffff';
        BleLog.logAndDispatch("OTADecoderImpl", "parseCommandPacket id：" + id);
        if (id == 3) {
            // An acknowledgement frame needs at least six bytes: its own id, the id of the
            // acknowledged command, then the status, each little-endian.
            int ackId = (data[2] & 255 | (data[3] << 8) & '\uff00') & '\uffff';
            int ackStatus = (data[4] & 255 | (data[5] << 8) & '\uff00') & '\uffff';
            BleLog.logAndDispatch("OTADecoderImpl", "parseCommandPacket ackId：" + ackId);
            BleLog.logAndDispatch("OTADecoderImpl", "parseCommandPacket ackStatus：" + ackStatus);
            // Only start (1) and end (2) acknowledgements are acted on; other ids are logged and
            // ignored.
            switch (ackId) {
                case 1:
                    this.receiveCommandStartAck(ackStatus);
                    break;
                case 2:
                    this.receiveCommandEndAck(ackStatus);
            }
        }

    }

    @Override
    public void onUpdate(UUID uuid, double progress, int total, double avg, int current) {
    }

    @Override
    public void setPacketSize(int value) {
        this.packetSize = value;
    }

    @Override
    public void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Completions on 00008020 release the transfer thread waiting in writeOtaFile; writes to
        // the command characteristic wake nothing.
        UUID uuid = characteristic.getUuid();
        if (OtaConstants.UUID_00008020.equals(uuid)) {
            this.signalAck();
        }

    }

    @Override
    public void postCommandStart() {
        // payload is the firmware length, little-endian
        byte[] value = this.buildPacket(1, new byte[]{(byte) ((int) ((long) this.firmware.length & 255L)), (byte) ((int) ((long) (this.firmware.length >> 8) & 255L)), (byte) ((int) ((long) (this.firmware.length >> 16) & 255L)), (byte) ((int) ((long) (this.firmware.length >> 24) & 255L))});
        // For a 70000-byte image (0x00011170) value starts 01 00 70 11 01 00, zero up to the CRC
        // in its last two bytes.
        BleLog.logAndDispatch("OTADecoderImpl", "postCommandStart: " + BleUtils.toHexString(value));
        // onTransferStart is reported before the start command is written, so it precedes any
        // acknowledgement.
        this.callback.onTransferStart();
        this.callback.writeCharacteristic(OtaConstants.UUID_00008022, value);
    }

    private void postOtaFileData() throws IOException {
        int size = this.sectors.size();
        BleLog.logAndDispatch("OTADecoderImpl", "postOTAFileData: sector size = " + size);
        // With packetSize 20 a 4096-byte sector goes out as 240 packets of 17 bytes with sequences
        // 0 to 239, then a 16-byte packet with sequence -1.
        byte[] temp = new byte[this.packetSize - 3];

        for(int sector = 0; sector < size; ++sector) {
            byte[] sectorData = (byte[])this.sectors.get(sector);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(sectorData);
            int froms = 0;

            boolean postSectorSuc;
            while(true) {
                int read = inputStream.read(temp);
                BleLog.logVerbose("OTADecoderImpl", "postOTAFileData: read的值：" + read);
                // read returns -1 only after every packet of the sector is written, so one
                // acknowledgement is awaited per sector, after its last packet.
                if (read == -1) {
                    postSectorSuc = this.takeSectorAck(sector);
                    BleLog.logVerbose("OTADecoderImpl", "postOTAFileData: postSectorSuc= " + postSectorSuc);
                    // A wrong index, a nonzero status or an interrupt stops the whole transfer
                    // without sending the end command.
                    if (!postSectorSuc) {
                        this.callback.onFailure();
                        return;
                    }

                    // Progress counts sectors before this one: with 4 sectors it reports 0, 25, 50
                    // and 75, and postCommandEnd reports 100.
                    this.callback.onProgress(sector * 100 / size);
                    break;
                }

                // the last packet of a sector carries sequence -1 and the sector CRC
                int crc16 = 0;
                // available() reaching zero right after a read marks the final chunk, including a
                // full-sized one when the sector length is a multiple of the chunk size.
                if (inputStream.available() == 0) {
                    froms = -1;
                    crc16 = CrcUtils.crc16(sectorData, 0, sectorData.length);
                }

                // writeOtaFile blocks until the write completion for this packet arrives.
                postSectorSuc = this.writeOtaFile(temp, read, sector, froms, crc16);
                BleLog.logVerbose("OTADecoderImpl", "postOTAFileData: wrote= " + postSectorSuc);
                this.callback.onPacketWritten();
                // The sequence goes out as its low byte only, so counts above 255 wrap.
                ++froms;
            }
        }

        // Reached only when every sector was acknowledged with status zero; an empty image has no
        // sectors and goes straight here.
        this.postCommandEnd();
    }

    private void postCommandEnd() {
        BleLog.logVerbose("OTADecoderImpl", "postCommandEnd");
        // The end command has no payload, so bytes 2 to 17 are zero.
        byte[] value = this.buildPacket(2, new byte[0]);
        BleLog.logAndDispatch("OTADecoderImpl", "postCommandEnd: " + BleUtils.toHexString(value));
        // Completion is reported before the end command is written, without waiting for its
        // acknowledgement, which receiveCommandEndAck only logs.
        this.callback.onProgress(100);
        this.callback.onTransferFinished();
        this.callback.writeCharacteristic(OtaConstants.UUID_00008022, value);
    }

    // 20-byte command frame: 2-byte id, payload, CRC16 over the first 18 bytes
    private byte[] buildPacket(int id, byte[] value) {
        byte[] framework = new byte[20];
        framework[0] = (byte) (id & 255);
        framework[1] = (byte) (id >> 8 & 255);
        // value may hold at most 16 bytes; anything longer would run into the CRC bytes.
        System.arraycopy(value, 0, framework, 2, value.length);
        int crc16 = CrcUtils.crc16(framework, 0, 18);
        framework[18] = (byte) (crc16 & 255);
        framework[19] = (byte) (crc16 >> 8 & 255);
        return framework;
    }

    private void splitFirmware() {
        this.sectors.clear();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(this.firmware);
        // A 10000-byte image yields sectors of 4096, 4096 and 1808 bytes.
        byte[] temp = new byte[4096];

        try {
            while (true) {
                int read = inputStream.read(temp);
                if (read == -1) {
                    return;
                }
                // copyOf trims the last, shorter read so stale bytes from the reused buffer never
                // enter a sector.
                byte[] sector = Arrays.copyOf(temp, read);
                this.sectors.add(sector);
            }
        } catch (IOException e) {
            e.printStackTrace();
            BleLog.logAndDispatch("OTADecoderImpl", "IOException: " + e.toString());
        }
    }

    private void signalAck() {
        this.lock.lock();
        // signal runs under the lock, so it waits until writeOtaFile has entered await and cannot
        // be missed.
        this.ackCondition.signal();
        this.lock.unlock();
    }

    private void receiveCommandStartAck(int status) {
        BleLog.logAndDispatch("OTADecoderImpl", "receiveCommandStartAck: " + status);
        // A nonzero status leaves the transfer unstarted, with no callback reported.
        if (status == STATUS_OK) {
            // The transfer blocks on write completions and queued notifications arriving through
            // onWriteComplete and dispatchNotify, so it runs on its own thread instead of the one
            // delivering this acknowledgement.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        OtaDecoderImpl.this.postOtaFileData();
                    } catch (IOException e) {
                        e.printStackTrace();
                        BleLog.logAndDispatch("OTADecoderImpl", "receiveCommandStartAck IOException: " + e.toString());
                    }

                }
            });
            // shutdown lets the submitted transfer finish and then ends the executor's thread.
            executor.shutdown();
        }

    }

    private void receiveCommandEndAck(int status) {
        BleLog.logAndDispatch("OTADecoderImpl", "receiveCommandEndAck: " + status);
    }

    private boolean takeSectorAck(int index_position) {
        boolean ret = true;
        try {
            // take waits without a timeout for the next queued acknowledgement.
            byte[] value = (byte[])this.ackQueue.take();
            BleLog.logVerbose("OTADecoderImpl", "takeSectorAck: Got index: " + index_position);
            BleLog.logVerbose("OTADecoderImpl", "takeSectorAck: Got data: " + BleUtils.toHexString(value));
            // Sector index then status, both 16-bit little-endian: 01 00 00 00 accepts sector 1.
            int index = (value[0] & 255 | (value[1] << 8) & '\uff00') & '\uffff';
            if (index != index_position) {
                BleLog.logVerbose("OTADecoderImpl", "takeSectorAck: Receive error index: " + index + " expect: " + index_position);
                ret = false;
            } else {
                int ack = (value[2] & 255 | (value[3] << 8) & '\uff00') & '\uffff';
                BleLog.logVerbose("OTADecoderImpl", "takeSectorAck: index= " + index + ", status= " + ack);
                if (ack != STATUS_OK) {
                    ret = false;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            ret = false;
            BleLog.logAndDispatch("OTADecoderImpl", "takeSectorAck InterruptedException: " + e.toString());
        }

        return ret;
    }

    private boolean writeOtaFile(byte[] value, int dataLength, int index, int sequence, int crc16) {
        BleLog.logAndDispatch("OTADecoderImpl", "writeOTAFile: dataLength= " + dataLength);
        BleLog.logAndDispatch("OTADecoderImpl", "writeOTAFile: index= " + index);
        BleLog.logAndDispatch("OTADecoderImpl", "writeOTAFile: sequence= " + sequence);
        BleLog.logAndDispatch("OTADecoderImpl", "writeOTAFile: crc= " + crc16);
        boolean result = false;
        this.lock.lock();

        // Index low, index high, sequence, data, then for the last packet the sector CRC16
        // little-endian; 17 data bytes make a 20-byte packet, a final 16-byte chunk makes 21.
        byte[] otaData = new byte[dataLength + 3 + (sequence == -1 ? 2 : 0)];
        otaData[0] = (byte) (index & 255);
        otaData[1] = (byte) (index >> 8 & 255);
        // Sequence -1 is sent as 0xFF.
        otaData[2] = (byte) sequence;
        System.arraycopy(value, 0, otaData, 3, dataLength);
        if (sequence == -1) {
            otaData[otaData.length - 2] = (byte) (crc16 & 255);
            otaData[otaData.length - 1] = (byte) (crc16 >> 8 & 255);
        }

        BleLog.logAndDispatch("OTADecoderImpl", "writeOTAFile: otaData= " + BleUtils.toHexString(otaData));
        this.callback.writeCharacteristic(OtaConstants.UUID_00008020, otaData);

        // wait until the write of this packet is confirmed
        try {
            // await releases the lock so signalAck from onWriteComplete can run; result becomes
            // true once woken.
            this.ackCondition.await();
            result = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
            BleLog.logVerbose("OTADecoderImpl", "writeBin: InterruptedException");
        }

        this.lock.unlock();
        return result;
    }
}
