/*
 * Subclass of d_2 whose b serializes a list of work infos. It wraps the list in
 * ParcelableWorkInfos and marshals that with ParcelConverters. The constructor passes the
 * executor, callback and future to d_2.
 */
package work.remote;

import androidx.work.multiprocess.parcelable.ParcelableWorkInfos;

import java.util.List;

import androidx.work.impl.utils.futures.SettableFuture;

import parcel.ParcelConverters;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

public final class WorkInfoListAdapter extends androidx.work.multiprocess.d_2 {
    @Override
    public final byte[] b(Object result) {
        // A result that is not a List throws ClassCastException here.
        List list = (List) result;
        return ParcelConverters.marshall(new ParcelableWorkInfos(list));
    }

    public WorkInfoListAdapter(SerialExecutor queueRunner, androidx.work.multiprocess.IWorkManagerImplCallback iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }
}
