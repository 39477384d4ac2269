/*
 * Exercises the Fitbit link against StandInFitbit and StandInServer under Robolectric. The main
 * test walks the partner picker to FitBitActivity and then to the WebActivity page. There it feeds
 * the page's WebViewClient a redirect carrying a code from StandInFitbit.allow(), then checks the
 * stored SpHelper keys, the profile sent, the weight and fat logs, a token refresh forced by
 * backdating its time, and revocation on disconnect. The other tests seed SpHelper keys directly:
 * a token Fitbit refuses must switch the link off and report events to the backend, and a code
 * Fitbit never issued must leave the link off.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.other.widget.webview.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.library.base.domain.remote.http.FitbitConfig;
import app.library.base.domain.util.sp.SpHelper;
import app.module.sdk.upload.platform.ThirdUploadDataUtils;
import app.scale.main.thirdparty.fitbit.FitbitManager;
import standin.backend.StandInServer;
import standin.fitbit.StandInFitbit;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/**
 * Fitbit from the partner picker: the authorization page's redirect links the account on the Fitbit
 * stand-in, a measurement's weight and body fat reach its body log, an expired token is refreshed
 * first, and the unlink revokes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FitbitLinkTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a minimal WebResourceRequest for shouldOverrideUrlLoading: a main-frame GET redirect
     * with no headers and no gesture, carrying only the given URL.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Feeds one measurement straight into ThirdUploadDataUtils, with no scale involved; the model
     * carries weight, body fat, setFatUpload(1) and the current time, and the fat log assertions
     * below depend on that body fat reaching Fitbit.
     */
    private static void upload(float weight, float fat) {
        MeasuredDataModel model = new MeasuredDataModel();
        model.setWeight(weight);
        model.setBodyfat(fat);
        model.setFatUpload(1);
        model.setTimeStamp(System.currentTimeMillis());
        ThirdUploadDataUtils.INSTANCE.uploadMeasureModel(RuntimeEnvironment.getApplication(), null, model, false, () -> null);
    }

    @Test
    public void authorizedFromThePartnerPickerTheMeasurementsReachFitbitUntilUnlinked() throws Exception {
        StandInFitbit fitbit = StandInFitbit.ensureStarted();
        // signUp(172, 1) gives the account the values the profile check below expects as height
        // 172 and gender MALE.
        Accounts.signUp(172, 1);

        ActivityController<SyncMeasureGuideActivity> guide = Robolectric.buildActivity(SyncMeasureGuideActivity.class,
                SyncMeasureGuideActivity.Companion.createIntent(app, true)).setup();
        RecyclerView partners = guide.get().findViewById(R.id.recyclerView);
        // The RecyclerView has no window here, so it is measured and laid out by hand at 480x800;
        // without a layout pass it has no view holders to click.
        partners.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        partners.layout(0, 0, 480, 800);
        // Position 0 is the partner whose click must start FitBitActivity, as asserted next.
        partners.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toFitbit = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(FitBitActivity.class.getName(), toFitbit.getComponent().getClassName());
        ActivityController<FitBitActivity> screen = Robolectric.buildActivity(FitBitActivity.class, toFitbit).setup();
        screen.get().switchBtn.performClick();
        Intent toPage = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), toPage.getComponent().getClassName());
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, toPage).setup();

        // the user allows the app on Fitbit's page, which redirects with the code
        String redirect = FitbitConfig.REDIRECT_URI + "?code=" + fitbit.allow();
        // shouldOverrideUrlLoading must return true for the redirect, meaning the page takes the
        // code itself instead of loading the URL.
        assertTrue(page.get().webView.getWebViewClient().shouldOverrideUrlLoading(page.get().webView, request(redirect)));
        // Idling runs the token exchange's main-thread callbacks, after which the page must have
        // finished itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.get().isFinishing());
        assertTrue(SpHelper.getBoolean("fit_bit_switch", false));
        String fitbitUser = SpHelper.getString("FIT_BIT_USERID", "");
        String firstToken = SpHelper.getString("fit_bit_access_token", "");
        // The stored access token must be one StandInFitbit issued and still accepts.
        assertTrue(fitbit.valid(firstToken));
        JsonObject profile = fitbit.profile(fitbitUser);
        assertEquals("172", profile.get("height").getAsString());
        assertEquals("MALE", profile.get("gender").getAsString());

        upload(70.5f, 21.3f);
        List<JsonObject> weights = fitbit.logs(fitbitUser, "weight");
        assertEquals(1, weights.size());
        // The floats pass through JSON, so they are compared within 1e-4: 70.5 must arrive as the
        // body log's weight and 21.3 as the fat log's fat.
        assertEquals(70.5f, weights.get(0).get("weight").getAsFloat(), 1e-4f);
        assertEquals(21.3f, fitbit.logs(fitbitUser, "fat").get(0).get("fat").getAsFloat(), 1e-4f);

        // the token's time is up: it is refreshed before the next measurement goes
        SpHelper.put("fit_bit_refresh_token_time", System.currentTimeMillis() - 1L);
        // This upload must first refresh, replacing the token and invalidating the old one at
        // StandInFitbit, and still deliver the weight, making two weight logs.
        upload(70.1f, 21.0f);
        String refreshed = SpHelper.getString("fit_bit_access_token", "");
        assertNotEquals(firstToken, refreshed);
        assertFalse(fitbit.valid(firstToken));
        assertEquals(2, fitbit.logs(fitbitUser, "weight").size());

        List<Integer> told = new java.util.ArrayList<>();
        // The Handler's callback records each message's what; after idling, exactly one message
        // with what 2 must have come, and the refreshed token must be revoked.
        FitbitManager.INSTANCE.disconnect(new Handler(Looper.getMainLooper(), msg -> told.add(msg.what)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fitbit.valid(refreshed));
        assertEquals(List.of(2), told);
        // Controllers are destroyed innermost first: the web page, then the Fitbit screen, then
        // the picker.
        page.pause().stop().destroy();
        screen.pause().stop().destroy();
        guide.pause().stop().destroy();
    }

    @Test
    public void aRefusedUploadTurnsTheLinkOffAndIsReportedToTheBackend() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        StandInFitbit.ensureStarted();
        String email = Accounts.signUp().email;
        SpHelper.put("is_setting_language", true, 0L, 1);
        // The main activity must be running, since the events asserted below are reported by the
        // main screens that listen.
        ActivityController<MainActivity> main = AppStart.main();
        // a link whose token Fitbit no longer takes
        SpHelper.put("fit_bit_switch", true);
        SpHelper.put("fit_bit_access_token", "revoked");
        SpHelper.put("FIT_BIT_USERID", "nobody");
        SpHelper.put("FIT_BIT_BEAR", "Bearer");
        // A refresh time a minute ahead keeps the upload from refreshing first, so the revoked
        // token itself is sent and refused.
        SpHelper.put("fit_bit_refresh_token_time", System.currentTimeMillis() + 60_000L);

        upload(70.5f, 21.3f);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SpHelper.getBoolean("fit_bit_switch", false));
        // each refused entry is reported (by each main screen that listens)
        List<JsonObject> events = server.records(email, "events");
        assertFalse(events.isEmpty());
        for (JsonObject event : events) {
            assertEquals("sync_fail", event.get("event").getAsString());
            assertEquals("1003", event.get("code").getAsString());
        }
        main.pause().stop().destroy();
    }

    @Test
    public void aCodeFitbitDidNotGiveLinksNothing() throws Exception {
        StandInFitbit.ensureStarted();
        // The link starts off with no token, so any token found afterwards could only come from
        // the forged code.
        SpHelper.put("fit_bit_switch", false);
        SpHelper.put("fit_bit_access_token", null);

        // authorize is called directly with a code StandInFitbit never issued; the Handler has no
        // callback because its messages aren't checked.
        FitbitManager.INSTANCE.authorize(FitbitConfig.REDIRECT_URI + "?code=forged", new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SpHelper.getBoolean("fit_bit_switch", false));
        // The empty default coming back means no token was stored.
        assertEquals("", SpHelper.getString("fit_bit_access_token", ""));
    }
}
