package com.torravel.foreign.base

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import app.main.core.ui.share.ShareImageHelper
import com.dravanex.runcobo.R
import java.io.File

/** Hands the app's content to the share sheet. */
object ShareUtil {

    /** Writes the view as a PNG (ShareImageHelper's share file) and offers it, under the subject name. */
    @JvmStatic
    fun shareImage(context: Context, view: View?, name: String) {
        if (view == null) return
        ShareImageHelper.captureView(view, context)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(ShareImageHelper.getSharePath(context)))
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_SUBJECT, name).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share)))
    }

    /** Offers the data as text. */
    @JvmStatic
    fun shareData(context: Context, content: String) {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share)))
    }

    /** Writes the data to share/data.csv in the app's files and offers that file. */
    @JvmStatic
    fun shareDataFile(context: Context, content: String) {
        val file = File(File(context.filesDir, "share").apply { mkdirs() }, "data.csv")
        file.writeText(content)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val share = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share)))
    }
}
