package com.dravanex.plus.qnlogutils

import java.io.File

object FileUtils {

    /** Deletes a file, or a folder with all it holds. */
    fun deleteFile(file: File) {
        file.deleteRecursively()
    }
}
