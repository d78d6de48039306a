// Stand-in for the AppLovin MAX mediation debugger's ad unit screen (com.applovin.mediation.MaxDebuggerAdUnitDetailActivity).
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.impl.mediation.debugger.b.a.a_2;
import com.applovin.impl.sdk.o_2;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
    public a_2 adUnit;
    public o_2 sdk;
}
