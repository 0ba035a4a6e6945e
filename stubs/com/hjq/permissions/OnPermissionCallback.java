// Stand-in for XXPermissions (com.hjq.permissions), not served by any registry: the members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: the ones granted; all: whether every one asked for was. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: the ones refused; never: whether one of them can no longer be asked for. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
