// Stand-in for the Tencent QQ SDK's Tencent (com.tencent.tauth), not served by any registry: the members this app calls.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    /** Records whether the user has agreed to the privacy terms (the QQ SDK asks for it). */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
