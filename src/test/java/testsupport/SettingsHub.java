package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.system.view.activity.NewSystemActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The settings hub (NewSystemActivity): a row tapped by its text, and the screen it starts. */
public final class SettingsHub {
    private SettingsHub() {
    }

    /** Taps the hub's row of this text and gives the intent of the screen it starts; the hub is closed. */
    public static Intent openRow(int textId) {
        ActivityController<NewSystemActivity> controller = Robolectric.buildActivity(NewSystemActivity.class).setup();
        Intent next = tapRow(controller.get(), textId);
        controller.pause().stop().destroy();
        return next;
    }

    /** Taps this open hub's row of this text and gives the intent of the screen it starts. */
    public static Intent tapRow(NewSystemActivity hub, int textId) {
        RecyclerView rows = Views.find(hub.getWindow().getDecorView(), RecyclerView.class);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        Views.find(rows, TextView.class, hub.getString(textId)).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    /** Taps the hub's row of this text, checks that it starts screen and opens that screen; the hub is closed. */
    public static <T extends Activity> T open(int textId, Class<T> screen) {
        Intent next = openRow(textId);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
