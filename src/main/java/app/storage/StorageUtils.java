/*
 * Tells which way public files are written, judged only by the running Android version.
 */
package app.storage;

import android.os.Build;

/**
 * Where public files go: from Android 10 (API 29) on, shared storage is scoped and files are
 * written through MediaStore relative paths; before that, through file system paths.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static boolean isScopedStorageEnabled() {
        // Q is API level 29, and nothing but the SDK level is checked.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
