/*
 * Checks LogUploader's pack-and-upload path. LogUtils writes lines to a dated file under
 * filesDir/logger, and upload zips that folder to filesDir/log.zip and sends it to the
 * oversea-debug bucket. It then calls back with the key, the ResponseInfo and the server's JSON
 * reply. Before each test a session key and a user profile with an email are stored, and the key
 * is expected to contain that email. The cases are a successful upload, an empty log folder and a
 * token the store rejects.
 */
package com.torravel.foreign.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.core.common.base.util.log.LogUtils;
import app.core.data.common.base.db.DaoManager;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.UserProfile;
import standin.backend.StandInServer;

/**
 * The app's log lines land in filesDir/logger; LogUploader packs that folder and uploads the zip
 * to the object store (the stand-in backend's), and the completion handler hears how it went.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    /**
     * The callback fills key, info and response; info also serves as the done flag in
     * uploadAndWait.
     */
    private StandInServer server;
    private File filesDir;
    private String key;
    private ResponseInfo info;
    private JSONObject response;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.ensureStarted();
        filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        SpHelper.putString("session_key", "session-of-logs");
        UserProfile user = new UserProfile();
        user.setServerId(7L);
        user.setUserType(0);
        user.setAccountType(0);
        user.setEmail("logs@scale.test");
        DaoManager.INSTANCE.getDaoSession().getUserDao().insert(user);
    }

    @Test
    public void logLinesAreZippedAndUploadedUnderTheUsersKey() throws Exception {
        // Without this key pair the store rejects the upload token, as the second test shows with
        // a wrong secret.
        server.addAccessKey(LogUploader.ACCESS_KEY, LogUploader.SECRET_KEY);
        LogUtils.setFileLogEnabled(true);
        LogUtils.i("scale", "weighed 70.5 kg");
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File logFile = new File(filesDir, "logger/log_" + day + ".txt");
        // LogUtils writes tag and message as "tag: message" into the day's file, checked here
        // before any upload.
        assertTrue(new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8).contains("scale: weighed 70.5 kg"));

        uploadAndWait();

        // The ResponseInfo is the failure message if the upload did not succeed.
        assertTrue(String.valueOf(info), info.isOK());
        assertEquals(key, response.getString("key"));
        assertTrue(key, key.startsWith("blecheck-release-logs@scale.test-robolectric-"));
        byte[] kept = server.object("oversea-debug", key);
        // The stored object equals log.zip on disk, so the zip is written to filesDir first and
        // sent unchanged.
        assertArrayEquals(Files.readAllBytes(new File(filesDir, "log.zip").toPath()), kept);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(kept))) {
            ZipEntry entry = zip.getNextEntry();
            // Entry names are relative to filesDir, so the logger/ folder is part of each name.
            assertEquals("logger/log_" + day + ".txt", entry.getName());
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("scale: weighed 70.5 kg"));
        }
    }

    @Test
    public void missingLogsAndRejectedTokenReachTheHandlerAsErrors() throws Exception {
        // With file logging off nothing is written, so there is nothing to pack and the handler
        // gets InvalidFile with no JSON reply.
        LogUtils.setFileLogEnabled(false);
        uploadAndWait();
        assertEquals(ResponseInfo.InvalidFile, info.statusCode);
        assertNull(response);

        // a token the store can't verify: signed with another secret than the one it holds
        server.addAccessKey(LogUploader.ACCESS_KEY, "another secret");
        LogUtils.setFileLogEnabled(true);
        LogUtils.e("scale", "lost the connection");
        uploadAndWait();
        // The store's 401 status and its error text reach the handler unchanged.
        assertEquals(401, info.statusCode);
        assertEquals("bad token", info.error);
        assertFalse(info.isOK());
    }

    private void uploadAndWait() throws InterruptedException {
        // Cleared so the loop waits for this call's callback, not a previous one's.
        info = null;
        LogUploader.INSTANCE.upload((k, i, r) -> {
            key = k;
            info = i;
            response = r;
        });
        // Polls up to 400 times at 10 ms, about 4 s, idling the main looper each round so a
        // callback posted there runs. On timeout it returns quietly with info still null.
        for (int i = 0; i < 400 && info == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
