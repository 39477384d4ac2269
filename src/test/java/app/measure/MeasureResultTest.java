/*
 * Provides helpers that MeasureHistoryTest imports, namely DAY, measure, texts and shows, and
 * tests IndicateActivity's report of the latest measurement. measure stores a measurement with its
 * body composition computed, and adds the CS20A device model to the DAO first if it is not there
 * yet. The main test reads the report's compare head, indicator rows, ruler and detail rows. That
 * test then follows the head into the history and compare screens, and the second test checks the
 * deep report link and the bridge of the page it opens. field reads private view state by
 * reflection where no getter shows it.
 */
package app.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.common.utils.date.DateUtils;
import com.torravel.foreign.history.view.IndicateActivity;
import com.torravel.foreign.measure.bean.CompareResultData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.data.repository.measure.MeasuredDataRepository;
import app.core.health.report.indicator.IndicatorCalculator;
import app.health.scale.core.measure.repository.DeviceInfoRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.report.model.ReportItem;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The report of the signed-in user's measurement, as the report screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureResultTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * One day in milliseconds, 86,400,000.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() throws Exception {
        StandInServer.ensureStarted();
        SpHelper.put("unit_weight", 1); // kg
    }

    /** A 30-year-old man of 170 cm measured on an impedance scale, stored for the user. */
    static MeasuredDataModel measure(long userId, float weight, long timeStamp) {
        // the scale's model as the backend's device list gave it: it measures body fat
        if (new DeviceInfoRepository().findByScaleName("CS20A", "0001") == null) {
            // The model is inserted only when missing, so several measure calls in one test share
            // one model row.
            DeviceInfoModel model = DeviceInfoModel.create("CS20A", "0001");
            model.setBodyfat(1);
            DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(model);
        }
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(userId);
        md.setGender(1);
        md.setHeight(170);
        md.setWeight(weight);
        md.setResistance(500);
        md.setScaleName("CS20A");
        md.setInternalModel("0001");
        // Thirty years and ten extra days back puts the birthday well past this year's date, so
        // the computed age is 30.
        md.setBirthday(DateUtils.formatDate(DateUtils.addDays(DateUtils.addYears(new Date(), -30), -10)));
        md.setTimeStamp(timeStamp);
        // fillComposition reads the fields set above, so it must come after them.
        IndicatorCalculator.fillComposition(md);
        // Set after fillComposition so this value is the one stored; 70 kg gives 70 / 2.89 =
        // 24.22.
        md.setBmi(weight / (1.7f * 1.7f));
        // Saving gives md its local id, which tests later pass to findById.
        MeasuredDataRepository.INSTANCE.save(md);
        return md;
    }

    /**
     * Depth-first: the view itself comes first if it is a TextView, then each child's texts in
     * child order.
     */
    public static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Checks only each TextView's own visibility, not its parents', and matches any substring of
     * its text.
     */
    static boolean shows(View view, String text) {
        for (TextView tv : texts(view)) {
            if (tv.getVisibility() == View.VISIBLE && tv.getText().toString().contains(text)) return true;
        }
        return false;
    }

    static Object field(Object view, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses, so the field
            // must be declared on the view's own class.
            java.lang.reflect.Field f = view.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(view);
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    @Test
    public void reportOfTheLatestMeasurementGradesItsIndicators() {
        long userId = Accounts.signUp().serverId;
        long now = System.currentTimeMillis();
        // An older 72 kg measurement three days back is the one the latest is compared against.
        measure(userId, 72f, now - 3 * DAY);
        measure(userId, 70f, now);

        IndicateActivity activity = Robolectric.buildActivity(IndicateActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(com.dravanex.runcobo.R.id.indicateRv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);

        // Row 0 is the compare head; the indicator rows follow it.
        List<Object> rows = activity.getAdapter().getData();
        CompareResultData compare = (CompareResultData) rows.get(0);
        assertTrue(compare.getHasLastMd());
        // 70 − 72 = −2, with the sign kept.
        assertEquals(-2f, compare.getWeightDif(), 0f);
        // weight and body fat for the scale's model, and what the record itself carries
        List<Integer> types = new ArrayList<>();
        for (Object row : rows.subList(1, rows.size())) types.add(((ReportItem) row).getType());
        // Five indicator rows; the first, type 2, is the weight row read next.
        assertEquals(java.util.Arrays.asList(2, 3, 11, 1, 4), types);
        ReportItem weight = (ReportItem) rows.get(1);
        assertEquals("70.00", weight.getValueText());
        // ideal weight (170 - 80) * 0.7 = 63: 70 kg is past 110 % of it
        assertEquals("High", weight.getLevelName());
        // The head shows the 2 kg difference with its unit.
        assertTrue(shows(rv, "2.00 kg"));
        assertTrue(shows(rv, "70.00"));
        // the head's ruler: the weight's stages, its boundaries in kg and the weight on it
        ViewGroup head = (ViewGroup) rv.getChildAt(0);
        // The ruler is the head's last child.
        com.torravel.foreign.measure.widget.report.ScaleView ruler =
                (com.torravel.foreign.measure.widget.report.ScaleView) head.getChildAt(head.getChildCount() - 1);
        assertEquals(View.VISIBLE, ruler.getVisibility());
        // The ruler's sub-labels and selected stage come from the weight row's bar.
        assertEquals(java.util.Arrays.asList(weight.getBar().getLevelNames()), java.util.Arrays.asList((String[]) field(ruler, "subLabels")));
        assertEquals(weight.getBar().getLevelIndex(), field(ruler, "selectedIndex"));
        assertEquals(70f, (float) field(ruler, "currentValue"), 0f);
        assertTrue(((String[]) field(ruler, "labels"))[0].endsWith("kg"));
        // Drawing onto a bitmap canvas runs the ruler's drawing code; an exception there fails the
        // test.
        ruler.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 200, android.graphics.Bitmap.Config.ARGB_8888)));

        // the head opens the history with the two measurements picked: compare sets them side by side
        rv.getChildAt(0).performClick();
        android.content.Intent history = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.torravel.foreign.history.view.NewHistoryActivity.class.getName(), history.getComponent().getClassName());
        com.torravel.foreign.history.view.NewHistoryActivity historyActivity =
                Robolectric.buildActivity(com.torravel.foreign.history.view.NewHistoryActivity.class, history).setup().get();
        View compareBtn = historyActivity.findViewById(com.dravanex.runcobo.R.id.compareBtn);
        // The history opens with both measurements already picked, so compare can be pressed
        // without any taps.
        assertEquals(2, historyActivity.getSelectedList().size());
        compareBtn.performClick();
        android.content.Intent compared = org.robolectric.Shadows.shadowOf(historyActivity).getNextStartedActivity();
        List<com.torravel.foreign.measure.model.MeasuredDataModel> pair = compared.getParcelableArrayListExtra(
                com.torravel.health.measure.view.activity.HistoryDataCompareActivity.KEY_DATA_LIST);
        // The earlier measurement (72 kg) is first in the list, the later (70 kg) second.
        assertEquals(72f, pair.get(0).getWeight(), 0f);
        assertEquals(70f, pair.get(1).getWeight(), 0f);
        historyActivity.finish();

        // a tapped indicator opens its detail row under its row of three
        rv.getChildAt(1).performClick();
        // The insert posted by the click runs before the list is read.
        ShadowLooper.idleMainLooper();
        // Laid out again so the inserted row at position 4 gets a view holder.
        rv.layout(0, 0, 480, 2000);
        rows = activity.getAdapter().getData();
        // Positions 1 to 3 form the weight's row of three, so its detail row lands at position 4.
        ReportItem detail = (ReportItem) rows.get(4);
        assertTrue(detail.isSelected());
        assertEquals(2, detail.getType());
        assertTrue(shows(rv, "High"));
        // its bar shows the weight's stages, the level reached among them
        assertEquals("High", detail.getBar().getLevelNames()[detail.getBar().getLevelIndex()]);
        assertEquals(70f, detail.getBar().getValue(), 0f);
        android.view.ViewGroup detailRow = (android.view.ViewGroup) rv.findViewHolderForAdapterPosition(4).itemView;
        View bar = null;
        // Picks the detail row's NewReportBarView child; if several exist, the last is kept.
        for (int i = 0; i < detailRow.getChildCount(); i++) {
            if (detailRow.getChildAt(i) instanceof com.torravel.foreign.measure.widget.report.NewReportBarView) bar = detailRow.getChildAt(i);
        }
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 200, android.graphics.Bitmap.Config.ARGB_8888)));

        // tapping the open detail closes it again
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Head plus five indicators: the detail row is gone.
        assertEquals(6, activity.getAdapter().getData().size());

        // an item on the incomplete last row opens its detail at the end of the list
        ShadowLooper.idleMainLooper();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        // Positions 4 and 5 form the incomplete last row; tapping position 5, type 4, appends its
        // detail after them at index 6.
        rv.findViewHolderForAdapterPosition(5).itemView.performClick();
        ShadowLooper.idleMainLooper();
        rows = activity.getAdapter().getData();
        // Six rows plus the new detail gives seven.
        assertEquals(7, rows.size());
        assertTrue(((ReportItem) rows.get(6)).isSelected());
        assertEquals(4, ((ReportItem) rows.get(6)).getType());
    }

    @Test
    public void theReportOpensTheDeepReportOfItsMeasurement() {
        long userId = Accounts.signUp().serverId;
        long now = System.currentTimeMillis();
        measure(userId, 70f, now);

        IndicateActivity activity = Robolectric.buildActivity(IndicateActivity.class).setup().get();
        activity.findViewById(com.dravanex.runcobo.R.id.deepReportBtn).performClick();
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.torravel.foreign.h5.view.activity.Html5Activity.class.getName(), opened.getComponent().getClassName());
        // The page address carries the user id and the measurement's timestamp, with
        // support_weighting_prediction 0.
        assertEquals("scale_deep_report.html?user_id=" + userId + "&timestamp=" + now + "&support_weighting_prediction=0",
                opened.getStringExtra(com.torravel.foreign.h5.view.activity.Html5Activity.EXTRA_URL));

        // the page asks the bridge for the measurement its address names
        org.robolectric.android.controller.ActivityController<com.torravel.foreign.h5.view.activity.Html5Activity> page =
                Robolectric.buildActivity(com.torravel.foreign.h5.view.activity.Html5Activity.class, opened).setup();
        com.torravel.foreign.h5.view.activity.Html5Activity.Bridge bridge = (com.torravel.foreign.h5.view.activity.Html5Activity.Bridge)
                org.robolectric.Shadows.shadowOf(page.get().webView).getJavascriptInterface("AppBridge");
        // The bridge takes the user id and timestamp as strings and answers with the measurement
        // as JSON text.
        com.google.gson.JsonObject detail = new com.google.gson.JsonParser().parse(bridge.getMeasureDetail("" + userId, "" + now)).getAsJsonObject();
        assertEquals(String.valueOf(userId), detail.get("user_id").getAsString());
        assertEquals(70f, detail.get("weight").getAsFloat(), 0f);
        assertEquals(now, detail.get("timestamp").getAsLong());
        assertTrue(detail.get("bodyfat").getAsFloat() > 0);
        assertTrue(detail.get("birthday").getAsLong() > 0);
        // A timestamp 1 ms off matches no measurement, and the bridge returns an empty string
        // instead of JSON.
        assertEquals("", bridge.getMeasureDetail("" + userId, "" + (now + 1)));
        page.destroy();
        activity.finish();
    }
}
