/*
 * Joins image files into one PDF with Android's PdfDocument, one page per image in list order.
 */
package com.torravel.foreign.server.util

import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import java.io.FileOutputStream
import java.io.IOException

object PdfUtils {

    /** Writes one page per image, each page the size of its image, to pdfPath. */
    fun imagesToPdf(imagePaths: List<String>, pdfPath: String) {
        val document = PdfDocument()
        // The finally block closes the document even when an image fails to decode or the write
        // fails; a failing image stops everything before the PDF file is opened.
        try {
            imagePaths.forEachIndexed { index, path ->
                val bitmap = BitmapFactory.decodeFile(path) ?: throw IOException("Not an image: $path")
                // Page numbers start at 1: the third image becomes page 3.
                val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create())
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                document.finishPage(page)
                // Frees each bitmap once it is drawn, so at most one decoded image is held at a
                // time.
                bitmap.recycle()
            }
            FileOutputStream(pdfPath).use { document.writeTo(it) }
        } finally {
            document.close()
        }
    }
}
