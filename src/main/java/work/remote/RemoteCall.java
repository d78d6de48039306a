/*
 * One call to run against a binder interface. The result goes to the given callback, and any
 * Throwable may escape.
 */
package work.remote;

import android.annotation.SuppressLint;
import android.os.IInterface;

@SuppressLint({"LambdaLast"})
public interface RemoteCall<T> {
    // Implementations cast the binder to the interface they need.
    void invoke(IInterface binder, androidx.work.multiprocess.g_2 callback) throws Throwable;
}
