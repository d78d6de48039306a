// Stand-in for the AppLovin SDK instance (com.applovin.impl.sdk.o_2); only named as a type.
package com.applovin.impl.sdk;

public class o_2 {
}
