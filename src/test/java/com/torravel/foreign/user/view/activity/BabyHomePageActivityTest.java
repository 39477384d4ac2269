package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.github.mikephil.charting.charts.LineChart;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserRepository;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

import app.core.data.common.base.db.DaoManager;
import app.core.data.repository.measure.MeasuredDataRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.UserProfile;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * A baby's weight page: the baby's page (as the mine page opens it) has a chart icon in its title
 * bar that opens the weight page, which shows the latest weight and the change from the one before,
 * and its menu's chart entry the baby's weight chart; a weight entered from its menu shows after the delay.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyHomePageActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private static final long BABY = 9191L;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void weigh(float kg, long time) {
        MeasuredDataModel record = new MeasuredDataModel();
        record.setUserId(BABY);
        record.setWeight(kg);
        record.setTimeStamp(time);
        MeasuredDataRepository.INSTANCE.save(record);
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    @Test
    public void theBabysWeightPageShowsTheLatestWeightItsChangeAndTheChart() throws Exception {
        Accounts.signUp();
        SpHelper.put("is_setting_language", true, 0L, 1);
        UserProfile profile = new UserProfile();
        profile.setServerId(BABY);
        profile.setGender(0);
        profile.setBirthday(new Date(System.currentTimeMillis() - 60L * 86400000L));
        profile.setUserType(2);
        profile.setCategoryType(1);
        profile.setNickName("Cleo");
        DaoManager.INSTANCE.getDaoSession().getUserDao().insert(profile);
        long now = System.currentTimeMillis();
        weigh(4.2f, now - 20 * 86400000L);
        weigh(5.0f, now - 86400000L);
        weigh(5.5f, now - 180000L);

        // the baby's page as the mine page opens it (MinePageTest follows the launcher to it)
        ActivityController<BabyDetailActivity> detail = Robolectric.buildActivity(BabyDetailActivity.class,
                BabyDetailActivity.Companion.newIntent(app, UserRepository.INSTANCE.getUserById(BABY))).setup();
        idle();

        detail.get().getTitleBar().getRightIv().performClick();
        ActivityController<BabyHomePageActivity> home = next(detail.get(), BabyHomePageActivity.class);
        BabyHomePageActivity page = home.get();
        // the app starts in lb: 5.5 kg is 12.2 lb, 0.5 kg more than the day before 1.2 lb
        assertEquals("12.2lb", ((TextView) page.findViewById(R.id.babyWeightTv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.babyCompareMeaaureRly).getVisibility());
        assertEquals("+1.2lb", ((TextView) page.findViewById(R.id.babyCompareWeightTv)).getText().toString());
        assertEquals("Cleo", page.getTitleBar().getTitleTv().getText().toString());

        page.getTitleBar().getRightIv().performClick();
        idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) menu.getContentView();
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).performClick();
        ActivityController<FriendChartActivity> chart = next(page, FriendChartActivity.class);
        module.data.ui.view.chart.friend.WeightChartFragment fragment = (module.data.ui.view.chart.friend.WeightChartFragment)
                chart.get().getSupportFragmentManager().findFragmentByTag("chartFragment");
        LineChart line = fragment.chart;
        // a baby's chart is the weight alone, over the week's two records, in their order
        assertEquals(1, line.getData().getDataSetCount());
        assertEquals(2, line.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(0f, line.getData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0f);
        assertEquals("kg", fragment.getShown().get(0).unit);
        assertEquals(2, fragment.trend.getPoints().size());
        // the month takes the record of 20 days ago in too; the trend scrolls the week out first
        ViewGroup periods = (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0);
        periods.getChildAt(1).performClick();
        assertTrue(fragment.trend.isScrolling());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(!fragment.trend.isScrolling());
        assertEquals(3, fragment.trend.getPoints().size());
        // a tap on the trend lists the chart's lines (the weight alone), the one drawn marked; a pick closes it
        fragment.trend.performClick();
        app.ui.kit.widget.dialog.index.IndexDialog lines = (app.ui.kit.widget.dialog.index.IndexDialog) shadowOf(app).getLatestPopupWindow();
        assertTrue(lines.isShowing());
        lines.recycleView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        TextView weightRow = (TextView) ((ViewGroup) lines.recycleView.getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(R.string.weight), weightRow.getText().toString());
        assertEquals(((com.torravel.foreign.base.BaseApplication) app).getThemeColor() | 0xFF000000, weightRow.getCurrentTextColor());
        lines.recycleView.getChildAt(0).performClick();
        assertTrue(!lines.isShowing());
        assertEquals(0, fragment.getTrendIndex());
        assertEquals(3, fragment.trend.getPoints().size());
        assertEquals(3, line.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(4.2f, fragment.getShown().get(0).minValue, 0f);
        assertEquals(5.5f, fragment.getShown().get(0).maxValue, 0f);
        // the strip over the trend shows the lines' icons, the trend's marked and named; a tap on one picks it
        fragment.strip.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(1, fragment.strip.getChildCount());
        ViewGroup icon = (ViewGroup) fragment.strip.getChildAt(0);
        assertEquals(View.VISIBLE, icon.getChildAt(0).getVisibility());
        assertEquals(app.getString(R.string.weight), ((TextView) icon.getChildAt(2)).getText().toString());
        icon.performClick();
        assertEquals(0, fragment.getTrendIndex());
        assertEquals(3, fragment.trend.getPoints().size());

        chart.pause().stop().destroy();

        // a weight entered by hand from the page's menu shows on the page once its delay is past
        page.getTitleBar().getRightIv().performClick();
        idle();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        ActivityController<com.torravel.foreign.measure.view.activity.AddDataActivity> entry =
                next(page, com.torravel.foreign.measure.view.activity.AddDataActivity.class);
        com.torravel.foreign.measure.view.activity.AddDataActivityTest.drag(entry.get().findViewById(R.id.rulerView_weight), 10);
        entry.get().findViewById(R.id.recodeBtn).performClick();
        assertEquals("12.2lb", ((TextView) page.findViewById(R.id.babyWeightTv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(BabyHomePageActivity.DELAY_TIME));
        assertEquals("13.0lb", ((TextView) page.findViewById(R.id.babyWeightTv)).getText().toString());
        assertEquals("+1.0lb", ((TextView) page.findViewById(R.id.babyCompareWeightTv)).getText().toString());
        entry.pause().stop().destroy();
        home.pause().stop().destroy();
        detail.pause().stop().destroy();
    }
}
