package work.remote;

import android.os.IInterface;

import androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl;

import parcel.ParcelConverters;

import workimpl.WorkContinuationImpl;

public final class ContinuationCall implements RemoteCall<androidx.work.multiprocess.b_2> {
    public final android.support.v4.media.a_2 continuation;

    public ContinuationCall(android.support.v4.media.a_2 continuation_) {
        this.continuation = continuation_;
    }

    @Override
    public final void invoke(IInterface binder, androidx.work.multiprocess.g_2 callback) throws Throwable {
        androidx.work.multiprocess.b_2 iWorkManagerImpl = (androidx.work.multiprocess.b_2) binder;
        // The stored continuation must be a WorkContinuationImpl; any other a_2 throws
        // ClassCastException out of invoke.
        WorkContinuationImpl continuation_ = (WorkContinuationImpl) this.continuation;
        // The continuation travels as the marshalled bytes of its parcelable wrapper.
        iWorkManagerImpl.h2(callback, ParcelConverters.marshall(new ParcelableWorkContinuationImpl(continuation_)));
    }
}
