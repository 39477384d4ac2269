/*
 * Decodes packets synced from a wrist device into per-day WristHealthData records held in
 * healthDataMap, keyed by local-midnight milliseconds. Each public decode method switches on the
 * packet index at byte 2: 0x01 is a day header that sets dayTimestamp and resets that stream's
 * state, other indexes carry samples or records that are added into fields, and a short 0x02
 * packet ends the stream and calls the matching private save method. Each save merges into any
 * record already stored for that day, so the sport, heart, sleep and activity streams for one date
 * fill one object. dayTimestamp is shared by every stream, so a stream's header, records and end
 * packet must all arrive before another stream's header. takeHealthDataList then drains the
 * collected days.
 */
package selnerex.core.data.decoder;

import android.text.TextUtils;

import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.response.WristDaySportDataDetail;
import com.dravanex.wrist.model.response.WristHealthData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.data.convert.ConvertUtils;
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;

public class WristSportDataDecoder {

    /**
     * Keyed by dayTimestamp; every save looks the day up here first and puts it back, so several
     * streams for the same date fill the same record. Only takeHealthDataList empties it.
     */
    private Map<Long, WristHealthData> healthDataMap = new HashMap<>();
    /**
     * Packet index read from byte 13 of the heart header; the heart sample packet whose byte 2
     * equals it is where the average is computed and logged.
     */
    private int heartSummaryMarker;//心率汇总标识
    /**
     * Running sum of the offset bytes in heart sample packets; each stored rate is tagged with its
     * value at that moment. Reset by the heart header and after a stored heart day.
     */
    private int heartOffset;
    private int currentHeartRate;//当前心率
    /**
     * fatBurnZone, aerobicZone and peakZone come from bytes 4, 5 and 6 of a long heart 0x02 packet
     * and are copied into the day record on save.
     */
    private int fatBurnZone;
    private int aerobicZone;
    private int peakZone;
    private int restingHeartRate;//静息心率
    private int averageHeartRate;//平均心率
    /**
     * heartSum adds every rate byte, zeros included, while validHeartCount counts only the nonzero
     * ones; the average divides the first by the second.
     */
    private int heartSum;//心率总和
    private int validHeartCount;//有效心率次数

    /**
     * Per-stream detail text built as semicolon-terminated entries; each is copied into the day
     * record on save and then emptied, or emptied without saving when the day is rejected.
     */
    private StringBuilder sportDetailBuilder = new StringBuilder();
    private StringBuilder sleepDetailBuilder = new StringBuilder();
    private StringBuilder heartDetailBuilder = new StringBuilder();
    /**
     * Public progress counter: plus one on every sport packet, plus 15 when the heart stream ends
     * and plus 5 when the sleep stream ends; this class never resets it.
     */
    public int syncProgress;

    /**
     * Highest heart-rate byte seen among the current day's swim, walk and running records, built
     * with Math.max from 0.
     */
    private int swimMaxHeartRate;
    private int walkMaxHeartRate;
    private int runningMaxHeartRate;

    //总体运动
    private int sportIndex;
    /**
     * Day totals taken from the long sport 0x02 packet; they are assigned from that packet, not
     * summed.
     */
    private int sportSteps;
    private int sportCalories;
    private int sportDistance;
    /**
     * Spacing between sport groups, read from byte 10 of the sport header; each group's entry is
     * stamped with its index times this value.
     */
    private int sportInterval;
    private int sportTime;
    /**
     * Packet index from byte 13 of the sleep header; the sleep sample packet whose byte 2 equals
     * it logs the mode totals.
     */
    private int sleepSummaryMarker;
    //行走
    private int walkTime;
    /**
     * Walk totals summed over every walk record since the last save; decodeWalkData decides which
     * decoded field feeds each one.
     */
    private int walkSteps;
    private int walkDistance;
    private int walkCalories;
    //跑步
    private int runningTime;
    /**
     * Running totals summed over every running record since the last save; decodeRunningData
     * decides which decoded field feeds each one.
     */
    private int runningSteps;
    private int runningDistance;
    private int runningCalories;
    //球类
    private int ballTime;
    /**
     * Ball totals; the time is the sum of the records' 16-bit duration field.
     */
    private int ballCalories;
    private int ballMaxHeartRate;
    //健身
    private int fitnessTime;
    /**
     * Fitness totals, summed like the ball ones from the same record layout.
     */
    private int fitnessCalories;
    private int fitnessMaxHeartRate;
    //游泳
    private int swimTime;
    /**
     * Swim totals, summed like the ball ones from the same record layout.
     */
    private int swimCalories;
    /**
     * Source of the userId placed on newly created day records; a null user gives an empty id.
     */
    private WristBleUser user;
    /**
     * Record lists filled one entry per record packet, handed to the day record on save and then
     * cleared.
     */
    private List<WristDaySportDataDetail> runningDetails = new ArrayList<>();
    private List<WristDaySportDataDetail> walkDetails = new ArrayList<>();
    private List<WristDaySportDataDetail> fitnessDetails = new ArrayList<>();
    private List<WristDaySportDataDetail> ballDetails = new ArrayList<>();
    private List<WristDaySportDataDetail> swimDetails = new ArrayList<>();
    //睡眠
    private long sleepStart;
    /**
     * sleepStart and sleepEnd are epoch milliseconds set by the sleep header.
     */
    private long sleepEnd;
    /**
     * Duration per sleep mode, summed from sleep sample packets; reset by the sleep header and
     * after a stored sleep day.
     */
    private int lightSleep;
    private int deepSleep;
    private int awakeSleep;
    private int motionSleep;

    //通用
    private long dayTimestamp;
    /**
     * Running total of every sleep duration byte, used as the position stamped on each sleep
     * detail entry; unlike the mode buckets it is reset only by a stored sleep day, not by the
     * header.
     */
    private int sleepOffset;//睡眠累计时间

    /**
     * The user may be null; setUser can replace it later.
     */
    public WristSportDataDecoder(WristBleUser user) {
        this.user = user;
    }

    /**
     * Handles the step stream: a 0x01 header fixes the day and the group spacing, any index other
     * than 0x01 and 0x02 is a packet of 5-byte groups, a 0x02 packet longer than nine bytes
     * carries day totals, and a 0x02 packet of nine bytes or fewer saves the day. syncProgress
     * rises by one before any of this.
     */
    public void decodeSportData(byte[] sportData) {
        BleLog.logDebug("WristDecodeHelper", "decoderSportData--同步运动数据进度:", ++ syncProgress);
        int groupTotal = 0;
        int groupIndex = 0;
        switch (sportData[2]) {
            default:
                //每组5字节：模式、步数、时间、卡路里、距离
                groupTotal = (sportData.length - 4) / 5;
                groupIndex = sportData[2];
                for (int i = 0; i < groupTotal; i++) {
                    int offset = i * 5 + 4;
                    // Fields straddle byte borders: mode is bits 0-1 of the first byte, then steps
                    // take 12 bits, time 4, calories 10 and distance 12. For a group starting 0x05
                    // 0x01, mode is 0x05 & 3 = 1 and steps are (0x05 >> 2) + (0x01 << 6) = 1 + 64
                    // = 65.
                    int modes = ConvertUtils.unsignedByte(sportData[offset]) & 0x03;
                    int stepsData = ((ConvertUtils.unsignedByte(sportData[offset]) & 0xFC) >> 2) + ((ConvertUtils.unsignedByte(sportData[offset + 1]) & 0x3F) << 6);
                    int timeData = ((ConvertUtils.unsignedByte(sportData[offset + 1]) & 0xC0) >> 6) + ((ConvertUtils.unsignedByte(sportData[offset + 2]) & 0x03) << 2);
                    int calorieData = ((ConvertUtils.unsignedByte(sportData[offset + 2]) & 0xFC) >> 2) + ((ConvertUtils.unsignedByte(sportData[offset + 3]) & 0x0F) << 6);
                    int distanceData = ((ConvertUtils.unsignedByte(sportData[offset + 3]) & 0xF0) >> 4) + ((ConvertUtils.unsignedByte(sportData[offset + 4]) & 0xFF) << 4);
                    BleLog.logDebug("WristDecodeHelper", groupIndex + "组的第" + i + "分组数据，模式" + modes + "步数" + stepsData + "时间" + timeData + "卡路里" + calorieData + "距离" + distanceData);
                    // The index is bumped before use, so the first group after a header is stamped
                    // 1 × interval; with an interval of 15 the groups get 15, 30, 45. It advances
                    // for zero-step groups too, which keeps later stamps in place.
                    sportIndex++;
                    int timestamp = sportIndex * sportInterval;
                    // Only groups with steps are written, as
                    // timestamp,interval,steps,calories,distance;. The decoded time field is
                    // logged but not stored.
                    if (stepsData != 0) {
                        sportDetailBuilder.append(timestamp).append(",").append(sportInterval).append(",").append(stepsData).append(",").append(calorieData).append(",").append(distanceData).append(";");
                    }
                }
                if (sportData[2] == 0x22) {
                    BleLog.logDebug("WristDecodeHelper", "decoderSportData--运动总数据:", "步数 " + sportSteps, "时间 " + sportTime + "卡路里 " + sportCalories + "总距离 " + sportDistance);
                }
                break;
            case 0x01:
                // Header layout: year from bytes 4 and 5, month in byte 6, day in byte 7.
                int year = ConvertUtils.unsignedShort(sportData[5], sportData[4]);
                BleLog.logDebug("WristDecodeHelper", "decoderSportData--当天运动数据:" + year + "年" + sportData[6] + " 月 " + sportData[7] + "日" + sportData[12] + " 条数据");
                //天的分割数据
                sportInterval = sportData[10];
                sportIndex = 0;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                // Calendar months are zero-based, hence the minus one; hour down to millisecond
                // are cleared so the key is local midnight.
                calendar.set(Calendar.MONTH, sportData[6] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, sportData[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimestamp = calendar.getTime().getTime();
                // A zero year gives dayTimestamp 0, which makes saveSportData drop the detail
                // instead of storing the day.
                if (year == 0){
                    dayTimestamp = 0L;
                }
                break;
            case 0x02:
                // Long 0x02 packets hold the totals as four 4-byte fields at offsets 4, 8, 12 and
                // 16; shorter ones end the stream.
                if (sportData.length > 9) {
                    //今天总数据
                    sportSteps = ConvertUtils.bytesToInt(sportData, 4, 4);
                    sportCalories = ConvertUtils.bytesToInt(sportData, 8, 4);
                    sportDistance = ConvertUtils.bytesToInt(sportData, 12, 4);
                    sportTime = ConvertUtils.bytesToInt(sportData, 16, 4);
                    BleLog.logDebug("WristDecodeHelper", "decoderSportData--当天运动数据;总步数:" + sportSteps + " 卡路里:" + sportCalories + "  总距离:" + sportDistance + "时间:" + sportTime);
                } else {
                    // The totals saved are whatever the fields hold now, which is zero after the
                    // previous save unless a long 0x02 packet has set them.
                    saveSportData();
                }
                break;
        }
    }

    /**
     * Stores the totals and detail string into the day record, then zeroes the totals, spacing,
     * index and dayTimestamp and empties the builder so the next header starts clean.
     */
    private void saveSportData() {
        // A day with no date (0) or dated after the current time is not stored; only the detail
        // builder is emptied, and the totals are left as they are.
        if (dayTimestamp == 0 || dayTimestamp > System.currentTimeMillis()) {
            String distance = sportDetailBuilder.toString();
            if (!TextUtils.isEmpty(distance)) {
                sportDetailBuilder.delete(0, distance.length());
            }
            return;
        }
        WristHealthData data;
        // Reuse the day's record if another stream already saved it, so only the sport fields
        // below are overwritten.
        if (healthDataMap.containsKey(dayTimestamp)) {
            data = healthDataMap.get(dayTimestamp);
        } else {
            data = new WristHealthData();
            data.setUserId(user != null ? user.getUserId() : "");
            data.setDayTimestamp(dayTimestamp);
        }

        data.setDistance(sportDistance);
        data.setCalories(sportCalories);
        data.setSteps(sportSteps);
        data.setActiveTime(sportTime);
        data.setSportDetail(sportDetailBuilder.toString());
        healthDataMap.put(dayTimestamp, data);
        BleLog.logDebug("WristDecodeHelper", "saveSportDataToDb--运动数据创建成功", "时间戳 ", dayTimestamp, "步数 ", sportSteps, "卡路里 ", sportCalories, "distanceData:" + sportDistance);
        sportDistance = sportCalories = sportSteps = sportTime = sportInterval = 0;
        // dayTimestamp is zeroed here, so a save in another stream that has not had its own header
        // since will be rejected.
        dayTimestamp = 0;
        sportIndex = 0;
        // Deleting the stored detail's length empties the builder, since the two strings are equal
        // at this point.
        if (!TextUtils.isEmpty(data.getSportDetail())) {
            sportDetailBuilder.delete(0, data.getSportDetail().length());
        }
    }

    /**
     * Ball records: a 0x01 header sets dayTimestamp, a 0x02 packet under nine bytes saves the day,
     * and any other packet is read as one record.
     */
    public void decodeBallData(byte[] sportData) {
        switch (sportData[2]) {
            case 0x01:
                int year = ConvertUtils.unsignedShort(sportData[5], sportData[4]);
                BleLog.logDebug("WristDecodeHelper", "decodeBallData--当天球类运动数据:" + year + "年" + sportData[6] + " 月 " + sportData[7] + "日" + sportData[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, sportData[6] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, sportData[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimestamp = calendar.getTime().getTime();
                if (year == 0){
                    dayTimestamp = 0L;
                }
                break;
            case 0x02:
                // There is no break after this if: a 0x02 packet of nine bytes or more falls into
                // default and is parsed as a record.
                if (sportData.length < 9) {
                    BleLog.logDebug("WristDecodeHelper", "decodeBallData--同步球类运动数据完成");
                    saveBallData();
                    break;
                }
            default:
                // Start and end are the header's day with the hour and minute bytes applied;
                // seconds and milliseconds stay zero from the midnight key. Bytes 4-7 of 9, 30,
                // 10, 15 give 09:30 to 10:15 on that day.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(dayTimestamp));
                startCalendar.set(Calendar.HOUR_OF_DAY, sportData[4]);
                startCalendar.set(Calendar.MINUTE, sportData[5]);
                long startTime = startCalendar.getTime().getTime();

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date(dayTimestamp));
                endCalendar.set(Calendar.HOUR_OF_DAY, sportData[6]);
                endCalendar.set(Calendar.MINUTE, sportData[7]);
                long endTime = endCalendar.getTime().getTime();

                // Bytes 8-9 form a 16-bit value used as the record's duration and added to
                // ballTime; byte 10 is the rate, bytes 11-13 a 24-bit calorie count, bytes 14 and
                // 15 the two zone bytes.
                int stepData = ConvertUtils.unsignedShort(sportData[9], sportData[8]);
                int rateData = sportData[10] & 0xFF;
                int calorieData = ConvertUtils.unsigned24(sportData[13], sportData[12], sportData[11]);

                int aerobicZoneData = sportData[14] & 0xFF;
                int fatBurnZoneData = sportData[15] & 0xFF;
                //总体数据
                ballTime += stepData;
                ballCalories += calorieData;
                ballMaxHeartRate = Math.max(ballMaxHeartRate, rateData);

                WristDaySportDataDetail ballDetail = new WristDaySportDataDetail();
                ballDetail.setStartTime(startTime);
                ballDetail.setEndTime(endTime);
                ballDetail.setDuration(stepData);
                ballDetail.setCalories(calorieData);
                ballDetail.setHeartRate(rateData);
                ballDetail.setAerobicZone(aerobicZoneData);
                ballDetail.setFatBurnZone(fatBurnZoneData);
                ballDetails.add(ballDetail);
                break;
        }
    }

    /**
     * Writes the ball totals and record list into the day record, then resets them. For a zero or
     * future day it returns at once, leaving totals and list untouched; unlike saveSportData it
     * never clears dayTimestamp.
     */
    private void saveBallData() {
        if (dayTimestamp == 0 || dayTimestamp > System.currentTimeMillis()) {
            return;
        }

        WristHealthData data;
        if (healthDataMap.containsKey(dayTimestamp)) {
            data = healthDataMap.get(dayTimestamp);
        } else {
            data = new WristHealthData();
            data.setUserId(user != null ? user.getUserId() : "");
            data.setDayTimestamp(dayTimestamp);
        }
        data.setBallTime(ballTime);
        data.setBallCalories(ballCalories);
        data.setBallMaxHeartRate(ballMaxHeartRate);
        data.setBallDetails(ballDetails);
        healthDataMap.put(dayTimestamp, data);

        BleLog.logDebug("WristDecodeHelper", "球类运动数据创建成功", "时间戳:", dayTimestamp, "时长 ", ballTime, "最大心率 ", ballMaxHeartRate, "消耗卡路里 ", ballCalories);
        // Reset so the next day's records start from zero; dayTimestamp stays until the next
        // header.
        ballTime = ballCalories = ballMaxHeartRate = 0;
        ballDetails.clear();
    }

    /**
     * Same packet flow and record layout as decodeBallData, feeding the fitness totals and list.
     */
    public void decodeFitnessData(byte[] fitnessData) {
        switch (fitnessData[2]) {
            case 0x01:
                int year = ConvertUtils.unsignedShort(fitnessData[5], fitnessData[4]);
                BleLog.logDebug("WristDecodeHelper", "decodeFitnessData--当天健身数据:" + year + "年" + fitnessData[6] + " 月 " + fitnessData[7] + "日" + fitnessData[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, fitnessData[6] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, fitnessData[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimestamp = calendar.getTime().getTime();
                if (year == 0){
                    dayTimestamp = 0L;
                }
                break;
            case 0x02:
                // As in the ball decoder, a 0x02 packet of nine bytes or more falls through to
                // default and becomes a record.
                if (fitnessData.length < 9) {
                    BleLog.logDebug("WristDecodeHelper", "decodeFitnessData--同步健身数据完成");
                    saveFitnessData();
                    break;
                }
            default:
                // Record layout: start hour and minute at bytes 4-5, end at 6-7, 16-bit duration
                // at 8-9, rate at 10, 24-bit calories at 11-13, zones at 14-15.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(dayTimestamp));
                startCalendar.set(Calendar.HOUR_OF_DAY, fitnessData[4]);
                startCalendar.set(Calendar.MINUTE, fitnessData[5]);
                long startTime = startCalendar.getTime().getTime();

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date(dayTimestamp));
                endCalendar.set(Calendar.HOUR_OF_DAY, fitnessData[6]);
                endCalendar.set(Calendar.MINUTE, fitnessData[7]);
                long endTime = endCalendar.getTime().getTime();

                int stepData = ConvertUtils.unsignedShort(fitnessData[9], fitnessData[8]);
                int rateData = fitnessData[10] & 0xFF;
                int calorieData = ConvertUtils.unsigned24(fitnessData[13], fitnessData[12], fitnessData[11]);
                int aerobicZoneData = fitnessData[14] & 0xFF;
                int fatBurnZoneData = fitnessData[15] & 0xFF;
                //总体数据
                fitnessTime += stepData;
                fitnessCalories += calorieData;
                // The maximum stays 0 if every record's rate byte is 0.
                fitnessMaxHeartRate = Math.max(fitnessMaxHeartRate, rateData);

                WristDaySportDataDetail fitnessDetail = new WristDaySportDataDetail();
                fitnessDetail.setStartTime(startTime);
                fitnessDetail.setEndTime(endTime);
                fitnessDetail.setDuration(stepData);
                fitnessDetail.setCalories(calorieData);
                fitnessDetail.setHeartRate(rateData);
                fitnessDetail.setAerobicZone(aerobicZoneData);
                fitnessDetail.setFatBurnZone(fatBurnZoneData);
                fitnessDetails.add(fitnessDetail);
                break;
        }
    }

    /**
     * Merges fitness totals and list into the day record, then resets them; a zero or future
     * dayTimestamp returns before any change.
     */
    private void saveFitnessData() {
        if (dayTimestamp == 0 || dayTimestamp > System.currentTimeMillis()) {
            return;
        }

        WristHealthData data;
        if (healthDataMap.containsKey(dayTimestamp)) {
            data = healthDataMap.get(dayTimestamp);
        } else {
            data = new WristHealthData();
            data.setUserId(user != null ? user.getUserId() : "");
            data.setDayTimestamp(dayTimestamp);
        }
        data.setFitnessTime(fitnessTime);
        data.setFitnessCalories(fitnessCalories);
        data.setFitnessMaxHeartRate(fitnessMaxHeartRate);
        data.setFitnessDetails(fitnessDetails);
        healthDataMap.put(dayTimestamp, data);

        BleLog.logDebug("WristDecodeHelper", "运动健身数据创建成功", "时间戳:", dayTimestamp, "时长 ", fitnessTime, "最大心率 ", fitnessMaxHeartRate, "消耗卡路里 ", fitnessCalories);
        fitnessTime = fitnessCalories = fitnessMaxHeartRate = 0;
        fitnessDetails.clear();
    }

    /**
     * Heart stream: a 0x01 header resets the sums and sets the day, resting rate and marker; a
     * 0x02 packet longer than nine bytes sets the three zone values; a 0x02 packet of nine bytes
     * or fewer saves; any other index is a sample packet of alternating offset and rate bytes.
     */
    public void decodeHeartRateData(byte[] heartRateData) {
        switch (heartRateData[2]) {
            default:
                // Byte 3 counts payload bytes and is capped at what the packet holds; a count of
                // 10 in an 11-byte packet reads only 7 bytes.
                int groupTotal = Math.min(ConvertUtils.unsignedByte(heartRateData[3]), heartRateData.length - 4);
                int lastRate = 0;
                for (int i = 0; i < groupTotal; i++) {
                    int offset = i + 4;
                    // Payload starts at even offset 4, so even offsets carry offset steps and odd
                    // offsets the rate after them. With count 4 and bytes 10, 72, 5, 0:
                    // heartOffset gains 10 and 10,72; is stored, it gains 5 more, then the rate 0
                    // is summed but neither counted nor stored.
                    if (offset % 2 == 0) {
                        // 偏移
                        lastRate = ConvertUtils.unsignedByte(heartRateData[offset]);
                        heartOffset += lastRate;
                    } else {
                        // 心率
                        int rateData = ConvertUtils.unsignedByte(heartRateData[offset]);
                        BleLog.logDebug("WristDecodeHelper", "decoderHeartRateData--偏移" + heartOffset + "心率:" + rateData);
                        heartSum += rateData;
                        if (rateData > 0) {
                            ++ validHeartCount;
                        }
                        // currentHeartRate is taken only when the final payload byte is a rate,
                        // which happens when the byte count is even; in the example above it
                        // becomes 0.
                        if (i == groupTotal - 1) {
                            currentHeartRate = rateData;
                        }
                        if (rateData > 0) {
                            heartDetailBuilder.append(heartOffset).append(",").append(rateData).append(";");
                        }
                    }
                }
                // On the packet whose index matches the header's marker the average is set by
                // integer division, e.g. sum 217 over 3 nonzero rates gives 72; with no nonzero
                // rates the earlier value is kept.
                if (heartRateData[2] == heartSummaryMarker) {
                    if (0 != validHeartCount) {
                        averageHeartRate = heartSum / validHeartCount;
                    }
                    BleLog.logDebug("WristDecodeHelper", "decoderHeartRateData--总的心率" + heartSum + "有效数组个数" + validHeartCount + "平均心率" + (validHeartCount != 0 ? heartSum / validHeartCount : 0) + "当前心率", currentHeartRate, "静息心率",  restingHeartRate);
                    BleLog.logDebug("WristDecodeHelper", "心率详情--脂肪锻炼 " + fatBurnZone + "有氧锻炼 " + aerobicZone + "峰值锻炼 " + peakZone);
                }
                break;
            case 0x01:
                // Sums restart at each header so the average covers only this day's samples.
                heartOffset = 0;
                heartSum = 0;
                validHeartCount = 0;
                int year = ConvertUtils.unsignedShort(heartRateData[5], heartRateData[4]);
                BleLog.logDebug("WristDecodeHelper", "decoderHeartRateData--" + year + " 年 " + heartRateData[6] + " 月 " + heartRateData[7] + " 日", "平稳心率:" + heartRateData[10]);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, heartRateData[6] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, heartRateData[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimestamp = calendar.getTime().getTime();
                // The zero test combines bytes 4 and 5 in the opposite order from year; a zero
                // result makes the save discard the day.
                int reversedYear = ConvertUtils.unsignedShort(heartRateData[4], heartRateData[5]);
                if (reversedYear == 0) {
                    dayTimestamp = 0;
                }

                // Byte 13 gives the packet index at which the average is computed; byte 10 is kept
                // as the resting rate.
                heartSummaryMarker = heartRateData[13];
                restingHeartRate = heartRateData[10];
                break;
            case 0x02:
                // Long 0x02 packets carry the fat-burn, aerobic and peak values in bytes 4-6; the
                // short one closes the stream.
                if (heartRateData.length > 9) {
                    fatBurnZone = ConvertUtils.unsignedByte(heartRateData[4]);
                    aerobicZone = ConvertUtils.unsignedByte(heartRateData[5]);
                    peakZone = ConvertUtils.unsignedByte(heartRateData[6]);

                } else {
                    // Progress rises by 15 after the save whether or not the day was stored.
                    saveHeartRateData();
                    BleLog.logDebug("WristDecodeHelper", "decoderHeartRateData--同步心率数据进度:", syncProgress += 15);
                }
                break;
        }
    }

    /**
     * Copies the heart values and detail string into the day record, then resets every heart
     * field, the marker included, and empties the builder. A zero or future day only empties the
     * builder.
     */
    private void saveHeartRateData() {
        if (dayTimestamp == 0 || dayTimestamp > System.currentTimeMillis()) {
            String distance = heartDetailBuilder.toString();
            if (!TextUtils.isEmpty(distance)) {
                heartDetailBuilder.delete(0, distance.length());
            }
            return;
        }
        WristHealthData data;
        if (healthDataMap.containsKey(dayTimestamp)) {
            data = healthDataMap.get(dayTimestamp);
        } else {
            data = new WristHealthData();
            data.setUserId(user != null ? user.getUserId() : "");
            data.setDayTimestamp(dayTimestamp);
        }

        data.setCurrentHeartRate(currentHeartRate);
        data.setAverageHeartRate(averageHeartRate);
        data.setRestingHeartRate(restingHeartRate);
        data.setPeakZone(peakZone);//最大心率
        data.setAerobicZone(aerobicZone);
        data.setFatBurnZone(fatBurnZone);
        data.setHeartDetail(heartDetailBuilder.toString());
        healthDataMap.put(dayTimestamp, data);

        BleLog.logDebug("WristDecodeHelper", "saveHeartRateDataToDb--心率数据创建成功", "时间戳:", dayTimestamp, "平均心率 ", averageHeartRate, "静息心率 ", restingHeartRate, "最大心率 ", peakZone);
        // Zone values reset here must be sent again by a long 0x02 packet for the next day.
        currentHeartRate = averageHeartRate = restingHeartRate = peakZone = aerobicZone = fatBurnZone = 0;
        heartOffset = 0;
        heartSum = 0;
        validHeartCount = 0;
        heartSummaryMarker = 0;
        if (!TextUtils.isEmpty(data.getHeartDetail())) {
            heartDetailBuilder.delete(0, data.getHeartDetail().length());
        }
    }

    /**
     * Running records use a bit-packed layout shared with decodeWalkData; header and end handling
     * match the ball decoder, including the fall-through of long 0x02 packets into record parsing.
     */
    public void decodeRunningData(byte[] sportData) {
        switch (sportData[2]) {
            case 0x01:
                int year = ConvertUtils.unsignedShort(sportData[5], sportData[4]);
                BleLog.logDebug("WristDecodeHelper", "decodeRunningData--当天跑步数据:" + year + "年" + sportData[6] + " 月 " + sportData[7] + "日" + sportData[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, sportData[6] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, sportData[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimestamp = calendar.getTime().getTime();
                if (year == 0){
                    dayTimestamp = 0L;
                }
                break;
            case 0x02://同步完成
                if (sportData.length < 9) {
                    BleLog.logDebug("WristDecodeHelper", "decodeRunningData--同步跑步数据完成");
                    saveRunningStepData();
                    break;
                }
            default:
                // Byte 3 is the gear and the top six bits of byte 4 the status.
                int gearData = sportData[3] & 0xFF;
                int statusData = (sportData[4] & 0xFC) >> 2;
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(dayTimestamp));
                // Start hour is five bits: byte 4 bits 0-1 plus byte 5 bits 5-7 moved to bits 2-4;
                // start minute is six bits: byte 5 bits 0-4 plus byte 6 bit 7 moved to bit 5.
                // Bytes 4-6 of 0x01, 0x40, 0x80 give hour 1 + 8 = 9 and minute 0 + 32 = 32.
                startCalendar.set(Calendar.HOUR_OF_DAY, (sportData[4] & 0x03) + ((sportData[5] & 0xE0) >> 3));
                startCalendar.set(Calendar.MINUTE, (sportData[5] & 0x1F) + ((sportData[6] & 0x80) >> 2));
                long startTime = startCalendar.getTime().getTime();
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date(dayTimestamp));
                // End hour is byte 6 bits 2-6; end minute is byte 6 bits 0-1 plus byte 7 bits 4-7
                // moved to bits 2-5.
                endCalendar.set(Calendar.HOUR_OF_DAY, (sportData[6] & 0x7C) >> 2);
                endCalendar.set(Calendar.MINUTE, (sportData[6] & 3) + ((sportData[7] & 0xF0) >> 2));
                long endTime = endCalendar.getTime().getTime();
                // 16-bit duration: byte 13's high nibble as bits 12-15, byte 8 as bits 4-11, byte
                // 7's low nibble as bits 0-3. The 20-bit value below puts byte 13's low nibble as
                // bits 16-19 above bytes 12 and 11.
                int timeData = ((sportData[13] & 0xF0) << 8) + ((sportData[8] & 0xFF) << 4) + (sportData[7] & 0x0F);
                int heightData = sportData[9] & 0xFF;
                int rateData = sportData[10] & 0xFF;
                int distanceData = ((sportData[13] & 0x0F) << 16) + ((sportData[12] & 0xFF) << 8) + (sportData[11] & 0xFF);
                int calorieData = ConvertUtils.unsigned24(sportData[16], sportData[15], sportData[14]);
                int stepData = ConvertUtils.unsignedShort(sportData[18], sportData[17]);
                int aerobicZoneData = sportData[19] & 0xFF;
                //总体数据
                runningSteps += distanceData;
                runningTime += timeData;
                runningDistance += calorieData;
                runningCalories += stepData;
                runningMaxHeartRate = Math.max(runningMaxHeartRate, aerobicZoneData);

                WristDaySportDataDetail runningDetail = new WristDaySportDataDetail();
                runningDetail.setGear(gearData);
                runningDetail.setStatus(statusData);
                runningDetail.setStartTime(startTime);
                runningDetail.setEndTime(endTime);
                runningDetail.setDuration(timeData);
                runningDetail.setSteps(distanceData);
                runningDetail.setDistance(calorieData);
                runningDetail.setCalories(stepData);
                runningDetail.setHeartRate(aerobicZoneData);
                runningDetail.setAerobicZone(heightData);
                runningDetail.setFatBurnZone(rateData);
                runningDetails.add(runningDetail);
                break;
        }
    }

    /**
     * Merges running totals and list into the day record and resets them; a zero or future day
     * returns with nothing changed.
     */
    private void saveRunningStepData() {
        if (dayTimestamp == 0 || dayTimestamp > System.currentTimeMillis()) {
            return;
        }
        WristHealthData data;
        if (healthDataMap.containsKey(dayTimestamp)) {
            data = healthDataMap.get(dayTimestamp);
        } else {
            data = new WristHealthData();
            String mac = "";
            if (user != null) {
                mac = user.getUserId();
            }
            data.setUserId(mac);
            data.setDayTimestamp(dayTimestamp);
        }
        data.setRunningTime(runningTime);
        data.setRunningSteps(runningSteps);
        data.setRunningDistance(runningDistance);
        data.setRunningCalories(runningCalories);
        data.setRunningMaxHeartRate(runningMaxHeartRate);
        data.setRunningDetails(runningDetails);
        healthDataMap.put(dayTimestamp, data);
        BleLog.logDebug("WristDecodeHelper", "运动跑步数据创建成功", "时间戳:", dayTimestamp, "步数 ", runningSteps, "跑步距离 ", runningDistance, "消耗卡路里 ", runningCalories);
        runningTime = runningSteps = runningDistance = runningCalories = runningMaxHeartRate = 0;
        runningDetails.clear();
    }

    /**
     * Sleep stream: a 0x01 header clears the mode buckets and fixes sleep end, start, day and
     * marker; any index other than 0x01 and 0x02 is a sample packet of mode and duration pairs; a
     * 0x02 packet under nine bytes saves, and a longer 0x02 packet is ignored.
     */
    public void decodeSleepData(byte[] sleepData) {
        switch (sleepData[2]) {
            default:
                byte sum = sleepData[3];
                int modes = 0;
                // Byte 3 counts payload bytes; the loop also stops at the packet's end.
                for (int i = 0; i < sum && i + 4 < sleepData.length; i++) {
                    int offset = i + 4;
                    // Even offsets hold a mode, odd offsets the duration for the mode read just
                    // before. Bytes 2, 30, 3, 45 add 30 to light and 45 to deep, and append
                    // 30,2;75,3; when sleepOffset starts at 0.
                    if (offset % 2 == 0) {
                        //睡眠模式
                        modes = ConvertUtils.unsignedByte(sleepData[offset]);
                    } else {
                        //睡眠时间  模式判断
                        int timeData = ConvertUtils.unsignedByte(sleepData[offset]);
                        sleepOffset += timeData;
                        BleLog.logDebug("WristDecodeHelper", "decoderSleepData--睡眠模式:" + modes + "睡眠时间:" + timeData);
                        // Modes other than 1 to 4 still add to sleepOffset and the detail, but to
                        // no bucket.
                        switch (modes) {
                            case 0x01://清醒
                                awakeSleep += timeData;
                                break;
                            case 0x02://浅睡
                                lightSleep += timeData;
                                break;
                            case 0x03://深睡
                                deepSleep += timeData;
                                break;
                            case 0x04://运动
                                motionSleep += timeData;
                                break;
                        }
                        // Every duration is written, zero included, as cumulativeOffset,mode;.
                        sleepDetailBuilder.append(sleepOffset).append(",").append(modes).append(";");
                    }
                }
                if (sleepData[2] == sleepSummaryMarker) {
                    BleLog.logDebug("WristDecodeHelper", "decoderSleepData--数据详情--", "浅睡:" + lightSleep + ";深睡:" + deepSleep + ";清醒:" + awakeSleep + ";运动" + ":" + motionSleep);
                }
                break;
            case 0x01:
                // sleepOffset is left alone here; only a stored sleep day resets it, so it spans
                // everything decoded since then.
                lightSleep = deepSleep = awakeSleep = motionSleep = 0;
                int year = ConvertUtils.unsignedShort(sleepData[5], sleepData[4]);
                // Bytes 10-11 give the total sleep duration; bytes 8 and 9 the hour and minute the
                // sleep ends.
                int sleepTimeData = ConvertUtils.unsignedShort(sleepData[11], sleepData[10]);
                BleLog.logDebug("WristDecodeHelper", "decoderSleepData--" + year + " 年 " + sleepData[6] + "月 " + sleepData[7] + "日 " + sleepData[8] + " 时 " + sleepData[9] + "分", "总睡眠时长:" + sleepTimeData);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, sleepData[6] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, sleepData[7]);
                calendar.set(Calendar.HOUR_OF_DAY, sleepData[8]);
                calendar.set(Calendar.MINUTE, sleepData[9]);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                sleepEnd = calendar.getTime().getTime();
                // The total is taken as minutes: an end of 07:00 with a total of 480 goes back 480
                // × 60 × 1000 ms to 23:00 the previous day.
                sleepStart = sleepEnd - sleepTimeData * 60 * 1000 - motionSleep * 60 * 1000;

                // Clearing hour and minute on the same calendar keys the sleep to the day it ends.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                dayTimestamp = calendar.getTime().getTime();
                // A zero year zeroes all three times, so saveSleepData drops the detail.
                if (year == 0){
                    dayTimestamp = 0L;
                    sleepEnd = 0L;
                    sleepStart = 0L;
                }
                sleepSummaryMarker = sleepData[13];
                break;
            case 0x02:
                // Only the short 0x02 packet acts; progress rises by 5 before the save.
                if (sleepData.length < 9) {
                    BleLog.logDebug("WristDecodeHelper", "decoderSleepData--同步睡眠数据进度", syncProgress += 5);
                    saveSleepData();
                }
                break;
        }
    }

    /**
     * Copies times, buckets and detail into the day record, then resets them, sleepOffset and the
     * marker and empties the builder; a zero or future day only empties the builder.
     */
    private void saveSleepData() {
        if (dayTimestamp == 0 || dayTimestamp > System.currentTimeMillis()) {
            String distance = sleepDetailBuilder.toString();
            if (!TextUtils.isEmpty(distance)) {
                sleepDetailBuilder.delete(0, distance.length());
            }
            return;
        }
        WristHealthData data;
        if (healthDataMap.containsKey(dayTimestamp)) {
            data = healthDataMap.get(dayTimestamp);
        } else {
            data = new WristHealthData();
            String mac = "";
            if (user != null) {
                mac = user.getUserId();
            }
            data.setUserId(mac);
            data.setDayTimestamp(dayTimestamp);
        }

        data.setSleepStart(sleepStart);
        data.setSleepEnd(sleepEnd);
        data.setDeepSleep(deepSleep);
        data.setLightSleep(lightSleep);
        data.setAwakeSleep(awakeSleep);
        data.setMotionSleep(motionSleep);
        data.setSleepDetail(sleepDetailBuilder.toString());
        healthDataMap.put(dayTimestamp, data);
        BleLog.logDebug("WristDecodeHelper", "saveSleepDataToDb--睡眠数据创建成功", "时间戳 ", dayTimestamp, "睡眠开始时间 ", sleepStart, "睡眠结束时间 ", sleepEnd);
        sleepStart = sleepEnd = 0;
        deepSleep = lightSleep = awakeSleep = motionSleep = 0;
        sleepOffset = 0;
        sleepSummaryMarker = 0;
        if (!TextUtils.isEmpty(data.getSleepDetail())) {
            sleepDetailBuilder.delete(0, data.getSleepDetail().length());
        }
    }

    /**
     * Affects only day records created after the call; records already in the map keep their id.
     */
    public void setUser(WristBleUser user) {
        this.user = user;
    }

    /**
     * Same flow and bit layout as decodeRunningData, feeding the walk totals and list.
     */
    public void decodeWalkData(byte[] sportData) {
        switch (sportData[2]) {
            case 0x01:
                int year = ConvertUtils.unsignedShort(sportData[5], sportData[4]);
                BleLog.logDebug("WristDecodeHelper", "decodeWalkData--当天行走数据:" + year + "年" + sportData[6] + " 月 " + sportData[7] + "日" + sportData[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, sportData[6] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, sportData[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimestamp = calendar.getTime().getTime();
                if (year == 0){
                    dayTimestamp = 0L;
                }
                break;
            case 0x02:
                if (sportData.length < 9) {
                    BleLog.logDebug("WristDecodeHelper", "decodeWalkData--同步行走数据完成");
                    saveWalkData();
                    break;
                }
            default:
                // Bit positions match the running record: five-bit hours and six-bit minutes
                // spread over bytes 4-7.
                int gearData = sportData[3] & 0xFF;
                int statusData = (sportData[4] & 0xFC) >> 2;
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(dayTimestamp));
                startCalendar.set(Calendar.HOUR_OF_DAY, (sportData[4] & 0x03) + ((sportData[5] & 0xE0) >> 3));
                startCalendar.set(Calendar.MINUTE, (sportData[5] & 0x1F) + ((sportData[6] & 0x80) >> 2));
                long startTime = startCalendar.getTime().getTime();
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date(dayTimestamp));
                endCalendar.set(Calendar.HOUR_OF_DAY, (sportData[6] & 0x7C) >> 2);
                endCalendar.set(Calendar.MINUTE, (sportData[6] & 3) + ((sportData[7] & 0xF0) >> 2));
                long endTime = endCalendar.getTime().getTime();
                int timeData = ((sportData[13] & 0xF0) << 8) + ((sportData[8] & 0xFF) << 4) + (sportData[7] & 0x0F);
                int heightData = sportData[9] & 0xFF;
                int rateData = sportData[10] & 0xFF;
                int distanceData = ((sportData[13] & 0x0F) << 16) + ((sportData[12] & 0xFF) << 8) + (sportData[11] & 0xFF);
                int calorieData = ConvertUtils.unsigned24(sportData[16], sportData[15], sportData[14]);
                int stepData = ConvertUtils.unsignedShort(sportData[18], sportData[17]);
                int aerobicZoneData = sportData[19] & 0xFF;
                //总体数据
                walkSteps += distanceData;
                walkTime += timeData;
                walkDistance += calorieData;
                walkCalories += stepData;
                walkMaxHeartRate = Math.max(walkMaxHeartRate, aerobicZoneData);

                WristDaySportDataDetail walkDetail = new WristDaySportDataDetail();
                walkDetail.setGear(gearData);
                walkDetail.setStatus(statusData);
                walkDetail.setStartTime(startTime);
                walkDetail.setEndTime(endTime);
                walkDetail.setDuration(timeData);
                walkDetail.setSteps(distanceData);
                walkDetail.setDistance(calorieData);
                walkDetail.setCalories(stepData);
                walkDetail.setHeartRate(aerobicZoneData);
                walkDetail.setAerobicZone(heightData);
                walkDetail.setFatBurnZone(rateData);
                walkDetails.add(walkDetail);
                break;
        }
    }

    /**
     * Merges walk totals and list into the day record and resets them; returns with nothing
     * changed for a zero or future day.
     */
    private void saveWalkData() {
        if (dayTimestamp == 0 || dayTimestamp > System.currentTimeMillis()) {
            return;
        }
        WristHealthData data;
        if (healthDataMap.containsKey(dayTimestamp)) {
            data = healthDataMap.get(dayTimestamp);
        } else {
            data = new WristHealthData();
            String mac = "";
            if (user != null) {
                mac = user.getUserId();
            }
            data.setUserId(mac);
            data.setDayTimestamp(dayTimestamp);
        }
        data.setWalkTime(walkTime);
        data.setWalkSteps(walkSteps);
        data.setWalkDistance(walkDistance);
        data.setWalkCalories(walkCalories);
        data.setWalkMaxHeartRate(walkMaxHeartRate);
        data.setWalkDetails(walkDetails);
        healthDataMap.put(dayTimestamp, data);

        BleLog.logDebug("WristDecodeHelper", "运动行走数据创建成功", "时间戳:", dayTimestamp, "步数 ", walkSteps, "跑步距离 ", walkDistance, "消耗卡路里 ", walkCalories);
        walkTime = walkSteps = walkDistance = walkCalories = walkMaxHeartRate = 0;
        walkDetails.clear();
    }

    /**
     * Swim records share the ball layout: hour and minute pairs at bytes 4-7, a 16-bit duration at
     * 8-9, rate at 10, 24-bit calories at 11-13 and zones at 14-15; a long 0x02 packet falls
     * through as a record.
     */
    public void decodeSwimData(byte[] sportData) {
        switch (sportData[2]) {
            case 0x01:
                int year = ConvertUtils.unsignedShort(sportData[5], sportData[4]);
                BleLog.logDebug("WristDecodeHelper", "decodeSwimData--当天游泳运动数据:" + year + "年" + sportData[6] + " 月 " + sportData[7] + "日" + sportData[8] + " 条数据");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, sportData[6] - 1);
                calendar.set(Calendar.DAY_OF_MONTH, sportData[7]);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                dayTimestamp = calendar.getTime().getTime();
                if (year == 0){
                    dayTimestamp = 0L;
                }
                break;
            case 0x02:
                if (sportData.length < 9) {
                    BleLog.logDebug("WristDecodeHelper", "decodeSwimData--同步游泳运动数据完成");
                    saveSwimData();
                    break;

                }
            default:
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(dayTimestamp));
                startCalendar.set(Calendar.HOUR_OF_DAY, sportData[4]);
                startCalendar.set(Calendar.MINUTE, sportData[5]);
                long startTime = startCalendar.getTime().getTime();

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date(dayTimestamp));
                endCalendar.set(Calendar.HOUR_OF_DAY, sportData[6]);
                endCalendar.set(Calendar.MINUTE, sportData[7]);
                long endTime = endCalendar.getTime().getTime();

                int stepData = ConvertUtils.unsignedShort(sportData[9], sportData[8]);
                int rateData = sportData[10] & 0xFF;
                int calorieData = ConvertUtils.unsigned24(sportData[13], sportData[12], sportData[11]);

                int aerobicZoneData = sportData[14] & 0xFF;
                int fatBurnZoneData = sportData[15] & 0xFF;
                //总体数据
                swimTime += stepData;
                swimCalories += calorieData;
                swimMaxHeartRate = Math.max(swimMaxHeartRate, rateData);

                WristDaySportDataDetail swimDetail = new WristDaySportDataDetail();
                swimDetail.setStartTime(startTime);
                swimDetail.setEndTime(endTime);
                swimDetail.setDuration(stepData);
                swimDetail.setCalories(calorieData);
                swimDetail.setHeartRate(rateData);
                swimDetail.setAerobicZone(aerobicZoneData);
                swimDetail.setFatBurnZone(fatBurnZoneData);
                swimDetails.add(swimDetail);
                break;
        }
    }

    /**
     * Merges swim totals and list into the day record and resets them; a zero or future day
     * returns before any change.
     */
    private void saveSwimData() {
        if (dayTimestamp == 0 || dayTimestamp > System.currentTimeMillis()) {
            return;
        }

        WristHealthData data;
        if (healthDataMap.containsKey(dayTimestamp)) {
            data = healthDataMap.get(dayTimestamp);
        } else {
            data = new WristHealthData();
            String mac = "";
            if (user != null) {
                mac = user.getUserId();
            }
            data.setUserId(mac);
            data.setDayTimestamp(dayTimestamp);
        }
        data.setSwimTime(swimTime);
        data.setSwimCalories(swimCalories);
        data.setSwimMaxHeartRate(swimMaxHeartRate);
        data.setSwimDetails(swimDetails);
        healthDataMap.put(dayTimestamp, data);
        BleLog.logDebug("WristDecodeHelper", "游泳运动数据创建成功", "时间戳:", dayTimestamp, "时长 ", swimTime, "最大心率 ", swimMaxHeartRate, "消耗卡路里 ", swimCalories);
        swimTime = swimCalories = swimMaxHeartRate = 0;
        swimDetails.clear();
    }

    /**
     * Returns every stored day record and empties the map, so each record is handed out once; an
     * empty map gives an empty list. Order follows HashMap iteration, not date.
     */
    public ArrayList<WristHealthData> takeHealthDataList() {
        ArrayList<WristHealthData> dataList = new ArrayList<>();
        if (healthDataMap.size() > 0) {
            for (long date : healthDataMap.keySet()) {
                dataList.add(healthDataMap.get(date));
            }
        }
        // Clearing after copying means days saved later start new records instead of merging into
        // ones already taken.
        healthDataMap.clear();
        return dataList;
    }
}
