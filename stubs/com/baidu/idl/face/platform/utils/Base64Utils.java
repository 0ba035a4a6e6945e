// Stand-in for the Baidu face SDK's Base64Utils (com.baidu.idl.face.platform.utils), not served by any registry: the members this app calls.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

/** Flags as in android.util.Base64 (0 = DEFAULT, 2 = NO_WRAP). */
public class Base64Utils {
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
