package belneLio.runcoboOruncobo0O0o.runcobo0Oruncoboruncoboo.belneLio.runcoboO00O00oO;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for the image loader's loading listener (the loader is not served; the app loads
 * images with Glide): told when an image has been fetched, with its address and bitmap.
 * ImageUtils.downloadImage(url, listener) calls it.
 */
public class runcoboOruncobo00o_2 {
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}
