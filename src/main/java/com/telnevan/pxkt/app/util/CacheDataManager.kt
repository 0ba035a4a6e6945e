/*
 * Measures and clears the app's cache directories. getTotalCacheSize sums the internal cacheDir
 * with the recursive getFolderSize, and adds externalCacheDir when external storage is mounted. It
 * then turns the byte count into text with getFormatSize. clearAllCache walks the same two
 * directories with deleteDir. Both return early on a null context, giving an empty string or doing
 * nothing.
 */
package com.telnevan.pxkt.app.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * Deletes depth-first and returns false at the first child that cannot be removed, leaving the
 * rest in place; the passed directory itself is deleted last.
 */
private fun deleteDir(dir: File): Boolean {
    if (dir.isDirectory) {
        val subDirs = dir.list()
        for (subDir in subDirs) {
            val success = deleteDir(File(dir, subDir))
            if (!success) {
                return false
            }
        }
    }
    // 目录此时为空，可以删除
    return dir.delete()
}

/**
 * 获取文件大小
 */
fun getFolderSize(file: File?): Long {
    // A null file yields 0. If listFiles returns null, the exception is caught and the sum
    // collected so far is returned.
    var size: Long = 0
    try {
        file?.let {
            val fileList: Array<File> = it.listFiles()
            for (child in fileList) {
                if (child.isDirectory) {
                    size += getFolderSize(child)
                } else {
                    size += child.length()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return size
}

/**
 * Divides by 1024 once per tier and rounds half-up to two places, returning only the number.
 * Example: 500 gives "500.0Byte", 1536 gives "1.50", and 3145728 gives "3.00".
 */
fun getFormatSize(size: Double): String? {
    val k = 1024
    val kiloByte = size / k
    if (kiloByte < 1) {
        return size.toString() + "Byte"
    }

    val megaByte = kiloByte / k
    if (megaByte < 1) {
        val result1 = BigDecimal(java.lang.Double.toString(kiloByte))
        return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + ""
    }

    val gigaByte = megaByte / k
    if (gigaByte < 1) {
        val result2 = BigDecimal(java.lang.Double.toString(megaByte))
        return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + ""
    }

    val teraBytes = gigaByte / k
    if (teraBytes < 1) {
        val result3 = BigDecimal(java.lang.Double.toString(gigaByte))
        return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + ""
    }
    // Unlike the smaller tiers, this BigDecimal is built from the double itself, not from its
    // string form.
    val result4 = BigDecimal(teraBytes)
    return (result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "")
}

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小与清理
 */
object CacheDataManager {

    fun getTotalCacheSize(context: Context?): String {
        if (context == null) return ""
        var size = getFolderSize(context.cacheDir)
        // The external cache is counted only while external storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(size.toDouble()) ?: ""
    }

    fun clearAllCache(context: Context?) {
        if (context == null) return
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir?.let { deleteDir(it) }
        }
    }
}
