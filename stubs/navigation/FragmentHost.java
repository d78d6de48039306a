// Stand-in for the fragment host of the image picker fork of ImagePickerForAndroid
// (com.shadattonmoy.imagepickerforandroid, JitPack only, not served): the activity whose
// container shows the picker's fragments.
package navigation;

import android.app.Activity;

public final class FragmentHost {
    public final Activity activity;

    public FragmentHost(Activity activity) {
        this.activity = activity;
    }
}
