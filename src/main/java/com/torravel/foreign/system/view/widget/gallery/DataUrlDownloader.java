/*
 * Decodes the base64 payload of an image data URL such as data:image/jpg;base64,... and writes the
 * bytes to a local file. Progress goes to the emitter as a percentage from 0 to 100, followed by
 * completion.
 */
package com.torravel.foreign.system.view.widget.gallery;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.ObservableEmitter;

/**
 * 加载data url的图片，格式：data:image/jpg;base64,......
 */

public class DataUrlDownloader implements ImageDownloader {
    @Override
    public void download(ObservableEmitter<? super Integer> emitter, String url, String localPath) {
        int startIndex = url.indexOf(";base64,");
        if (startIndex == -1) {
            emitter.onError(new RuntimeException("无效的图片data url"));
            return;
        }
        // The marker ';base64,' is 8 characters long, so the payload starts right after it; for
        // 'data:image/png;base64,AAAA' the substring is 'AAAA'.
        String base64String = url.substring(startIndex + 8);

        byte[] base64 = Base64.decode(base64String, Base64.DEFAULT);
        InputStream is = null;
        OutputStream os = null;

        try {
            is = new ByteArrayInputStream(base64);
            int totalLength = base64.length;

            long current = 0;
            os = new FileOutputStream(localPath);
            byte data[] = new byte[2048];
            int count;
            emitter.onNext(0);
            while ((count = is.read(data)) != -1) {
                current += count;
                // Progress is bytes copied so far over the decoded length. For 5000 bytes read in
                // 2048-byte chunks this emits 40, 81 and 100. An empty payload reads nothing, so
                // only 0 is emitted and no division runs.
                int currentPercentage = (int) (current * 100 / totalLength);
                emitter.onNext(currentPercentage);
                os.write(data, 0, count);
            }
            os.flush();
            os.close();
            is.close();

        } catch (IOException e) {
            emitter.onError(e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }

        emitter.onComplete();

    }
}
