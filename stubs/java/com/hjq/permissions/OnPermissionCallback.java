// Stand-in for XXPermissions (not served by any registry): only the members this project calls.
package com.hjq.permissions;

import java.util.List;

/** The answer to a permission request. */
public interface OnPermissionCallback {
    /** The granted ones of the asked permissions; allGranted when none was refused. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The refused ones; doNotAskAgain when one of them may no longer be asked for. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
