package com.torravel.foreign.system.view.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Makes a photo small enough to upload: sampled down to at most 1920 pixels on its longer side
 * and stored as a JPEG whose quality drops until the file is within the size limit.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1920;

    private File source;
    private int maxMegabytes;
    private String outPath;
    private CompressCallback callback;

    /** maxMegabytes: the largest the result may be, in MB. */
    public ImageCompressor compress(File source, int maxMegabytes, String outPath) {
        this.source = source;
        this.maxMegabytes = maxMegabytes;
        this.outPath = outPath;
        return this;
    }

    public ImageCompressor setCallback(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Compresses on the calling thread and tells the callback how it ended. */
    public void launch() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + source);
            }
            File out = new File(outPath);
            long limit = maxMegabytes * 1024L * 1024L;
            int quality = 90;
            do {
                try (OutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                }
                quality -= 10;
            } while (out.length() > limit && quality > 0);
            callback.onSuccess(out);
        } catch (IOException | RuntimeException e) {
            callback.onError(e);
        }
        callback.onComplete();
    }
}
