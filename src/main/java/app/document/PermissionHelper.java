/*
 * Checks storage permissions on the hosting activity and starts a system request when one is
 * missing. Each method returns true only when the permission is already granted. False means a
 * request was started, and its answer arrives later through the activity's permission-result
 * callback with the request code.
 */
package app.document;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

public final class PermissionHelper {
    public final AppCompatActivity activity;

    public PermissionHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The caller chooses the request code, which the activity uses to match the result.
     */
    public final boolean requestWritePermission(int requestCode) {
        boolean hasStoragePermission = true;
        AppCompatActivity appCompatActivity = activity;
        if (appCompatActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            hasStoragePermission = false;
            appCompatActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
        }
        return hasStoragePermission;
    }

    public static boolean requestReadPermission(PermissionHelper permissionHelper) {
        boolean hasReadPermission;
        // On Android 13 (TIRAMISU) and later, image access uses READ_MEDIA_IMAGES, and below it
        // READ_EXTERNAL_STORAGE; both requests use code 7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasReadPermission = true;
            AppCompatActivity appCompatActivity = permissionHelper.activity;
            if (appCompatActivity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                hasReadPermission = false;
                appCompatActivity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 7);
            }
        } else {
            hasReadPermission = true;
            AppCompatActivity appCompatActivity = permissionHelper.activity;
            if (appCompatActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                hasReadPermission = false;
                appCompatActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 7);
            }
        }
        return hasReadPermission;
    }
}
