/*
 * Handles an image upload: it decodes the bitmap at filePath, then either saves it as an image in
 * the output directory or, for any other usage, writes a cache JPEG, converts it into a PDF in the
 * output directory and deletes the JPEG. Either outcome is returned as a Gson-serialized
 * BaseResult holding the written path or the error message, and resolveInDir confines each output
 * name to the output directory.
 */
package com.torravel.foreign.server.controller;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.torravel.foreign.server.H5ImageBean;
import com.torravel.foreign.server.ResponseHelper;
import com.torravel.foreign.server.util.ImageFileUtils;
import com.torravel.foreign.server.util.PdfUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import com.app.base.common.utils.date.DateUtils;
import app.core.common.base.util.log.LogUtils;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

public class FileController {
    private final String tag = "FileController";

    public String uploadPicture(
            HttpRequest body,
            HttpResponse parameterManager,
            String filePath,
            String usage,
            String customName) throws IOException {
        LogUtils.d(tag, "uploadPicture请求开始");

        // This runs before any work, so the response is prepared even when later steps throw.
        ResponseHelper.INSTANCE.prepare(parameterManager);
        com.torravel.foreign.base.BaseResult<H5ImageBean> entity = new com.torravel.foreign.base.BaseResult<>();
        H5ImageBean imageBean = new H5ImageBean();
        try {
            ImageFileUtils fileUtils = ImageFileUtils.INSTANCE;
            Bitmap bitmap = fileUtils.decodeBitmap(filePath);

            String usageImage = "image";
            File resultFile;
            String imagePath = "";
            // Only the exact string "image" selects the plain-image branch; null or any other
            // usage, even one differing only in case, produces a PDF.
            if (usageImage.equals(usage)) {
                File dir = fileUtils.getOutputDir();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                resultFile = resolveInDir(dir, customName);
                if (!resultFile.exists()) {
                    resultFile.createNewFile();
                }
                imagePath = resultFile.getAbsolutePath();
                fileUtils.saveBitmap(imagePath, bitmap);
            } else {
                // A random UUID keeps concurrent requests from sharing a cache file; for example,
                // usage "report" gives report<uuid>.jpg.
                String filename = usage + UUID.randomUUID().toString() + ".jpg";
                imagePath = fileUtils.getCachePath(filename);
                fileUtils.saveBitmap(imagePath, bitmap);

                ArrayList<String> list = new ArrayList<>();
                list.add(imagePath);

                File dir = fileUtils.getOutputDir();
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                if (customName == null || customName.isEmpty()) {
                    // Without a custom name the PDF gets a date-stamped default, so uploads on the
                    // same day resolve to the same file and replace each other.
                    customName = "PDF_Health_Report_" + DateUtils.formatDateWithPattern(new Date(), "yyyyMMdd") + "_XXX.pdf";
                }
                resultFile = resolveInDir(dir, customName);
                if (resultFile.exists()) {
                    resultFile.delete();
                }
                PdfUtils.INSTANCE.imagesToPdf(list, resultFile.getAbsolutePath());
            }

            entity.setCode(20000);
            imageBean.setFilePath(resultFile.getAbsolutePath());
            entity.setData(imageBean);
            // The cache JPEG is only an intermediate for the PDF, so it is removed once the result
            // is built; the image branch keeps its file.
            if (!usageImage.equals(usage)) {
                fileUtils.deleteFile(imagePath);
            }
        } catch (Exception e) {
            // Any failure, including a name rejected by resolveInDir, yields code 10000 with the
            // exception message instead of propagating.
            entity.setCode(10000);
            entity.setMessage(e.getMessage());
            LogUtils.d(tag, "保存文件出错:"+e.getMessage());
        }


        return new Gson().toJson(entity);
    }


    public String testMessage() throws IOException {
        return "this is test message";
    }

    /**
     * Resolves name inside dir and rejects it unless its canonical path stays under dir: with dir
     * /data/out, "a.pdf" passes but "../a.pdf" becomes /data/a.pdf and throws; appending the
     * separator stops /data/outside from matching the /data/out prefix.
     */
    private static File resolveInDir(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        if (!target.startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }
}
