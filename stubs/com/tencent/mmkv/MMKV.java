// Stand-in for MMKV (com.tencent.mmkv), whose native library does not load on the JVM: the members this app calls, on SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/** A key-value store per id, kept in the app's SharedPreferences file "mmkv_<id>". */
public class MMKV {
    private static Context context;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run before the first store is opened; returns the folder the stores live in. */
    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        return MMKV.context.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    // Like the real store, an empty key is refused.
    public boolean encode(String key, String value) {
        return key != null && !key.isEmpty() && prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return key != null && !key.isEmpty() && prefs.edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
