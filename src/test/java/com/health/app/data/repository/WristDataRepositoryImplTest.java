/*
 * Exercises the WristDataRepositoryImpl singleton against the app's database for user 5. It covers
 * days saved from the band, days merged from the server, the unsynced set, lookups by day and
 * range, and overwriting a day. The singleton keeps one DAO across tests, so each test first
 * deletes every stored row of user 5. Writes and some reads key the user by the string "5", the
 * model reads by the number 5.
 */
package com.health.app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.wrist.bean.OnWristBandListBean;
import com.torravel.foreign.wrist.bean.WristDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.health.core.data.device.DailyHealthData;

/** Wristband days kept in the app's database (opened by the Application). */
@RunWith(RobolectricTestRunner.class)
public class WristDataRepositoryImplTest {
    private static final WristDataRepositoryImpl repository = WristDataRepositoryImpl.INSTANCE;
    /**
     * Milliseconds in a day. Day timestamps here are day starts in ms, one DAY apart.
     */
    private static final long DAY = 86_400_000L;
    private static final long MAY_10 = 1_715_299_200_000L;

    private static WristHealthData day(long dayTimestamp, int steps) {
        WristHealthData data = new WristHealthData();
        data.setUserId("5");
        data.setDayTimestamp(dayTimestamp);
        data.setSteps(steps);
        return data;
    }

    /**
     * The server bean takes its day in seconds, so callers pass MAY_10 / 1000 where the repository
     * stores milliseconds.
     */
    private static OnWristBandListBean.WristbandsBean band(long id, long daySeconds, int steps) {
        OnWristBandListBean.WristbandsBean band = new OnWristBandListBean.WristbandsBean();
        band.setId(id);
        band.setBUserId(5);
        band.setDayTimeStamp(daySeconds);
        band.setWalkStep(steps);
        return band;
    }

    /** The repository keeps the DAO it first opened, so rows are removed through it. */
    @Before
    public void removeStoredDays() {
        for (DailyHealthData info : repository.getAllDataInfo("5")) {
            repository.delete(info);
        }
    }

    @Test
    public void theBandsDaysAreStoredOncePerDayAndStayUnsyncedUntilTheServerHasThem() {
        // Two calls: the second repeats the second day, which must update that day's row, not add
        // one.
        repository.saveHealthData("5", new ArrayList<>(Arrays.asList(day(MAY_10, 1000), day(MAY_10 + DAY, 2000))));
        repository.saveHealthData("5", new ArrayList<>(Arrays.asList(day(MAY_10 + DAY, 2500))));

        List<WristDataModel> unsynced = repository.getUnsyncedData("5");
        assertEquals(2, unsynced.size());
        assertEquals(2, repository.getAllDataInfo("5").size());
        WristDataModel latest = repository.getLatestData(5);
        // getLatestData picks the newest day and returns its updated 2500 steps, not the first
        // 2000.
        assertEquals(MAY_10 + DAY, latest.getDayTimeStamp());
        assertEquals(2500, latest.getSteps());
        assertEquals(5, latest.getUserId());
        assertEquals(1000, repository.getDataByDay(5, MAY_10).getSteps());
        // A day without a row gives null.
        assertNull(repository.getDataByDay(5, MAY_10 + 2 * DAY));
        // Only one of the two stored days comes back for MAY_10 to MAY_10 + DAY, so the range does
        // not take both ends.
        assertEquals(1, repository.getDataBetween(5, MAY_10, MAY_10 + DAY).size());
    }

    @Test
    public void serverDaysAreAddedUnlessTheirIdOrDayIsStoredAlready() {
        repository.saveHealthData("5", new ArrayList<>(Arrays.asList(day(MAY_10, 1000))));
        ArrayList<OnWristBandListBean.WristbandsBean> bands = new ArrayList<>(Arrays.asList(
                band(100, MAY_10 / 1000, 900), band(101, (MAY_10 + DAY) / 1000, 3000)));

        // Band 100 is skipped as MAY_10 is stored already. Band 101 brings a new day and is added.
        repository.saveWristbands("5", bands);
        // Id 101 is stored now, so this band is skipped although its day is new.
        repository.saveWristbands("5", new ArrayList<>(Arrays.asList(band(101, (MAY_10 + 2 * DAY) / 1000, 3000))));

        // The caller's list keeps only what was added.
        assertEquals(1, bands.size());
        assertEquals(101, bands.get(0).getId());
        List<WristDataModel> all = repository.getAllData(5);
        assertEquals(2, all.size());
        // Newest first: the server day, then the local MAY_10 row with its own 1000 steps, not the
        // band's 900.
        assertEquals(MAY_10 + DAY, all.get(0).getDayTimeStamp());
        assertEquals(101, all.get(0).getServerRowId());
        assertEquals(1000, all.get(1).getSteps());
        // Only the local row is unsynced; the row added from the server is not.
        assertEquals(1, repository.getUnsyncedData("5").size());
    }

    @Test
    public void allDataKeepsTheFirstRowOfEachDayNewestFirst() {
        // Into an empty table every day of the list is inserted, a repeated one too.
        repository.saveHealthData("5", new ArrayList<>(Arrays.asList(day(MAY_10, 1), day(MAY_10 + DAY, 2), day(MAY_10 + DAY, 3))));
        assertEquals(3, repository.getAllDataInfo("5").size());

        List<WristDataModel> all = repository.getAllData(5);

        assertEquals(2, all.size());
        assertEquals(MAY_10 + DAY, all.get(0).getDayTimeStamp());
        assertEquals(MAY_10, all.get(1).getDayTimeStamp());
    }

    @Test
    public void updateDataOverwritesTheStoredRowOfThatDay() {
        repository.saveHealthData("5", new ArrayList<>(Arrays.asList(day(MAY_10, 1000))));
        // The row carries server row id 77, and after the update nothing of user 5 counts as
        // unsynced.
        DailyHealthData changed = new DailyHealthData();
        changed.setB_user_id(5L);
        changed.setDayTimeStamp(MAY_10);
        changed.setWalkStep(4321);
        changed.setServerRowId(77L);

        repository.updateData(5, changed);

        // Still one row: updateData replaces the stored row of that user and day.
        assertEquals(1, repository.getAllDataInfo("5").size());
        assertEquals(4321, repository.getDataByDay(5, MAY_10).getSteps());
        assertEquals(0, repository.getUnsyncedData("5").size());
    }
}
