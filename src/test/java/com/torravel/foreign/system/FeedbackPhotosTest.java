/*
 * Walks the feedback flow end to end under Robolectric against StandInServer. It goes from the
 * main screen's mine tab to the feedback type list and then to the feedback screen. There, photos
 * are picked through a faked content resolver, uploaded to the store and sent with the text. The
 * first test checks the stored record and the uploaded objects, then reopens the history. The
 * second gives the store a wrong secret, so the upload fails and sending is held back. waitFor
 * polls by sleeping and idling the main looper, and tearDown clears the token and the user so the
 * next test starts signed out.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.LogUploader;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.activity.FeedBackActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.library.base.domain.util.sp.SpHelper;
import app.ui.circle.widget.image.grid.ImageGridView;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;
import testsupport.Views;

/** Feedback with photos and its type, from the mine page, and the history that lists it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPhotosTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // Only the first test sets main, so the null check keeps tearDown working after the
        // second.
        if (main != null) main.pause().stop().destroy();
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    /**
     * Polls up to 500 times 10 ms apart, roughly five seconds, idling the main looper each round
     * so posted callbacks run. On timeout it returns without failing and leaves the failure to the
     * assertions that follow.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Nothing else lays these views out in the test. RecyclerView and GridView have no children
     * until measured and laid out, here at 1080 by 1920.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static Uri photo(int colour) {
        // The colour integer makes each URI distinct, so the red and green photos register
        // separate streams.
        Uri uri = Uri.parse("content://media/external/images/media/" + colour);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow content resolver hands these PNG bytes to whatever opens the URI, as a
        // gallery pick would.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    @Test
    public void aSuggestionWithTwoPhotosIsSentWithItsTypeAndListedInTheHistory() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // Registering the app's own key and secret lets the store accept the uploads. The second
        // test registers a different secret so the store refuses them.
        server.addAccessKey(LogUploader.ACCESS_KEY, LogUploader.SECRET_KEY);
        String email = Accounts.signUp().email;
        SpHelper.put("is_setting_language", true, 0L, 1);
        main = AppStart.mainPastGuide();
        AppStart.mineTab(main.get());
        RecyclerView list = main.get().findViewById(R.id.mine_recycler_view);
        layOut(list);
        // Position 0 of the mine list holds the feedback row, and its view holder exists only
        // after layOut.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedbackLly).performClick();
        Intent toTypes = shadowOf(main.get()).getNextStartedActivity();
        FeedBackTypeActivity types = Robolectric.buildActivity(FeedBackTypeActivity.class, toTypes).setup().get();
        // The type rows are the children of the second child of the content view's root layout,
        // picked by index.
        ViewGroup typeList = (ViewGroup) ((ViewGroup) ((ViewGroup) types.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // "a suggestion" (type 3)
        typeList.getChildAt(3).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();

        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("The display flickers");
        GridView grid = feedback.findViewById(R.id.feedback_photos_gv);
        layOut(grid);
        // The grid's last cell is the add-photo cell, so clicking it starts the picker, which must
        // allow multiple selection.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData two = ClipData.newRawUri("photos", photo(Color.RED));
        two.addItem(new ClipData.Item(photo(Color.GREEN)));
        Intent picked = new Intent();
        picked.setClipData(two);
        // The two URIs come back as ClipData, as a multi-select pick does, so the screen has to
        // read the clip items rather than a single data URI.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, picked);
        // Sending waits until both photos are in the grid and every one has finished uploading.
        waitFor(() -> feedback.getPhotos().getItemSize() == 2 && feedback.getPhotos().allDone());
        feedback.findViewById(R.id.feedback_send_btn).performClick();
        waitFor(() -> server.requests().contains("feedbacks/user_feedback"));

        assertTrue(feedback.isFinishing());
        List<JsonObject> sent = server.records(email, "feedbacks");
        // The newest record is the one just sent.
        JsonObject kept = sent.get(sent.size() - 1);
        assertEquals("3", kept.get("feedback_type").getAsString());
        // file_url holds one uploaded photo URL per photo, joined by commas.
        String[] keys = kept.get("file_url").getAsString().split(",");
        assertEquals(2, keys.length);
        for (String key : keys) {
            // Stripping the server's base URL and bucket path from each URL leaves the object
            // name, which must exist in the oversea-feedback bucket.
            assertNotNull(key, server.object("oversea-feedback", key.replace(server.baseUrl() + "/qiniu/oversea-feedback/", "")));
        }

        // the history lists it with both photos
        ActivityController<FeedBackActivity> again = Robolectric.buildActivity(FeedBackActivity.class,
                FeedBackActivity.newIntent(main.get(), 3)).setup();
        // Idling lets the history request answer and its list fill before the decor view is
        // searched for the text and the image grid.
        shadowOf(Looper.getMainLooper()).idle();
        View history = again.get().getWindow().getDecorView();
        assertNotNull(Views.find(history, TextView.class, "The display flickers"));
        assertEquals(2, Views.find(history, ImageGridView.class, null).getImageCount());
        again.pause().stop().destroy();
    }

    @Test
    public void aPhotoTheStoreRefusedHoldsTheFeedbackBack() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // A secret the server does not match, so each upload to the store is refused.
        server.addAccessKey(LogUploader.ACCESS_KEY, "another secret");
        String email = Accounts.signUp().email;
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class,
                FeedBackActivity.newIntent(RuntimeEnvironment.getApplication(), 3)).setup();
        FeedBackActivity feedback = controller.get();
        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("The display flickers");
        GridView grid = feedback.findViewById(R.id.feedback_photos_gv);
        layOut(grid);
        // With no photo yet, the add cell is the grid's only child.
        grid.getChildAt(0).performClick();
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(photo(Color.RED)));
        // The test first waits for the upload request to arrive, then idles for the full five
        // seconds, so the refusal has been handled before sending is tried.
        waitFor(() -> server.requests().contains("qiniu/put"));
        waitFor(() -> false);

        feedback.findViewById(R.id.feedback_send_btn).performClick();
        // A send while a photo has not uploaded only shows the uploading toast, and no feedback
        // record reaches the backend.
        assertEquals(feedback.getString(R.string.feedback_photos_uploading), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.records(email, "feedbacks").isEmpty());
        controller.pause().stop().destroy();
    }
}
