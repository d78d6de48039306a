// Stand-in for the AppLovin MAX mediation debugger's ad unit (com.applovin.impl.mediation.debugger.b.a.a_2); only named as a type.
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 {
}
