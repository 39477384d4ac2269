/*
 * Follows the Bluetooth debug log through BleDebug and BleLogUploader. With debugging on, logBle
 * writes a dated file under filesDir/logger/ble. Turning debugging on again while it is on uploads
 * a zip of the log folder to the backend's object store and posts a bluetooth_logs record for the
 * signed-up account. The upload ends off the test's thread, so the test polls a listener flag
 * while idling the main looper.
 */
package com.torravel.foreign.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.scale.sdk.ble.common.log.BleDebug;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/** The Bluetooth debug log: written while debugging is on, packed, uploaded and reported to the backend. */
@RunWith(RobolectricTestRunner.class)
public class BleLogUploaderTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @Test
    public void theBleLogIsWrittenThenUploadedAndReportedWhenDebuggingIsSwitchedOnAgain() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // Registers the uploader's key pair with the backend so its upload tokens verify.
        server.addAccessKey(LogUploader.ACCESS_KEY, LogUploader.SECRET_KEY);
        String account = Accounts.signUp().email;

        // Off first so the next call switches logging on from off. The later setBleDebug(true),
        // made while on, is the one that uploads.
        BleDebug.setBleDebug(false);
        BleDebug.setBleDebug(true);
        BleDebug.logBle("weight", 70.5);
        // The file name uses today's date in the default time zone, as yyyyMMdd.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        java.io.File log = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "logger/ble/log_" + day + ".txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("weight 70.5"));

        // An array so the lambda can set it; lambdas may only capture effectively final locals.
        boolean[] uploaded = {false};
        BleLogUploader.INSTANCE.setUploadListener(() -> uploaded[0] = true);
        BleDebug.setBleDebug(true);
        // Up to 400 rounds of 10 ms, about 4 s, each idling the main looper so callbacks posted
        // from the upload run.
        for (int i = 0; i < 400 && !uploaded[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(uploaded[0]);
        List<JsonObject> reported = server.records(account, "bluetooth_logs");
        assertEquals(1, reported.size());
        assertEquals(account, reported.get(0).get("email").getAsString());
        String key = reported.get(0).get("file_url").getAsString();
        assertTrue(key, key.startsWith(account + "-runcobo-log-"));
        // The reported file_url has spaces as %20 while the object is stored under the raw name,
        // so the key is turned back before the lookup.
        byte[] kept = server.object("oversea-debug", key.replace("%20", " "));
        assertNotNull(kept);
        // The archive holds the whole log folder, in the order the file system lists it.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(kept))) {
            ZipEntry entry = zip.getNextEntry();
            while (entry != null && !entry.getName().equals("logger/ble/log_" + day + ".txt")) {
                entry = zip.getNextEntry();
            }
            assertNotNull(entry);
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("weight 70.5"));
        }
    }
}
