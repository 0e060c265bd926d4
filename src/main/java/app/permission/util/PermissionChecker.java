package app.permission.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Runtime permission check.
 */
public class PermissionChecker {
    /** True when every one of the permissions is granted. */
    public static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
