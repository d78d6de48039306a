// Stand-in for the PremiumHelper SDK start-like-pro paywall screen (com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity).
package com.zipoapps.premiumhelper.ui.startlikepro;

import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.premiumhelper.PremiumHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public class StartLikeProActivity extends AppCompatActivity {
    public static final int d = 0;
    public static final int DEFAULT_VALUE = 0;

    /** The offer shown, null until loaded. */
    public ci.f_2 c;

    /** Leaves the screen for the app. */
    public void h() {
        PremiumHelper.showScreen("start-like-pro:next");
        finish();
    }

    public void closeScreen() {
        PremiumHelper.showScreen("start-like-pro:close");
        finish();
    }

    /** Purchase coroutine of the screen: recorded only, nothing is bought. */
    public static final class a implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public final ci.j_2 premiumHelper;
        public final StartLikeProActivity activity;
        public final ci.f_2 offer;

        public a(ci.j_2 premiumHelper, StartLikeProActivity activity, ci.f_2 offer, Continuation<?> completion) {
            this.premiumHelper = premiumHelper;
            this.activity = activity;
            this.offer = offer;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            PremiumHelper.showScreen("purchase:" + offer.a);
            return Unit.INSTANCE;
        }
    }
}
