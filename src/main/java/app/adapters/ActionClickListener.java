/*
 * One click listener class serves two unrelated targets, chosen by the type code given at
 * construction. Type 0 treats owner as a FilterListAdapter and extra as the tapped Filter. Any
 * other type treats owner as a StartLikeProActivity and extra as a ci.j_2. The fields are fixed at
 * construction, so a mismatched owner and extra pair fails with a ClassCastException only when the
 * view is clicked.
 */
package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.models.Filter;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener
{
    public final int type;
    public final Object owner;
    public final Object extra;

    public ActionClickListener(Object owner, int type, Object extra) {
        this.type = type;
        this.owner = owner;
        this.extra = extra;
    }


    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (type) {

            case 0:
                FilterListAdapter filterListAdapter = ((FilterListAdapter) owner);
                Filter currentFilter = (Filter) extra;
                currentFilter.setSelected(true);
                // Marks as selected every filter whose type equals the tapped one's and clears the
                // rest, so selection goes by type and filters that share a type are selected
                // together.
                for (Filter filter : filterListAdapter.filters) {
                    filter.setSelected(filter.getType() == currentFilter.getType());
                }
                // Every row may have changed its selection, so all of them are redrawn; the
                // listener is called only after the selection flags are final.
                filterListAdapter.notifyDataSetChanged();
                filterListAdapter.listener.onFilterClicked(currentFilter);
                return;

            default:
                int i = StartLikeProActivity.d;
                StartLikeProActivity activity = (StartLikeProActivity) owner;
                ci.j_2 premiumHelper = (ci.j_2) extra;
                // Both checks throw an exception at once if owner or extra is null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(premiumHelper, "$premiumHelper");
                ci.f_2 premiumLaunchState = activity.c;
                // The click does nothing until the activity's c field holds a ci.f_2.
                if (premiumLaunchState == null) {
                    return;
                }
                // When premiumHelper.g.k() is true and the state's a string is empty, activity.h()
                // runs instead of the m call and the coroutine.
                if (premiumHelper.g.k() && premiumLaunchState.a.length() == 0) {
                    activity.h();
                    return;
                }
                premiumHelper.h.m("onboarding", premiumLaunchState.a);

                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartLikeProActivity.a(premiumHelper, activity, premiumLaunchState, null));
                return;
        }
    }
}
