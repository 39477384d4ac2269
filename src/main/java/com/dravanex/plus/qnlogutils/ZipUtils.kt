/*
 * Packs a file or directory tree into a zip stream and extracts zip archives to disk. zip wraps
 * the caller's stream in a ZipOutputStream and uses the source's own name as the root entry. It
 * then recurses through addToZip and closes the zip stream, and with it the caller's stream.
 * zipDirectory opens a file output and hands it to zip only when the source is a directory. unzip
 * walks the archive's entries, creating folders and copying each file under the output directory
 * after checking where its canonical path leads.
 */
package com.dravanex.plus.qnlogutils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object ZipUtils {

    /**
     * Writes file under the entry name baseDir, recursing into folders. With KeepDirStructure each
     * child name is appended, so root "logs" holding "a.txt" gives "logs/a.txt". Without it every
     * file gets its bare name, so equal names in different folders collide and ZipOutputStream
     * throws ZipException.
     */
    private fun addToZip(file: File, zos: ZipOutputStream, baseDir: String, KeepDirStructure: Boolean) {
        val buffer = ByteArray(2048)
        if (file.isFile) {
            val entry = ZipEntry(baseDir)
            zos.putNextEntry(entry)
            // Copies in 2 KB chunks until read returns -1; the entry is closed inside the use
            // block, before the input file closes.
            FileInputStream(file).use { input ->
            var len: Int
            len = input.read(buffer)
            while (len != -1) {
                zos.write(buffer, 0, len)
                len = input.read(buffer)
            }
            zos.closeEntry()
            }
        } else {
            // When listFiles gives null or an empty array, a folder entry is written only if
            // structure is kept; its trailing "/" marks it as a directory.
            val dirs = file.listFiles()
            if (dirs != null && dirs.isNotEmpty()) {
                for (i in dirs.indices) {
                    if (KeepDirStructure) {
                        addToZip(dirs.get(i), zos, baseDir + "/" + dirs.get(i).getName(), KeepDirStructure);
                    } else {
                        addToZip(dirs.get(i), zos, dirs.get(i).getName(), KeepDirStructure);
                    }
                }
            }else if (KeepDirStructure) {
                val entry = ZipEntry("$baseDir/")
                zos.putNextEntry(entry)
                zos.closeEntry()
            }
        }
    }

    /**
     * Names each file as prefix plus its name and adds the directory's name to the prefix when
     * recursing, so prefix "" and folder "logs" holding "a.txt" yield "logs/a.txt". IOExceptions
     * are printed and swallowed per call, so siblings of a failing file are still written.
     */
    private fun addEntry(zos: ZipOutputStream, file: File, prefix: String) {
        var fis: FileInputStream? = null
        try {
            if (!file.isDirectory) {
                val buffer = ByteArray(4096)
                fis = FileInputStream(file)
                zos.putNextEntry(ZipEntry(prefix + file.name))
                var length: Int = fis.read(buffer)
                // read returns -1 only at end of stream; a zero-length read keeps the loop going.
                while (length >= 0) {
                    zos.write(buffer, 0, length)
                    length = fis.read(buffer)
                }
                zos.closeEntry()
            } else {
                val files = file.listFiles()
                for (i in files.indices) {
                    addEntry(zos, files[i], prefix + file.name + "/")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any exception is rethrown wrapped in RuntimeException, and the zip stream is closed on every
     * path, which also closes out.
     */
    fun zip(srcDir:String, out:OutputStream, KeepDirStructure: Boolean) {
        val start = System.currentTimeMillis()
        var zos: ZipOutputStream? = null
        try {
            zos = ZipOutputStream(out)
            val file = File(srcDir)
            addToZip(file, zos, file.name, KeepDirStructure);
            val end = System.currentTimeMillis()
            // Prints the elapsed time in milliseconds.
            println("压缩完成，耗时：" + (end - start) + " ms")
        } catch (e: Exception) {
            throw RuntimeException("zip error from ZipUtils",e)
        } finally {
            try {
                zos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * When src is not a directory nothing happens and dest is not created.
     */
    fun zipDirectory(src: String, dest: String) {
        val srcDir = File(src)
        if (srcDir.isDirectory) {
            val fos = FileOutputStream(dest)
            val bos = BufferedOutputStream(fos)
            val zos = ZipOutputStream(bos)
            zip(src, fos, true)
        }
    }

    /**
     * Creates outputDirectory first, then handles entries in archive order. A failure is printed
     * and rethrown as a new IOException, leaving files already extracted in place.
     */
    fun unzip(zipFileName: String, outputDirectory: String) {
        var zipFile: ZipFile? = null
        try {
            zipFile = ZipFile(zipFileName)
            val e: Enumeration<*> = zipFile.entries()
            var zipEntry: ZipEntry?
            var entryName: String?
            var inputStream: InputStream? = null
            var out: FileOutputStream? = null
            val dir = File(outputDirectory)
            dir.mkdirs()
            while (e.hasMoreElements()) {
                zipEntry = e.nextElement() as ZipEntry
                entryName = zipEntry.name
                if (zipEntry.isDirectory) {
                    entryName = zipEntry.name
                    // Strips the trailing "/" that isDirectory relies on, so "logs/" becomes
                    // folder "logs".
                    entryName = entryName.substring(0, entryName.length - 1)
                    val directory = File(outputDirectory + File.separator + entryName)
                    directory.mkdirs()
                } else {
                    // Only the first path segment is created for "\" separators; for "/"
                    // separators the full parent path is created.
                    var index = entryName.indexOf("\\")
                    if (index != -1) {
                        File(outputDirectory + File.separator + entryName.substring(0, index)).mkdirs()
                    }
                    index = entryName.lastIndexOf("/")
                    if (index != -1) {
                        File(outputDirectory + File.separator + entryName.substring(0, index)).mkdirs()
                    }
                    // Built from the raw entry name, so "../x.txt" canonicalizes outside dir and
                    // is rejected before any bytes are written.
                    val outFile = File(outputDirectory + File.separator + zipEntry.name)
                    try {
                        // refuse entries that would be written outside the output directory
                        if (!outFile.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                            throw IOException("Illegal zip entry: " + entryName)
                        }
                        // The input and output streams are shared across iterations and closed in
                        // the finally below, so each file's handles are released before the next
                        // entry.
                        inputStream = zipFile.getInputStream(zipEntry)
                        out = FileOutputStream(outFile)
                        // Copies in 1 KB chunks; flush pushes out any bytes still buffered before
                        // the stream is closed.
                        val c = ByteArray(1024)
                        var slen = inputStream.read(c)
                        while (slen >= 0) {
                            out.write(c, 0, slen)
                            slen = inputStream.read(c)
                        }
                        out.flush()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        throw IOException("解压失败：" + ex.toString())
                    } finally {
                        try {
                            inputStream?.close()
                        } catch (ex: IOException) {
                        }
                        try {
                            out?.close()
                        } catch (ex: IOException) {
                        }
                    }
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            throw IOException("解压失败：" + ex.toString())
        } finally {
            try {
                // Releases the archive whether extraction finished or failed; errors from close
                // are ignored.
                zipFile?.close()
            } catch (ex: IOException) {
            }
        }
    }

}
