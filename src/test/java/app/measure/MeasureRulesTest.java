/*
 * Checks, under Robolectric, the rules behind the measurement report, the comparison with the
 * previous measurement, CSV export, deletion through the repository and the history chart. Each
 * test builds records with the measure helper from MeasureResultTest, timed with at, and hands
 * them to the report, comparison, export presenter, repository or chart presenter under test.
 * setUp starts the StandInServer and sets the weight unit preference to 1, marked kg, so the
 * expected values and the Weight(kg) header read in kilograms.
 */
package app.measure;

import static app.measure.MeasureResultTest.measure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravanex.runcobo.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.measure.bean.CompareResultData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.core.data.repository.measure.MeasuredDataRepository;
import app.core.main.report.export.CsvExportPresenter;
import app.core.main.report.export.ExportView;
import app.core.module.feature.chart.formatter.DayAxisValueFormatter;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.measure.presenter.MeasuredDataPresenter;
import app.scale.core.report.model.ReportData;
import app.scale.core.report.model.ReportItem;
import core.common.mvp.view.measure.result.MeasuredDataView;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The rules the report, the comparison, the export, the deletion and the history chart rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureRulesTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * The application instance serves as the Context for resources, the report and the view stubs
     * the presenters need.
     */
    private final Context context = BaseApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        // The deletion test depends on this server answering; ensureStarted is called before every
        // test.
        StandInServer.ensureStarted();
        SpHelper.put("unit_weight", 1); // kg
    }

    /**
     * Returns epoch milliseconds for the given number of days before today at the given hour, in
     * the default time zone. Minute, second and millisecond are zeroed, so at(1, 20) yields the
     * same value each time it is called within a test, which lets the chart test compare a stored
     * timestamp exactly.
     */
    private static long at(int daysAgo, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Collects the item types in the report's own order, so the assertion catches a reordered item
     * as well as a missing one.
     */
    private static List<Integer> types(ReportData report) {
        List<Integer> types = new ArrayList<>();
        for (ReportItem item : report.getItems()) types.add(item.getType());
        return types;
    }

    @Test
    public void theReportHasAnItemForEachIndicatorTheDeviceMeasures() {
        // The first argument is the user id the helper stores the record under; the chart test
        // reuses its id in the query.
        MeasuredDataModel md = measure(1, 70f, at(0, 9));
        DeviceInfoModel device = DeviceInfoModel.create("CS20A", "0001");
        // These three flags mark the indicators the device measures, which gate the items the
        // report builds.
        device.setBodyfat(1);
        device.setWater(1);
        device.setBone(1);
        ReportData report = new ReportData(md, device, context);
        // Checked as an ordered list, so the report's item order is part of the rule.
        assertEquals(Arrays.asList(2, 3, 11, 1, 4, 7, 10), types(report));
        // getItem takes an item type, and 7 is one of the types listed above.
        ReportItem water = report.getItem(7);
        // 53.3 % water is below the standard for a man
        assertEquals("Low", water.getLevelName());
        assertEquals("%", water.getUnit());
        // the fat-free mass has no bar: its own colour, its one level
        assertEquals("Standard", report.getItem(1).getLevelName());

        // a record without a body-fat reading and an unknown device: nothing the device gates
        MeasuredDataModel weightOnly = new MeasuredDataModel();
        // Weight, height and gender only, with no body-fat reading; with a null device the report
        // holds no items at all.
        weightOnly.setWeight(60f);
        weightOnly.setHeight(170);
        weightOnly.setGender(0);
        assertEquals(Collections.emptyList(), types(new ReportData(weightOnly, null, context)));
    }

    @Test
    public void comparedWithTheMeasurementBeforeDifferencesAreRoundedAndZeroWithoutOne() {
        // Worked numbers: 70.04 minus 71.5 is -1.46, expected as -1.5, and 23.2 minus 24.26 is
        // -1.06, expected as -1.1, so each difference is rounded to one decimal. The delta of 0
        // demands exactly the float nearest the rounded value.
        MeasuredDataModel now = measure(2, 70.04f, at(0, 9));
        MeasuredDataModel before = measure(2, 71.5f, at(3, 9));
        before.setBodyfat(24.26f);
        now.setBodyfat(23.2f);
        CompareResultData compare = new CompareResultData(now, before, true);
        assertTrue(compare.getHasLastMd());
        assertEquals(-1.5f, compare.getWeightDif(), 0f);
        assertEquals(-1.1f, compare.getBodyFatDif(), 0f);
        assertEquals(before.getDate(), compare.getLastDate());

        // With no earlier record the flag is false and the differences and the last weight all
        // come back as 0.
        CompareResultData first = new CompareResultData(now, null, true);
        assertFalse(first.getHasLastMd());
        assertEquals(0f, first.getWeightDif(), 0f);
        assertEquals(0f, first.getLastWeight(), 0f);
    }

    @Test
    public void exportKeepsItsColumnsWhenARecordLacksAValue() {
        // An account is signed up before the export presenter is created and started.
        Accounts.signUp();
        // A do-nothing view: only getCtx returns something the presenter can use.
        ExportView view = new ExportView() {
            public Context getCtx() { return context; }
            public void showList(List<?> list) { }
            public void refresh(boolean isGirth, boolean isWater) { }
            public void startActivity(android.content.Intent intent) { }
            public void startActivityAndFinish(android.content.Intent intent) { }
        };
        CsvExportPresenter presenter = new CsvExportPresenter(view);
        // onCreate runs before buildCsv, as it does in each export case here.
        presenter.onCreate();
        MeasuredDataModel full = measure(3, 70f, at(0, 9));
        MeasuredDataModel noProtein = measure(3, 71f, at(1, 9));
        // A protein of 0 is the record's missing value.
        noProtein.setProtein(0f);
        // The record lacking protein is passed first, so the header cannot come from the first
        // record alone.
        String[] lines = presenter.buildCsv(Arrays.asList(noProtein, full)).split("\n");
        assertEquals("Date,Weight(kg),BMI,Body fat(%),Fat-free weight(kg),Protein(%)", lines[0]);
        // The row of the record without protein ends in an empty field, so its Protein column
        // stays in place.
        assertTrue(lines[1], lines[1].endsWith(","));
        // The pattern splits on commas outside double quotes, and the limit -1 keeps trailing
        // empty fields, so the count of 6 matches the 6 header columns.
        assertEquals(lines[2], 6, lines[2].split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1).length);
        // a record lacking the BMI after one lacking the protein: the header still has both
        MeasuredDataModel noBmi = measure(3, 72f, at(2, 9));
        noBmi.setBmi(0f);
        // A fresh presenter, so no column state carries over from the first export.
        CsvExportPresenter second = new CsvExportPresenter(view);
        second.onCreate();
        assertEquals(lines[0], second.buildCsv(Arrays.asList(noProtein, noBmi)).split("\n")[0]);

        // nothing to export
        assertEquals("", presenter.buildCsv(Collections.emptyList()));
    }

    @Test
    public void aDeletionTheServerRefusesKeepsTheMeasurementHere() {
        // The server id of the new account is the user id the records are saved and looked up
        // under.
        long userId = Accounts.signUp().serverId;
        MeasuredDataModel md = measure(userId, 70f, at(0, 9));
        // A server id marks the record as known to the server, which refuses this deletion.
        md.setServerId(987654L);
        MeasuredDataRepository.INSTANCE.save(md);

        // test() subscribes and records the outcome; the refusal arrives as a BizErrorException.
        MeasuredDataRepository.INSTANCE.deleteMeasurements(Collections.singletonList(md)).test()
                .assertError(e -> e instanceof BizErrorException);
        // On refusal the local record is still found by its local id.
        assertNotNull(MeasuredDataRepository.INSTANCE.findById(md.getLocalId(), userId));

        // one the server never had goes at once
        MeasuredDataModel local = measure(userId, 71f, at(1, 9));
        // A record without a server id is deleted locally, and the stream emits 20000.
        MeasuredDataRepository.INSTANCE.deleteMeasurements(Collections.singletonList(local)).test().assertValue(20000);
        assertEquals(null, MeasuredDataRepository.INSTANCE.findById(local.getLocalId(), userId));
    }

    @Test
    public void chartDataTakesTheLastMeasurementOfEachDayAndSplitsTheDayAtNoon() {
        // Yesterday at 8:00 and at 20:00, today at 9:00, all for user 4.
        measure(4, 70f, at(1, 8));
        measure(4, 71f, at(1, 20));
        measure(4, 72f, at(0, 9));
        MeasuredDataPresenter presenter = new MeasuredDataPresenter(new MeasuredDataView() {
            public Context getCtx() { return context; }
            public void showMeasuredData(MeasuredDataModel md) { }
            public void startActivity(android.content.Intent intent) { }
            public void startActivityAndFinish(android.content.Intent intent) { }
        });
        // The week label is passed as the period argument, with an empty morning/evening filter.
        String week = context.getString(R.string.ChartViewController_week);

        // One point per day: yesterday's point is the 20:00 reading of 71 rather than the 8:00
        // one, and today has the single 72.
        List<MeasuredDataModel> days = presenter.getInputDataList(4, week, "");
        assertEquals(2, days.size());
        assertEquals(71f, days.get(0).getWeight(), 0f);
        assertEquals(at(1, 20), days.get(0).getTimeStamp().longValue());
        assertEquals(72f, days.get(1).getWeight(), 0f);

        // The morning filter keeps the 8:00 and 9:00 readings; the evening filter keeps only the
        // 20:00 one.
        List<MeasuredDataModel> mornings = presenter.getInputDataList(4, "", context.getString(R.string.ChartViewController_am));
        assertEquals(Arrays.asList(70f, 72f), Arrays.asList(mornings.get(0).getWeight(), mornings.get(1).getWeight()));
        List<MeasuredDataModel> evenings = presenter.getInputDataList(4, "", context.getString(R.string.ChartViewController_pm));
        assertEquals(1, evenings.size());

        // the axis names the month only where it changes
        DayAxisValueFormatter axis = new DayAxisValueFormatter(context, null, 0);
        Calendar c = Calendar.getInstance();
        // Three consecutive days that cross the end of a month.
        c.set(2026, Calendar.MARCH, 30);
        Date[] dates = new Date[3];
        for (int i = 0; i < 3; i++) {
            dates[i] = c.getTime();
            c.add(Calendar.DATE, 1);
        }
        axis.setDates(dates);
        axis.setMinIndex(0);
        axis.setMaxIndex(2);
        // The first label carries the day and the year and month, the second only the day, the
        // third (a new month) the day and month number; index 3 lies past the dates and yields an
        // empty string.
        assertEquals("30\n2026-03", axis.getFormattedValue(0, null));
        assertEquals("31", axis.getFormattedValue(1, null));
        assertEquals("1\n4", axis.getFormattedValue(2, null));
        assertEquals("", axis.getFormattedValue(3, null));
    }
}
