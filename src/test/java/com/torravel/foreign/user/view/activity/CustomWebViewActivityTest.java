/*
 * Drives the privacy policy page through an SSL certificate error and checks that the prompt's
 * buttons decide between loading and leaving. The page is SingleWebViewActivity opened with page 1
 * and no saved token. Handler counts calls to proceed and cancel, so each test can assert which
 * way the dialog answered. open clears the token and builds the activity. sslError calls the
 * WebView client's callback directly and returns the newest dialog.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dravanex.runcobo.R;
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.library.base.domain.util.sp.SpHelper;
import com.torravel.foreign.user.model.User;

/**
 * The agreement pages (the sign-up's and the terms screen's links) on CustomWebViewActivity, shown
 * without a session; a page whose certificate fails is loaded only once the user says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWebViewActivityTest {

    /**
     * Records calls instead of acting on a WebView, so the tests can count how the prompt
     * answered; extending SslErrorHandler lets it be passed straight to onReceivedSslError.
     */
    static class Handler extends SslErrorHandler {
        int proceeded;
        int cancelled;

        @Override
        public void proceed() {
            proceeded++;
        }

        @Override
        public void cancel() {
            cancelled++;
        }
    }

    /**
     * The token is cleared before the activity is built, so the page opens without a session; the
     * result is typed as CustomWebViewActivity, which SingleWebViewActivity therefore extends.
     */
    private CustomWebViewActivity open() {
        SpHelper.put(User.KEY_TOKEN, null);
        return Robolectric.buildActivity(SingleWebViewActivity.class,
                SingleWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
    }

    private Dialog sslError(CustomWebViewActivity activity, Handler handler) {
        WebView web = activity.findViewById(R.id.webview);
        // The client's callback is invoked directly rather than through a real page load, and
        // ShadowDialog.getLatestDialog returns the dialog it showed.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theSslPromptGoesOnOnlyWhenTheUserContinues() {
        CustomWebViewActivity activity = open();
        // Index 1 selects the privacy policy page: its URL ends in pages/privacy_policy.html and
        // its title is the privacy_policy string.
        assertEquals(SingleWebViewActivity.pageUrl(1), shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(SingleWebViewActivity.pageUrl(1).endsWith("pages/privacy_policy.html"));
        assertEquals(activity.getString(R.string.privacy_policy), activity.getTitleBar().getTitleTv().getText().toString());
        Handler handler = new Handler();

        Dialog prompt = sslError(activity, handler);
        assertTrue(prompt instanceof CustomTextDialog);
        assertEquals(activity.getString(R.string.ssl_certificate_fail),
                ((TextView) prompt.findViewById(R.id.custom_text_dialog_message)).getText().toString());
        // Showing the prompt alone must not proceed; the load stays on hold until the user
        // answers.
        assertEquals(0, handler.proceeded);
        ((CustomTextDialog) prompt).findViewById(R.id.dialog_btn_bar).getTouchables().get(1).performClick();

        // The second touchable in the button bar is the continue button: one click proceeds
        // exactly once, closes the dialog and leaves the activity open.
        assertEquals(1, handler.proceeded);
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancellingTheSslPromptLeavesThePage() {
        CustomWebViewActivity activity = open();
        Handler handler = new Handler();

        Dialog prompt = sslError(activity, handler);
        // The first touchable in the button bar is the cancel button.
        prompt.findViewById(R.id.dialog_btn_bar).getTouchables().get(0).performClick();

        assertEquals(1, handler.cancelled);
        assertEquals(0, handler.proceeded);
        // Cancelling both cancels the handler and finishes the activity, so the user leaves the
        // page instead of seeing it unverified.
        assertTrue(activity.isFinishing());
    }
}
