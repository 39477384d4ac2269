/*
 * Contract for fetching an image URL into a local file path while emitting progress.
 */
package com.torravel.foreign.system.view.widget.gallery;

import io.reactivex.ObservableEmitter;

public interface ImageDownloader {

    /**
     * 下载图片
     * @param emitter 接收下载进度，进度为0~100
     */
    void download(ObservableEmitter<? super Integer> emitter, String url, String localPath);

}
