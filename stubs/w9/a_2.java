// Stand-in for DivKit's view utils inside the Yandex Mobile Ads SDK (w9.a_2): t(view) = isActuallyLaidOut.
package w9;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class a_2 {

    public static boolean t(View view) {
        return ViewCompat.isLaidOut(view) && !view.isLayoutRequested();
    }
}
