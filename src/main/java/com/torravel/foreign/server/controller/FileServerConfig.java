/*
 * Configures the embedded server to serve static files from the app's files/dist directory and to
 * cap multipart uploads, spooling them under a cache subdirectory.
 */
package com.torravel.foreign.server.controller;

import android.content.Context;

import java.io.File;

import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.StorageWebsite;

public class FileServerConfig implements WebConfig {

    @Override
    public void onConfig(Context context, Delegate delegate) {
        // Any exception is printed and swallowed, leaving in place whatever part was already
        // applied.
        try {
            File file = new File(context.getFilesDir(), "dist");
            String mWebRoot = file.getAbsolutePath();

            // 配置网站根目录
            delegate.addWebsite(new StorageWebsite(mWebRoot));

            // Limits are in bytes: 20 MiB across all files and 5 MiB per file, and parts over 10
            // KiB go to the temp directory instead of memory.
            Multipart builder = Multipart.newBuilder()
                    .allFileMaxSize(1024 * 1024 * 20)
                    .fileMaxSize(1024 * 1024 * 5)
                    .maxInMemorySize(1024 * 10)
                    .uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_"))
                    .build();
            delegate.setMultipart(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
