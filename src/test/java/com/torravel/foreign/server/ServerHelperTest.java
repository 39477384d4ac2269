/*
 * Starts the app's local HTTP server on a free loopback port before each test and stops it after
 * each one, then talks to it with OkHttp. setUp picks the port, stores it, starts the server and
 * polls until it answers. Each test then goes through get or upload, which build URLs from base.
 * json parses the reply envelope, whose "code" field tells success (20000) from refusal (10000).
 * The tests cover the plain test route, a saved image upload, a refused file name, a missing form
 * field and static files under the app's dist folder.
 */
package com.torravel.foreign.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.server.util.ImageFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import app.library.base.domain.util.sp.SpHelper;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The local server as the launcher starts it, asked over real HTTP on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ServerHelperTest {

    /**
     * One client serves every request of a test; its calls are synchronous, so each helper returns
     * only once the response has arrived.
     */
    private final OkHttpClient http = new OkHttpClient();
    private Context context;
    private String base;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Stopping first clears any server a previous test left running, so the start below binds
        // the newly chosen port.
        ServerHelper.Companion.stop();
        int port;
        // Binding port 0 makes the system hand out a free port. The socket is closed at once so
        // the server can take that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The port goes into SpHelper before start, and base is built from the same number, so the
        // requests below reach the server that start launches.
        SpHelper.put("local_server_port", port);
        base = "http://127.0.0.1:" + port;
        ServerHelper.Companion.start(context, false);
        waitUntilServing();
    }

    @After
    public void tearDown() {
        ServerHelper.Companion.stop();
    }

    private void waitUntilServing() throws InterruptedException {
        // Up to 100 tries 50 ms apart, about five seconds. Any HTTP answer, even an error status,
        // counts as serving, because only a failed connection throws IOException.
        for (int i = 0; i < 100; i++) {
            try (Response ignored = get("/api/v1/file/test")) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new AssertionError("server did not start on " + base);
    }

    private Response get(String path) throws IOException {
        return http.newCall(new Request.Builder().url(base + path).build()).execute();
    }

    private Response upload(String fileType, String fileName) throws IOException {
        // A 4 by 3 RGB image, all black since nothing is drawn on it. It is encoded as PNG and
        // sent as a data URL in the "content" field.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        FormBody form = new FormBody.Builder()
                .add("content", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()))
                .add("fileType", fileType)
                .add("fileName", fileName)
                .build();
        return http.newCall(new Request.Builder().url(base + "/api/v1/file/upload").post(form).build()).execute();
    }

    private static JsonObject json(Response response) throws IOException {
        // Reads the whole body, which can be consumed only once, so a response passed here cannot
        // be read again.
        return new JsonParser().parse(response.body().string()).getAsJsonObject();
    }

    @Test
    public void testRouteAnswers() throws IOException {
        // The route answers with the trailing slash too, while waitUntilServing polls it without
        // one.
        try (Response response = get("/api/v1/file/test/")) {
            assertEquals(200, response.code());
            assertEquals("this is test message", response.body().string());
        }
    }

    @Test
    public void uploadedImageIsSavedUnderItsCustomName() throws IOException {
        try (Response response = upload("image", "report.png")) {
            // The upload reply carries a CORS header naming its allowed origin, which is compared
            // literally.
            assertEquals("https://h5.example", response.header("Access-Control-Allow-Origin"));
            JsonObject answer = json(response);
            assertEquals(20000, answer.get("code").getAsInt());
            File saved = new File(ImageFileUtils.INSTANCE.getOutputDir(), "report.png");
            // On success, data.filePath is the absolute path of the file saved in ImageFileUtils'
            // output directory under the given fileName.
            assertEquals(saved.getAbsolutePath(), answer.getAsJsonObject("data").get("filePath").getAsString());
            assertTrue(saved.length() > 0);
        }
    }

    @Test
    public void uploadsThatCannotBeSavedAreRefused() throws IOException {
        // A name that climbs out of the output directory is refused with code 10000. The check
        // below proves that no file named x landed in the parent directory.
        try (Response response = upload("image", "../x")) {
            assertEquals(10000, json(response).get("code").getAsInt());
            assertFalse(new File(ImageFileUtils.INSTANCE.getOutputDir().getParentFile(), "x").exists());
        }
        // A missing parameter never reaches the controller.
        FormBody noName = new FormBody.Builder().add("content", "x").add("fileType", "image").build();
        try (Response response = http.newCall(new Request.Builder()
                .url(base + "/api/v1/file/upload").post(noName).build()).execute()) {
            // Only the HTTP status is checked here: 400 for a form lacking fileName.
            assertEquals(400, response.code());
        }
    }

    @Test
    public void filesUnderDistAreServed() throws IOException {
        // Files written under the app's files dir in "dist" are served from the site root, so
        // dist/index.html answers /index.html.
        File dist = new File(context.getFilesDir(), "dist");
        dist.mkdirs();
        Files.write(new File(dist, "index.html").toPath(), "<p>report</p>".getBytes(StandardCharsets.UTF_8));
        try (Response response = get("/index.html")) {
            assertEquals(200, response.code());
            assertEquals("<p>report</p>", response.body().string());
        }
    }
}
