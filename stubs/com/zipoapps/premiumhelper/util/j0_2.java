// Stand-in for the PremiumHelper SDK coroutine that opens the store listing after a positive rating (com.zipoapps.premiumhelper.util.j0_2): recorded only.
package com.zipoapps.premiumhelper.util;

import android.app.Activity;

import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class j0_2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Activity activity;
    public final boolean fromRelaunch;

    public j0_2(Activity activity, Continuation<?> completion, boolean fromRelaunch) {
        this.activity = activity;
        this.fromRelaunch = fromRelaunch;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        PremiumHelper.showScreen(fromRelaunch ? "store-listing:relaunch" : "store-listing");
        return Unit.INSTANCE;
    }
}
