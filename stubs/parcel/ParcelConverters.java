// Stand-in for work-multiprocess's ParcelConverters (parcel.ParcelConverters): a Parcelable to bytes.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelConverters {

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
