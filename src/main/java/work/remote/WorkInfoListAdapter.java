package work.remote;

import androidx.work.multiprocess.parcelable.ParcelableWorkInfos;

import java.util.List;

import futures.SettableFuture;

import parcel.ParcelConverters;

import workutil.TaskRunner;

public final class WorkInfoListAdapter extends androidx.work.multiprocess.d_2 {
    @Override
    public final byte[] b(Object result) {
        // The raw cast accepts any List; it is marshalled to bytes wrapped as ParcelableWorkInfos.
        List list = (List) result;
        return ParcelConverters.marshall(new ParcelableWorkInfos(list));
    }

    public WorkInfoListAdapter(TaskRunner queueRunner, androidx.work.multiprocess.c_2 iResultCallback, SettableFuture completer) {
        super(queueRunner, iResultCallback, completer);
    }
}
