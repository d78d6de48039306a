// Stand-in for work-multiprocess's ParcelableWorkInfos (androidx.work.multiprocess.parcelable.ParcelableWorkInfos): id, state, output, tags and attempts of each WorkInfo.
package androidx.work.multiprocess.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.Data;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;

public class ParcelableWorkInfos implements Parcelable {
    public final List<WorkInfo> workInfos;

    public ParcelableWorkInfos(List<WorkInfo> workInfos) {
        this.workInfos = workInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(workInfos.size());
        for (WorkInfo info : workInfos) {
            dest.writeString(info.getId().toString());
            dest.writeInt(info.getState().ordinal());
            // Unlike the library class, this stub writes no progress data and has no CREATOR.
            dest.writeByteArray(Data.toByteArrayInternal(info.getOutputData()));
            dest.writeStringList(new ArrayList<>(info.getTags()));
            dest.writeInt(info.getRunAttemptCount());
        }
    }
}
