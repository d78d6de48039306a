// Stand-in for work-multiprocess's ParcelableWorkContinuationImpl (androidx.work.multiprocess.parcelable.ParcelableWorkContinuationImpl): name, policy, requests and parents.
package androidx.work.multiprocess.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library class, this stub has no CREATOR and no Parcel constructor, so what it writes
 * cannot be read back.
 */
public class ParcelableWorkContinuationImpl implements Parcelable {
    public final WorkContinuationImpl continuation;

    public ParcelableWorkContinuationImpl(WorkContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(dest, continuation);
    }

    private static void write(Parcel dest, WorkContinuationImpl continuation) {
        dest.writeString(continuation.getName());
        dest.writeInt(continuation.getExistingWorkPolicy().ordinal());
        List<? extends WorkRequest> work = continuation.getWork();
        dest.writeInt(work.size());
        // Each request is cut down to its id, worker class and tags, where the library class
        // writes the whole request.
        for (WorkRequest request : work) {
            dest.writeString(request.getStringId());
            dest.writeString(request.getWorkSpec().workerClassName);
            dest.writeStringList(new ArrayList<>(request.getTags()));
        }
        List<WorkContinuationImpl> parents = continuation.getParents();
        dest.writeInt(parents == null ? 0 : parents.size());
        if (parents != null) {
            for (WorkContinuationImpl parent : parents) {
                write(dest, parent);
            }
        }
    }
}
