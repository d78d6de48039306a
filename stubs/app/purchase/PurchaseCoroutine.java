// Stand-in for the PremiumHelper SDK purchase coroutine of its relaunch screen (app.purchase.PurchaseCoroutine): recorded only, nothing is bought.
package app.purchase;

import com.zipoapps.premiumhelper.PremiumHelper;
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RelaunchPremiumActivity activity;

    /**
     * The completion is dropped here, whereas a Kotlin suspend lambda keeps it to resume its
     * caller once the body finishes.
     */
    public PurchaseCoroutine(RelaunchPremiumActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        PremiumHelper.showScreen("purchase:" + (activity.offer != null ? activity.offer.offerId : null));
        return Unit.INSTANCE;
    }
}
