/*
 * Builds a canonical parameter string for submitting answers and turns any string into an MD5 hex
 * digest. sign only builds the string; hashing it is a separate call to encodeMD5String.
 */
package com.telnevan.oldexam.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 提交答案时的参数签名。
 */
public class MD5Utils {

    /**
     * 参数按名称排序后拼成 k1=v1&k2=v2（同名多值依次拼接）
     */
    public static String sign(Map<String, List<String>> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        // Copying into a TreeMap sorts the keys by String order, which is case-sensitive, so "B"
        // comes before "a".
        for (Map.Entry<String, List<String>> e : new TreeMap<>(params).entrySet()) {
            // A null value list is skipped and an empty one adds nothing; values are used in list
            // order with no escaping. For example, {b:[2], a:[1,3]} gives a=1&a=3&b=2.
            if (e.getValue() == null) {
                continue;
            }
            for (String value : e.getValue()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(value);
            }
        }
        return sb.toString();
    }

    /**
     * 32 位小写十六进制 MD5
     */
    public static String encodeMD5String(String str) {
        try {
            // A null str throws a NullPointerException; the text is hashed as UTF-8 bytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte non-negative, so each one prints as exactly
                // two hex digits: 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
