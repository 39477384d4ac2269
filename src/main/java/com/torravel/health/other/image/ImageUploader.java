package com.torravel.health.other.image;

import app.client.domain.core.common.network.UrlConstants;
import com.app.core.network.http.upload.body.progress.listener.ProgressListener;
import com.dravanex.plus.qnlogutils.QNLogUploader;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import io.reactivex.Observer;

/**
 * Uploads images to one bucket of the object store (Qiniu). The observer gets the address the
 * image is served at (the store's "qiniu/<bucket>/<key>"), which the app shows and the backend
 * keeps; a cancelled upload reports nothing.
 */
public class ImageUploader {

    private final String bucket;
    private volatile boolean uploading;
    private volatile boolean cancelled;

    public ImageUploader(String bucket) {
        this.bucket = bucket;
    }

    public void upload(final File file, final ProgressListener listener, final Observer<String> observer) {
        uploading = true;
        cancelled = false;
        String key = UUID.randomUUID() + "_" + file.getName();
        new UploadManager().put(file, key, QNLogUploader.INSTANCE.generateToken(bucket), (uploadedKey, info, response) -> {
            uploading = false;
            if (cancelled) {
                return;
            }
            if (info != null && info.isOK()) {
                listener.onProgress(file.length(), file.length(), true);
                observer.onNext(UrlConstants.UPLOAD_SERVER_URL + "/qiniu/" + bucket + "/" + uploadedKey);
                observer.onComplete();
            } else {
                observer.onError(new IOException(info == null ? "upload failed" : info.error));
            }
        }, null);
    }

    /** The file upload() sends. */
    public File file;

    public void setFilePath(String path) {
        file = new File(path);
    }

    /** Uploads file; the address it is served at comes back. */
    public io.reactivex.Observable<String> upload() {
        return io.reactivex.Observable.create(emitter -> upload(file, (written, total, done) -> {
        }, new io.reactivex.observers.DisposableObserver<String>() {
            @Override
            public void onNext(String url) {
                emitter.onNext(url);
            }

            @Override
            public void onError(Throwable e) {
                emitter.onError(e);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        }));
    }

    public boolean isUploading() {
        return uploading;
    }

    public void cancel() {
        cancelled = true;
        uploading = false;
    }
}
