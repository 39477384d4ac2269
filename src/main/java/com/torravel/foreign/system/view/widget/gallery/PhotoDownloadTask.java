package com.torravel.foreign.system.view.widget.gallery;

import android.net.Uri;

import com.torravel.foreign.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Brings one picture of the gallery onto the phone: a data url or a web address is stored in the
 * cache, a picture already on the phone is used where it is. Progress runs 0 to 100.
 */
public class PhotoDownloadTask {

    private final String url;
    private String localPath = "";

    public PhotoDownloadTask(String url) {
        this.url = url;
    }

    /** Downloads on subscription, off the main thread; progress and the end arrive on it. */
    public Observable<Integer> observeProgress() {
        return Observable.<Integer>create(this::download)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Where the picture is, once it has arrived; "" before that or when it failed. */
    public String getLocalPath() {
        return localPath != null && new File(localPath).isFile() ? localPath : "";
    }

    private void download(ObservableEmitter<Integer> emitter) {
        if (url.startsWith("data:")) {
            String target = cacheFile();
            localPath = target;
            new DataUrlDownloader().download(emitter, url, target);
            return;
        }
        if (!url.startsWith("http")) {
            localPath = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
            emitter.onNext(100);
            emitter.onComplete();
            return;
        }
        String target = cacheFile();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long total = connection.getContentLengthLong();
            long current = 0;
            emitter.onNext(0);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (total > 0) {
                        emitter.onNext((int) (current * 100 / total));
                    }
                }
            }
            localPath = target;
            emitter.onNext(100);
            emitter.onComplete();
        } catch (IOException e) {
            emitter.tryOnError(e);
        }
    }

    private String cacheFile() {
        File dir = new File(BaseApplication.appContext.getCacheDir(), "gallery");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()) + ".img").getPath();
    }
}
