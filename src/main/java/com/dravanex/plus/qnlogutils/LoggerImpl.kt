/*
 * Writes timestamped text lines into per-category log files under rootPath/logger, and can zip or
 * prune those directories. log flattens its arguments into one line, ensures the root and category
 * directories exist, lets LogFileManager pick the file for the current date and maxCacheNum,
 * appends under a file lock, then optionally echoes to Logcat. compress and clear both resolve the
 * same directory layout, using the whole logger root when category is empty.
 */
package com.dravanex.plus.qnlogutils

import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoggerImpl (override val maxCacheNum: Int, override val rootPath: String): Logger {

    companion object {
        const val rootLogDirName = "logger"
    }

    override var isShowLog: Boolean = true

    /**
     * rootPath/logger
     *      /${category}
     *          /log files
     *      /${category}
     *          /log files
     */
    override fun log(category: String, vararg msg: Any){
        val message = formatMessages(msg)
        val rootLogDirPath = rootPath + "/" + rootLogDirName
        //create root logger dir
        LogFileManager.createDir(rootLogDirPath)
        val categoryPath = "$rootLogDirPath/$category"
        //create the dir which category named
        LogFileManager.createDir(categoryPath)
        val now = Date()
        val logFile = LogFileManager.getLogFile(categoryPath, now, maxCacheNum)
        try {
            RandomAccessFile(logFile, "rw").use { fis ->
            //seek to file end
            fis.seek(logFile.length())
            val fic = fis.channel
            fic.force(true)
            // Exclusive lock over the whole file; blocks until other holders release it.
            val fl = fic.lock()
            //write log content
            val datePattern = SimpleDateFormat(LogConfig.datePattern(), Locale.CHINA)
            val fileContent = "[${datePattern.format(now)}] : " + message + "\n"
            val logContent = fileContent.toByteArray()
            fic.write(ByteBuffer.wrap(logContent))
            fl.release()
            fic.close()
            }
        }catch (e: Exception){
            // Write failures are logged and swallowed, so the Logcat echo below still runs.
            Log.e("LoggerImpl", "写文件出错：$e")
        }
        if (isShowLog){
            Log.d(category, message)
        }
    }

    override fun compress(path: String, category: String, complete: (Boolean) -> Unit) {
        val logPath = if(TextUtils.isEmpty(category)) "$rootPath/$rootLogDirName"
            else "$rootPath/$rootLogDirName/$category"
        try {
            ZipUtils.zipDirectory(logPath, path)
            // The callback runs synchronously on the calling thread, with true only when
            // zipDirectory returned without throwing.
            complete(true)
        } catch (e: Exception) {
            Log.e("logger", "文件压缩出错：$e")
            complete(false)
        }
    }

    override fun clear(category: String) {
        val logPath = if(TextUtils.isEmpty(category)) "$rootPath/$rootLogDirName"
            else "$rootPath/$rootLogDirName/$category"
        val dir = File(logPath)
        LogFileManager.clearExpired(dir, Date())
    }

    /**
     * 格式化多个东西为一个字符串
     */
    fun formatMessages(messages: Array<out Any>): String{
        val format: StringBuilder = StringBuilder()
        for (msg in messages){
            // Arrays are flattened one level; e.g. ("a", arrayOf(1, 2)) yields "a 1 2 " with a
            // trailing space after every item.
            if(msg is Array<*>){
                for (m in msg){
                    format.append("${m.toString()}" + " ")
                }
            }else{
                format.append("${msg.toString()}" + " ")
            }
        }
        return format.toString()
    }

}
