/*
 * Adapts View.OnClickListener to one callback that also receives a fixed integer id, so one
 * listener object can serve many views.
 */
package callback;

import android.view.View;

/**
 * Click listener of a binding: forwards the click with its source id to the binding, which runs
 * the expression bound to that view.
 */
public final class ClickListener implements View.OnClickListener {
    final Listener mListener;
    /**
     * Fixed per view; it tells the shared listener which view was clicked.
     */
    final int mSourceId;

    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
