// Stand-in for the PremiumHelper SDK "happy moment" coroutine (ci.t_2): recorded only.
package ci;

import android.app.Activity;

import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class t_2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int delay;
    public final j_2 premiumHelper;
    public final Activity activity;

    /**
     * The theme, onDone and completion are dropped, whereas a Kotlin suspend lambda keeps its
     * completion to resume its caller.
     */
    public t_2(int delay, j_2 premiumHelper, Activity activity, int theme, Object onDone, Continuation<?> completion) {
        this.delay = delay;
        this.premiumHelper = premiumHelper;
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        PremiumHelper.showScreen("happy-moment");
        return Unit.INSTANCE;
    }
}
