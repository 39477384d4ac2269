package com.torravel.foreign.server.controller;

import android.content.Context;

import java.io.File;

import lib.server.web.framework.config.ServerConfig;
import lib.server.web.framework.config.UploadConfig;
import lib.server.web.framework.website.FileWebsite;

public class FileServerConfig implements ServerConfig {

    @Override
    public void configure(Context context, Delegate delegate) {
        try {
            // Files served by the web server must be placed under filesDir/dist.
            File file = new File(context.getFilesDir(), "dist");
            String mWebRoot = file.getAbsolutePath();

            // 配置网站根目录
            delegate.setWebsite(new FileWebsite(mWebRoot));

            // 1024*1024*20 = 20,971,520 bytes per request, 5 MB per file, 10 KB in memory; larger
            // parts go to the cache temp dir.
            UploadConfig builder = UploadConfig.newBuilder()
                    .maxRequestSize(1024 * 1024 * 20)
                    .maxFileSize(1024 * 1024 * 5)
                    .maxInMemorySize(1024 * 10)
                    .uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_"))
                    .build();
            delegate.setUploadConfig(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
