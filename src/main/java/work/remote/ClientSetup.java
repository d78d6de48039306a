/*
 * Holds a context and a path and, when b is called with a string, forwards all three to
 * AdUtil.handle and then always reports true.
 */
package work.remote;

import android.content.Context;

import adsinternal.AdServices;

import adsutil.AdHelper;
import adsutil.AdUtil;

import com.google.android.gms.internal.ads.e10;

public final class ClientSetup implements e10 {
    /**
     * Stored as Object and cast back to Context inside b, so it must be a Context.
     */
    public final Object context;
    public final Object path;

    @Override // com.google.android.gms.internal.ads.e10
    public final boolean b(String str) {
        Context context = (Context) this.context;
        String path = (String) this.path;
        AdHelper helper = AdUtil.helper;
        AdUtil util = AdServices.instance.util;
        AdUtil.handle(context, path, str);
        return true;
    }

    public ClientSetup(Context context, String str) {
        this.context = context;
        this.path = str;
    }
}
