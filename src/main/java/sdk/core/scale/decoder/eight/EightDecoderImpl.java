/*
 * Decodes notifications from a Bluetooth body scale into realtime weight, impedance, heart-rate
 * and stored-history records, and sends the commands the scale expects in reply. onDataReceived
 * handles battery-level and serial-number reads itself and passes everything else to decodeData,
 * which switches on the first byte of each packet. A 0x12 packet must come first: it sets the
 * device type, versions, weight divisor and frequency capability bits, then sends the measure
 * command and starts time-sync polling. Later 0x10 packets carry weights and results, and 0x23
 * packets carry stored records, which are collected in dataList and handed over through
 * onHistoryMeasured. Fields carry state between packets, and most results reach the listener
 * through callbacks delayed on handler.
 */
package sdk.core.scale.decoder.eight;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import sdk.core.common.log.LogUtils;
import sdk.core.scale.ble.ScaleUuids;
import sdk.core.scale.config.ScaleConfigManager;
import sdk.core.scale.config.ScaleInfoListener;
import sdk.core.scale.config.ScaleInfoManager;
import sdk.core.scale.config.WifiConfig;
import sdk.core.scale.config.WifiConfigManager;
import sdk.core.scale.decoder.BaseScaleDecoder;
import sdk.core.scale.decoder.CommandBuilder;
import sdk.core.scale.util.ByteUtil;

public class EightDecoderImpl extends BaseScaleDecoder implements EightDecoder {
    private static final String TAG = "QNDecoderImpl";
    /**
     * Divisor passed to calcWeight with every raw two-byte weight; it stays 100 until a 0x12
     * packet sets it to 100 or 10 from bit 0 of its byte 10.
     */
    private double weightDivisor = 100.0;
    /**
     * These three capability bits come from byte 10 of the 0x12 packet and only decide which
     * frequency code sendMeasureCommand sends.
     */
    private boolean supportsFour;
    private boolean supportsEight;
    private boolean supportsSixteen;
    /**
     * Zero until the first 0x12 packet has been handled; every sync, MAC and Wi-Fi config command
     * built later includes it.
     */
    private long commandTime = 0;
    protected EightDecoderCallback listener;
    /**
     * Set only when the device type is 0xff; together with device type 0x20 it decides whether the
     * first weight packet triggers requestRead or reports battery level -1.
     */
    private boolean flagA;
    private boolean flagB;
    /**
     * Passed as the format switch to buildWifiConfigCommand; like flagA it is only set for device
     * type 0xff.
     */
    private boolean extendedFormat;
    /**
     * The most recent weight from a 0x00 status packet and when it arrived; a final result counts
     * as a complete impedance measurement only if its weight equals this one exactly and at least
     * 4500 ms have passed.
     */
    private double lastWeight;
    private long lastWeightTime;
    /**
     * Read only through isHeartRateMode; it decides whether results are acknowledged at once and
     * where they are routed.
     */
    private boolean heartRateFlag;
    private boolean skipRead;
    private boolean pendingFlag;
    /**
     * Keeps the move from state 1 to state 5 to the first 0x12 packet only.
     */
    private boolean initSent;
    /**
     * Spacing in milliseconds between sync-poll ticks, and the delay before the 0x22 command when
     * no Wi-Fi config exists.
     */
    private final long pollInterval = 250L;
    /**
     * Taken from byte 2 of every 0x12 packet and included in each command this class builds.
     */
    private int deviceType;
    /**
     * Ensures only the first 0x00 weight packet of a connection triggers requestRead or the
     * battery-level callback.
     */
    private boolean readRequested = false;
    /**
     * Factor passed to bytesToDouble for every resistance byte pair.
     */
    private double resistanceScale = 0.1;
    /**
     * Stored-record packets keyed by their packet number inside a record, so a later record's
     * packet replaces an earlier packet with the same number.
     */
    private HashMap<Integer, byte[]> map = new HashMap<>();
    private ScaleInfo scaleInfo;

    /**
     * Runs 1500 ms after the last positive stable weight; each new 0x00 packet removes and reposts
     * it, so it only fires once weight packets stop. If no result has moved the state on from
     * 0x06, it moves to 0x07 and reports lastWeight as the final weight.
     */
    private Runnable weightRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastWeight != 0.0 && listener != null && state == 0x06) {
                setState(0x07);
                listener.onWeightReceived(lastWeight);
            }
        }
    };

    /**
     * scaleInfo starts with the scale type and configured frequency; the 0x12 branch adds MAC and
     * versions before passing it to the ScaleInfoListener.
     */
    public EightDecoderImpl(BleScale scale, BleUser bleUser, EightDecoderCallback listener) {
        super(scale, bleUser, listener);
        this.listener = listener;
        scaleInfo = new ScaleInfo();
        scaleInfo.setScaleType(scale.getScaleType());
        scaleInfo.setFrequency(ScaleConfigManager.getInstance().getConfig().getFrequency());
    }

    /**
     * Filled across the two eight-electrode impedance packets: the first fills the four LH/RH
     * fields and LF20, the last fills LF100, both RF fields and both T fields, and createScaleData
     * then reads all ten.
     */
    private double resistanceLf20;
    private double resistanceLf100;
    private double resistanceRf20;
    private double resistanceRf100;
    private double resistanceLh20;
    private double resistanceLh100;
    private double resistanceRh20;
    private double resistanceRh100;
    private double resistanceT20;
    private double resistanceT100;

    /**
     * Builds a live eight-electrode record from the resistance fields; the 50 and 500 values are
     * the sums of the left and right foot fields cut to int, for example LF20 251.3 plus RF20
     * 248.9 gives 500.2 and so 500.
     */
    private BleScaleData createScaleData(double weight, Date time, boolean hasResistance) {
        BleScaleData bleScaleData = new BleScaleData();
        bleScaleData.setHasMeasured(hasResistance);
        bleScaleData.setWeight(weight);
        bleScaleData.setMeasureTime(time);
        bleScaleData.setMac(bleScale.getMac());
        bleScaleData.setMethod(0x07);
        int resistance50khz = (int) (resistanceLf20 + resistanceRf20);
        int resistance500khz = (int) (resistanceLf100 + resistanceRf100);
        bleScaleData.setResistance50(resistance50khz);
        bleScaleData.setResistance500(resistance500khz);
        bleScaleData.setTrueResistance50(resistance50khz);
        bleScaleData.setTrueResistance500(resistance500khz);
        bleScaleData.setResistanceLF20(resistanceLf20);
        bleScaleData.setResistanceLF100(resistanceLf100);
        bleScaleData.setResistanceLH20(resistanceLh20);
        bleScaleData.setResistanceLH100(resistanceLh100);
        bleScaleData.setResistanceRF20(resistanceRf20);
        bleScaleData.setResistanceRF100(resistanceRf100);
        bleScaleData.setResistanceRH20(resistanceRh20);
        bleScaleData.setResistanceRH100(resistanceRh100);
        bleScaleData.setResistanceT20(resistanceT20);
        bleScaleData.setResistanceT100(resistanceT100);
        fillScaleData(bleScaleData);
        return bleScaleData;
    }

    private void sendMeasureCommand(final UUID serviceUuid, int frequency, final int userIndex) {
        // The initial 0x10 is overwritten in every branch. Requested 2 gives 0x02; 4 gives 0x04 or
        // falls back to 0x01; 8 gives 0x08 or falls back to 0x02; 16 gives 0x10 or falls back to
        // 0x02; any other value gives 0x01. For example, 8 on a scale whose byte 10 has bit 2
        // clear sends 0x02.
        int freqCode = 0x10;
        switch (frequency) {
            case 2:
                freqCode = 0x02;
                break;
            case 4:
                if (supportsFour) {
                    freqCode = 0x04;
                } else {
                    freqCode = 0x01;
                }
                break;
            case 8:
                if (supportsEight) {
                    freqCode = 0x08;
                } else {
                    freqCode = 0x02;
                }
                break;
            case 16:
                if (supportsSixteen) {
                    freqCode = 0x10;
                } else {
                    freqCode = 0x02;
                }
                break;
            default:
                freqCode = 0x01;
                break;
        }
        // Gender is inverted for the scale: user gender 1 is sent as 0 and anything else as 1, and
        // createUser applies the same inversion when reading it back.
        byte[] cmd = CommandBuilder.buildCommand(0x13, deviceType, freqCode, userIndex,
                bleUser.getHeight(), bleUser.getAge(),
                bleUser.getGender() == 1 ? 0 : 1);
        listener.sendCommand(serviceUuid, cmd);
    }

    /**
     * True for device type 0x21, or for type 0xff when bit 5 of byte 10 was set.
     */
    private boolean isHeartRateMode() {
        return deviceType == 0x21 || heartRateFlag;
    }

    // 存储数据的第一包与第二包合并成一条测量记录
    private void parseStoredPackets(byte[] packet1, byte[] packet2) {
        double weightHistory = calcWeight(ByteUtil.bytesToInt(packet1[9], packet1[10]), weightDivisor);
        if (weightHistory == 0.0) {
            return;
        }
        long scaleTime = 0L;
        // Little-endian: byte 5 is the lowest byte, so bytes 5..8 of 0x10 0x01 0x00 0x00 give
        // 0x0110, or 272 seconds.
        for (int i = 0; i < 4; i++) {
            scaleTime |= (packet1[i + 5] & 0xffL) << i * 8;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long measurementTimeMillis = (scaleTime + 946656000L) * 1000L; // 秤的时间以秒计，从2000-01-01 00:00（UTC+8）起算
        // Accepts times that are not in the future and at most 31,536,000,000 ms old, which is 365
        // days of 86,400,000 ms.
        if (currentTimeMillis >= measurementTimeMillis && currentTimeMillis - measurementTimeMillis <= 31536000000L) {
            double resistanceLh20Value = ByteUtil.bytesToDouble(packet1[11], packet1[12], resistanceScale);
            double resistanceLh100Value = ByteUtil.bytesToDouble(packet1[13], packet1[14], resistanceScale);
            double resistanceRh20Value = ByteUtil.bytesToDouble(packet1[15], packet1[16], resistanceScale);
            // The two bytes of this value span the end of packet1 and the start of packet2's
            // payload.
            double resistanceRh100Value = ByteUtil.bytesToDouble(packet1[17], packet2[5], resistanceScale);
            double resistanceLf20Value = ByteUtil.bytesToDouble(packet2[6], packet2[7], resistanceScale);
            double resistanceLf100Value = ByteUtil.bytesToDouble(packet2[8], packet2[9], resistanceScale);
            double resistanceRf20Value = ByteUtil.bytesToDouble(packet2[10], packet2[11], resistanceScale);
            double resistanceRf100Value = ByteUtil.bytesToDouble(packet2[12], packet2[13], resistanceScale);
            double resistanceTh20Value = ByteUtil.bytesToDouble(packet2[14], packet2[15], resistanceScale);
            double resistanceTh100Value = ByteUtil.bytesToDouble(packet2[16], packet2[17], resistanceScale);
            int res50k = (int) (resistanceLf20Value + resistanceRf20Value);
            int res500k = (int) (resistanceLf100Value + resistanceRf100Value);
            BleScaleData scaleData = new BleScaleData();
            scaleData.setHasMeasured(false);
            scaleData.setWeight(weightHistory);
            scaleData.setMeasureTime(new Date(measurementTimeMillis));
            scaleData.setMac(bleScale.getMac());
            scaleData.setMethod(0x07);
            scaleData.setResistance50(res50k);
            scaleData.setResistance500(res500k);
            scaleData.setTrueResistance50(res50k);
            scaleData.setTrueResistance500(res500k);
            scaleData.setResistanceLF20(resistanceLf20Value);
            scaleData.setResistanceLF100(resistanceLf100Value);
            scaleData.setResistanceLH20(resistanceLh20Value);
            scaleData.setResistanceLH100(resistanceLh100Value);
            scaleData.setResistanceRF20(resistanceRf20Value);
            scaleData.setResistanceRF100(resistanceRf100Value);
            scaleData.setResistanceRH20(resistanceRh20Value);
            scaleData.setResistanceRH100(resistanceRh100Value);
            scaleData.setResistanceT20(resistanceTh20Value);
            scaleData.setResistanceT100(resistanceTh100Value);
            fillScaleData(scaleData);
            ScaleMeasuredBean historyBean = buildMeasuredBean(scaleData, bleUser);
            dataList.add(historyBean);
            return;
        }
        // Logs the total and current record numbers from the two nibbles of byte 3 of packet1.
        LogUtils.d(TAG, "存储的测量时间不正确，则丢弃数据：" + ((packet1[3] >> 4) & 0x0f) + "-" + (packet1[3] & 0x0f));
    }

    /**
     * Does nothing without a Wi-Fi config. Otherwise the MAC command is posted at 300 ms and the
     * config command at 500 ms, so the delays keep them in that order; both read commandTime and
     * the versions when they run.
     */
    private void scheduleDataRequest(final UUID serviceUuid) {
        final WifiConfig wifiConfig = WifiConfigManager.getInstance().getWifiConfig();
        if (wifiConfig != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    byte[] macCmd = CommandBuilder.buildMacCommand(deviceType, bleScale.getMac(), commandTime);
                    listener.onRawData(serviceUuid, macCmd);
                }
            }, 300);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both checks must pass: for example firmware 26 with hardware 24 gives true,
                    // and firmware 26 with hardware 23 gives false.
                    boolean versionSupported = firmwareVersion > 25 && hardwareVersion > 23;
                    byte[] configCmd = CommandBuilder.buildWifiConfigCommand(extendedFormat, deviceType,
                            bleScale.getMac(), versionSupported, commandTime, wifiConfig.getSsid(),
                            wifiConfig.getPassword(), wifiConfig.getServerUrl(), wifiConfig.getOtaUrl(),
                            wifiConfig.getEncryptionKey(), wifiConfig.getServerPort());
                    listener.onRawData(serviceUuid, configCmd);
                }
            }, 500);
        }
    }

    /**
     * Starts from a copy of the current user's fields and overrides them from the packet only when
     * it has at least 19 bytes, so that index 18 exists. Bytes 15-16 and 17-18 are in tenths, so a
     * raw 655 gives a weight of 65.5.
     */
    private BleUser createUser(byte[] response) {
        BleUser user = new BleUser();
        user.setUserId(bleUser.getUserId());
        user.setBirthday(bleUser.getBirthday());
        user.setHeight(bleUser.getHeight());
        user.setGender(bleUser.getGender());
        user.setAthleteType(bleUser.getAthleteType());
        user.setUserShape(bleUser.getUserShape());
        if (response.length > 18) {
            user.setScaleUserId("" + (int) response[11]);
            user.setGender((response[12] & 0xff) == 1 ? 0 : 1);
            user.setHeight(response[13] & 0xff);
            int age = response[14] & 0xff;
            user.setBirthday(bleUser.birthdayFromAge(age));
            double weight = ByteUtil.bytesToInt(response[15], response[16]);
            user.setWeight(weight * 0.1);
            double targetWeight = ByteUtil.bytesToInt(response[17], response[18]);
            user.setTargetWeight(targetWeight * 0.1);
        }
        return user;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onDataReceived(UUID serviceUuid, byte[] response) {
        // A one-byte packet on the battery characteristic is masked to 0-255; a serial-number read
        // is passed on as a hex string; every other packet goes through the packet switch.
        if (response == null) {
            return;
        }
        if (serviceUuid.equals(ScaleUuids.BATTERY_LEVEL) && response.length == 1) {
            listener.onBatteryLevel(response[0] & 255);
        } else if (serviceUuid.toString().equals("00002a25-0000-1000-8000-00805f9b34fb")) {
            String debugHex = ByteUtil.bytesToString(response);
            LogUtils.d(TAG, "读取的SN=" + debugHex);
            listener.onSerialNumber(debugHex);
        } else {
            decodeData(serviceUuid, response);
        }
    }

    @Override
    public void sendQueryCommand() {
        byte[] pollCommand = CommandBuilder.buildQueryCommand();
        listener.onRawData(null, pollCommand);
    }

    /**
     * pollRunnable sends a sync command only on its first three ticks but keeps rescheduling
     * itself every 250 ms; the 0x21 branch is the one place that stops it and resets this count.
     */
    private int pollCount = 0;
    private List<ScaleMeasuredBean> dataList = new ArrayList<>();

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (pollCount < 3) {
                byte[] cmd = CommandBuilder.buildSyncTimeCommand(deviceType, commandTime);
                listener.sendSyncCommand(null, cmd);
            }
            pollCount++;
            handler.postDelayed(this, pollInterval);
        }
    };

    @Override
    public void decodeData(final UUID serviceUuid, final byte[] response) {
        if (response == null || response.length == 0) {
            return;
        }
        switch (response[0]) {
            case (byte) 0x12:
                // The device type is stored even from a 3-14 byte packet, before the length check
                // that drops the rest.
                if (response.length < 3) {
                    return;
                }
                deviceType = ByteUtil.byteToInt(response[2]);
                if (response.length < 15) {
                    return;
                }
                if (!initSent && state == 1) {
                    initSent = true;
                    setState(5);
                }
                firmwareVersion = response[9];
                hardwareVersion = response[11];
                scaleInfo.setMac(bleScale.getMac());
                scaleInfo.setHardwareVersion(hardwareVersion);
                scaleInfo.setFirmwareVersion(firmwareVersion);
                ScaleInfoListener scaleConfig = ScaleInfoManager.getInstance().getListener();
                if (scaleConfig != null) {
                    scaleConfig.onScaleInfo(scaleInfo);
                }
                // Bit 0 of byte 10 set gives divisor 100, clear gives 10; this must happen before
                // any 0x10 weight packet is decoded.
                weightDivisor = (response[10] & 0x01) == 0x01 ? 100.0 : 10.0;
                BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
                // Without a config the scale gets frequency 1, which maps to code 0x01, and user
                // index 16.
                int paramA = (config == null) ? 1 : config.getFrequency();
                int paramB = (config == null) ? 16 : config.getUserIndex();
                // Bits 1 and 2 of byte 10: 0x06 sets all three flags, 0x02 only supportsFour, and
                // 0x04 supportsFour and supportsEight.
                supportsFour = ((response[10] >> 1) & 0x01) == 0x01 || ((response[10] >> 2) & 0x01) == 0x01;
                supportsEight = ((response[10] >> 2) & 0x01) == 0x01;
                supportsSixteen = ((response[10] >> 1) & 0x01) == 0x01 && ((response[10] >> 2) & 0x01) == 0x01;
                // Other device types keep whatever these flags last held, which is false unless a
                // 0xff packet set them.
                if (deviceType == 0xff) {
                    flagA = ((response[10] >> 4) & 0x01) == 0x01;
                    heartRateFlag = ((response[10] >> 5) & 0x01) == 0x01;
                    extendedFormat = ((response[12] >> 6) & 0x01) == 0x01;
                }
                listener.onScaleIdentified(bleScale.getMac(), bleScale.getModelId());
                listener.onHeartRateSupport(isHeartRateMode());
                sendMeasureCommand(serviceUuid, paramA, paramB);
                // In deferred mode the first sync waits for a 0x14 packet; otherwise it is sent
                // 300 ms later and the polling loop then starts.
                if (!listener.isDeferredSync()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            byte[] pollData = CommandBuilder.buildSyncTimeCommand(deviceType, commandTime);
                            listener.sendSyncCommand(serviceUuid, pollData);
                            handler.postDelayed(pollRunnable, pollInterval);
                        }
                    }, 300);
                }
                // Set after the sync runnable is posted but before it runs 300 ms later, so that
                // runnable reads this new value.
                commandTime = System.currentTimeMillis();
                listener.onScaleVersion(firmwareVersion, hardwareVersion);
                return;
            case (byte) 0x10:
                // A 0x0e in byte 1 marks a packet with a left-side weight in bytes 11-12, so it
                // needs at least 13 bytes.
                if (response.length < 6 || (response[1] == 0x0e && response.length < 13)) {
                    return;
                }
                // Byte 5 selects the kind of weight packet: 0x00 reports and tracks the weight,
                // 0x01 and 0x02 carry results, and 0x11 and 0x12 only report the weight.
                final double weightKg = calcWeight(ByteUtil.bytesToInt(response[3], response[4]), weightDivisor);
                if (response[5] == 0x00) {
                    // Only device type 0x20 or scales with flagA set get a read request; all
                    // others receive battery level -1 once.
                    if (!readRequested) {
                        readRequested = true;
                        if (deviceType != 0x20 && !flagA) {
                            listener.onBatteryLevel(-1);
                        } else {
                            LogUtils.i(TAG, "发送读取命令");
                            listener.requestRead(serviceUuid);
                        }
                    }
                    setState(6);
                    lastWeight = weightKg;
                    lastWeightTime = System.currentTimeMillis();
                    double leftWeight = 0.0;
                    if (response[1] == 0x0e) {
                        leftWeight = calcWeight(ByteUtil.bytesToInt(response[11], response[12]), weightDivisor);
                    }
                    listener.onRealtimeWeight(weightKg, leftWeight);
                    // The pending weightRunnable is cancelled before any check, so a zero weight
                    // cancels it without posting a new one.
                    handler.removeCallbacks(weightRunnable);
                    // Zero, negative and NaN weights never arm the final-weight timer.
                    if (!(weightKg > 0.0)) {
                        return;
                    }
                    handler.postDelayed(weightRunnable, 1500L);
                } else if (response[5] == 0x01) {
                    // Scale type 0x7f reports eight-electrode impedance in two packets, and each
                    // one is acknowledged by echoing byte 6.
                    if (bleScale.getScaleType() == 0x7f) {
                        // 八电极阻抗分两包上报
                        if (response.length < 17) {
                            return;
                        }
                        // Byte 6 holds the packet count in its high nibble and the packet number
                        // in its low nibble: 0x21 is the first of two and 0x22 the last.
                        int count = (response[6] >> 4) & 0x0f;
                        int current = response[6] & 0x0f;
                        LogUtils.d(TAG, "count => " + count);
                        LogUtils.d(TAG, "current => " + current);
                        byte[] ackCmd = CommandBuilder.buildCommand(0x1f, deviceType, 16, response[6]);
                        listener.sendCommand(serviceUuid, ackCmd);
                        // Only the last packet builds the record, using fields the first packet
                        // filled; if the first packet is missing, values from an earlier
                        // measurement are used.
                        if (count == current) {
                            resistanceLf100 = ByteUtil.bytesToDouble(response[7], response[8], resistanceScale);
                            resistanceRf20 = ByteUtil.bytesToDouble(response[9], response[10], resistanceScale);
                            resistanceRf100 = ByteUtil.bytesToDouble(response[11], response[12], resistanceScale);
                            resistanceT20 = ByteUtil.bytesToDouble(response[13], response[14], resistanceScale);
                            resistanceT100 = ByteUtil.bytesToDouble(response[15], response[16], resistanceScale);
                            LogUtils.d(TAG, "解析到的电阻 LH100K => " + resistanceLf100);
                            LogUtils.d(TAG, "解析到的电阻 RH20K => " + resistanceRf20);
                            LogUtils.d(TAG, "解析到的电阻 RH100K => " + resistanceRf100);
                            LogUtils.d(TAG, "解析到的电阻 T20K => " + resistanceT20);
                            LogUtils.d(TAG, "解析到的电阻 T100K => " + resistanceT100);
                            long timeDiff = System.currentTimeMillis() - lastWeightTime;
                            LogUtils.d(TAG, "上次体重 => " + lastWeight);
                            LogUtils.d(TAG, "本次体重 => " + weightKg);
                            LogUtils.d(TAG, "时间差值 => " + timeDiff);
                            // For example, lastWeight 65.3 followed by a final 65.3 after 5000 ms
                            // gives true; after 4000 ms, or with a final 65.4, it gives false.
                            boolean hasAdditionalData = lastWeight == weightKg && timeDiff >= 4500L;
                            LogUtils.d(TAG, "本次测量时是否有完整的阻抗测量：" + hasAdditionalData);
                            final BleScaleData eightData = createScaleData(weightKg, Calendar.getInstance().getTime(), hasAdditionalData);
                            eightData.calcEightData(bleUser, BleScaleData.CATEGORY_SINGLE_BLE_EIGHT);
                            // The 200 ms delay comes before delivery; the state-9 check keeps
                            // onMeasureComplete to once per state change, while onWeightReceived
                            // fires every time.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ScaleMeasuredBean measuredBean = buildMeasuredBean(eightData, bleUser);
                                    LogUtils.d(TAG, "本次测量数据: " + measuredBean.toString());
                                    if (state != 9) {
                                        setState(9);
                                        listener.onMeasureComplete(measuredBean);
                                    }
                                    listener.onWeightReceived(weightKg);
                                }
                            }, 200);
                            return;
                        }
                        resistanceLh20 = ByteUtil.bytesToDouble(response[7], response[8], resistanceScale);
                        resistanceLh100 = ByteUtil.bytesToDouble(response[9], response[10], resistanceScale);
                        resistanceRh20 = ByteUtil.bytesToDouble(response[11], response[12], resistanceScale);
                        resistanceRh100 = ByteUtil.bytesToDouble(response[13], response[14], resistanceScale);
                        resistanceLf20 = ByteUtil.bytesToDouble(response[15], response[16], resistanceScale);
                        LogUtils.d(TAG, "解析到的电阻 LF20K => " + resistanceLh20);
                        LogUtils.d(TAG, "解析到的电阻 LF100K => " + resistanceLh100);
                        LogUtils.d(TAG, "解析到的电阻 RF20K => " + resistanceRh20);
                        LogUtils.d(TAG, "解析到的电阻 RF100K => " + resistanceRh100);
                        LogUtils.d(TAG, "解析到的电阻 LH20K => " + resistanceLf20);
                        return;
                    }
                    // Bytes 6-9 hold two 16-bit values, so at least 10 bytes are needed.
                    if (response.length < 10) {
                        return;
                    }
                    // In heart-rate mode this packet is not acknowledged; the ack is sent when the
                    // 0x02 heart-rate packet arrives.
                    if (!isHeartRateMode()) {
                        byte[] queryCmd = CommandBuilder.buildAckCommand(deviceType, 16);
                        listener.sendCommand(serviceUuid, queryCmd);
                    }
                    int age = ByteUtil.bytesToInt(response[6], response[7]);
                    int height = ByteUtil.bytesToInt(response[8], response[9]);
                    // Values of 60000 or more are treated as absent and become 0 before
                    // buildScaleData.
                    if (age >= 60000) {
                        age = 0;
                    }
                    if (height >= 60000) {
                        height = 0;
                    }
                    boolean hasAdditionalData = lastWeight == weightKg && System.currentTimeMillis() - lastWeightTime >= 4500L;
                    LogUtils.d(TAG, "本次测量时是否有完整的阻抗测量：" + hasAdditionalData);
                    final BleScaleData scaleData = buildScaleData(weightKg, Calendar.getInstance().getTime(), age, height, hasAdditionalData);
                    if (response[1] == 0x0e) {
                        double leftWeight = calcWeight(ByteUtil.bytesToInt(response[11], response[12]), weightDivisor);
                        scaleData.setLeftWeight(leftWeight);
                    }
                    final double finalWeightKg = weightKg;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads the captured packet 200 ms later to rebuild the
                            // user from bytes 11-18.
                            BleUser user = createUser(response);
                            ScaleMeasuredBean measuredBean = buildMeasuredBean(scaleData, user);
                            // In heart-rate mode this result moves to state 8 and goes to
                            // onHeartRateMeasure; completion comes later with the 0x02 packet.
                            if (!isHeartRateMode()) {
                                if (state != 9) {
                                    setState(9);
                                    listener.onMeasureComplete(measuredBean);
                                }
                            } else {
                                setState(8);
                                listener.onHeartRateMeasure(serviceUuid, measuredBean);
                            }
                            listener.onWeightReceived(finalWeightKg);
                        }
                    }, 200);
                } else if (response[5] == 0x02) {
                    // The heart rate is in byte 10, so at least 11 bytes are needed.
                    if (response.length < 11) {
                        return;
                    }
                    byte[] queryCmd = CommandBuilder.buildAckCommand(deviceType, 16);
                    listener.sendCommand(serviceUuid, queryCmd);
                    int age = ByteUtil.bytesToInt(response[6], response[7]);
                    int height = ByteUtil.bytesToInt(response[8], response[9]);
                    if (age >= 60000) {
                        age = 0;
                    }
                    if (height >= 60000) {
                        height = 0;
                    }
                    boolean hasAdditionalData = lastWeight == weightKg && System.currentTimeMillis() - lastWeightTime >= 4500L;
                    LogUtils.d(TAG, "本次测量时是否有完整的阻抗测量：" + hasAdditionalData);
                    BleScaleData scaleData = buildScaleData(weightKg, Calendar.getInstance().getTime(), age, height, hasAdditionalData);
                    if (response[1] == 0x0e) {
                        double leftWeight = calcWeight(ByteUtil.bytesToInt(response[11], response[12]), weightDivisor);
                        scaleData.setLeftWeight(leftWeight);
                    }
                    // Unlike the 0x01 path, this result is acknowledged at once and delivered
                    // without a delay.
                    scaleData.setHeartRate(response[10] & 0xff);
                    final ScaleMeasuredBean measuredBean = buildMeasuredBean(scaleData, createUser(response));
                    if (state != 9) {
                        setState(9);
                        listener.onMeasureComplete(measuredBean);
                    }
                } else if (response[5] == 0x11 || response[5] == 0x12) {
                    // These realtime packets change no state and do not touch weightRunnable.
                    double leftWeight = 0.0;
                    if (response[1] == 0x0e) {
                        leftWeight = calcWeight(ByteUtil.bytesToInt(response[11], response[12]), weightDivisor);
                    }
                    listener.onRealtimeWeight(weightKg, leftWeight);
                }
                return;
            case (byte) 0x14:
                // Only in deferred mode does this packet start the sync and polling loop;
                // otherwise the 0x12 branch has already started it.
                if (!listener.isDeferredSync()) {
                    return;
                }
                byte[] cmd = CommandBuilder.buildSyncTimeCommand(deviceType, commandTime);
                listener.sendSyncCommand(serviceUuid, cmd);
                handler.postDelayed(pollRunnable, pollInterval);
                return;
            case (byte) 0x21:
                // Stops the polling loop. Without a Wi-Fi config, a 0x22 command follows after 250
                // ms; with one, a history request is sent and the MAC and config commands are
                // scheduled. Both paths report onWifiConfigSuccess.
                pollCount = 0;
                handler.removeCallbacks(pollRunnable);
                if (WifiConfigManager.getInstance().getWifiConfig() == null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            byte[] cmd = CommandBuilder.buildCommand(0x22, deviceType);
                            listener.sendSyncCommand(serviceUuid, cmd);
                        }
                    }, pollInterval);
                } else {
                    byte[] historyCmd = CommandBuilder.buildHistoryCommand(deviceType);
                    listener.onRawData(serviceUuid, historyCmd);
                    scheduleDataRequest(serviceUuid);
                }
                listener.onWifiConfigSuccess();
                return;
            case (byte) 0x41:
                if (response.length > 4) {
                    // Logs byte 4 then byte 3 as hex; the Wi-Fi config is then cleared and the
                    // session finished.
                    LogUtils.i("获取型号:" + String.format("%02X%02X", response[4], response[3]));
                }
                WifiConfigManager.getInstance().setWifiConfig(null);
                listener.onFinish();
                return;
            case (byte) 0x23:
                // Byte 3 holds total records (high nibble) and the current record (low nibble);
                // byte 4 does the same for packets within the record.
                if (bleScale.getScaleType() == 0x7f) {
                    if (response.length < 4) {
                        return;
                    }

                    int storedCount = (response[3] >> 4) & 0x0f;
                    // With no stored records, nothing is delivered and the listener is not called.
                    if (storedCount == 0) {

                        LogUtils.d(TAG, "没有存储数据");
                        return;
                    } else {
                        if (response.length < 18) {
                            return;
                        }
                        int currentIndex = response[3] & 0x0f;

                        LogUtils.d(TAG, "总的存储数据笔数: " + storedCount);
                        LogUtils.d(TAG, "当前存储数据笔数: " + currentIndex);
                        int totalPacket = (response[4] >> 4) & 0x0f;
                        int currentPacket = response[4] & 0x0f;

                        LogUtils.d(TAG, "存储数据总包数: " + totalPacket);
                        LogUtils.d(TAG, "存储数据当前包数: " + currentPacket);
                        map.put(currentPacket, response);
                        // A record is parsed only after its last packet arrives and the map holds
                        // as many entries as the packet count; key 1 becomes packet1 and any other
                        // key packet2.
                        if (currentPacket == totalPacket) {
                            Set<Map.Entry<Integer, byte[]>> entrySet = map.entrySet();
                            if (entrySet.size() == totalPacket) {
                                byte[] packet1 = null, packet2 = null;
                                for (Map.Entry<Integer, byte[]> entry : entrySet) {
                                    Integer packetNumber = entry.getKey();
                                    byte[] packetData = entry.getValue();
                                    if (packetNumber == 1) {
                                        packet1 = packetData;
                                    } else {
                                        packet2 = packetData;
                                    }
                                }
                                if (packet1 != null && packet2 != null) {
                                    // Both packets must share the same record number in byte 3's
                                    // low nibble, or the pair is dropped.
                                    int packetCheck1 = packet1[3] & 0x0f;
                                    int packetCheck2 = packet2[3] & 0x0f;
                                    if (packetCheck1 != packetCheck2) {

                                        LogUtils.d(TAG, "两包数据的CurCNT不一致，不属于同一条存储数据");
                                    } else {
                                        parseStoredPackets(packet1, packet2);
                                    }
                                } else {

                                    LogUtils.d(TAG, "两包数据有一包数据为null");
                                }
                            }
                        }
                        // History is delivered only after the last packet of the last record, and
                        // only if at least one record was accepted; every other packet returns
                        // here.
                        if (currentIndex == storedCount && currentPacket == totalPacket && dataList.size() > 0) {

                            LogUtils.i(TAG, "storeList:" + dataList.size());
                        } else {
                            return;
                        }
                    }
                } else {
                    // Other scale types send one packet per record: weight in bytes 9-10, time in
                    // 5-8, two values in 11-14, heart rate in 15, and a left weight in 16-17 when
                    // byte 1 is 0x0e.
                    if (response.length < 16 || (response[1] == 0x0e && response.length < 18)) {
                        return;
                    }
                    double weightHistory = calcWeight(ByteUtil.bytesToInt(response[9], response[10]), weightDivisor);
                    if (weightHistory == 0) { // 容错
                        return;
                    }
                    long scaleTime = 0L;
                    for (int i = 0; i < 4; i++) {
                        scaleTime |= (response[i + 5] & 0xffL) << i * 8;
                    }
                    long measurementTime = (scaleTime + 946656000L) * 1000L; // 秤的时间以秒计，从2000-01-01 00:00（UTC+8）起算
                    long currentTime = System.currentTimeMillis();
                    if (currentTime < measurementTime || currentTime - measurementTime > 31536000000L) { // 存储的测量时间不应大于当前时间，且距离现在不应该超过1年，否则丢弃数据
                        LogUtils.d(TAG, "存储的测量时间不正确，则丢弃数据");
                        return;
                    }
                    int leftImpedance = ByteUtil.bytesToInt(response[11], response[12]);
                    int rightImpedance = ByteUtil.bytesToInt(response[13], response[14]);
                    if (leftImpedance >= 60000) {
                        leftImpedance = 0;
                    }
                    if (rightImpedance >= 60000) {
                        rightImpedance = 0;
                    }
                    final BleScaleData scaleData = buildScaleData(weightHistory, new Date(measurementTime), leftImpedance, rightImpedance, false);
                    if (isHeartRateMode()) {
                        scaleData.setHeartRate(response[15] & 0xff);
                    }
                    if (response[1] == 0x0e) {
                        double leftWeight = calcWeight(ByteUtil.bytesToInt(response[16], response[17]), weightDivisor);
                        scaleData.setLeftWeight(leftWeight);
                    }
                    final ScaleMeasuredBean historyBean = buildMeasuredBean(scaleData, bleUser);
                    // The record takes the device type from scaleInfo only when it is nonzero.
                    if (scaleInfo != null && scaleInfo.getDeviceType() != 0) {
                        historyBean.setDeviceType(scaleInfo.getDeviceType());
                    }
                    dataList.add(historyBean);

                    LogUtils.i(TAG, "storeList:" + dataList.size());
                    // The collected list is delivered only when bytes 3 and 4 are equal and at
                    // least one record has been collected.
                    if (response[3] != response[4] || dataList.size() <= 0) {
                        return;
                    }
                }
                listener.onHistoryMeasured(dataList);
                return;
            case (byte) 0xfd:
                // Only 0xfd packets with 0x71 in byte 2 and at least four bytes are reported,
                // passing bit 0 of byte 3.
                if (response.length > 3 && response[2] == 0x71) {
                    int segmentProgress = response[3] & 0x01;
                    listener.onCommandResult(segmentProgress);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void sendExerciseSetting(UUID serviceUuid, double weightKg, int exerciseDuration, double intensity, int hrZone) {
        int weightScaled = (int) (weightKg * 10);
        int intensityScaled = (int) (intensity * 10);
        byte[] cmd = CommandBuilder.buildCommand(0x1f, deviceType, 16, weightScaled >> 8, weightScaled & 0xff, exerciseDuration, intensityScaled >> 8, intensityScaled & 0xff, hrZone);
        listener.sendCommand(serviceUuid, cmd);
    }

}
