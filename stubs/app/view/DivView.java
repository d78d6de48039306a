// Stand-in for DivKit's Div2View inside the Yandex Mobile Ads SDK (app.view.DivView); only passed along.
package app.view;

import android.content.Context;
import android.widget.FrameLayout;

public class DivView extends FrameLayout {

    public DivView(Context context) {
        super(context);
    }
}
