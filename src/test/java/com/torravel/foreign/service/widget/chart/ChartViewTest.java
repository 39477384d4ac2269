/*
 * Drives ChartView inside a Robolectric activity. It lays the chart out at 400 by 200 and checks
 * that points map value to height. It then starts scrollPage and steps the paused main looper so
 * the animation advances in 60 ms slices. The callback given to scrollPage swaps in the next
 * period's entries. The final checks show the swap happened once the scroll ended, leaving the new
 * single point at rest at its origin.
 */
package com.torravel.foreign.service.widget.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import core.base.common.data.model.chart.ChartEntry;

/** The chart scrolls its period out sideways frame by frame, then shows the next period's entries. */
@RunWith(RobolectricTestRunner.class)
public class ChartViewTest {

    @Test
    public void thePeriodScrollsOutThenTheNextOneShows() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ChartView chart = new ChartView(controller.get());
        controller.get().setContentView(chart);
        chart.setEntries(Arrays.asList(new ChartEntry(0, 70f), new ChartEntry(6, 72f)), 7);
        // Measuring and laying out by hand fixes the size at 400 by 200 before any point
        // coordinates are read.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 200);
        float start = chart.getPoints().get(0).x;
        // the higher value is drawn higher
        assertTrue(chart.getPoints().get(1).y < chart.getPoints().get(0).y);

        chart.scrollPage(1, () -> chart.setEntries(Collections.singletonList(new ChartEntry(3, 71f)), 7));
        // Idling the main looper for 60 ms runs the animation frames due in that time, and the
        // scroll is still under way afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(chart.isScrolling());
        float moved = chart.getPoints().get(0).x;
        assertTrue(moved < start);
        // the lines move with their points
        assertEquals(moved, chart.lines.get(0).start.x, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(chart.getPoints().get(0).x < moved);

        // Two more seconds let the scroll finish and the callback replace the entries with the
        // single one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(chart.isScrolling());
        assertEquals(1, chart.getPoints().size());
        // After the swap, the remaining point sits at originX, its unscrolled position.
        assertEquals(chart.getPoints().get(0).originX, chart.getPoints().get(0).x, 0f);
        controller.destroy();
    }
}
