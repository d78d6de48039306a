/*
 * Carries a WorkContinuation to a remote work manager. invoke wraps it in a
 * ParcelableWorkContinuationImpl, marshals that to bytes with ParcelConverters, and passes the
 * bytes with the callback to enqueueContinuation on the binder cast to IWorkManagerImpl.
 */
package work.remote;

import android.os.IInterface;

import androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl;

import parcel.ParcelConverters;

import androidx.work.impl.WorkContinuationImpl;

public final class ContinuationCall implements RemoteCall<androidx.work.multiprocess.IWorkManagerImpl> {
    public final androidx.work.WorkContinuation continuation;

    public ContinuationCall(androidx.work.WorkContinuation continuation_) {
        this.continuation = continuation_;
    }

    @Override
    public final void invoke(IInterface binder, androidx.work.multiprocess.g_2 callback) throws Throwable {
        // Any binder that is not an IWorkManagerImpl throws ClassCastException here.
        androidx.work.multiprocess.IWorkManagerImpl iWorkManagerImpl = (androidx.work.multiprocess.IWorkManagerImpl) binder;
        // The stored continuation must be a WorkContinuationImpl; any other continuation throws
        // ClassCastException out of invoke.
        WorkContinuationImpl continuation_ = (WorkContinuationImpl) this.continuation;
        iWorkManagerImpl.enqueueContinuation(ParcelConverters.marshall(new ParcelableWorkContinuationImpl(continuation_)), callback);
    }
}
