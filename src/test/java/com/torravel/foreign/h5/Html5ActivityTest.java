/*
 * Points the H5 base address at the StandInServer's /h5/ path and stores a session token before
 * each test, then opens Html5Activity or BabyHtml5Activity and reads their WebView through
 * ShadowWebView. Relative page paths are expected to load under that base and full addresses
 * unchanged. The JavaScript interface registered as AppBridge is called directly with setMenu
 * JSON, and the main looper is idled so the title bar's right text view updates. A menu tap is
 * checked through the last JavaScript the WebView evaluated, which is the callback name followed
 * by "()".
 */
package com.torravel.foreign.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.torravel.foreign.h5.view.activity.BabyHtml5Activity;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.system.view.activity.SettingH5UrlActivity;
import com.torravel.foreign.user.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.library.base.domain.util.sp.SpHelper;
import app.shared.core.h5.store.H5UrlStore;
import standin.backend.StandInServer;

/**
 * The H5 screens: the page is asked of the H5 server the stored setting names (here this
 * machine), its title shows in the title bar, and the page's JS bridge menu goes in the title bar
 * and calls the page back.
 */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    private String h5Base;

    @Before
    public void setUp() throws Exception {
        // The base ends with "/h5/", so a relative page path appended to it gives the full address
        // the assertions expect.
        h5Base = StandInServer.ensureStarted().baseUrl() + "/h5/";
        H5UrlStore.Companion.setH5Url(h5Base);
        // A non-empty token is stored under User.KEY_TOKEN before any screen is built.
        SpHelper.put(User.KEY_TOKEN, "session-of-a-signed-in-user");
    }

    /**
     * Reads the activity's h5_webview through its Robolectric shadow, which keeps the last loaded
     * URL, the last evaluated script and the reload count.
     */
    private static ShadowWebView webOf(Html5Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.h5_webview));
    }

    @Test
    public void aPageOpensFromTheStoredH5ServerWithItsTitleAndTheBridgeMenu() {
        Intent intent = Html5Activity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "notifications_feedback.html?feedback_id=0&id=7", false);
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        ShadowWebView web = webOf(activity);
        // The relative path loads under h5Base with its query string unchanged.
        assertEquals(h5Base + "notifications_feedback.html?feedback_id=0&id=7", web.getLastLoadedUrl());

        // Calling onReceivedTitle on the installed WebChromeClient takes the place of the page
        // reporting its title, which must then appear in the title bar.
        web.getWebChromeClient().onReceivedTitle(activity.webView, "My feedback");
        assertEquals("My feedback", activity.getTitleBar().getTitleTv().getText().toString());

        Html5Activity.Bridge bridge = (Html5Activity.Bridge) web.getJavascriptInterface("AppBridge");
        // A single entry with title and callback: the title becomes the right text view's label
        // and the callback name is what a tap evaluates.
        bridge.setMenu("{\"title\":\"Share\",\"callback\":\"onShareTapped\"}");
        shadowOf(Looper.getMainLooper()).idle();
        TextView menu = activity.getTitleBar().getRightTv();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("Share", menu.getText().toString());

        menu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap evaluates the callback name as a call with no arguments.
        assertEquals("onShareTapped()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void aMenuWithoutCallbackCallsNothingAndAFullAddressIsLoadedAsItIs() {
        Intent intent = Html5Activity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                "https://pages.test/terms.html", false);
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        ShadowWebView web = webOf(activity);
        assertEquals("https://pages.test/terms.html", web.getLastLoadedUrl());

        ((Html5Activity.Bridge) web.getJavascriptInterface("AppBridge")).setMenu("{\"title\":\"Help\"}");
        shadowOf(Looper.getMainLooper()).idle();
        activity.getTitleBar().getRightTv().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means nothing was evaluated at all on this WebView, not even an empty script.
        assertNull(web.getLastEvaluatedJavascript());
    }

    @Test
    public void aMenuOfSeveralEntriesListsThemAndCallsTheTappedOne() {
        Intent intent = Html5Activity.Companion.createIntent(RuntimeEnvironment.getApplication(), "report.html", false);
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();
        ShadowWebView web = webOf(activity);
        ((Html5Activity.Bridge) web.getJavascriptInterface("AppBridge")).setMenu("{\"title\":\"More\",\"items\":["
                + "{\"title\":\"Reload\",\"callback\":\"onReload\"},{\"title\":\"Share\",\"callback\":\"onShare\"},"
                + "{\"title\":\"Close\",\"callback\":\"onClose\"}]}");
        shadowOf(Looper.getMainLooper()).idle();

        activity.getTitleBar().getRightTv().performClick();
        // The popup is read from the application's shadow, which records the latest PopupWindow
        // shown.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView list = popup.getContentView().findViewById(R.id.h5_ppw_rv);
        // Measuring and laying out the RecyclerView with fixed bounds makes it create its child
        // views, so getChildAt can return the rows.
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is the second item, Share, so its tap must evaluate "onShare()".
        assertEquals("Share", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onShare()", web.getLastEvaluatedJavascript());
        // The popup closes once an entry is tapped.
        org.junit.Assert.assertFalse(popup.isShowing());
    }

    @Test
    public void theBabyPageReloadsWhenItComesBackOnlyIfAskedTo() {
        ActivityController<BabyHtml5Activity> reloading = Robolectric.buildActivity(BabyHtml5Activity.class,
                BabyHtml5Activity.Companion.newIntent(RuntimeEnvironment.getApplication(), "growth_trend_diagram.html?user_id=5", true)).setup();
        ActivityController<BabyHtml5Activity> plain = Robolectric.buildActivity(BabyHtml5Activity.class,
                BabyHtml5Activity.Companion.newIntent(RuntimeEnvironment.getApplication(), "growth_trend_diagram.html?user_id=5", false)).setup();
        // Both screens are stopped and brought back; only the one created with true must reload.
        reloading.pause().stop().restart().start().resume();
        plain.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(h5Base + "growth_trend_diagram.html?user_id=5", webOf(reloading.get()).getLastLoadedUrl());
        // The reloading screen loaded the same page under h5Base and reloaded exactly once, while
        // the other reloaded zero times.
        assertEquals(1, webOf(reloading.get()).getReloadInvocations());
        assertEquals(0, webOf(plain.get()).getReloadInvocations());
    }

    @Test
    public void theH5AddressScreenShowsTheStoredAddress() {
        SettingH5UrlActivity activity = Robolectric.buildActivity(SettingH5UrlActivity.class).setup().get();
        // The settings screen shows the base address stored in setUp.
        assertEquals(h5Base, ((TextView) activity.findViewById(R.id.test_h5_url)).getText().toString());
    }
}
