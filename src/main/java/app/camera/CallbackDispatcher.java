/*
 * Combines a stored target and a selector into one object that implements four callback
 * interfaces, and each method casts target to its own type. Some methods store a future's
 * completer on the target so the future can be completed later, one forwards a call unchanged, and
 * others connect work once a service or a click arrives. Only attachCompleter() reads the
 * selector. Analytics setup replays breadcrumb handlers that were registered earlier into a new
 * receiver and then swaps the receiver and logger into the proxy under its monitor.
 */
package app.camera;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Which interface method is called decides how target is cast, and for attachCompleter() the selector decides
 * too. A target of the wrong type fails with ClassCastException.
 */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, a6.b_2.a_2, za.a_2.a_3, Preference.OnPreferenceClickListener {

    /**
     * Read only by attachCompleter(): 0 selects the camera-release branch, and any other value the
     * repository branch.
     */
    public final int selector;

    public final Object target;

    public CallbackDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final String attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        // The selector decides which owner receives the completer.
        switch (this.selector) {
            case 0:
                final CameraImpl camera = (CameraImpl) this.target;
                // checkState throws IllegalStateException if a completer is already set, so a
                // second release never overwrites the first completer.
                Preconditions.checkState(camera.releaseCompleter == null, "Camera can only be released once, so release completer should be null on creation.");
                camera.releaseCompleter = completer;
                return "Release[camera=" + camera + "]";
            default:
                final androidx.camera.core.impl.t_2 repository = (androidx.camera.core.impl.t_2) this.target;
                // e is written under lock a, the same lock that RunnableTask.releaseSession()
                // holds when it completes and clears e.
                synchronized (repository.a) {
                    repository.e = completer;
                }
                return "CameraRepository-deinit";
        }
    }

    @Override
    public final Object a() {
        // target must be a z5.d_2; whatever t() returns is passed back unchanged.
        return ((z5.d_2) this.target).t();
    }

    @Override
    public final void b(za.b_2 provider) {
        da.a_2 proxy = (da.a_2) this.target;
        proxy.getClass();
        com.google.android.gms.internal.ads.k0_2 logger = com.google.android.gms.internal.ads.k0_2.m;
        logger.e("AnalyticsConnector now available.");
        // The provider is used once, to get the connector at this moment, and is not stored.
        aa.a_2 connector = (aa.a_2) provider.get();
        n3.a_2 eventLogger = new n3.a_2(connector);
        final da.b_2 listener = new da.b_2();
        // Registration is tried first under origin "clx"; a null handle means it was refused, and
        // "crash" is tried next.
        aa.b_2 handle = connector.d("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.d("crash", listener);
            if (handle != null) {
                // This warning is logged only when the fallback origin succeeds.
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.e("Registered Firebase Analytics listener.");
            final fa.d_2 receiver = new fa.d_2();
            final fa.c_2 blockingLogger = new fa.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Holding the proxy's monitor while replaying c and swapping b and a means code that
            // also synchronizes on proxy sees either the old pair or the new pair, never a mix.
            synchronized (proxy) {
                // Replay the breadcrumb handlers registered before analytics became available.
                for (ga.a_2 handler : (ArrayList<ga.a_2>) proxy.c) {
                    receiver.a(handler);
                }
                // The listener and the proxy get the same receiver and logger, so both paths reach
                // the same objects.
                listener.b = receiver;
                listener.a = blockingLogger;
                proxy.b = receiver;
                proxy.a = blockingLogger;
            }
            return;
        }
        // Reached only when both registration attempts return null.
        logger.p("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = (Context) this.target;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(preference, "it");
        af.a_2.k().getClass();
        AppCompatActivity activity;
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            // The coroutine is bound to the activity's lifecycle scope, so it is cancelled when
            // that lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new qi.b_2(context, null));
        }
        return true;
    }
}
