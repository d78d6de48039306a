// Stand-in for a PremiumHelper SDK preference coroutine (qi.b_2): recorded only.
package qi;

import android.content.Context;

import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class b_2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;

    /**
     * Ignores completion, which a compiled Kotlin suspend lambda keeps so it can resume its
     * caller.
     */
    public b_2(Context context, Continuation<?> completion) {
        this.context = context;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        PremiumHelper.showScreen("preference-action");
        return Unit.INSTANCE;
    }
}
