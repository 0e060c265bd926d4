package compat.permission.util;

import android.app.Activity;

/**
 * Runtime permission request; the answer arrives in the activity's onRequestPermissionsResult.
 */
public class PermissionRequester {
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
