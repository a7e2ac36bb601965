package com.braredex.slateapp;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Runtime permission checks and requests; the answer to a request reaches the activity's
 * onRequestPermissionsResult with the given request code.
 */
public class PermissionManager {

    public static boolean checkPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        activity.requestPermissions(new String[]{permission}, requestCode);
    }
}
