package com.torravel.foreign.other.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick photos from the album for a selection task: the screen forwards its
 * activity results here, the picked photos are copied into the app's cache and handed to the
 * task.
 */
public class PhotoHandler {

    public static final int REQUEST_SELECT_PHOTO = 0x5e1;

    private final Activity activity;
    private SelectPhotoTaskAdapter task;

    /** A new file path in the app's cache for an image the app makes (a long screenshot). */
    public static String generateTempImagePath(android.content.Context context) {
        return new File(context.getCacheDir(), "image_" + System.nanoTime() + ".png").getPath();
    }

    public PhotoHandler(Activity activity) {
        this.activity = activity;
    }

    public void beginSelectPhoto(SelectPhotoTaskAdapter task) {
        this.task = task;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, task.multiMode);
        activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SELECT_PHOTO || resultCode != Activity.RESULT_OK || data == null || task == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> files = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(uris.size(), task.maxCount))) {
            File file = new File(activity.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
            if (copy(uri, file)) {
                files.add(file.getPath());
            }
        }
        task.filenames = files;
        task.onFinish();
    }

    /** Copies the photo; with needCompress it is stored again as a JPEG at quality 80. */
    private boolean copy(Uri uri, File file) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            if (task.needCompress) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
