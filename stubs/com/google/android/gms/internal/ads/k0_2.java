// Stand-in for Crashlytics' Logger (filed as com.google.android.gms.internal.ads.k0_2): writes to logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class k0_2 {
    public static final k0_2 m = new k0_2();

    /** Debug. */
    public void e(String message) {
        // Unlike Crashlytics' Logger, this skips its log-level check.
        Log.d("FirebaseCrashlytics", message);
    }

    /** Warning. */
    public void p(String message, Throwable throwable) {
        Log.w("FirebaseCrashlytics", message, throwable);
    }
}
