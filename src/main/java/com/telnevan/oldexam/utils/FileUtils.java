/*
 * Helpers that cut a file name or extension out of a path or URL, and that read a file into a
 * Base64 string.
 */
package com.telnevan.oldexam.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件名和文件内容工具。
 */
public class FileUtils {

    /**
     * 路径最后一个 "/" 之后的文件名，如 /a/b/c.mp3 → c.mp3
     */
    public static String getFilename(String path) {
        if (path == null) {
            return "";
        }
        // With no slash, lastIndexOf gives -1 and the whole string is returned; a trailing slash
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 文件扩展名（不含点），忽略 ? 和 # 之后的部分，如 http://h/a.css?v=1 → css
     */
    public static String getFilenameExtension(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        // The query is cut first, then the fragment, so "a.js#x?y" also becomes "a.js".
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        name = getFilename(name);
        int dot = name.lastIndexOf('.');
        // A name without a dot gives ""; "b.tar.GZ" gives "gz", since only the part after the last
        // dot is kept.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /**
     * 文件内容转为 Base64 字符串（无换行），读取失败时返回空串
     */
    public static String encodeFileToBase64(String path) {
        // The whole file is buffered in memory before encoding, and try-with-resources closes the
        // stream on both paths.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
