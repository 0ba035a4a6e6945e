/*
 * Returns a directory path ending in "/" for local files.
 */
package com.telnevan.oldexam.utils;

import android.content.Context;

import java.io.File;

/**
 * 本地缓存目录。
 */
public class SDCardUtils {

    /**
     * 应用外部存储下的子目录（不可用时用内部存储），以 "/" 结尾；无法创建时返回 null
     */
    public static String SDPath(Context context, String subDir) {
        // getExternalFilesDir gives null when external storage is unavailable, which triggers the
        // fallback to internal storage.
        File dir = context.getExternalFilesDir(subDir);
        if (dir == null) {
            dir = new File(context.getFilesDir(), subDir);
        }
        // Null is returned only when the directory is missing and mkdirs fails.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath() + "/";
    }
}
