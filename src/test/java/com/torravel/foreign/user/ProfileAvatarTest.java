package com.torravel.foreign.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.LogUploader;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.view.activity.UserEditActivity;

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
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The profile's avatar changed on the profile screen, from the mine page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAvatarTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private ActivityController<MainActivity> main;
    private ActivityController<UserEditActivity> edit;

    /**
     * Runs after each test: the editor is destroyed before the main screen, then the stored token
     * is cleared and UserManager released so the next test does not start signed in.
     */
    @After
    public void tearDown() {
        if (edit != null) edit.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    /** A photo of the album, as the picker hands it on. */
    private static Uri photo(int id) {
        // The URI only names the photo; the image data comes from the stream registered for it
        // below.
        Uri photo = Uri.parse("content://media/external/images/media/" + id);
        // A 900 by 600 bitmap filled with one colour, encoded below as PNG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registering the bytes on the shadow content resolver is what lets the editor open the
        // picked URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        return photo;
    }

    /** The avatar on the mine page's row of the account's own user, once Glide has loaded it. */
    private static Drawable ownRowAvatar(MainActivity screen) throws InterruptedException {
        AppStart.mineTab(screen);
        RecyclerView list = screen.findViewById(R.id.mine_recycler_view);
        ImageView avatar = null;
        // Glide loads off the main thread, so the loop sleeps 10 ms and idles the looper up to 500
        // times (about five seconds). It stops once the row's image is a BitmapDrawable rather
        // than the placeholder.
        for (int i = 0; i < 500 && (avatar == null || !(avatar.getDrawable() instanceof BitmapDrawable)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // The list is measured and laid out at 1080 by 1920 on each pass so its view holders
            // are bound; without a layout, findViewHolderForAdapterPosition has nothing to return.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            avatar = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.userAvatarIv);
        }
        // On timeout the last drawable is returned as it is, so the caller's instanceof check
        // fails.
        return avatar.getDrawable();
    }

    @Test
    public void aPickedAvatarIsSavedWithTheProfileAndShownAfterSaveAndRestart() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // The uploader's own key pair is registered, so the store accepts the upload; the refusal
        // test registers a different secret instead.
        server.addAccessKey(LogUploader.ACCESS_KEY, LogUploader.SECRET_KEY);
        Accounts.signUp();
        SpHelper.put("is_setting_language", true, 0L, 1);
        main = AppStart.mainPastGuide();
        AppStart.mineTab(main.get());
        RecyclerView list = main.get().findViewById(R.id.mine_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Adapter position 1 is the account's own row, and tapping it must start UserEditActivity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toEdit = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UserEditActivity.class.getName(), toEdit.getComponent().getClassName());
        edit = Robolectric.buildActivity(UserEditActivity.class, toEdit).setup();
        UserEditActivity screen = edit.get();

        screen.findViewById(R.id.user_edit_avatar_iv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker's GET_CONTENT request with photo 7, as if the user had chosen it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(7)));
        // The upload runs asynchronously; polling stops once the editor holds the path of the
        // picked file.
        for (int i = 0; i < 500 && screen.getPickedAvatar() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the avatar is the address the object store serves the photo at
        String url = screen.getUser().avatar;
        assertNotNull(screen.getPickedAvatar());
        // Fetching the URL from the store and comparing its bytes with the local file proves the
        // stored object is the picked avatar.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(screen.getPickedAvatar()).toPath()), served.readAllBytes());
        }
        screen.findViewById(R.id.user_edit_save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(url, UserManager.INSTANCE.getCurrentUser().avatar);
        // The backend's copy is read back by logging in with the stored session key, independently
        // of the app's in-memory user.
        JsonObject onBackend = (JsonObject) new UserApi().loginBySessionKey(SpHelper.getString(User.KEY_TOKEN, "")).blockingFirst();
        assertEquals(url, onBackend.get("avatar_url").getAsString());

        // shown on the mine page after Save, and after the app starts again (not the placeholder shape)
        edit.pause().stop().destroy();
        // Cleared so tearDown does not destroy the editor a second time.
        edit = null;
        // Pausing and resuming brings the main screen back to the foreground, as after the editor
        // closes.
        main.pause().resume();
        assertTrue(ownRowAvatar(main.get()) instanceof BitmapDrawable);
        main.pause().stop().destroy();
        // Destroying the old main screen and building a new one stands for the restart.
        main = AppStart.mainPastGuide();
        assertTrue(ownRowAvatar(main.get()) instanceof BitmapDrawable);
    }

    @Test
    public void anAvatarTheStoreRefusesLeavesTheProfileAsItWas() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // A secret that does not match the uploader's makes the store refuse the upload.
        server.addAccessKey(LogUploader.ACCESS_KEY, "another secret");
        Accounts.signUp();
        // Captured before the attempt so the profile can be compared afterwards.
        String before = UserManager.INSTANCE.getCurrentUser().avatar;
        edit = Robolectric.buildActivity(UserEditActivity.class,
                UserEditActivity.newIntent(RuntimeEnvironment.getApplication(), UserEditActivity.TYPE_EDIT)).setup();
        UserEditActivity screen = edit.get();
        screen.findViewById(R.id.user_edit_avatar_iv).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(photo(8)));
        // The failure shows up as a toast, so polling waits for any toast text rather than for a
        // picked file.
        for (int i = 0; i < 500 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(screen.getString(R.string.network_bad), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, screen.getUser().avatar);
        assertNull(screen.getPickedAvatar());
    }
}
